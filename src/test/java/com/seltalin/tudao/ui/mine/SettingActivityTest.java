/*
 * Tests the password change and logout screens against backend accounts. The password test checks
 * that the eye button reveals the new password. It then checks that a wrong old password, and an
 * old password equal to the new one, each keep the screen open with a toast, and that only the
 * correct old password finishes the screen and lets the new one log in. The logout test seeds both
 * Realm push lists and opens the main activity. After logout the saved token is gone, both lists
 * are empty, login is started from main, and the server refuses the old token.
 */
package com.seltalin.tudao.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.TextView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.model.PhotoMultipleItem;
import com.seltalin.tudao.realm.CustomRealmUtils;
import com.seltalin.tudao.ui.login.AccountTest;
import com.seltalin.tudao.ui.login.activity.LoginActivity;
import com.seltalin.tudao.ui.main.activity.MainActivity;
import com.seltalin.tudao.ui.mine.activity.SettingActivity;
import com.seltalin.tudao.util.PreferenceUtil;

import io.realm.RealmList;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingActivityTest extends AccountTest {

    @Test
    public void changePasswordNeedsTheOldOneAndANewOne() throws Exception {
        signIn("13400000008", "abc123");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.ry_change_pw);
        Activity modify = follow(setting);
        // The old password given first is wrong, so the first confirm must end with the server's
        // error toast.
        type(modify, R.id.et_old_password, "abc999");
        type(modify, R.id.et_new_password, "xyz789");
        click(shown(modify.findViewById(R.id.iv_new_password_look)));
        assertTrue(((TextView) modify.findViewById(R.id.et_new_password)).getTransformationMethod()
                instanceof HideReturnsTransformationMethod);
        click(modify, R.id.btn_confirm);
        waitForToast("原密码错误");
        // Here the old password equals the new one, which is refused with the `passart` toast
        // while the screen stays open.
        type(modify, R.id.et_old_password, "xyz789");
        click(modify, R.id.btn_confirm);
        waitForToast(modify.getString(R.string.passart));
        assertFalse(modify.isFinishing());

        type(modify, R.id.et_old_password, "abc123");
        click(modify, R.id.btn_confirm);
        waitFor(modify::isFinishing);
        // Code "200" from a login with the new password shows the change reached the server.
        assertEquals("200", post("/user/passwordLogin", "phoneNo", "13400000008", "password", "xyz789")
                .get("code").getAsString());
    }

    @Test
    public void logoutClearsTheSessionAndLocalStoresAndShowsLogin() throws Exception {
        String token = signIn("13400000009", "abc123").get("token").getAsString();
        // Realm push entries are seeded so that the emptiness checks after logout test a real
        // clearing.
        CustomRealmUtils.getInstance().addPushImage("/p/1.png", "1", new RealmList<>());
        CustomRealmUtils.getInstance().addPushImage(List.of(new PhotoMultipleItem()));
        // The main activity is built before settings, so `next(main)` can read the login activity
        // that logout starts from it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.tv_exit);
        waitFor(setting::isFinishing);
        assertNull(PreferenceUtil.getString("token"));
        assertTrue(CustomRealmUtils.getInstance().qurePushImage().isEmpty());
        assertTrue(CustomRealmUtils.getInstance().qureNewPushImage().isEmpty());
        assertEquals(LoginActivity.class.getName(), next(main));
        // The token from before logout is rejected with code "302", so the server ended the
        // session as well.
        assertEquals("302", post("/template/userTypes", "token", token).get("code").getAsString());
    }
}
