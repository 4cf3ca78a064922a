/*
 * Tests my pushes, their records and details, and push approval, all opened from the Mine tab
 * against the backend. `company` signs in the owner, keeps its token in `owner` and creates one
 * screen, `TD-1`; `push` sends one picture to that screen and returns the new push id. `open` goes
 * through the Mine tab to a row and follows to `MinePushActivity`, and `list` waits for a
 * `RecyclerView` to hold an exact row count and then lays it out. Pushes made by staff need
 * approval, so the tests switch between the staff token and the owner's token, using `as(owner,
 * ...)` or by replacing `token` and the saved preference.
 */
package com.seltalin.tudao.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.seltalin.tudao.R;
import com.seltalin.tudao.realm.CustomRealmUtils;
import com.seltalin.tudao.ui.main.activity.MainActivity;
import com.seltalin.tudao.ui.mine.activity.MinePushActivity;
import com.seltalin.tudao.ui.mine.activity.PushContentActivity;
import com.seltalin.tudao.ui.mine.activity.PushRecordActivity;
import com.seltalin.tudao.ui.mine.fragment.MeFragment;
import com.seltalin.tudao.ui.resource.ResourceTestBase;
import com.seltalin.tudao.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** My pushes, their records and details, and the approval of pushes (Mine tab). */
public class PushRecordsTest extends ResourceTestBase {

    /**
     * The owner's token is captured before `join` replaces `token` with the staff account's token.
     */
    private String owner;
    private MainActivity main;

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The owner of 星光广告 with one screen, signed in. */
    private void company() throws Exception {
        signIn("13900000001", "星光广告");
        owner = token;
        // The screen has empty shop and type ids and zero coordinates; pushes reach it only
        // through its code, `TD-1`.
        call("/equipment/create", "equipmentCode", "TD-1", "province", "浙江省", "city", "杭州市", "mallName", "西湖店",
                "shopId", "", "equipmentTypeId", "", "gateway", "0", "dimension", "0.0", "longitude", "0.0");
    }

    /** The signed-in user pushes the picture to the screen, now (0) or at a time a day ahead (1). */
    private String push(String url, int flag) throws Exception {
        // The play time is now plus `flag` days: flag 0 gives now, flag 1 gives now + 86,400,000
        // ms, which makes it a timed push the list lets the user move or delete.
        return call("/push/pushGroup2", "imageUrls", url, "playTime",
                String.valueOf(System.currentTimeMillis() + flag * 86_400_000L), "groupIds", "", "types", "10,",
                "equipmentCodes", "TD-1", "plugs", "", "flag", String.valueOf(flag)).get("data").getAsString();
    }

    /** Mine, then the row (my pushes or push approval). */
    private MinePushActivity open(int row) {
        main = openTab(R.id.rb_navigation_mine);
        View me = fragment(main, MeFragment.class).getView();
        // Any job text means the profile has loaded; before that, the row may not react correctly
        // to a tap.
        waitFor(() -> !text(me, R.id.tv_job).isEmpty());
        click(me.findViewById(row));
        return follow(main);
    }

    private static RecyclerView list(MinePushActivity screen, int id, int rows) {
        RecyclerView list = screen.findViewById(id);
        // The adapter can still be null before the first response, so null is checked before the
        // exact count; the layout afterwards makes `getChildAt` return the rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        layout(list);
        return list;
    }

    private static void headRight(MinePushActivity screen) {
        // The right-hand head view control switches the screen to its records list, which the
        // tests read next.
        click(headRight(screen.findViewById(R.id.mine_push_head_view)));
    }

