/*
 * Covers two template listing screens. After signing in, the entry screen with entryType 0 loads
 * four templates from the backend, opens the detail of the first with templateType 1, and shows
 * none after switching to the lattice tab. Without a session, the collage screen fills the poster
 * rows and hides the empty lattice section; tapping a poster leads to login and "see more" opens
 * the entry screen with entryType 0.
 */
package com.seltalin.tudao.ui.old.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.login.activity.LoginActivity;
import com.seltalin.tudao.ui.old.OldScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class EntryActivityTest extends OldScreenTest {

    /**
     * RecyclerView binds no view holders until measured and laid out, so an exact 1080 by 4000
     * size gives room to bind position 0.
     */
    private static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    @Test
    public void theDesignersTemplatesAreListedByKindAndOpenTheirDetail() throws Exception {
        signIn("13800000006");
        EntryActivity a = Robolectric.buildActivity(EntryActivity.class, new Intent().putExtra("entryType", 0)).setup().get();
        RecyclerView rv = a.findViewById(R.id.swipe_target);
        // The list is polled until the backend's four templates arrive.
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        layOut(rv);
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(TemplateDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default of 0 means a missing extra would fail this check.
        assertEquals(1, detail.getIntExtra("templateType", 0));

        click(a, R.id.rb_lattice);
        // Switching to the lattice tab empties the list.
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
    }

    @Test
    public void theCollageAwardShowsThePostersAndHidesTheEmptyLatticeSection() {
        CollageAwardActivity a = Robolectric.buildActivity(CollageAwardActivity.class).setup().get();
        LinearLayout row = a.findViewById(R.id.layout_entry_poster).findViewById(R.id.layout_item_entry_row_1);
        // A tag on the first poster cell shows it was bound, and the lattice section must be gone
        // by then.
        waitFor(() -> row.getChildAt(0).getTag() != null && a.findViewById(R.id.layout_entry_lattice).getVisibility() == View.GONE);
        // The second cell of the second row stays invisible, so that row is only partly filled.
        assertEquals(View.INVISIBLE, ((LinearLayout) a.findViewById(R.id.layout_entry_poster)
                .findViewById(R.id.layout_item_entry_row_2)).getChildAt(1).getVisibility());

        click(row.getChildAt(0));
        // With no stored session, a poster tap opens the login screen.
        assertEquals(LoginActivity.class.getName(), next(a));
        click(a.findViewById(R.id.layout_entry_poster).findViewById(R.id.item_tv_see_more));
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(EntryActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(0, more.getIntExtra("entryType", -1));
    }
}
