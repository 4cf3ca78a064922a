/*
 * Tests the screen that hands devices to employees. The first test makes a second user join the
 * owner's company, checks a device, picks that user from a dialog and assigns the device, then
 * searches by phone number. The second test starts a refresh with the server stopped and closes
 * the screen before the failure arrives. All data is made through backend calls with the owner's
 * token before the screen opens, so the screen's first load already lists it.
 */
package com.seltalin.tudao.ui.equipment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;

import com.google.gson.JsonObject;
import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.equipment.activity.EquipmentPortionActivity;
import com.seltalin.tudao.util.PreferenceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class EquipmentPortionActivityTest extends EquipmentTestBase {

    /** A second user who joins the owner's company in a new group, as by its invitation code. */
    private void staffJoins(String phone, String group) throws Exception {
        // needApprove "0" is sent when the group is made; groups.get(0) below relies on this new
        // group being the first one the company reports.
        call("/company/createGroup", "groupName", group, "needApprove", "0");
        JsonObject company = call("/company/employees").getAsJsonObject("data");
        String code = call("/company/qrCode", "companyId", company.get("companyId").getAsString(), "groupId",
                company.getAsJsonArray("groups").get(0).getAsJsonObject().get("groupId").getAsString())
                .getAsJsonObject("data").get("qrCode").getAsString();
        // post is used instead of call because call would put the owner's token first; the new
        // user's own token must go with the apply.
        post("/company/apply", "token", register(phone, "secret2").get("token").getAsString(), "qrCode", code);
    }

    @Test
    public void checkedDevicesAreAssignedToThePickedEmployeeAndFoundByTheirName() throws Exception {
        signInWithCompany();
        staffJoins("13900000002", "销售部");
        // Saves the owner's token once more after a second user has registered, so the screen
        // below loads as the owner.
        PreferenceUtil.saveString("token", token);
        addDevice("TD-0001", "浙江省", "杭州市", "湖滨银泰");
        addDevice("TD-0002", "浙江省", "杭州市", "西溪印象城");
        EquipmentPortionActivity a = open(EquipmentPortionActivity.class, null);
        ViewGroup list = a.findViewById(R.id.rlv_equip);
        // The list fills asynchronously after the screen opens, so the test waits for the row
        // rather than reading it at once.
        waitFor(() -> row(list, "湖滨银泰") != null);

        click(row(list, "湖滨银泰").findViewById(R.id.ry_check));
        click(a.findViewById(R.id.tv_portion));
        // With a device checked but no employee picked yet, pressing portion is refused with the
        // not_selected_device toast.
        assertEquals(a.getString(R.string.not_selected_device), ShadowToast.getTextOfLatestToast());
        click(shown(a.findViewById(R.id.iv_show)));
        ViewGroup employees = latestDialog().findViewById(R.id.riv_employee);
        waitFor(() -> row(employees, "销售部") != null);
        click(row(employees, "销售部"));
        // The picked employee is shown as the group name and the phone number, separated by one
        // space.
        assertEquals("销售部 13900000002", text(a, R.id.tv_employee));
        click(a.findViewById(R.id.tv_portion));
        // Waits for both the success toast and the refreshed row, because the list reloads only
        // after the assignment returns.
        waitFor(() -> a.getString(R.string.operation_success).equals(ShadowToast.getTextOfLatestToast())
                && row(list, "销售部") != null);
        // In the list, the assignee is shown on two lines, group then phone, under the mall name.
        assertEquals(List.of("湖滨银泰", "销售部\n13900000002"), texts(row(list, "湖滨银泰")));

        ((SearchView) a.findViewById(R.id.search_view)).setQuery("1390000000", false);
        click(a.findViewById(R.id.search));
        waitFor(() -> row(list, "西溪印象城") == null);
        // rows takes the first text of each row, so the remaining province and city headers show
        // up along with the one matching mall.
        assertEquals(List.of("浙江省", "杭州市", "湖滨银泰"), rows(list));
    }

    @Test
    public void aRefreshThatLosesTheNetworkAfterTheScreenClosedIsDropped() throws Exception {
        signInWithCompany();
        addDevice("TD-0001", "浙江省", "杭州市", "湖滨银泰");
        // The controller is kept, not only the activity, so the test can drive pause, stop and
        // destroy itself.
        ActivityController<EquipmentPortionActivity> screen = start(EquipmentPortionActivity.class);
        EquipmentPortionActivity a = screen.get();
        waitFor(() -> row(a.findViewById(R.id.rlv_equip), "湖滨银泰") != null);
        // What RxJava would hand to the thread's uncaught handler, which ends the app on a device.
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // Stopping the server makes the refresh request below fail.
            server.stop();
            a.onRefresh((SmartRefreshLayout) a.findViewById(R.id.smartLayout));
            // The screen is destroyed before the failed request can report back, which is the case
            // under test.
            screen.pause().stop().destroy();
            // The sleep gives the background request time to fail. idle then runs whatever it
            // posted to the main thread.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            // An empty list means no error reached RxJava's global error handler.
            assertEquals(List.of(), crashes);
        } finally {
            // Clears the handler so later tests get RxJava's default handling again.
            RxJavaPlugins.setErrorHandler(null);
        }
    }
}