    @Test
    public void aTimedPushGetsANewPlayTimeAndAnotherIsDeleted() throws Exception {
        company();
        String moved = push("http://a/1.png", 1);
        push("http://a/2.png", 1);
        MinePushActivity screen = open(R.id.rl_mine_push);
        RecyclerView list = list(screen, R.id.mine_push_recycle, 2);
        // The owner's own pushes are labelled `no_need_to_audit` instead of an approval state.
        assertTrue(texts(list).contains(string(R.string.no_need_to_audit)));

        click(list.getChildAt(0).findViewById(R.id.item_mine_push_modify));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The first `NumberPicker` found in the dialog is treated as the year picker.
        NumberPicker year = (NumberPicker) find(picker.getWindow().getDecorView(), NumberPicker.class, null);
        // If the current year is Y, the picker is set to Y+1, and the server's `playTimeCn` must
        // then begin with "Y+1-".
        int next = Calendar.getInstance().get(Calendar.YEAR) + 1;
        year.setValue(next);
        click(picker.getButton(Dialog.BUTTON_POSITIVE));
        waitFor(() -> string(R.string.modify_successfully).equals(ShadowToast.getTextOfLatestToast()));
        JsonArray mine = call("/push/myPushs").getAsJsonArray("data");
        assertTrue(mine.get(0).getAsJsonObject().get("playTimeCn").getAsString().startsWith(next + "-"));

        // The list is laid out again because the modify may have rebound its rows.
        layout(list);
        click(list.getChildAt(1).findViewById(R.id.item_mine_push_delete));
        click(latestDialog().findViewById(R.id.tv_confirm));
        list(screen, R.id.mine_push_recycle, 1);
        // Only the push that was created first remains on the server.
        assertEquals(moved, call("/push/myPushs").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void recordsShowEachPushsApprovalState() throws Exception {
        company();
        // From here on, pushes are made by the joined staff account, so they wait for approval.
        join("13900000002");
        String passed = push("http://a/1.png", 0);
        push("http://a/2.png", 0);
        // The owner passes only the first push; ids are sent with a trailing comma.
        as(owner, "/push/pushPass2", "id", passed + ",", "flag", "1");
        MinePushActivity screen = open(R.id.rl_mine_push);
        headRight(screen);
        List<String> shown = texts(list(screen, R.id.rv_push_record, 2));
        assertTrue(shown.contains(string(R.string.audit_pass)));
        assertTrue(shown.contains(string(R.string.awaiting_audit)));

        // The push tab's left head button opens the same record screen as a separate activity.
        MainActivity pushTab = openTab(R.id.rb_navigation_push);
        click(shown(pushTab.findViewById(R.id.push_head_view).findViewById(R.id.tx_head_left)));
        assertEquals(PushRecordActivity.class.getName(),
                shadowOf(pushTab).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailShowsAuditorAndScreensAndAgainPutsThePictureInThePushList() throws Exception {
        company();
        push("http://a/1.png", 0);
        MinePushActivity screen = open(R.id.rl_mine_push);
        click(list(screen, R.id.mine_push_recycle, 1).getChildAt(0).findViewById(R.id.item_mine_push_content));
        PushContentActivity detail = follow(screen);
        // The auditor field shows the owner's account once the detail request has returned.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.push_content_auditor).equals("13900000001"));
        assertTrue(texts(detail.findViewById(R.id.push_content_group)).contains("西湖店"));

        click(detail.findViewById(R.id.push_content_again));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // "Again" copies the picture into the Realm new-push list and starts `MainActivity`.
        assertEquals("http://a/1.png", CustomRealmUtils.getInstance().qureNewPushImage().get(0).getFileUrl());
    }

    @Test
    public void againOnACustomPushKeepsItemsBelowTheScreen() throws Exception {
        company();
        // Eight comma-separated items, each two URLs joined by "@", are pushed with type "11,"
        // instead of the "10," that `push` uses.
        String items = String.join(",", Collections.nCopies(8, "http://a/1.png@http://a/2.png"));
        call("/push/pushGroup2", "imageUrls", items, "playTime", String.valueOf(System.currentTimeMillis()),
                "groupIds", "", "types", "11,", "equipmentCodes", "TD-1", "plugs", "", "flag", "0");
        MinePushActivity screen = open(R.id.rl_mine_push);
        click(list(screen, R.id.mine_push_recycle, 1).getChildAt(0).findViewById(R.id.item_mine_push_content));
        PushContentActivity detail = follow(screen);
        RecyclerView conds = detail.findViewById(R.id.push_content_content);
        waitFor(() -> conds.getAdapter() != null && conds.getAdapter().getItemCount() == 8);
        // Making the list visible does not limit the copy: "again" must store all eight items,
        // including those below the screen.
        shown(conds);

        click(detail.findViewById(R.id.push_content_again));
        assertEquals(8, CustomRealmUtils.getInstance().qurePushImage().size());
        // The eighth stored item keeps screen type "11".
        assertEquals("11", CustomRealmUtils.getInstance().qurePushImage().get(7).getScreenType());
    }

    @Test
    public void againOnAPushDeletedMeanwhileStaysOnTheDetail() throws Exception {
        company();
        String gone = push("http://a/1.png", 1);
        MinePushActivity screen = open(R.id.rl_mine_push);
        click(list(screen, R.id.mine_push_recycle, 1).getChildAt(0).findViewById(R.id.item_mine_push_content));
        // The push is deleted on the server after the list has loaded but before its detail opens,
        // so the detail refers to a push that no longer exists.
        call("/push/delPush", "pushId", gone);
        PushContentActivity detail = follow(screen);
        click(detail.findViewById(R.id.push_content_again));
        // Nothing may be started and the detail stays open.
        assertTrue(shadowOf(detail).getNextStartedActivity() == null && !detail.isFinishing());
    }

    @Test
    public void checkedPushesArePassedOrRefusedAndListedInTheApprovalRecords() throws Exception {
        company();
        join("13900000002");
        String staff = token;
        push("http://a/1.png", 0);
        push("http://a/2.png", 0);
        // `token` is used by the test's own calls, and the preference by the app; both must belong
        // to the owner for the approval screen.
        token = owner;
        PreferenceUtil.saveString("token", owner);
        MinePushActivity screen = open(R.id.rl_push_check);
        RecyclerView list = list(screen, R.id.rv_push_check, 2);
        click(screen.findViewById(R.id.push_check_agree));
        // Agreeing with nothing checked only shows `No_selected`.
        assertEquals(string(R.string.No_selected), ShadowToast.getTextOfLatestToast());

        click(list.getChildAt(0).findViewById(R.id.item_push_check_box));
        click(screen.findViewById(R.id.push_check_agree));
        // After agreeing, the list reloads with one push left; the `list` call waits for that
        // count.
        list = list(screen, R.id.rv_push_check, 1);
        click(list.getChildAt(0).findViewById(R.id.item_push_check_box));
        click(screen.findViewById(R.id.push_check_refuse));
        list(screen, R.id.rv_push_check, 0);
        JsonArray states = as(staff, "/push/myPushs").getAsJsonArray("data");
        // The staff account sees its two pushes with status 2 and then 3, one status for each
        // decision made above.
        assertEquals(2, states.get(0).getAsJsonObject().get("status").getAsInt());
        assertEquals(3, states.get(1).getAsJsonObject().get("status").getAsInt());

        MinePushActivity again = open(R.id.rl_push_check);
        headRight(again);
        // The approval records list both decisions and shows the staff account that made the
        // pushes.
        assertTrue(texts(list(again, R.id.rv_check_record, 2)).contains("13900000002"));
    }
}
