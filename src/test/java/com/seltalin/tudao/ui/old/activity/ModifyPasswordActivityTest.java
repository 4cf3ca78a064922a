/*
 * Signs in and tries the change-password form three times: a too-short new password, then a wrong
 * old password, then the right one, after which the screen finishes and the new password works for
 * login.
 */
package com.seltalin.tudao.ui.old.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.old.OldScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ModifyPasswordActivityTest extends OldScreenTest {

    @Test
    public void theOldPasswordMustMatchBeforeTheNewOneIsStored() throws Exception {
        signIn("13800000002");
        ModifyPasswordActivity a = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_old_password)).setText("wrong12");
        ((EditText) a.findViewById(R.id.et_new_password)).setText("abc");
        click(a, R.id.btn_confirm);
        waitForToast(a.getString(R.string.error_length_password));
        ((EditText) a.findViewById(R.id.et_new_password)).setText("secret2");
        click(a, R.id.btn_confirm);
        waitForToast("原密码错误");

        ((EditText) a.findViewById(R.id.et_old_password)).setText("secret1");
        click(a, R.id.btn_confirm);
        waitFor(a::isFinishing);
        // The password login endpoint is called directly to show the stored password changed; code
        // "200" is what the test expects on success.
        assertEquals("200", post("/user/passwordLogin", "phoneNo", "13800000002", "password", "secret2").get("code").getAsString());
    }
}
