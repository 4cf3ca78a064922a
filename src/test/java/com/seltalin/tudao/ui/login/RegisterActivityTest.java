/*
 * Tests registration opened from the login screen's header link. requestCode opens the register
 * screen, types a phone and asks for an SMS code. The main test walks the whole flow: enter the
 * code, then set a nickname and password on a screen that shows an invite-code field, then choose
 * three interests and land on the main screen, with the choices checked on the backend. The other
 * tests show that a registered phone gets no new code and that the next button follows both
 * fields.
 */
package com.seltalin.tudao.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.login.activity.LoginActivity;
import com.seltalin.tudao.ui.login.activity.RegisterActivity;
import com.seltalin.tudao.ui.main.activity.MainActivity;
import com.seltalin.tudao.util.PreferenceUtil;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterActivityTest extends AccountTest {

    /**
     * Unlike the code-login helper, this one does not wait for a toast, so each test waits for its
     * own outcome: a recorded code or a refusal.
     */
    private RegisterActivity requestCode(String phone) {
        PreferenceUtil.saveString("area", "+86");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tx_head_right);
        RegisterActivity register = follow(login);
        type(register, R.id.et_phone_number, phone);
        click(register, R.id.tv_verification_code);
        return register;
    }

    @Test
    public void registrationSetsNicknameAndPasswordThenInterests() throws Exception {
        RegisterActivity register = requestCode("13700000004");
        // The code request is asynchronous, so the test waits until the server has recorded a code
        // for the phone before it types it.
        waitFor(() -> server.lastSmsCode("13700000004") != null);
        type(register, R.id.et_verification_code, server.lastSmsCode("13700000004"));
        click(register, R.id.btn_next_step);
        // The next screen starts only after the code is checked, so the test polls for the started
        // intent instead of asserting at once.
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);

        Activity setPassword = follow(register);
        assertEquals("邀请码：", ((TextView) shown(setPassword.findViewById(R.id.et_code_text))).getText().toString());
        shown(setPassword.findViewById(R.id.et_code));
        type(setPassword, R.id.et_nickname, "Lin");
        // The password abcdef is refused with the format toast, and abc123 is then accepted on the
        // same screen.
        type(setPassword, R.id.et_password, "abcdef");
        click(setPassword, R.id.btn_confirm);
        waitForToast(setPassword.getString(R.string.error_format_password));
        type(setPassword, R.id.et_password, "abc123");
        click(setPassword, R.id.btn_confirm);
        waitFor(setPassword::isFinishing);
        assertEquals("13700000004", PreferenceUtil.getString("phoneNo"));

        Activity types = follow(setPassword);
        RecyclerView list = types.findViewById(R.id.recycler_view);
        // The interest list loads asynchronously, and the test waits for the 12 entries the test
        // server provides.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Three items are picked. UserTypesActivityTest shows that confirm is refused with fewer
        // than three.
        for (int i = 0; i < 3; i++) {
            clickItem(list, i);
        }
        click(types, R.id.btn_confirm);
        waitFor(types::isFinishing);
        assertEquals(MainActivity.class.getName(), next(types));
        JsonObject chosen = post("/template/userTypes", "token", PreferenceUtil.getString("token"));
        assertEquals(3, chosen.getAsJsonArray("data").size());
    }

    @Test
    public void aRegisteredPhoneGetsNoCode() throws Exception {
        register("13700000004", "abc123");
        // The code recorded during register is kept, so the later equality shows that no new code
        // replaced it.
        String code = server.lastSmsCode("13700000004");
        RegisterActivity register = requestCode("13700000004");
        waitForToast("该手机号已注册");
        assertEquals(code, server.lastSmsCode("13700000004"));
        assertFalse(register.isFinishing());
    }

    @Test
    public void nextFollowsBothFieldsInEitherOrder() {
        PreferenceUtil.saveString("area", "+86");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The code is typed before the phone, so the button state must follow whichever field
        // changed last. Clearing the phone disables it again.
        type(register, R.id.et_verification_code, "1234");
        type(register, R.id.et_phone_number, "13700000004");
        assertTrue(register.findViewById(R.id.btn_next_step).isEnabled());
        type(register, R.id.et_phone_number, "");
        assertFalse(register.findViewById(R.id.btn_next_step).isEnabled());
    }
}
