/*
 * Drives the custom push flow end to end: picking screens, a layout, filling its slots with a
 * library picture (plus a video for a sign), choosing a group and pushing now or later, then
 * checks what the server received. It also covers a layout added after 48 stored ones becoming the
 * 49th, re-pushing a sign from its content screen, and the sign editor's checks for empty slots
 * and play time. The helpers run in order: layoutEditor opens the editor, fillSlots fills it,
 * groups waits for the group list.
 */
package com.seltalin.tudao.ui.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.realm.CustomPushImageRealm;
import com.seltalin.tudao.realm.CustomRealmUtils;
import com.seltalin.tudao.ui.main.activity.MainActivity;
import com.seltalin.tudao.ui.mine.activity.PushContentActivity;
import com.seltalin.tudao.ui.push.activity.CustomActivity;
import com.seltalin.tudao.ui.push.activity.CustomSelectActivity;

import io.realm.RealmList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;


public class CustomPushTest extends PushTestBase {

    /** Opens the second layout of the picker shown (vertical for a custom item, horizontal for a sign). */
    static Activity layoutEditor(FragmentActivity layouts, boolean sign) {
        idle();
        // Fragment 1 is the sign picker and 0 the custom one; idle after the click lets its queued
        // work finish before follow reads the started activity.
        layouts.getSupportFragmentManager().getFragments().get(sign ? 1 : 0).getView()
                .findViewById(R.id.btn_ver_two).performClick();
        idle();
        return follow(layouts);
    }

    /** Fills every slot with the library's picture, twice for a sign. */
    static void fillSlots(Activity edit, boolean sign) {
        LinearLayout slots = edit.findViewById(R.id.content_edit_lin);
        for (int i = 0; i < slots.getChildCount(); i++) {
            // A sign slot has two add targets, add_view_ll then sign_add, so the inner loop runs
            // twice for a sign and once otherwise.
            for (int k = 0; k < (sign ? 2 : 1); k++) {
                slots.getChildAt(i).findViewById(k == 0 ? R.id.add_view_ll : R.id.sign_add).performClick();
                idle();
                // Item 0 of the dialog opened by the add target is chosen before pickFile answers
                // the pick.
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
                idle();
                pickFile(edit, sign);
            }
        }
    }

    static ExpandableListView groups(Activity a) {
        ExpandableListView groups = a.findViewById(R.id.custom_rv_equipmentGroup);
        // The adapter is set only once the groups arrive, so the view is returned after waiting
        // and idling.
        waitFor(() -> groups.getExpandableListAdapter() != null);
        idle();
        return groups;
    }

