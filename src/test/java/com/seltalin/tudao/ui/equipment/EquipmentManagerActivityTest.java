/*
 * Exercises the device dashboard. The tests cover its totals (count, playing, not playing and
 * offline) and its province, city and device tree. They also cover adding a device by scan,
 * editing and deleting a row, the volume dialog, timed on and off, locating a device on a map and
 * the current-content screen. The last two tests cover the redirect when the user has no company
 * and the camera permission request. Each test sets up data through backend calls, opens the
 * dashboard and drives it with click, headRight and follow. It checks both the screen text and
 * what the backend then returns for the device.
 */
package com.seltalin.tudao.ui.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.company.activity.CompanyActivity;
import com.seltalin.tudao.ui.equipment.activity.CurrentContentActivity;
import com.seltalin.tudao.ui.equipment.activity.DaoHangActivity;
import com.seltalin.tudao.ui.equipment.activity.EquipmentEditActivity;
import com.seltalin.tudao.ui.equipment.activity.EquipmentManagerActivity;
import com.seltalin.tudao.ui.resource.activity.ScanningActivity;
import com.seltalin.tudao.util.CommonUtil;
import com.seltalin.tudao.util.PreferenceUtil;
import com.seltalin.tudao.util.QRCodeUtil;
import com.suke.widget.SwitchButton;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

public class EquipmentManagerActivityTest extends EquipmentTestBase {

    /**
     * Opens the dashboard and returns once its count text equals the expected total, so callers
     * see loaded totals and rows.
     */
    private EquipmentManagerActivity dashboard(String count) {
        EquipmentManagerActivity a = open(EquipmentManagerActivity.class, null);
        waitFor(() -> count.equals(text(a, R.id.count)));
        return a;
    }

    @Test
    public void dashboardShowsTotalsAndTheProvinceCityDeviceTree() throws Exception {
        signInWithCompany();
        addDevice("TD-0001", "浙江省", "杭州市", "湖滨银泰");
        addDevice("TD-0002", "上海市", "上海市", "人民广场");

        EquipmentManagerActivity a = dashboard("2");
        assertEquals("0", text(a, R.id.playing));
        assertEquals("2", text(a, R.id.notPlay));
        assertEquals("0", text(a, R.id.outLine));
        List<String> shown = texts(a.findViewById(R.id.rlv_equip));
        // A mall row shows its name, two spaces and then the shop name, so a device with no shop
        // ends in the bare two spaces.
        assertTrue(shown.toString(), shown.containsAll(List.of("浙江省", "杭州市", "湖滨银泰  ", "上海市", "人民广场  ")));
    }

