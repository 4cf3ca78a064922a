/*
 * Tests the device-type list and its edit screen. One type is made through the backend before the
 * list opens. The test then adds a second type through the edit screen, where saving is refused
 * until both resolution fields are filled. It renames the new type and checks that its direction
 * survives the edit, and finally deletes the first type through a confirmation dialog. After the
 * add, the list screen is paused and resumed before the new row is expected.
 */
package com.seltalin.tudao.ui.equipment;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.equipment.activity.EquipmentTypeEditActivity;
import com.seltalin.tudao.ui.equipment.activity.EquipmentTypeManagerActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class EquipmentTypeManagerActivityTest extends EquipmentTestBase {

    @Test
    public void typesAreAddedWithDirectionAndResolutionEditedAndDeleted() throws Exception {
        signInWithCompany();
        // Made before the list screen starts, so the list's first load already includes it.
        call("/equipmentType/create", "direction", "0", "resolution", "1080*1920", "name", "立式屏");
        ActivityController<EquipmentTypeManagerActivity> screen = start(EquipmentTypeManagerActivity.class);
        EquipmentTypeManagerActivity types = screen.get();
        ViewGroup list = types.findViewById(R.id.rlv_equip);
        waitFor(() -> row(list, "立式屏") != null);

        headRight(types, R.id.head_view);
        EquipmentTypeEditActivity add = follow(types);
        ((EditText) add.findViewById(R.id.et_name)).setText("横屏");
        ((EditText) add.findViewById(R.id.eru_type_on)).setText("1920");
        click(add.findViewById(R.id.save_button));
        // With only the first resolution field filled, saving is refused with the enter_resolution
        // toast and the screen stays open.
        assertEquals(add.getString(R.string.enter_resolution), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.eru_type_ve)).setText("1080");
        ((Spinner) add.findViewById(R.id.eru_type_spinner)).setSelection(1);
        click(add.findViewById(R.id.save_button));
        waitFor(add::isFinishing);
        // The list is brought back through pause and resume before the new row is awaited.
        back(screen);
        waitFor(() -> row(list, "横屏") != null);
        // The row shows the name, then eru_type_on and eru_type_ve joined as "1920*1080", then the
        // direction label and the two action labels.
        assertEquals(List.of("横屏", "1920*1080", types.getString(R.string.transverse), "编辑", "删除"), texts(row(list, "横屏")));

        // A horizontal type keeps its direction when it is edited and saved.
        click(row(list, "横屏").findViewById(R.id.iv_edit));
        EquipmentTypeEditActivity edit = follow(types);
        // The edit screen opens already filled with the saved width and height.
        assertEquals("1920", text(edit, R.id.eru_type_on));
        assertEquals("1080", text(edit, R.id.eru_type_ve));
        ((EditText) edit.findViewById(R.id.et_name)).setText("横屏 55寸");
        click(edit.findViewById(R.id.save_button));
        // No pause and resume is driven here; the test waits until the edit screen finishes and
        // the renamed row shows.
        waitFor(() -> edit.isFinishing() && row(list, "横屏 55寸") != null);
        // row matches by prefix, so "横屏" finds the renamed "横屏 55寸". The transverse label shows
        // that the direction was kept.
        assertEquals(List.of("横屏 55寸", "1920*1080", types.getString(R.string.transverse), "编辑", "删除"),
                texts(row(list, "横屏")));

        click(row(list, "立式屏").findViewById(R.id.iv_delete));
        // Deleting takes effect only after the dialog's confirm button is pressed.
        click(latestDialog().findViewById(R.id.tv_confirm));
        waitFor(() -> row(list, "立式屏") == null);
    }
}
