package com.seltalin.tudao.ui.push;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.seltalin.tudao.BackendTest;
import com.seltalin.tudao.R;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.realm.CustomRealmUtils;
import com.seltalin.tudao.util.PreferenceUtil;

import com.google.gson.JsonObject;

import org.junit.Before;

import java.lang.reflect.Field;
import java.util.Map;

/** A signed-up user's company with screens 1 (A001, in group "门店") and 2 (A002), and a picture in its library. */
public abstract class PushTestBase extends BackendTest {

    String token;
    String picture;

    @Before
    public void company() throws Exception {
        token = signIn("13800000001");
        post("/company/create", "token", token, "companyName", "图道", "needApprove", "0");
        for (int i = 1; i <= 2; i++) {
            post("/equipment/create", "token", token, "equipmentCode", "A00" + i, "province", "浙江省", "city", "杭州市",
                    "mallName", "店" + i, "shopId", "", "equipmentTypeId", "", "dimension", "30.2" + i, "longitude", "120.1" + i);
        }
        post("/equipmentGroup/add", "token", token, "groupName", "门店", "equipmentCodes", "1,");
        String root = post("/fileManage/listByPhone", "token", token, "type", "1").getAsJsonArray("data").get(0)
                .getAsJsonObject().get("fileId").getAsString();
        picture = API.baseUrl() + "files/b.jpg";
        post("/fileManage/create", "token", token, "fileUrl", picture, "fileName", "b.jpg", "fileType", "1",
                "filePid", root, "fileSize", "100", "fileWidth", "10", "fileHeight", "10", "fileFlag", "1",
                "fileAlias", "b", "fileDuration", "");
        CustomRealmUtils.getInstance().deleteAll();
        CustomRealmUtils.getInstance().deleteAllCustom();
    }

    /** Puts a video into the company's video library; gives its URL. */
    String addVideo() throws Exception {
        String root = post("/fileManage/listByPhone", "token", token, "type", "2").getAsJsonArray("data").get(0)
                .getAsJsonObject().get("fileId").getAsString();
        post("/fileManage/create", "token", token, "fileUrl", API.baseUrl() + "files/c.mp4", "fileName", "c.mp4",
                "fileType", "2", "filePid", root, "fileSize", "100", "fileWidth", "10", "fileHeight", "10", "fileFlag", "2",
                "fileAlias", "c", "fileDuration", "5");
        return API.baseUrl() + "files/c.mp4";
    }

    String signIn(String phone) throws Exception {
        String t = register(phone, "secret1").get("token").getAsString();
        PreferenceUtil.saveString("token", t);
        return t;
    }

    /** What the screen plays now, as the stand-in answers the device screens. */
    JsonObject playing(int equipmentId) throws Exception {
        return post("/equipment/statusDetails", "token", token, "statusId", String.valueOf(equipmentId));
    }

    /** Ticks the group row (0: all equipment, opened first so that its screens are listed and ticked with it). */
    static void checkGroup(ExpandableListView groups, int position) {
        if (position == 0) {
            groups.performItemClick(groups.getChildAt(0), 0, groups.getItemIdAtPosition(0));
            idle();
        }
        groups.getChildAt(position).findViewById(R.id.label_group_image).performClick();
        idle();
    }

    /** Waits until the screen holding the group tree has every group's screens (its mListMap). */
    static void waitForScreens(Object screen, int groups) throws ReflectiveOperationException {
        Field field = screen.getClass().getDeclaredField("mListMap");
        field.setAccessible(true);
        Map<?, ?> map = (Map<?, ?>) field.get(screen);
        waitFor(() -> map.size() == groups);
    }

    /** Picks the first file of the library folder shown in the picker that the activity started for a result, and hands the result back. */
    static void pickFile(Activity from, boolean sign) {
        pickFile(from, sign ? R.id.riv_image : R.id.tv_cont);
    }

    /** As pickFile, tapping the given view of the file: its tick (then OK), or in sign mode its picture or video. */
    static void pickFile(Activity from, int tap) {
        Intent request = shadowOf(from).peekNextStartedActivity();
        FragmentActivity picker = follow(from);
        RecyclerView folders = picker.findViewById(R.id.lv_equipmentGroup);
        waitFor(() -> folders.getAdapter().getItemCount() > 0);
        idle();
        RecyclerView files = folders.getChildAt(0).findViewById(R.id.recy_main);
        files.getChildAt(2).findViewById(tap).performClick();
        idle();
        if (tap == R.id.tv_cont) {
            picker.findViewById(R.id.foot_ok).performClick();
        }
        shadowOf(from).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** Taps the floating plugin button of the screen (the last view of its main_rl), chooses music and time, and hands the result back. */
    static void choosePlugins(FragmentActivity screen) {
        ViewGroup root = screen.findViewById(R.id.main_rl);
        View button = root.getChildAt(root.getChildCount() - 1);
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent request = shadowOf(screen).peekNextStartedActivity();
        FragmentActivity edit = follow(screen);
        edit.findViewById(R.id.push_edit_music_select_text).performClick();
        waitFor(() -> dialogFragment(edit) != null);
        idle();
        ((RecyclerView) dialogFragment(edit).getDialog().findViewById(R.id.riv_employee)).getChildAt(1).performClick();
        idle();
        choose(edit, R.id.push_edit_time_text, 2);
        edit.findViewById(R.id.ok).performClick();
        shadowOf(screen).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idle();
    }

    /** Taps the control and, in the list dialog it opens, the item at the position. */
    static void choose(FragmentActivity a, int id, int position) {
        a.findViewById(id).performClick();
        idle();
        ((RecyclerView) dialogFragment(a).getDialog().findViewById(R.id.riv_employee)).getChildAt(position).performClick();
        idle();
    }

    /** The plugs that choosePlugins sends. */
    static String chosenPlugs() {
        return "[{\"plugType\":3,\"status\":1,\"musicUrl\":\"\",\"plugPosition\":\"4\"},{\"plugType\":1,\"status\":1,"
                + "\"musicUrl\":\"" + API.baseUrl() + "seed/music/festival.mp3\",\"plugPosition\":\"0\"}]";
    }

    /** The shown dialog fragment of the activity or of one of its fragments. */
    static DialogFragment dialogFragment(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                return (DialogFragment) f;
            }
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof DialogFragment) {
                    return (DialogFragment) c;
                }
            }
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
