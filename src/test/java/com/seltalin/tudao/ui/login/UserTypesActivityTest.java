/*
 * Tests changing interests from the home screen's category icon. A signed-in user with one
 * interest sees one tab. The picker refuses confirm while fewer than three interests are chosen.
 * After one more choice it closes, the home tabs reload to three and the backend holds three
 * interests.
 */
package com.seltalin.tudao.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UserTypesActivityTest extends AccountTest {

    @Test
    public void homeCategoryIconChangesInterestsOfAtLeastThreeAndReloadsTheTabs() throws Exception {
        String token = signIn("13500000007", "abc123").get("token").getAsString();
        // Starting with a single interest gives the home screen one tab, so the later count of
        // three shows the tabs were reloaded.
        post("/user/setUserTypes", "token", token, "userTypes", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager tabs = main.findViewById(R.id.view_pager);
        waitFor(() -> tabs.getAdapter().getCount() == 1);

        click(main, R.id.home_fenlei);
        Activity types = follow(main);
        RecyclerView list = types.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // After this one click the choice is still below three, so confirm shows the minimum toast
        // and the picker stays open. The stored interest counts toward the total, so one more
        // click reaches three.
        clickItem(list, 1);
        click(types, R.id.btn_confirm);
        waitForToast(types.getString(R.string.three_mined_choosed));
        assertFalse(types.isFinishing());

        clickItem(list, 2);
        click(types, R.id.btn_confirm);
        waitFor(types::isFinishing);
        waitFor(() -> tabs.getAdapter().getCount() == 3);
        assertEquals(3, post("/template/userTypes", "token", token).getAsJsonArray("data").size());
    }
}
