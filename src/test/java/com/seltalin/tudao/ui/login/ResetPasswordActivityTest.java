/*
 * Tests the forgotten-password flow opened from the login screen. A wrong code leaves the password
 * stage hidden, the server's code reveals it, and the new password then works for a backend login.
 * An unregistered phone is refused, and no code is recorded for it.
 */
package com.seltalin.tudao.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.login.activity.LoginActivity;
import com.seltalin.tudao.ui.login.activity.ResetPasswordActivity;
import com.seltalin.tudao.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ResetPasswordActivityTest extends AccountTest {

    /**
     * Stores the area, opens reset through the forgot-password link, types the phone and asks for
     * a code without waiting, so each test waits for its own toast.
     */
    private ResetPasswordActivity requestCode(String phone) {
        PreferenceUtil.saveString("area", "+86");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget_password);
        ResetPasswordActivity reset = follow(login);
        type(reset, R.id.et_phone_number, phone);
        click(reset, R.id.tv_verification_code);
        return reset;
    }

    @Test
    public void aCheckedCodeLetsTheUserSetANewPassword() throws Exception {
        register("13600000005", "abc123");
        ResetPasswordActivity reset = requestCode("13600000005");
        waitForToast(reset.getString(R.string.Verification_sent_successfully));
        type(reset, R.id.et_verification_code, "12345");
        click(reset, R.id.btn_next_step);
        waitForToast("验证码错误");
        // The password fields are a stage on the same screen. It stays GONE until a code is
        // accepted.
        View passwordStage = reset.findViewById(R.id.ly_password);
        assertEquals(View.GONE, passwordStage.getVisibility());

        type(reset, R.id.et_verification_code, server.lastSmsCode("13600000005"));
        click(reset, R.id.btn_next_step);
        waitFor(() -> passwordStage.getVisibility() == View.VISIBLE);
        type(reset, R.id.et_password, "xyz789");
        click(reset, R.id.btn_confirm);
        waitFor(reset::isFinishing);
        // A backend login with the new password returns code 200, so the reset reached the server.
        assertEquals("200", post("/user/passwordLogin", "phoneNo", "13600000005", "password", "xyz789")
                .get("code").getAsString());
    }

    @Test
    public void anUnregisteredPhoneGetsNoCode() {
        requestCode("13600000006");
        waitForToast("该手机号未注册");
        // No code is recorded for this phone, so the refusal came before any code was sent.
        assertNull(server.lastSmsCode("13600000006"));
    }
}
