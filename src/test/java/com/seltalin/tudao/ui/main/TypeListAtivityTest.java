/*
 * Tests the category template list and the empty template editor. The list test saves a registered
 * account's token in preferences so the activity's backend calls are authorised. It then starts
 * `TypeListAtivity` with `categoryId` and `categoryName` extras and checks that the name becomes
 * the title. After two templates load, a click on the second row must start
 * `TemplateDetailActivity` carrying that row's template id.
 */
package com.seltalin.tudao.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltalin.tudao.BackendTest;
import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.main.activity.EditTemlateActivity;
import com.seltalin.tudao.ui.main.activity.TemplateDetailActivity;
import com.seltalin.tudao.ui.main.activity.TypeListAtivity;
import com.seltalin.tudao.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TypeListAtivityTest extends BackendTest {

    @Test
    public void theTypesTemplatesAreListedAndOpenTheirDetail() throws Exception {
        // `register` returns JSON whose `token` is stored under the "token" key, which the
        // activity reads for its requests.
        PreferenceUtil.saveString("token", register("13900000002", "secret1").get("token").getAsString());
        Intent intent = new Intent().putExtra("categoryId", "1").putExtra("categoryName", "热点");
        TypeListAtivity a = Robolectric.buildActivity(TypeListAtivity.class, intent).setup().get();
        assertEquals("热点", ((TextView) a.findViewById(R.id.tx_head_title)).getText().toString());
        RecyclerView list = a.findViewById(R.id.swipe_target);
        // The adapter fills asynchronously after setup, so the test waits for exactly two items.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Robolectric does not lay out a detached list by itself; measuring and laying out at
        // 1080x4000 creates the row view holders, so `findViewHolderForAdapterPosition(1)` is not
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Idling lets the work posted by the click run before the next started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(TemplateDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1 maps to template "102", the same id whose previews the detail tests load.
        assertEquals("102", detail.getStringExtra("templateId"));
    }

    @Test
    public void theEmptyTemplateEditorOpens() {
        // The editor is built with no intent extras and must not finish itself during setup.
        assertFalse(Robolectric.buildActivity(EditTemlateActivity.class).setup().get().isFinishing());
    }
}
