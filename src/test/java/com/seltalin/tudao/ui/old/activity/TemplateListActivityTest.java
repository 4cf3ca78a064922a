/*
 * Opens the template list for one category and checks that its types become twelve radio tabs, the
 * first listing three templates, and that picking the second tab reloads the list with one.
 */
package com.seltalin.tudao.ui.old.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.old.OldScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TemplateListActivityTest extends OldScreenTest {

    @Test
    public void theCategorysTypesBecomeTabsThatEachListTheirTemplates() {
        Intent intent = new Intent().putExtra("categoryId", "956896882B0359D25A8ABD3D9D7DD560");
        TemplateListActivity a = Robolectric.buildActivity(TemplateListActivity.class, intent).setup().get();
        RadioGroup tabs = a.findViewById(R.id.rg_type);
        RecyclerView rv = a.findViewById(R.id.swipe_target);
        // Both counts are awaited in one condition, so the check passes only once the tabs and the
        // first tab's list have both loaded.
        waitFor(() -> tabs.getChildCount() == 12 && rv.getAdapter().getItemCount() == 3);
        assertEquals("热点", ((RadioButton) tabs.getChildAt(0)).getText().toString());

        click(tabs.getChildAt(1));
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
    }
}
