/*
 * Opens the message center, waits for its three messages to load, and checks that tapping a row
 * marks only that message read and that edit then delete clears the list.
 */
package com.seltalin.tudao.ui.old.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.model.MessageModel;
import com.seltalin.tudao.ui.old.OldScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MessageCenterActivityTest extends OldScreenTest {

    @Test
    public void systemMessagesAreListedMarkedReadAndCleared() {
        MessageCenterActivity a = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.swipe_target);
        waitFor(() -> lv.getAdapter().getCount() == 3);
        // getView with a null convertView inflates a fresh row, so its title can be read without
        // the list laying itself out.
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("系统通知", ((TextView) row.findViewById(R.id.tv_item_name)).getText().toString());

        lv.performItemClick(row, 0, 0);
        assertTrue(((MessageModel) lv.getAdapter().getItem(0)).isReaded());
        assertFalse(((MessageModel) lv.getAdapter().getItem(1)).isReaded());

        click(a, R.id.tv_title_edit);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_edit).getVisibility());
        // Delete straight after entering edit mode empties all three rows, and the edit button
        // stays visible afterwards.
        click(a, R.id.tv_delete);
        assertEquals(0, lv.getAdapter().getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_title_edit).getVisibility());
    }
}
