/*
 * Drives the template detail screen opened by id: its title loads, the preview icon opens a
 * one-page lattice preview, start opens the editor with the package URL, a collected template
 * appears in My Templates until select-all and delete removes it, and an unknown id gives an error
 * toast.
 */
package com.seltalin.tudao.ui.old.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.old.OldScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class TemplateDetailActivityTest extends OldScreenTest {

    /**
     * Every test opens the detail the same way, with the id as a string extra and templateType 0.
     */
    private TemplateDetailActivity open(String templateId) {
        Intent intent = new Intent().putExtra("templateId", templateId).putExtra("templateType", 0);
        return Robolectric.buildActivity(TemplateDetailActivity.class, intent).setup().get();
    }

    @Test
    public void theDetailShowsItsPreviewFullScreenAndStartsTheEditorWithThePackage() throws Exception {
        signIn("13800000001");
        TemplateDetailActivity detail = open("101");
        // The title view appears only once the detail has loaded, so each test waits for it before
        // reading.
        waitFor(() -> detail.findViewById(R.id.tv_template_title) != null);
        assertEquals("热点速递", ((TextView) detail.findViewById(R.id.tv_template_title)).getText().toString());

        click(detail.findViewById(R.id.sv).findViewById(R.id.iv_icon));
        LatticePreviewActivity preview = follow(detail);
        assertEquals(1, ((ViewPager) preview.findViewById(R.id.vp)).getAdapter().getCount());
        // With a single page, the first indicator dot is the enabled one.
        assertTrue(((LinearLayout) ((LinearLayout) preview.findViewById(R.id.layout_indicator)).getChildAt(0)).getChildAt(0).isEnabled());

        click(detail, R.id.btn_start);
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent editor = shadowOf(detail).getNextStartedActivity();
        assertEquals(NewProduceActivity.class.getName(), editor.getComponent().getClassName());
        // Only the end of the URL is checked, so the host part of the package address may vary.
        assertTrue(editor.getStringExtra("packageUrl").endsWith("/template/package/101.zip"));
    }

    @Test
    public void aSavedTemplateIsListedInMyTemplatesUntilDeleted() throws Exception {
        signIn("13800000001");
        TemplateDetailActivity detail = open("101");
        waitFor(() -> detail.findViewById(R.id.tv_template_title) != null);
        ImageView collect = shown(detail.findViewById(R.id.iv_title_collect));
        click(collect);
        // Collected state is read from the resource the icon's drawable was created from.
        waitFor(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.collected_true);

        ActivityController<MyTemplateActivity> mineScreen = Robolectric.buildActivity(MyTemplateActivity.class).setup();
        MyTemplateActivity mine = mineScreen.get();
        ListView lv = mine.findViewById(R.id.swipe_target);
        waitFor(() -> lv.getAdapter().getCount() == 1);
        click(mine, R.id.tv_title_edit);
        click(mine, R.id.tv_delete);
        // Delete in edit mode without a selection is refused with a prompt before select-all is
        // checked.
        waitForToast(mine.getString(R.string.select_delete_item));
        ((CheckBox) mine.findViewById(R.id.cb_select_all)).setChecked(true);
        click(mine, R.id.tv_delete);
        waitForToast("取消收藏成功");
        assertEquals(0, lv.getAdapter().getCount());

        TemplateDetailActivity again = open("101");
        waitFor(() -> again.findViewById(R.id.tv_template_title) != null);
        ImageView collectAgain = shown(again.findViewById(R.id.iv_title_collect));
        click(collectAgain);
        waitFor(() -> shadowOf(collectAgain.getDrawable()).getCreatedFromResId() == R.drawable.collected_true);
        // Pausing and resuming the list screen that stayed open makes it load again, so the
        // re-collected template shows without a new instance.
        mineScreen.pause().resume();
        waitFor(() -> lv.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.swipe_to_load_layout).getVisibility());
    }

    @Test
    public void anUnknownTemplateIsReported() throws Exception {
        signIn("13800000001");
        open("999");
        // "999" is an id the server does not know.
        waitForToast("模板不存在");
    }
}
