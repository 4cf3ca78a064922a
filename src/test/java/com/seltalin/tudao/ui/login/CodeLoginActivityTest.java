/*
 * Tests SMS-code login reached from the login screen. requestCode stores the area code, opens code
 * login through its link, asks for a code and waits for the sent toast. Each test then types the
 * code the test server recorded for the phone. A registered phone is logged in and sent to the
 * interest picker and then to the main screen. An unknown phone is sent to set a nickname and
 * password first. A wrong code is refused and no token is stored.
 */
package com.seltalin.tudao.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.login.activity.CodeLoginActivity;
import com.seltalin.tudao.ui.login.activity.LoginActivity;
import com.seltalin.tudao.ui.login.activity.SetPasswordActivity;
import com.seltalin.tudao.ui.login.activity.UserTypesActivity;
import com.seltalin.tudao.ui.main.activity.MainActivity;
import com.seltalin.tudao.util.PreferenceUtil;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CodeLoginActivityTest extends AccountTest {

    /** Opens code login from the login screen and asks for a code for the phone. */
    private CodeLoginActivity requestCode(String phone) {
        // Stored first so the login screen has an area code and does not start the country picker
        // on setup, which would sit ahead of code login in the started-activity queue.
        PreferenceUtil.saveString("area", "+86");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_login_by_verification_code);
        CodeLoginActivity codeLogin = follow(login);
        type(codeLogin, R.id.et_account, phone);
        click(codeLogin, R.id.tv_get_verification_code);
        waitForToast("验证码已发送");
        return codeLogin;
    }

    @Test
    public void smsCodeLogsInARegisteredUser() throws Exception {
        register("13800000002", "abc123");
        CodeLoginActivity codeLogin = requestCode("13800000002");
        // The code is the one the test server recorded for this phone, so the test never hardcodes
        // it.
        type(codeLogin, R.id.et_verification_code, server.lastSmsCode("13800000002"));
        click(codeLogin, R.id.btn_login);
        waitFor(codeLogin::isFinishing);
        assertEquals("13800000002", PreferenceUtil.getString("phoneNo"));
        // next pops started intents in order, so the picker comes first and the main screen
        // second.
        assertEquals(UserTypesActivity.class.getName(), next(codeLogin));
        assertEquals(MainActivity.class.getName(), next(codeLogin));
        // Posting the stored token to the backend and getting code 200 shows the screen stored a
        // token the server accepts.
        JsonObject types = post("/template/userTypes", "token", PreferenceUtil.getString("token"));
        assertEquals("200", types.get("code").getAsString());
    }

    @Test
    public void aPhoneWithoutPasswordSetsNicknameAndPasswordThenIsLoggedIn() throws Exception {
        CodeLoginActivity codeLogin = requestCode("13900000003");
        String code = server.lastSmsCode("13900000003");
        type(codeLogin, R.id.et_verification_code, code);
        click(codeLogin, R.id.btn_login);
        waitFor(codeLogin::isFinishing);
        Intent next = shadowOf(codeLogin).peekNextStartedActivity();
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());
        // The code and area code are passed as extras, the area code under the key arer, which the
        // test reads as it stands.
        assertEquals(code, next.getStringExtra("code"));
        assertEquals("+86", next.getStringExtra("arer"));

        Activity setPassword = follow(codeLogin);
        type(setPassword, R.id.et_nickname, "Lin");
        type(setPassword, R.id.et_password, "abc123");
        click(setPassword, R.id.btn_confirm);
        waitFor(setPassword::isFinishing);
        assertEquals("Lin", PreferenceUtil.getString("name"));
        assertEquals(UserTypesActivity.class.getName(), next(setPassword));
        // A backend password login returning the new nickname shows that the nickname and password
        // were saved on the server, not only in preferences.
        JsonObject login = post("/user/passwordLogin", "phoneNo", "13900000003", "password", "abc123");
        assertEquals("Lin", login.getAsJsonObject("data").get("name").getAsString());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        register("13800000002", "abc123");
        CodeLoginActivity codeLogin = requestCode("13800000002");
        // A made-up five-digit code. The screen must stay open and no token may be written.
        type(codeLogin, R.id.et_verification_code, "12345");
        click(codeLogin, R.id.btn_login);
        waitForToast("验证码错误");
        assertFalse(codeLogin.isFinishing());
        assertNull(PreferenceUtil.getString("token"));
    }
}
