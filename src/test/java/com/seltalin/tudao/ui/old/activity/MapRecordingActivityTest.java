/*
 * Seeds two result recordings for a signed-in phone number, opens the recording list and walks the
 * delete flow: delete with nothing selected is refused, while select-all then delete empties the
 * database and hides the list.
 */
package com.seltalin.tudao.ui.old.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.old.OldScreenTest;
import com.seltalin.tudao.ui.old.db.DBHelper;
import com.seltalin.tudao.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MapRecordingActivityTest extends OldScreenTest {

    @Test
    public void theEditorsResultsAreListedAndDeletedFromTheDatabase() {
        PreferenceUtil.saveString("phoneNo", "13800000003");
        DBHelper db = DBHelper.getInstance(RuntimeEnvironment.getApplication());
        // Two rows are stored but the list shows one, so the screen does not list every stored
        // recording.
        db.saveResultRecording(0, "result-a", "file:///a.png");
        db.saveResultRecording(1, "result-b", "file:///b.png");

        MapRecordingActivity a = Robolectric.buildActivity(MapRecordingActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.swipe_target);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_title_edit).getVisibility());
        // A volume key goes to onKeyDown to check that a key other than back leaves the screen
        // open.
        a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(a.isFinishing());

        click(a, R.id.tv_delete);
        waitForToast(a.getString(R.string.select_delete_item));

        // Edit mode is entered before select-all so the second delete has a selection; the first
        // delete ran without one.
        click(a, R.id.tv_title_edit);
        ((CheckBox) a.findViewById(R.id.cb_select_all)).setChecked(true);
        click(a, R.id.tv_delete);
        waitForToast(a.getString(R.string.operation_success));
        assertTrue(db.getAllResultRecording().isEmpty());
        assertEquals(View.GONE, a.findViewById(R.id.swipe_to_load_layout).getVisibility());
    }
}
