/*
 * Shared setup and view lookups for the equipment screen tests. call adds the owner's token that
 * signInWithCompany stores, so signInWithCompany must run before call, addDevice or device.
 * Screens are built through Robolectric and set up all the way to resumed. click drains the main
 * looper after each tap, so toasts, dialogs and started screens can be checked as soon as it
 * returns. Lookups walk the view tree in child order: find matches a text exactly, row matches by
 * prefix, and wheels collects number pickers from a dialog's window.
 */
package com.seltalin.tudao.ui.equipment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seltalin.tudao.BackendTest;
import com.seltalin.tudao.util.PreferenceUtil;
import com.seltalin.tudao.widget.HeadView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A signed-in company owner, devices, shops and types made through the stand-in's paths, and what screens show. */
@Config(qualifiers = "zh-rCN")
abstract class EquipmentTestBase extends BackendTest {

    /**
     * The owner's token. It is null until signInWithCompany runs.
     */
    String token;

    /** Registers a user who creates a company, and makes it the app's signed-in user. */
    void signInWithCompany() throws Exception {
        token = register("13900000001", "secret1").get("token").getAsString();
        PreferenceUtil.saveString("token", token);
        // Goes through call, so the company is created by the user just registered.
        call("/company/create", "companyName", "星光广告", "needApprove", "0");
    }

    JsonObject call(String path, String... fields) throws Exception {
        // fields are key and value pairs; for example call("/x", "a", "1") posts ["token", token,
        // "a", "1"].
        String[] all = new String[fields.length + 2];
        all[0] = "token";
        all[1] = token;
        System.arraycopy(fields, 0, all, 2, fields.length);
        return post(path, all);
    }

    void addDevice(String code, String province, String city, String mall) throws Exception {
        // The device is made with no shop and no type, and with gateway and both coordinates set
        // to zero.
        call("/equipment/create", "equipmentCode", code, "province", province, "city", city, "mallName", mall,
                "shopId", "", "equipmentTypeId", "", "gateway", "0", "dimension", "0.0", "longitude", "0.0");
    }

    /** The stand-in's record of a device, by code. */
    JsonObject device(String code) throws Exception {
        // Walks provinces, then their cities, then their equipments, and returns the first device
        // with the code. It returns null when none matches, so callers that read a field from it
        // then fail with a NullPointerException.
        JsonArray provinces = call("/equipment/list", "companyId", "").getAsJsonObject("data").getAsJsonArray("list");
        for (JsonElement p : provinces) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                for (JsonElement e : c.getAsJsonObject().getAsJsonArray("equipments")) {
                    if (e.getAsJsonObject().get("equipmentCode").getAsString().equals(code)) {
                        return e.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Any extras are copied into the intent. Only the activity is returned, so this suits tests
     * that never drive its lifecycle again.
     */
    static <T extends Activity> T open(Class<T> screen, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Returns the controller, so tests can later pause, destroy or recreate the screen.
     */
    static <T extends Activity> ActivityController<T> start(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup();
    }

    /** Comes back to a screen, as when the one it opened closes. */
    static void back(ActivityController<?> screen) {
        // Only pause and resume are driven, so the screen's onResume runs again while it stays the
        // same instance.
        screen.pause().resume();
    }

    static void headRight(Activity a, int head) {
        click(headRight((HeadView) a.findViewById(head)));
    }

    static void click(View v) {
        v.performClick();
        // Running the posted main-thread work makes the effects of the tap visible when click
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException if the view with the id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first view under root that shows the text. */
    static View find(View root, String text) {
        texts(root);
        return findIn(root, text);
    }

    /**
     * Depth-first and parent first: a matching TextView is returned before its siblings' subtrees
     * are searched. The text must be equal, not only a prefix.
     */
    private static View findIn(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findIn(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of a list that shows a text starting with the given one. */
    static View row(ViewGroup list, String text) {
        texts(list);
        // Only direct children of the list count as rows. For example, row(list, "销售部") returns a
        // row that shows "销售部\n13900000002".
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> shown = new ArrayList<>();
            collect(list.getChildAt(i), shown);
            if (shown.stream().anyMatch(t -> t.startsWith(text))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The first text of each row of a list. */
    static List<String> rows(ViewGroup list) {
        texts(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> shown = new ArrayList<>();
            collect(list.getChildAt(i), shown);
            // shown.get(0) throws IndexOutOfBoundsException if a row shows no text at all.
            rows.add(shown.get(0));
        }
        return rows;
    }

    /** The number wheels of a shown picker dialog. */
    static List<NumberPicker> wheels(Dialog picker) {
        List<NumberPicker> found = new ArrayList<>();
        // Starting from the decor view covers the whole dialog window, buttons included.
        collectWheels(picker.getWindow().getDecorView(), found);
        return found;
    }

    private static void collectWheels(View v, List<NumberPicker> found) {
        // A NumberPicker is not searched inside. The list keeps tree order, so index 1 is the
        // second wheel met.
        if (v instanceof NumberPicker) {
            found.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectWheels(((ViewGroup) v).getChildAt(i), found);
            }
        }
    }

    static Dialog latestDialog() {
        // Dialogs can appear after an asynchronous load, so this waits until the latest one is
        // showing before returning it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Picks the first entry of the shown wheel picker. */
    static void pickFirst() {
        // The button is found by the platform's OK label, which depends on the locale set by the
        // config qualifiers.
        View ok = find(latestDialog().getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(android.R.string.ok));
        // Fails with an assertion message instead of a NullPointerException inside click.
        assertNotNull(ok);
        click(ok);
    }
}
