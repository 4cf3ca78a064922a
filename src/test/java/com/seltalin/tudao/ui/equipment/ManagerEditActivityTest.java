/*
 * Tests the mall editing screen in both of its modes. With companyId and equipmentCode extras it
 * creates a device; with a "data" item it edits an existing one. Saves are checked by reading the
 * device back through the backend list, by code. A second test only checks that
 * EquipmentTestFragment builds a RecyclerView for rlv_equip. The class sets the plain zh qualifier
 * in place of the base class's zh-rCN.
 */
package com.seltalin.tudao.ui.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.equipment.activity.ManagerEditActivity;
import com.seltalin.tudao.ui.equipment.adapter.EquipmentManagerMultipleItem;
import com.seltalin.tudao.ui.equipment.fragment.EquipmentTestFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@Config(qualifiers = "zh")
public class ManagerEditActivityTest extends EquipmentTestBase {

    @Test
    public void aDeviceIsAddedWithItsMallAndThenRenamed() throws Exception {
        signInWithCompany();
        // The company id is read back from the backend, because the create mode needs it as an
        // extra.
        String companyId = call("/company/userCompanyInfo").getAsJsonObject("data").get("companyId").getAsString();
        ManagerEditActivity add = open(ManagerEditActivity.class,
                new Intent().putExtra("companyId", companyId).putExtra("equipmentCode", "SN-100"));
        // The address line already shows a province and city before anything is picked.
        assertEquals("浙江省-杭州市", text(add, R.id.tv_address));
        click(add.findViewById(R.id.save_button));
        // Saving with an empty name is refused with the address_cannot_empty toast, and the screen
        // stays open.
        assertEquals(add.getString(R.string.address_cannot_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("万达广场");
        click(add.findViewById(R.id.save_button));
        waitFor(add::isFinishing);
        JsonObject device = device("SN-100");
        // The name typed into et_name is stored as the device's mallName.
        assertEquals("万达广场", device.get("mallName").getAsString());

        // The item is built by hand with the backend's equipmentId, so that saving in edit mode
        // changes that same device.
        EquipmentManagerMultipleItem item = new EquipmentManagerMultipleItem(EquipmentManagerMultipleItem.EARA);
        item.setEquipmentId(device.get("equipmentId").getAsInt());
        item.setProvince("浙江省");
        item.setCity("杭州市");
        item.setMallName("万达广场");
        ManagerEditActivity edit = open(ManagerEditActivity.class, new Intent().putExtra("data", item));
        ((EditText) edit.findViewById(R.id.et_name)).setText("银泰百货");
        click(edit.findViewById(R.id.save_button));
        waitFor(edit::isFinishing);
        // Reading the device again by SN-100 shows the new name, which means the same record was
        // updated and not a second one added.
        assertEquals("银泰百货", device("SN-100").get("mallName").getAsString());
    }

    @Test
    public void theEquipmentTestFragmentShowsItsList() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EquipmentTestFragment f = new EquipmentTestFragment();
        // commitNow makes the fragment's view exist right away, so getView is not null at the
        // assertion.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        assertTrue(f.getView().findViewById(R.id.rlv_equip) instanceof RecyclerView);
    }
}
