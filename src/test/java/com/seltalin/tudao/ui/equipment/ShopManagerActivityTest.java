/*
 * Tests the shop list and the shop edit screen. One shop is made through the backend before the
 * list opens. The test adds a second shop once an empty name has been refused, moves the first
 * shop to another city through the region picker, and deletes the second shop. The list groups
 * shops under province and city header rows, which rows exposes by each row's first text. A second
 * test in an English locale renames a shop and checks that its city is unchanged.
 */
package com.seltalin.tudao.ui.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.equipment.activity.ShopEditActivity;
import com.seltalin.tudao.ui.equipment.activity.ShopManagerActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class ShopManagerActivityTest extends EquipmentTestBase {

    @Test
    public void shopsAreAddedEditedIntoAnotherCityAndDeletedByRegion() throws Exception {
        signInWithCompany();
        // Made before the list screen starts, so the first load shows it under 浙江省 and 杭州市.
        call("/shop/create", "companyId", "", "province", "浙江省", "city", "杭州市", "name", "湖滨店");
        ActivityController<ShopManagerActivity> screen = start(ShopManagerActivity.class);
        ShopManagerActivity shops = screen.get();
        ViewGroup list = shops.findViewById(R.id.rlv_equip);
        waitFor(() -> row(list, "湖滨店") != null);

        headRight(shops, R.id.head_view);
        ShopEditActivity edit = follow(shops);
        click(edit.findViewById(R.id.save_button));
        // Saving with no name is refused with the name_cannot_empty toast.
        assertEquals(edit.getString(R.string.name_cannot_empty), ShadowToast.getTextOfLatestToast());
        shown((EditText) edit.findViewById(R.id.et_name)).setText("西溪店");
        click(edit.findViewById(R.id.save_button));
        waitFor(edit::isFinishing);
        // The list is brought back through pause and resume before the new shop is awaited.
        back(screen);
        waitFor(() -> row(list, "西溪店") != null);

        click(row(list, "湖滨店").findViewById(R.id.iv_edit));
        ShopEditActivity change = follow(shops);
        // The edit screen opens with the shop's province and city joined by a hyphen.
        assertEquals("浙江省-杭州市", text(change, R.id.tv_address));
        // Tapping the address opens the region picker that pickCity turns.
        click(change.findViewById(R.id.tv_address));
        pickCity("宁波市");
        click(change.findViewById(R.id.save_button));
        // Waits for the edit screen to finish and for a 宁波市 city header to appear in the list.
        waitFor(() -> change.isFinishing() && texts(list).contains("宁波市"));
        // 湖滨店 now sits under 宁波市, and the new 西溪店 sits under 杭州市.
        assertEquals(Arrays.asList("浙江省", "宁波市", "湖滨店", "杭州市", "西溪店"), rows(list));

        click(row(list, "西溪店").findViewById(R.id.iv_delete));
        click(latestDialog().findViewById(R.id.tv_confirm));
        waitFor(() -> row(list, "西溪店") == null);
        // Once the only shop in 杭州市 is deleted, the 杭州市 header row is gone as well.
        assertNull(row(list, "杭州市"));
    }

    @Test
    @Config(qualifiers = "en")
    public void aShopRenamedOutsideAChineseLocaleKeepsItsCity() throws Exception {
        signInWithCompany();
        call("/shop/create", "companyId", "", "province", "浙江省", "city", "杭州市", "name", "湖滨店");
        ShopManagerActivity shops = start(ShopManagerActivity.class).get();
        ViewGroup list = shops.findViewById(R.id.rlv_equip);
        waitFor(() -> row(list, "湖滨店") != null);

        click(row(list, "湖滨店").findViewById(R.id.iv_edit));
        ShopEditActivity change = follow(shops);
        ((EditText) change.findViewById(R.id.et_name)).setText("湖滨银泰店");
        click(change.findViewById(R.id.save_button));
        waitFor(() -> change.isFinishing() && row(list, "湖滨银泰店") != null);
        // The shop keeps 浙江省 and 杭州市 after a rename under the en qualifier.
        assertEquals(Arrays.asList("浙江省", "杭州市", "湖滨银泰店"), rows(list));
    }

    /** Turns the city wheel of the shown region picker to the city and confirms. */
    static void pickCity(String city) {
        // wheels(picker).get(1) takes the second NumberPicker in tree order as the city wheel.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker cities = wheels(picker).get(1);
        // The position in the displayed values is used as the wheel's value, which matches only
        // while the wheel's minimum is 0.
        cities.setValue(Arrays.asList(cities.getDisplayedValues()).indexOf(city));
        // The positive button confirms the choice, and click runs the main looper afterwards.
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
    }
}
