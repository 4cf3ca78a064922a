/*
 * Checks the device form that scanning leads to. scan feeds a generated QR bitmap straight to the
 * scanner fragment's analyze, and follow opens the form that the scan screen started. The first
 * test passes the form's empty-name and empty-shop checks, reaches the backend's refusal of a code
 * already added, and then scans text that is not a device code. The second test runs in US
 * English, where the region picker is hidden and the saved device's province comes back as other.
 */
package com.seltalin.tudao.ui.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.equipment.activity.EquipmentEditActivity;
import com.seltalin.tudao.ui.resource.activity.ScanningActivity;
import com.seltalin.tudao.util.QRCodeUtil;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class EquipmentEditActivityTest extends EquipmentTestBase {

    /**
     * Opens ScanningActivity with data set to equipment and analyzes a 400 by 400 QR image of the
     * given text, with no camera involved.
     */
    private static ScanningActivity scan(String code) {
        Intent extras = new Intent();
        extras.putExtra("data", "equipment");
        ScanningActivity scan = open(ScanningActivity.class, extras);
        ((CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_my_container))
                .analyze(QRCodeUtil.createQRImage(code, 400, 400));
        return scan;
    }

    @Test
    public void aLinkWithACameraNeedsAShopAndACodeAlreadyAddedOrNoCodeIsRefused() throws Exception {
        signInWithCompany();
        addDevice("TD-0001", "浙江省", "杭州市", "湖滨银泰");
        call("/shop/create", "companyId", "", "province", "浙江省", "city", "杭州市", "name", "湖滨店");
        // The scanned text names TD-0001, the device added just above, along with a camera number.
        EquipmentEditActivity edit = follow(scan("http://tudao.example/bind?equipmentCode=TD-0001&cameraNo=7"));

        headRight(edit, R.id.head_view);
        assertEquals(edit.getString(R.string.device_cannot_empty), ShadowToast.getTextOfLatestToast());
        shown((EditText) edit.findViewById(R.id.et_name)).setText("湖滨银泰 2F");
        headRight(edit, R.id.head_view);
        assertEquals(edit.getString(R.string.empty_shop), ShadowToast.getTextOfLatestToast());
        click(shown(edit.findViewById(R.id.iv_shop_chose)));
        pickFirst();
        headRight(edit, R.id.head_view);
        // Only with both name and shop set does the save reach the backend, which refuses the code
        // already added, and the form stays open.
        waitFor(() -> "该设备已被添加".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());

        // Text that is not a device code gives the Not_qr_code toast, closes the scan screen and
        // starts nothing.
        ScanningActivity notACode = scan("会员卡 0001");
        assertEquals(edit.getString(R.string.Not_qr_code), ShadowToast.getTextOfLatestToast());
        assertTrue(notACode.isFinishing());
        assertNull(shadowOf(notACode).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void outsideChineseTheRegionIsHiddenAndTheDeviceIsAddedUnderOther() throws Exception {
        signInWithCompany();
        EquipmentEditActivity edit = follow(scan("{\"equipmentCode\":\"TD-0100\"}"));
        assertEquals(View.GONE, edit.findViewById(R.id.select_address).getVisibility());
        shown((EditText) edit.findViewById(R.id.et_name)).setText("Mall 1");
        headRight(edit, R.id.head_view);
        waitFor(edit::isFinishing);
        JsonObject province = call("/equipment/list", "companyId", "").getAsJsonObject("data").getAsJsonArray("list")
                .get(0).getAsJsonObject();
        // The device saved with no region chosen comes back from the list with province other.
        assertEquals("other", province.get("province").getAsString());
    }
}