    @Test
    public void composedLayoutIsPushedNow() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_navigation_push).performClick();
        idle();
        // The right head button opens a popup whose custom push entry starts screen selection.
        headRight(main.findViewById(R.id.push_head_view)).performClick();
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_custom_push).performClick();
        Activity select = follow(main);
        select.findViewById(R.id.custom_more).performClick();
        idle();
        select.findViewById(R.id.custom_tv_next).performClick();
        Activity custom = follow(select);
        idle();
        ((RecyclerView) custom.findViewById(R.id.custom_rv_push)).getChildAt(0).findViewById(R.id.ly_main).performClick();
        Activity edit = layoutEditor(follow(custom), false);
        fillSlots(edit, false);
        edit.findViewById(R.id.content_edit_confirm).performClick();
        idle();
        Activity list = follow(edit);
        ExpandableListView groups = groups(list);
        waitForScreens(list, 2);
        ((RecyclerView) list.findViewById(R.id.custom_rv_push)).getChildAt(0).findViewById(R.id.tv_cont).performClick();
        idle();
        checkGroup(groups, 1);
        list.findViewById(R.id.custom_tv_push).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.push_dialog_now).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(list.getString(R.string.operation_success), ShadowToast.getTextOfLatestToast());
        // The two filled slots are sent joined by "@" with types "11,"; flag is "0" here and "1"
        // for the timed push below.
        assertEquals(picture + "@" + picture, server.lastPush("imageUrls"));
        assertEquals("11,", server.lastPush("types"));
        assertEquals("0", server.lastPush("flag"));
    }

    @Test
    public void aLayoutAddedNextToFortyEightStoredOnesIsOneRowShowingTheLayout() {
        // One shared URL list is reused for all 48 stored items, each under its own path.
        RealmList<String> urls = new RealmList<>();
        urls.add(picture);
        for (int i = 0; i < 48; i++) {
            CustomRealmUtils.getInstance().addPushImage("/stored/" + i + ".png", "11", urls);
        }
        Activity custom = Robolectric.buildActivity(CustomActivity.class).setup().get();
        idle();
        RecyclerView rows = custom.findViewById(R.id.custom_rv_push);
        layout(rows);
        // Row 48 is the one after the 48 stored rows; filling and confirming from it must add a
        // 49th item rather than change a stored one.
        rows.getChildAt(48).findViewById(R.id.ly_main).performClick();
        Activity edit = layoutEditor(follow(custom), false);
        fillSlots(edit, false);
        edit.findViewById(R.id.content_edit_confirm).performClick();
        idle();
        follow(edit);

        List<CustomPushImageRealm> stored = CustomRealmUtils.getInstance().qurePushImage();
        assertEquals(49, stored.size());
        // The new item's path differs from the picture URL, and its URLs hold the picture once per
        // slot of the two-slot layout.
        assertNotEquals(picture, stored.get(48).getPath());
        assertEquals(List.of(picture, picture), stored.get(48).getUrls());
    }

    @Test
    public void signIsPushedAtTheChosenTime() throws Exception {
        Activity select = Robolectric.buildActivity(CustomSelectActivity.class).setup().get();
        select.findViewById(R.id.custom_tv_next).performClick();
        Activity edit = layoutEditor(follow(select), true);
        fillSlots(edit, true);
        // A third item, chosen as dialog item 1, is added to the first slot; the expected URLs
        // show it after that slot's two pictures.
        String video = addVideo();
        ((LinearLayout) edit.findViewById(R.id.content_edit_lin)).getChildAt(0).findViewById(R.id.sign_add).performClick();
        idle();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        idle();
        pickFile(edit, R.id.text_mach);
        ((EditText) edit.findViewById(R.id.content_edit_time)).setText("8");
        edit.findViewById(R.id.content_edit_confirm).performClick();
        idle();
        Activity sign = follow(edit);
        checkGroup(groups(sign), 1);
        sign.findViewById(R.id.custom_tv_push).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.push_dialog_later).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);

        // Within a slot entries are joined by "<tudao>" and slots by "@": slot one carries
        // picture, picture and the video, slot two the two pictures.
        String page = picture + "<tudao>" + picture;
        String pages = page + "<tudao>" + video + "@" + page;
        assertEquals(pages, server.lastPush("imageUrls"));
        // The types value ends, after "@", with the 8 entered in the time field.
        assertEquals("21@8", server.lastPush("types"));
        assertEquals("1", server.lastPush("flag"));
        long playTime = Long.parseLong(server.lastPush("playTime"));
        // The chosen time is whole minutes, so playTime divides by 60000 with no remainder, and
        // playing(1) reports the same time as createTime.
        assertEquals(0, playTime % 60000);
        assertEquals(playTime, playing(1).getAsJsonObject("data").get("createTime").getAsLong());

        // The push id from the server opens the content screen, whose again button starts a new
        // push of the same pages; it must get id "2" and send the same URLs and types.
        Intent seen = new Intent().putExtra("pushSeeId", Integer.parseInt(server.lastPush("pushId")));
        Activity content = Robolectric.buildActivity(PushContentActivity.class, seen).setup().get();
        RecyclerView conds = content.findViewById(R.id.push_content_content);
        waitFor(() -> conds.getAdapter() != null && conds.getAdapter().getItemCount() == 1);
        content.findViewById(R.id.push_content_again).performClick();
        idle();
        Activity again = follow(content);
        checkGroup(groups(again), 1);
        again.findViewById(R.id.custom_tv_push).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.push_dialog_now).performClick();
        waitFor(() -> "2".equals(pushId()));
        assertEquals(pages, server.lastPush("imageUrls"));
        assertEquals("21@8", server.lastPush("types"));
    }

    /**
     * Wraps lastPush so it fits in the waitFor lambda, which cannot throw its checked
     * ReflectiveOperationException.
     */
    String pushId() {
        try {
            return server.lastPush("pushId");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void signEditorWantsEverySlotAndAPlayTime() {
        Activity select = Robolectric.buildActivity(CustomSelectActivity.class).setup().get();
        select.findViewById(R.id.custom_tv_next).performClick();
        Activity edit = layoutEditor(follow(select), true);
        // Confirming with empty slots is refused with the select-video-or-photo toast; after
        // filling, a cleared time field brings the select-time toast and no screen is started.
        edit.findViewById(R.id.content_edit_confirm).performClick();
        idle();
        assertEquals(edit.getString(R.string.select_video_photo), ShadowToast.getTextOfLatestToast());
        fillSlots(edit, true);
        ((EditText) edit.findViewById(R.id.content_edit_time)).setText("");
        edit.findViewById(R.id.content_edit_confirm).performClick();
        idle();
        assertEquals(edit.getString(R.string.select_time), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(edit).getNextStartedActivity());
    }
}
