/*
 * Tests the Home tab for a user whose interests are types 9, 2 and 1. It shows three tabs with the
 * first selected. The tab for type 1 shows a banner with at least two pages and a three-column
 * grid of its two templates. The header toggle switches that tab to a two-column list of one
 * template, and tapping that item opens the template detail with the template's id.
 */
package com.seltalin.tudao.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.main.activity.MainActivity;
import com.seltalin.tudao.ui.main.activity.TemplateDetailActivity;

import org.junit.Test;

public class HomeFragmentTest extends HomeTest {

    @Test
    public void interestTabsListTheirTemplatesWithBannerAndTheToggleSwitchesToHorizontal() throws Exception {
        MainActivity main = startMain("9,2,1");
        RecyclerView grid = grid(main, "1");
        ViewPager pager = home(main).getView().findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // The banner view appears only after the tab has loaded, so the test waits for it before
        // reading its adapter.
        waitFor(() -> page(main, "1").getView().findViewById(R.id.acvp_banner) != null);
        ViewPager banner = page(main, "1").getView().findViewById(R.id.acvp_banner);
        assertTrue(banner.getAdapter().getCount() >= 2);
        shown(banner);
        shown(grid);
        assertEquals("热点速递", templates(grid).get(0).getTitle());
        assertEquals(2, templates(grid).size());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        shown(home(main).getView().findViewById(R.id.tx_head_left)).performClick();
        // After the toggle the tab reloads with a different data set, so the test waits for the
        // item count to become 1.
        waitFor(() -> list(page(main, "1")).getAdapter().getItemCount() == 1);
        RecyclerView horizontal = list(page(main, "1"));
        assertEquals("热点横幅", templates(horizontal).get(0).getTitle());
        assertEquals(2, ((GridLayoutManager) horizontal.getLayoutManager()).getSpanCount());

        shadowOf(Looper.getMainLooper()).idle();
        // item lays the list out so position 0 has a view holder. Its click starts the detail
        // screen with the template id as a string extra.
        item(horizontal, 0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TemplateDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("103", detail.getStringExtra("templateId"));
    }
}
