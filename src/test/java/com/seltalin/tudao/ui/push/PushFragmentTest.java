/*
 * Drives the Push tab of the main activity against the backend that PushTestBase prepares. Each
 * test seeds the local push history in the Realm store, opens the tab and waits until both screen
 * groups are loaded. It then ticks works in the grid and groups in the expandable list, and taps
 * push. pushTab, checkWork and push are the shared steps. push confirms the dialog fragment and
 * waits for the result AlertDialog, so checks on the last recorded push and on what each screen
 * plays come after it.
 */
package com.seltalin.tudao.ui.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.model.PhotoMultipleItem;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.realm.CustomRealmUtils;
import com.seltalin.tudao.ui.main.activity.MainActivity;
import com.seltalin.tudao.ui.push.activity.MapSelectActivity;
import com.seltalin.tudao.ui.push.activity.PushPreviewActivity;
import com.seltalin.tudao.ui.push.fragment.PushFragment;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class PushFragmentTest extends PushTestBase {

    /** The Push tab with the given items in its local history, once the company's groups are listed. */
    MainActivity pushTab(int... types) throws Exception {
        for (int type : types) {
            PhotoMultipleItem item = new PhotoMultipleItem(type);
            item.setFileUrl(picture);
            CustomRealmUtils.getInstance().addPushImage(List.of(item));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click only queues the switch to PushFragment; idle runs the fragment transaction so
        // the fragment exists before the loop below looks for it.
        main.findViewById(R.id.rb_navigation_push).performClick();
        idle();
        // The fragment is found by type and not held by reference. waitForScreens reads its
        // private mListMap until it holds 2 entries: the all-equipment row and the one created
        // group. The grid and list rows are used only after that.
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PushFragment) {
                waitForScreens(f, 2);
            }
        }
        return main;
    }

    /**
     * getChildAt counts laid-out child views, not adapter positions, so position must be a row
     * that is on screen. Clicking tv_cont toggles that work's tick.
     */
    static void checkWork(Activity main, int position) {
        RecyclerView grid = main.findViewById(R.id.rv_push);
        grid.getChildAt(position).findViewById(R.id.tv_cont).performClick();
        idle();
    }

    /**
     * A work and a screen must already be ticked, or no confirm dialog opens; dialogFragment then
     * returns null and getDialog throws. The wait ends when the latest dialog is an appcompat
     * AlertDialog, which the tests read as the finished push.
     */
    static void push(MainActivity main) {
        main.findViewById(R.id.tv_push).performClick();
        idle();
        dialogFragment(main).getDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void picturePushedToAGroupPlaysOnItsScreens() throws Exception {
        MainActivity main = pushTab(2);
        checkWork(main, 0);
        checkGroup(main.findViewById(R.id.lv_equipmentGroup), 1);
        push(main);

        // Screen 1 is in the ticked group, so its status holds the one pushed URL as a JSON array.
        // Screen 2 is outside the group and has no data, only a message.
        assertEquals("[\"" + picture + "\"]", playing(1).getAsJsonObject("data").get("urls").toString());
        assertEquals("当前设备无播放内容", playing(2).get("msg").getAsString());
        // The types field holds one comma-terminated entry per pushed work, so a single work gives
        // one entry.
        assertEquals("10,", server.lastPush("types"));
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button of the result dialog returns to the home tab, which the checked
        // rb_navigation_main radio shows.
        done.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_navigation_main)).isChecked());
    }

    @Test
    public void allEquipmentNeedsItsScreensTicked() throws Exception {
        MainActivity main = pushTab(2);
        checkWork(main, 0);
        ExpandableListView groups = main.findViewById(R.id.lv_equipmentGroup);
        // Ticking the all-equipment box while its row is collapsed is not enough: push shows the
        // select_device1 toast instead of the confirm dialog.
        groups.getChildAt(0).findViewById(R.id.label_group_image).performClick();
        idle();
        main.findViewById(R.id.tv_push).performClick();
        idle();
        assertEquals(main.getString(R.string.select_device1), ShadowToast.getTextOfLatestToast());

        // The box is unticked first. checkGroup then expands the row and clicks the box, so the
        // box ends ticked together with its listed screens instead of toggling off.
        groups.getChildAt(0).findViewById(R.id.label_group_image).performClick();
        checkGroup(groups, 0);
        push(main);
        // Both screen codes are sent in order, each followed by a comma.
        assertEquals("A001,A002,", server.lastPush("equipmentCodes"));
        assertTrue(playing(2).get("data").isJsonObject());
    }

    @Test
    public void nothingIsPushedWithoutScreensOrWorks() throws Exception {
        MainActivity main = pushTab(2);
        // With nothing ticked, the missing-screen toast comes first, so screens are checked before
        // works.
        main.findViewById(R.id.tv_push).performClick();
        idle();
        assertEquals(main.getString(R.string.select_device), ShadowToast.getTextOfLatestToast());
        checkGroup(main.findViewById(R.id.lv_equipmentGroup), 1);
        main.findViewById(R.id.tv_push).performClick();
        idle();
        assertEquals(main.getString(R.string.select_video_photo), ShadowToast.getTextOfLatestToast());
        // A null dialog fragment shows that the confirm step never opened.
        assertNull(dialogFragment(main));
    }

    @Test
    public void anUntickedGroupIsNoLongerPushedTo() throws Exception {
        MainActivity main = pushTab(2);
        ExpandableListView groups = main.findViewById(R.id.lv_equipmentGroup);
        checkGroup(groups, 1);
        // This push runs with no work ticked and only idles. The second checkGroup clears the
        // group again, so the later push stops at the device check even though a work is ticked.
        main.findViewById(R.id.tv_push).performClick();
        idle();
        checkGroup(groups, 1);
        checkWork(main, 0);
        main.findViewById(R.id.tv_push).performClick();
        idle();
        assertEquals(main.getString(R.string.select_device), ShadowToast.getTextOfLatestToast());
        assertNull(dialogFragment(main));
    }

    @Test
    public void selectAllKeepsTheWorksAlreadyTicked() throws Exception {
        MainActivity main = pushTab(2, 2);
        checkWork(main, 0);
        RecyclerView grid = main.findViewById(R.id.rv_push);
        // A long press on the second work ticks every work. Two type entries come through, so the
        // first work's existing tick is kept and not toggled off.
        grid.getChildAt(1).findViewById(R.id.ly_main).performLongClick();
        idle();
        checkGroup(main.findViewById(R.id.lv_equipmentGroup), 1);
        push(main);

        assertEquals("10,10,", server.lastPush("types"));
    }

    @Test
    public void pictureAndVideoAddedFromTheLibraryJoinTheWorks() throws Exception {
        // The video is added to the library before the tab opens so the picker lists it. pushTab
        // with no types starts from an empty history.
        addVideo();
        MainActivity main = pushTab();
        RecyclerView grid = main.findViewById(R.id.rv_push);
        for (int choice : new int[]{R.id.dialog_push_photo, R.id.dialog_push_video}) {
            // The grid's last child is the tile that opens the photo/video choice. After two picks
            // the item count of 3 is the two new works plus that tile.
            grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.ly_main).performClick();
            idle();
            ShadowDialog.getLatestDialog().findViewById(choice).performClick();
            idle();
            pickFile(main, false);
        }

        assertEquals(3, grid.getAdapter().getItemCount());
        // The second stored item is the picked video, with the library URL and item type 3.
        assertEquals(API.baseUrl() + "files/c.mp4", CustomRealmUtils.getInstance().qureNewPushImage().get(1).getFileUrl());
        assertEquals(3, CustomRealmUtils.getInstance().qureNewPushImage().get(1).getItemType());
    }

    @Test
    public void videoOpensInThePreviewPlayer() throws Exception {
        // A type-3 history item opens PushPreviewActivity on tap. follow starts that activity so
        // its views can be checked.
        MainActivity main = pushTab(3);
        RecyclerView grid = main.findViewById(R.id.rv_push);
        grid.getChildAt(0).findViewById(R.id.ly_main).performClick();
        idle();
        PushPreviewActivity preview = follow(main);

        assertEquals(View.VISIBLE, preview.findViewById(R.id.videoplayer).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.riv_image).getVisibility());
    }

    @Test
    public void pluginsChosenOnTheFloatingButtonGoWithThePush() throws Exception {
        MainActivity main = pushTab(2);
        // Plugins are chosen before any work is ticked; the push still sends the plugs chosenPlugs
        // describes.
        choosePlugins(main);
        checkWork(main, 0);
        checkGroup(main.findViewById(R.id.lv_equipmentGroup), 1);
        push(main);

        assertEquals(chosenPlugs(), server.lastPush("plugs"));
    }

    @Test
    public void screensTappedOnTheMapGetThePush() throws Exception {
        MainActivity main = pushTab(2);
        checkWork(main, 0);
        main.findViewById(R.id.tv_custom_group_map).performClick();
        // The map activity starts asynchronously, so the test waits for the started intent before
        // following it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        MapSelectActivity map = follow(main);
        map.findViewById(R.id.tv_push).performClick();
        idle();
        assertEquals(map.getString(R.string.select_device), ShadowToast.getTextOfLatestToast());

        AMap aMap = ((MapView) map.findViewById(R.id.xiadan_map)).getMap();
        // 30.22, 120.12 are screen 2's coordinates, built in the base class as "30.2" + i and
        // "120.1" + i with i = 2. Idling a second lets the camera move settle before projecting.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(30.22, 120.12)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Point spot = aMap.getProjection().toScreenLocation(new LatLng(30.22, 120.12));
        // Both events share the down time t. The up event comes 50 ms later, at the same point 8
        // pixels above the projected spot, forming a single tap.
        long t = SystemClock.uptimeMillis();
        View mapView = map.findViewById(R.id.xiadan_map);
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, spot.x, spot.y - 8, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, spot.x, spot.y - 8, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        map.findViewById(R.id.tv_push).performClick();
        idle();
        // The confirm dialog belongs to the map activity, not the main one.
        dialogFragment(map).getDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // Only the tapped screen's code is sent.
        assertEquals("A002,", server.lastPush("equipmentCodes"));
        assertTrue(playing(2).get("data").isJsonObject());
    }
}
