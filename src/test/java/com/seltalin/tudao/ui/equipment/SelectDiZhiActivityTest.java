/*
 * Tests picking a device's address on the map screen. The device edit screen starts the address
 * picker for a result. A simulated GPS fix brings up the map fragment, and a typed search lists
 * places; picking one moves the map and confirming finishes the picker. The result is handed back
 * by hand, and the device saved from the edit screen is then checked for the picked place's
 * coordinates. A second test checks that search still answers after the picker is recreated.
 */
package com.seltalin.tudao.ui.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.EditText;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.equipment.activity.EquipmentEditActivity;
import com.seltalin.tudao.ui.equipment.activity.SelectDiZhiActivity;
import com.seltalin.tudao.ui.equipment.fragment.UserCityMapSelectFrag;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SelectDiZhiActivityTest extends EquipmentTestBase {

    @Test
    public void theAddressFoundBySearchIsConfirmedOnTheMapAndSavedWithTheDevice() throws Exception {
        signInWithCompany();
        // Location permissions are granted first, so the picker can use the simulated fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Intent scanned = new Intent();
        // The code goes in as the extra that the edit screen reads as a scanned device code.
        scanned.putExtra("equipmentCode", "TD-0100");
        EquipmentEditActivity edit = open(EquipmentEditActivity.class, scanned);
        click(edit.findViewById(R.id.select_address_details));
        // The request intent is kept because Robolectric does not deliver activity results by
        // itself; it is passed to receiveResult below.
        Intent request = shadowOf(edit).peekNextStartedActivityForResult().intent;
        SelectDiZhiActivity pick = follow(edit);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2783);
        fix.setLongitude(120.1651);
        // The fix is stamped with the current time, like a fresh reading.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) pick.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        waitFor(() -> pick.getTopFragment() instanceof UserCityMapSelectFrag);

        click(pick.findViewById(R.id.select_search));
        ((EditText) pick.findViewById(R.id.select_search)).setText("武林");
        ViewGroup found = pick.findViewById(R.id.select_rl_main);
        // row matches by prefix, so a result row whose text starts with "武林广场" is enough.
        waitFor(() -> row(found, "武林广场") != null);
        click(row(found, "武林广场"));
        waitFor(() -> pick.getTopFragment() instanceof UserCityMapSelectFrag
                && "武林广场".equals(text(pick, R.id.frag_user_map_select_text_title)));
        click(pick.findViewById(R.id.frag_user_map_select_queren));
        // No wait is needed: confirming finishes the picker within the click.
        assertTrue(pick.isFinishing());
        shadowOf(edit).receiveResult(request, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());

        assertEquals("武林广场", text(edit, R.id.tv_address_details));
        ((EditText) edit.findViewById(R.id.et_name)).setText("武林银泰");
        headRight(edit, R.id.head_view);
        waitFor(edit::isFinishing);
        // The saved values, 30.2741 and 120.1626, differ from the simulated fix at 30.2783 and
        // 120.1651. So the stored position is the picked place's, not the phone's. The dimension
        // field holds the latitude value. The tolerance is 1e-4.
        assertEquals(30.2741, device("TD-0100").get("dimension").getAsDouble(), 1e-4);
        assertEquals(120.1626, device("TD-0100").get("longitude").getAsDouble(), 1e-4);
    }

    @Test
    public void aSearchTypedAfterTheScreenIsRecreatedIsAnswered() throws Exception {
        signInWithCompany();
        // The picker is recreated before anything is typed, so the search runs on the new
        // instance.
        SelectDiZhiActivity pick = start(SelectDiZhiActivity.class).recreate().get();
        ((EditText) pick.findViewById(R.id.select_search)).setText("武林");
        ViewGroup found = pick.findViewById(R.id.select_rl_main);
        waitFor(() -> row(found, "武林广场") != null);
    }
}
