/*
 * Checks that when a stored token is refused, opening the main screen ends with it finishing and
 * starting the login screen.
 */
package com.seltalin.tudao.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.seltalin.tudao.BackendTest;
import com.seltalin.tudao.ui.login.activity.LoginActivity;
import com.seltalin.tudao.ui.main.activity.MainActivity;
import com.seltalin.tudao.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ResponseFuncTest extends BackendTest {

    @Test
    public void anExpiredTokenSendsTheUserToLogin() {
        // Saved before the activity is built, so its first requests read this token.
        PreferenceUtil.saveString("token", "expired");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The reply arrives off the main thread and is posted back, so the test polls until the
        // activity is finishing.
        waitFor(main::isFinishing);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
