/*
 * Tests custom device groups. After two devices are added, the add screen first refuses to save
 * without a name and then without any selection. It then makes a group from both devices. The
 * group is expanded in the list to show its province, city and mall rows, then edited down to one
 * device, and finally deleted through a confirmation dialog. Both the list rows and the backend's
 * /equipmentGroup/list are checked.
 */
package com.seltalin.tudao.ui.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.equipment.activity.AddEquipmentGroupActivity;
import com.seltalin.tudao.ui.push.activity.CustomEquipmentGroupActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class AddEquipmentGroupActivityTest extends EquipmentTestBase {

    /**
     * A device row counts as checked when its iv_check background was created from
     * R.mipmap.icon_checked, the source id that Robolectric's drawable shadow records.
     */
    private static boolean checked(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_check)).getBackground()).getCreatedFromResId() == R.mipmap.icon_checked;
    }

    @Test
    public void groupsAreMadeFromCheckedDevicesEditedFromTheirCurrentDevicesAndDeleted() throws Exception {
        signInWithCompany();
        addDevice("TD-0001", "浙江省", "杭州市", "湖滨银泰");
        addDevice("TD-0002", "浙江省", "杭州市", "西溪印象城");
        CustomEquipmentGroupActivity groups = open(CustomEquipmentGroupActivity.class, null);
        ViewGroup list = groups.findViewById(R.id.custom_group_recycleView);

        headRight(groups, R.id.custom_group_head_view);
        AddEquipmentGroupActivity add = follow(groups);
        ViewGroup devices = add.findViewById(R.id.rlv_equip);
        waitFor(() -> row(devices, "西溪印象城") != null);
        headRight(add, R.id.head_view);
        // With no name, saving gives not_group_name; with a name but no devices it gives
        // not_selected_devices, so the name check runs first.
        assertEquals(add.getString(R.string.not_group_name), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.equipment_group_name)).setText("门店屏");
        headRight(add, R.id.head_view);
        assertEquals(add.getString(R.string.not_selected_devices), ShadowToast.getTextOfLatestToast());
        click(row(devices, "湖滨银泰").findViewById(R.id.ry_check));
        click(row(devices, "西溪印象城").findViewById(R.id.ry_check));
        headRight(add, R.id.head_view);
        // The add screen must finish and the new group must be in the list before it is expanded
        // below.
        waitFor(() -> add.isFinishing() && row(list, "门店屏") != null);
        click(shown(row(list, "门店屏").findViewById(R.id.iv_custom_check)));
        // Expanded, the group lists its tree in order: the group itself, then the province, the
        // city and each mall.
        assertEquals(List.of("门店屏", "浙江省", "杭州市", "湖滨银泰", "西溪印象城"), rows(list));

        click(row(list, "门店屏").findViewById(R.id.iv_custom_edit));
        AddEquipmentGroupActivity edit = follow(groups);
        ViewGroup current = edit.findViewById(R.id.rlv_equip);
        // The edit screen starts with the group's current devices checked. Waiting for the second
        // device to show as checked makes sure that state has loaded before the click that
        // unchecks it.
        waitFor(() -> row(current, "西溪印象城") != null && checked(row(current, "西溪印象城")));
        assertTrue(checked(row(current, "湖滨银泰")));
        click(row(current, "西溪印象城").findViewById(R.id.ry_check));
        headRight(edit, R.id.head_view);
        // After the save, the list shows only the folded group again.
        waitFor(() -> edit.isFinishing() && rows(list).equals(List.of("门店屏")));
        click(row(list, "门店屏").findViewById(R.id.iv_custom_check));
        // Expanding it now shows only the one mall left in the group.
        assertEquals(List.of("门店屏", "浙江省", "杭州市", "湖滨银泰"), rows(list));

        // A second click on the check icon folds the tree back before the delete.
        click(row(list, "门店屏").findViewById(R.id.iv_custom_check));
        click(row(list, "门店屏").findViewById(R.id.iv_custom_delete));
        click(latestDialog().findViewById(R.id.tv_confirm));
        waitFor(() -> rows(list).isEmpty());
        // The backend's list must be empty too, not just the screen.
        assertEquals(0, call("/equipmentGroup/list").getAsJsonArray("data").size());
    }
}
