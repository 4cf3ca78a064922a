/*
 * Checks the authorization-code screen. A known code closes the screen with a success toast. An
 * empty code gets a prompt and an unknown code gets a refusal toast, and in both cases the screen
 * stays open.
 */
package com.seltalin.tudao.ui.login;

import static org.junit.Assert.assertFalse;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.login.activity.AuthCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AuthCodeActivityTest extends AccountTest {

    /**
     * Builds a fresh screen, types the code and presses confirm. The reply may arrive later, so
     * callers wait for its effects.
     */
    private AuthCodeActivity check(String code) {
        AuthCodeActivity auth = Robolectric.buildActivity(AuthCodeActivity.class).setup().get();
        type(auth, R.id.et_verify_code, code);
        click(auth, R.id.btn_confirm);
        return auth;
    }

    @Test
    public void aKnownAuthCodeIsAccepted() {
        AuthCodeActivity auth = check("TD7Q2M9X");
        waitFor(auth::isFinishing);
        waitForToast("验证成功");
    }

    @Test
    public void anEmptyOrUnknownAuthCodeIsRefused() {
        AuthCodeActivity auth = check("");
        waitForToast(auth.getString(R.string.please_input_code));
        // The second attempt reuses the same screen, which shows it still takes input after the
        // empty-code prompt.
        type(auth, R.id.et_verify_code, "TD0000");
        click(auth, R.id.btn_confirm);
        waitForToast("授权码无效");
        assertFalse(auth.isFinishing());
    }
}
