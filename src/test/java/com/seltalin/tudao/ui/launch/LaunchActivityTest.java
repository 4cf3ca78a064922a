/*
 * Drives the launch screen under Robolectric against the test backend. One test shows that a stale
 * token is gone once setup returns, that nothing starts until the splash delay has passed, and
 * that the main screen then forwards a user without a token to login. The other shows that a
 * stored refresh token is exchanged for a new token.
 */
package com.seltalin.tudao.ui.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.seltalin.tudao.BackendTest;
import com.seltalin.tudao.ui.login.activity.LoginActivity;
import com.seltalin.tudao.ui.main.activity.MainActivity;
import com.seltalin.tudao.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class LaunchActivityTest extends BackendTest {

    @Test
    public void splashOpensMainWhichSendsAUserWithoutTokenToLogin() {
        // With no refresh token stored, this token must already be null when setup returns, so the
        // launch screen clears it while it is being created.
        PreferenceUtil.saveString("token", "stale");
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertNull(PreferenceUtil.getString("token"));

        // These two idles place the start between 3000 and 3200 ms of main-looper time: nothing
        // has started after 3000 ms, and after 200 ms more the main screen has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(launch).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        Activity main = follow(launch);
        assertEquals(MainActivity.class, main.getClass());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedRefreshTokenIsExchangedForANewToken() throws Exception {
        PreferenceUtil.saveString("refreshToken", register("13800000000", "secret1").get("refreshToken").getAsString());
        PreferenceUtil.saveString("token", "old");

        Robolectric.buildActivity(LaunchActivity.class).setup();

        // The new token arrives asynchronously, so the test polls until the stored token differs
        // from the placeholder and then checks that it is not null.
        waitFor(() -> !"old".equals(PreferenceUtil.getString("token")));
        assertNotEquals(null, PreferenceUtil.getString("token"));
    }
}