    @Test
    public void scanningADeviceCodeOpensTheFormThatAddsItWithShopAndType() throws Exception {
        signInWithCompany();
        call("/shop/create", "companyId", "", "province", "浙江省", "city", "杭州市", "name", "湖滨店");
        call("/equipmentType/create", "direction", "0", "resolution", "1080*1920", "name", "立式屏");
        // The camera is granted up front so the add popup goes straight to the scanner; the last
        // test covers the case where it is not granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        EquipmentManagerActivity a = dashboard("0");

        headRight(a, R.id.head_view);
        // The head's right action opens a popup window whose pop_add item starts scanning.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_add));
        ScanningActivity scan = follow(a);
        CaptureFragment camera = (CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        camera.analyze(QRCodeUtil.createQRImage("{\"equipmentCode\":\"TD-0100\"}", 400, 400));
        EquipmentEditActivity edit = follow(scan);
        // The scan screen has closed itself after starting the form.
        assertTrue(scan.isFinishing());

        // The address already reads 浙江省-杭州市, which matches the only shop's province and city
        // joined by a dash.
        assertEquals("浙江省-杭州市", text(edit, R.id.tv_address));
        ((EditText) edit.findViewById(R.id.et_name)).setText("湖滨银泰");
        click(edit.findViewById(R.id.iv_shop_chose));
        // With one shop and one type made, each first pick is that shop and then that type.
        pickFirst();
        click(edit.findViewById(R.id.iv_tv_equip_tpe_chose));
        pickFirst();
        assertEquals("湖滨店", text(edit, R.id.tv_shop));
        headRight(edit, R.id.head_view);

        waitFor(() -> edit.isFinishing() && "1".equals(text(a, R.id.count)));
        List<String> shown = texts(a.findViewById(R.id.rlv_equip));
        assertTrue(shown.toString(), shown.contains("湖滨银泰  湖滨店"));
        // A type row shows the type name followed by the vertical label; the type was made with
        // direction 0.
        assertTrue(shown.toString(), shown.contains("立式屏" + a.getString(R.string.vertical)));
    }

    private View row(EquipmentManagerActivity a, String mall) {
        // Appends the two spaces that mall rows put after the name, to find the mall row in the
        // dashboard's tree.
        return row((ViewGroup) a.findViewById(R.id.rlv_equip), mall + "  ");
    }

    @Test
    public void editingARowKeepsWhatWasNotPickedAgainAndDeletingAsksFirst() throws Exception {
        signInWithCompany();
        call("/shop/create", "companyId", "", "province", "浙江省", "city", "杭州市", "name", "湖滨店");
        // The device is created with a shop and a dimension of 30.25, so the edit can show that
        // fields not picked again keep their values.
        call("/equipment/create", "equipmentCode", "TD-0001", "province", "浙江省", "city", "杭州市", "mallName", "湖滨银泰",
                "shopId", call("/shop/list", "companyId", "", "province", "浙江省", "city", "杭州市").getAsJsonObject("data")
                        .getAsJsonArray("content").get(0).getAsJsonObject().get("id").getAsString(),
                "equipmentTypeId", "", "gateway", "0", "dimension", "30.25", "longitude", "120.16");
        EquipmentManagerActivity a = dashboard("1");

        click(row(a, "湖滨银泰").findViewById(R.id.iv_edit));
        EquipmentEditActivity edit = follow(a);
        assertEquals("湖滨银泰", text(edit, R.id.et_name));
        assertEquals("湖滨店", text(edit, R.id.tv_shop));
        ((EditText) edit.findViewById(R.id.et_name)).setText("湖滨银泰 B1");
        headRight(edit, R.id.head_view);
        waitFor(() -> edit.isFinishing() && row(a, "湖滨银泰 B1") != null);
        assertTrue(texts(a.findViewById(R.id.rlv_equip)).contains("湖滨银泰 B1  湖滨店"));
        // The dimension, which the form never touched, is still 30.25 after the save.
        assertEquals(30.25, device("TD-0001").get("dimension").getAsDouble(), 0);

        click(row(a, "湖滨银泰 B1").findViewById(R.id.iv_delete));
        // Cancel must leave the device in place; only the second delete, confirmed, removes it,
        // after which device returns null.
        click(latestDialog().findViewById(R.id.tv_cancel));
        assertEquals("1", text(a, R.id.count));
        click(row(a, "湖滨银泰 B1").findViewById(R.id.iv_delete));
        click(latestDialog().findViewById(R.id.tv_confirm));
        waitFor(() -> "0".equals(text(a, R.id.count)));
        assertNull(device("TD-0001"));
    }

    @Test
    public void volumeDialogStartsAtTheDevicesVolumeAndSendsTheNewOne() throws Exception {
        signInWithCompany();
        addDevice("TD-0001", "浙江省", "杭州市", "湖滨银泰");
        // The volume is set to 20 before the dashboard opens, so the dialog's starting value comes
        // from the device.
        call("/push/volumePush", "equipmentCodes", "TD-0001", "volumeSize", "20");
        EquipmentManagerActivity a = dashboard("1");

        click(row(a, "湖滨银泰").findViewById(R.id.iv_seekbar));
        Dialog volume = latestDialog();
        SeekBar bar = volume.findViewById(R.id.seekBar);
        assertEquals(20, bar.getProgress());
        bar.setProgress(65);
        click(volume.findViewById(R.id.tv_confirm));
        waitFor(() -> "修改成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The new volume is read back from the device info, not from the dialog.
        assertEquals(65, call("/equipment/get/equipment/info", "equipmentCode", "TD-0001")
                .getAsJsonObject("data").get("volumeSize").getAsInt());
    }

    @Test
    public void timedOnOffIsSavedAndADeviceOutsideItsHoursCountsAsOffline() throws Exception {
        signInWithCompany();
        addDevice("TD-0001", "浙江省", "杭州市", "湖滨银泰");
        // start keeps the controller so the test can go back to this screen later, which is why
        // the count is waited for here instead of through dashboard.
        ActivityController<EquipmentManagerActivity> screen = start(EquipmentManagerActivity.class);
        EquipmentManagerActivity a = screen.get();
        waitFor(() -> "1".equals(text(a, R.id.count)));
        click(row(a, "湖滨银泰").findViewById(R.id.iv_sleep));
        Activity sleep = follow(a);

        click(sleep.findViewById(R.id.ok));
        // Pressing ok before any time is chosen gives the select_time toast.
        assertEquals(sleep.getString(R.string.select_time), ShadowToast.getTextOfLatestToast());
        // The window starts one hour from now and ends two hours from now, e.g. at 14:xx it runs
        // 15:00 to 16:00; the modulo keeps the late hours in range, so 23 gives 0 and 1.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        click(sleep.findViewById(R.id.sleep_start_ll));
        pickTime((hour + 1) % 24, 0);
        click(sleep.findViewById(R.id.sleep_close_ll));
        pickTime((hour + 2) % 24, 0);
        assertEquals(String.format("%02d:00", (hour + 1) % 24), text(sleep, R.id.sleep_start_text));
        // Once times are chosen, the timer switch reads on.
        assertTrue(((SwitchButton) sleep.findViewById(R.id.switch_button)).isChecked());
        click(sleep.findViewById(R.id.ok));
        waitFor(sleep::isFinishing);

        assertEquals(1, device("TD-0001").get("isTimer").getAsInt());
        // Back on the dashboard, the current hour lies outside the saved window, so the device
        // counts as offline and not as not playing.
        back(screen);
        waitFor(() -> "1".equals(text(a, R.id.outLine)));
        assertEquals("0", text(a, R.id.notPlay));
    }

    /**
     * Sets the latest time dialog's two wheels, hour first and then minute, and confirms.
     */
    private static void pickTime(int hour, int minute) {
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        wheels(picker).get(0).setValue(hour);
        wheels(picker).get(1).setValue(minute);
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void locatingADeviceOpensTheMapAtItsPlaceOrSaysItHasNone() throws Exception {
        signInWithCompany();
        addDevice("TD-0001", "浙江省", "杭州市", "湖滨银泰");
        call("/equipment/create", "equipmentCode", "TD-0002", "province", "浙江省", "city", "杭州市", "mallName", "武林广场",
                "shopId", "", "equipmentTypeId", "", "gateway", "0", "dimension", "30.2741", "longitude", "120.1626");
        EquipmentManagerActivity a = dashboard("2");

        click(row(a, "湖滨银泰").findViewById(R.id.iv_dingwei));
        // The first device has no coordinates, so locating it gives the no-address toast and
        // starts nothing.
        assertEquals("暂未设置详细地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).peekNextStartedActivity());
        click(row(a, "武林广场").findViewById(R.id.iv_dingwei));
        Activity map = follow(a);
        assertEquals(DaoHangActivity.class, map.getClass());
        // The device's dimension value, 30.2741, reaches the map screen as its latitude extra.
        assertEquals(30.2741, map.getIntent().getDoubleExtra("latitude", 0), 0);
        assertTrue(texts(map.findViewById(R.id.head_view)).contains("武林广场"));
    }

    @Test
    public void aPlayingDeviceShowsSinceWhenAndWhatItPlaysAndOthersSayWhyNot() throws Exception {
        signInWithCompany();
        addDevice("TD-0001", "浙江省", "杭州市", "湖滨银泰");
        addDevice("TD-0002", "浙江省", "杭州市", "西溪印象城");
        // since is one hour ago; it is both the push's playTime and the start time the content
        // screen must show.
        long since = System.currentTimeMillis() - 3_600_000;
        // Only TD-0001 gets the two-image push, so one device counts as playing and the other does
        // not.
        call("/push/pushGroup2", "imageUrls", "http://127.0.0.1:9/a.jpg,http://127.0.0.1:9/b.jpg", "playTime", "" + since,
                "groupIds", "", "types", "10,", "equipmentCodes", "TD-0001", "plugs", "", "flag", "0");
        EquipmentManagerActivity a = dashboard("2");
        assertEquals("1", text(a, R.id.playing));

        click(row(a, "西溪印象城").findViewById(R.id.iv_check));
        assertEquals("当前设备无播放内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).peekNextStartedActivity());
        click(row(a, "湖滨银泰").findViewById(R.id.iv_check));
        CurrentContentActivity playing = follow(a);
        waitFor(() -> (CommonUtil.formatTime(since) + playing.getString(R.string.Start_playing)).equals(text(playing, R.id.tv_current)));
        // The two pushed URLs give two rows in the current-content list.
        assertEquals(2, ((RecyclerView) playing.findViewById(R.id.rv_current)).getAdapter().getItemCount());
    }

    @Test
    public void withoutACompanyTheDashboardOpensTheCompanyScreenOnceAndThenCloses() throws Exception {
        // This phone is registered without a company and its token saved directly, in place of
        // signInWithCompany.
        PreferenceUtil.saveString("token", register("13900000009", "secret1").get("token").getAsString());
        ActivityController<EquipmentManagerActivity> screen = start(EquipmentManagerActivity.class);
        waitFor(() -> shadowOf(screen.get()).peekNextStartedActivity() != null);
        assertEquals(CompanyActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
        // Coming back from the company screen closes the dashboard instead of opening the company
        // screen a second time.
        back(screen);
        waitFor(screen.get()::isFinishing);
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }

    @Test
    public void addingAsksForTheCameraAndARefusalSaysItIsNeeded() throws Exception {
        signInWithCompany();
        EquipmentManagerActivity a = dashboard("0");
        headRight(a, R.id.head_view);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_add));
        assertEquals(Manifest.permission.CAMERA, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // Takes anything already started off the queue, so the check below sees only what the
        // refusal starts.
        shadowOf(a).getNextStartedActivity();
        // The refusal is delivered by calling onRequestPermissionsResult directly with a denied
        // camera result.
        a.onRequestPermissionsResult(1000, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(a.getString(R.string.permission_camera), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
