/*
 * Tests the password login screen. A successful login stores the user id and phone and opens the
 * interest picker until interests are chosen on the backend, and after that it opens the main
 * screen. A wrong password or a too-short account shows a toast and stores no token. The
 * third-party icon shows the server's answer for an unbound account. With no saved area, the
 * country picker opens at setup, and its choice is shown and saved.
 */
package com.seltalin.tudao.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.login.activity.LoginActivity;
import com.seltalin.tudao.ui.login.activity.UserTypesActivity;
import com.seltalin.tudao.ui.main.activity.MainActivity;
import com.seltalin.tudao.util.PreferenceUtil;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends AccountTest {

    /**
     * Saving the area first keeps the country picker from opening on setup. The click only sends
     * the request, so callers wait for its outcome.
     */
    private LoginActivity login(String phone, String password) {
        PreferenceUtil.saveString("area", "+86");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_account, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void passwordLoginStoresTheSessionAndOpensThePickerUntilInterestsAreChosen() throws Exception {
        JsonObject user = register("13800000001", "abc123");
        LoginActivity login = login("13800000001", "abc123");
        waitFor(login::isFinishing);
        assertEquals(user.get("userId").getAsString(), PreferenceUtil.getString("user_id"));
        assertEquals("13800000001", PreferenceUtil.getString("phoneNo"));
        assertEquals(UserTypesActivity.class.getName(), next(login));
        // Choosing interests through the backend changes what the next login opens, so the same
        // credentials then lead to the main screen.
        JsonObject saved = post("/user/setUserTypes", "token", PreferenceUtil.getString("token"), "userTypes", "1,2,3");
        assertEquals("200", saved.get("code").getAsString());

        login = login("13800000001", "abc123");
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), next(login));
    }

    @Test
    public void wrongPasswordOrShortAccountShowsWhyAndStaysSignedOut() throws Exception {
        register("13800000001", "abc123");
        LoginActivity login = login("13800000001", "abc999");
        waitForToast("账号或密码错误");
        // Only the account changes and the wrong password stays, so the second toast comes from
        // the four-digit account being too short.
        type(login, R.id.et_account, "1380");
        click(login, R.id.btn_login);
        waitForToast(login.getString(R.string.error_length_account));
        assertFalse(login.isFinishing());
        assertNull(PreferenceUtil.getString("token"));
    }

    @Test
    public void thirdPartyIconGetsTheServersAnswer() {
        PreferenceUtil.saveString("area", "+86");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No third-party account is bound, so the answer is a toast and no token is stored.
        click(shown(login.findViewById(R.id.iv_third_platform_wechat)));
        waitForToast("该第三方账号未绑定");
        assertNull(PreferenceUtil.getString("token"));
    }

    @Test
    public void withoutSavedAreaThePickerOpensAndItsCodeIsShownAndKept() {
        // No area is saved, so the picker is started for a result during setup, and this intent is
        // needed later to return its result.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent picker = shadowOf(login).peekNextStartedActivityForResult().intent;
        Activity country = follow(login);
        // The picker's first content child is taken as its ListView. Clicking position 1 picks the
        // second entry, whose code the test expects to be +852.
        ListView list = (ListView) ((ViewGroup) country.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(null, 1, 1);
        // The picker's result code and intent are handed back to the login screen by hand through
        // receiveResult.
        shadowOf(login).receiveResult(picker, shadowOf(country).getResultCode(), shadowOf(country).getResultIntent());
        assertEquals("+852", ((TextView) login.findViewById(R.id.select_area)).getText().toString());
        assertEquals("+852", PreferenceUtil.getString("area"));
    }
}
