/*
 * Exercises the template editor on the first type-1 template through taps, panel buttons and
 * slider drags, checking the models behind the page views after each step. The page holds the
 * background at index 0, the image at 1, the text at 2 and the gridline layer last, so the tests
 * read models by child index and send touches to the last child. Undo and redo are btn_previous
 * and btn_next, and several tests check that each confirmed panel change is one history step while
 * closing a panel reverts it. The last two tests cover saving on exit into the works database and
 * opening a saved three-page grid from a JSON file.
 */
package com.seltalin.tudao.ui.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.seltalin.tudao.R;
import com.seltalin.tudao.model.ResourceImageModel;
import com.seltalin.tudao.model.ResourceTextModel;
import com.seltalin.tudao.model.SimpleTemplateModel;
import com.seltalin.tudao.ui.old.db.DBHelper;
import com.seltalin.tudao.util.FileUtil;
import com.seltalin.tudao.widget.ResourceImageView;
import com.seltalin.tudao.ui.old.activity.NewProduceActivity;
import com.seltalin.tudao.widget.ResourceTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

public class NewProduceActivityTest extends EditorTest {

    @Test
    public void textIsEditedWithAFontAndStyleThenUndoneAndRedone() throws Exception {
        NewProduceActivity editor = openEditor("1", 0);
        FrameLayout page = editor.findViewById(R.id.layout_product);
        // Four children are expected: background, image, text and the gridline layer.
        assertEquals(4, page.getChildCount());
        ResourceTextView text = (ResourceTextView) page.getChildAt(2);
        assertEquals("热点新品", text.getText().toString());

        // The point (540, 1200) in template units lands inside the text, which selects it for the
        // text panels.
        tap(editor, 540, 1200);
        click(editor, R.id.btn_second_text_content);
        ((EditText) editor.findViewById(R.id.et_third_keyboard_content)).setText("开业大促");
        click(editor, R.id.iv_third_confirm);
        assertEquals("开业大促", text.getText().toString());

        click(editor, R.id.btn_second_text_font);
        ListView fonts = editor.findViewById(R.id.lv_third_text_font);
        // The font list has 17 entries; the third is clicked, with position and id both 2.
        assertEquals(17, fonts.getAdapter().getCount());
        fonts.performItemClick(null, 2, 2);
        click(editor, R.id.iv_third_confirm);
        // font reads the family name Robolectric keeps for the typeface, which here is the asset
        // path it was loaded from.
        assertEquals("fonts/PangMenZhengDao.ttf", font(text));

        click(editor, R.id.btn_second_text_style);
        ((CheckBox) editor.findViewById(R.id.cb_third_text_form_bold)).setChecked(true);
        click(editor, R.id.iv_third_confirm);
        ResourceTextModel model = (ResourceTextModel) text.getData();
        assertTrue(model.isBold());

        // Undo runs in reverse order, bold then font then content, which shows each confirm made
        // exactly one step.
        click(editor, R.id.btn_previous);
        assertFalse(model.isBold());
        click(editor, R.id.btn_previous);
        assertEquals("fonts/SourceHanSansCN-Bold.ttf", font(text));
        click(editor, R.id.btn_previous);
        assertEquals("热点新品", text.getText().toString());
        // One redo re-applies only the content change; the font and bold stay undone.
        click(editor, R.id.btn_next);
        assertEquals("开业大促", text.getText().toString());
    }

    @Test
    public void theStylePanelShowsTheTextAsItIsAfterAnUndo() throws Exception {
        NewProduceActivity editor = openEditor("1", 0);
        ResourceTextView text = (ResourceTextView) ((FrameLayout) editor.findViewById(R.id.layout_product)).getChildAt(2);
        ResourceTextModel model = (ResourceTextModel) text.getData();
        tap(editor, 540, 1200);
        click(editor, R.id.btn_second_text_style);
        CheckBox bold = editor.findViewById(R.id.cb_third_text_form_bold);
        // performClick toggles the box as a finger does, unlike setChecked, so the panel's
        // listener sees the change.
        bold.performClick();
        click(editor, R.id.iv_third_confirm);
        click(editor, R.id.btn_previous);
        assertFalse(model.isBold());

        click(editor, R.id.btn_second_text_style);
        // The panel must re-read the model after the undo; had the box stayed checked, the next
        // click would uncheck it and bold would end false.
        assertFalse(bold.isChecked());
        bold.performClick();
        click(editor, R.id.iv_third_confirm);
        assertTrue(model.isBold());
    }

    @Test
    public void textLayoutChangesAreUndoneByClosingThePanelOrByUndo() throws Exception {
        NewProduceActivity editor = openEditor("1", 0);
        ResourceTextView text = (ResourceTextView) ((FrameLayout) editor.findViewById(R.id.layout_product)).getChildAt(2);
        ResourceTextModel model = (ResourceTextModel) text.getData();
        tap(editor, 540, 1200);
        click(editor, R.id.btn_second_text_layout);
        // Slider values are progress values in template units, so the width goes from the
        // template's 800 to 600.
        slide(editor, R.id.layout_third_text_layout_width, 600);
        click(editor, R.id.cb_third_text_orientation);
        assertEquals(600, model.getWidth());
        assertEquals(1, model.getTextDirection());
        // Closing without confirm reverts both the width and the direction to the template's 800
        // and 0.
        click(editor, R.id.iv_third_close);
        assertEquals(800, model.getWidth());
        assertEquals(0, model.getTextDirection());

        click(editor, R.id.btn_second_text_layout);
        slide(editor, R.id.layout_third_text_layout_height, 300);
        slide(editor, R.id.layout_third_text_layout_size, 120);
        click(editor, R.id.iv_third_confirm);
        assertEquals(300, model.getHeight());
        // One undo brings back the height of 200 and the font size of 96, so sliders confirmed
        // together form a single step.
        click(editor, R.id.btn_previous);
        assertEquals(200, model.getHeight());
        assertEquals(96, model.getFontSize(), 0);
    }

    @Test
    public void imageIsRotatedFlippedAndReplacedFromTheAlbumAndItsFilterReachesGpuImage() throws Exception {
        NewProduceActivity editor = openEditor("1", 0);
        ResourceImageView image = (ResourceImageView) ((FrameLayout) editor.findViewById(R.id.layout_product)).getChildAt(1);
        ResourceImageModel model = (ResourceImageModel) image.getData();
        click(editor, R.id.btn_first_image);
        click(editor, R.id.btn_second_image_rotate);
        // Rotating with no image selected only shows a toast; tapping (540, 600) then selects the
        // image.
        assertEquals(editor.getString(R.string.none_enable_image_area), ShadowToast.getTextOfLatestToast());
        tap(editor, 540, 600);
        click(editor, R.id.btn_second_image_rotate);
        // One rotate adds 90 degrees to the model.
        assertEquals(90f, model.getDegree(), 0);
        click(editor, R.id.btn_second_image_flipping_horizontal);
        assertTrue(model.isFlippingHorizontal());
        click(editor, R.id.btn_previous);
        assertFalse(model.isFlippingHorizontal());
        click(editor, R.id.btn_next);
        assertTrue(model.isFlippingHorizontal());

        // A 40 by 30 PNG in the cache folder is the picture the album returns.
        File picked = new File(editor.getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(editor, R.id.btn_second_image_exchange);
        PopupWindow choose = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        choose.getContentView().findViewById(R.id.tv_select_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Returning the picked URI makes the editor start a crop activity.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        Uri cropped = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture is copied into the camera folder under the name in the crop's output URI,
        // where the editor reads the crop result.
        Files.copy(picked.toPath(), new File(editor.getExternalFilesDir("camera"), cropped.getLastPathSegment()).toPath());
        // The old bitmap is kept so the wait can spot when a new bitmap object replaces it.
        Bitmap before = image.getBitmap();
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, null);
        waitFor(() -> image.getBitmap() != before);
        // The image history of type 201 now begins with a .jpg thumbnail for the replaced picture.
        List<SimpleTemplateModel> used = DBHelper.getInstance(editor).getImgHistoryByType(201);
        assertTrue(used.get(0).getThumbnailsUrl().endsWith(".jpg"));

        try {
            // Robolectric offers no OpenGL ES 2.0, so opening the filter panel throws that
            // IllegalStateException; the label is then expected to show the first filter name.
            click(editor, R.id.btn_second_image_filter);
            fail();
        } catch (IllegalStateException noGpu) {
            assertEquals("OpenGL ES 2.0 is not supported on this phone.", noGpu.getMessage());
        }
        assertEquals(editor.getResources().getStringArray(R.array.filter_stytle)[0],
                ((TextView) editor.findViewById(R.id.tv1)).getText().toString());
    }

    @Test
    public void draggedImageAndTextMoveAsFarAsTheFinger() throws Exception {
        NewProduceActivity editor = openEditor("1", 0);
        FrameLayout page = editor.findViewById(R.id.layout_product);
        ResourceImageModel image = (ResourceImageModel) ((ResourceImageView) page.getChildAt(1)).getData();
        ResourceTextModel text = (ResourceTextModel) ((ResourceTextView) page.getChildAt(2)).getData();
        // Dragging from (540, 600) to (640, 650) moves the image by (100, 50) template units,
        // within 1.
        drag(editor, 540, 600, 640, 650);
        assertEquals(100, image.getOffsetX(), 1);
        assertEquals(50, image.getOffsetY(), 1);
        // Dragging the text 100 units left gives an offset of -100.
        drag(editor, 540, 1200, 440, 1200);
        assertEquals(-100, text.getOffsetX(), 1);
    }

    @Test
    public void backgroundColourIsChangedAndTheWorkIsSavedOnExit() throws Exception {
        NewProduceActivity editor = openEditor("1", 0);
        View background = ((FrameLayout) editor.findViewById(R.id.layout_product)).getChildAt(0);
        click(editor, R.id.btn_first_bg);
        click(editor, R.id.rb_second_bg_color);
        SeekBar hue = editor.findViewById(R.id.layout_second_bg_palette).findViewById(R.id.sb_color_value);
        // The listener is called around setProgress as a finger would; at progress 32 the test
        // expects pure green, rgb(0, 255, 0).
        SeekBar.OnSeekBarChangeListener finger = shadowOf(hue).getOnSeekBarChangeListener();
        finger.onStartTrackingTouch(hue);
        hue.setProgress(32);
        finger.onStopTrackingTouch(hue);
        click(editor, R.id.iv_second_confirm);
        assertEquals(Color.rgb(0, 255, 0), ((ColorDrawable) background.getBackground()).getColor());

        click(editor, R.id.iv_exit);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The editor closes, and is destroyed as Android then does, with the work saved whole.
        waitFor(editor::isFinishing);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(editor);
        // Some saved work must hold the colour as "0-255-0" in result/<identifyStr>/data.json and
        // have a non-empty thumbnail file.
        assertTrue(DBHelper.getInstance(editor).getAllResultRecording().stream().anyMatch(work -> String.valueOf(
                FileUtil.readFile(new File(editor.getExternalFilesDir(null), "result/" + work.getIdentifyStr()
                        + "/data.json").getPath())).contains("\"color\":\"0-255-0\"")
                && new File(FileUtil.getThumbnailPicPath(work.getThumbnailImgUrl())).length() > 0));
    }

    @Test
    public void theNextGridPageOfASavedWorkStartsWithNothingToUndo() throws Exception {
        // Each page has one text box at left 140, top 1100, 800 by 200, so a tap at (540, 1200)
        // hits it; %s is the page's text.
        String page = "{\"width\":1080,\"height\":1920,\"background\":{\"width\":1080,\"height\":1920,\"color\":"
                + "\"255-255-255\"},\"images\":[],\"texts\":[{\"left\":140,\"top\":1100,\"width\":800,\"height\":200,"
                + "\"scaleRatio\":1,\"value\":\"%s\",\"fontName\":\"SourceHanSansCN-Bold\",\"fontSize\":96,"
                + "\"fontColor\":[34,34,34,255]}]}";
        // The JSON is saved under the name "grid", the same name passed as resDirName so the
        // editor loads these three pages.
        FileUtil.saveStrIntoFile("grid", "{\"templates\":[" + String.format(page, "第一页") + ","
                + String.format(page, "第二页") + "," + String.format(page, "第三页") + "]}");
        // Opened as the works list opens a saved three-cell grid.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NewProduceActivity editor = Robolectric.buildActivity(NewProduceActivity.class,
                new Intent().putExtra("latticeType", 1).putExtra("resDirName", "grid")).setup().get();
        FrameLayout layout = editor.findViewById(R.id.layout_product);
        // A page with no images has three children: background, text and the gridline layer.
        waitFor(() -> layout.getChildCount() == 3);

        tap(editor, 540, 1200);
        click(editor, R.id.btn_second_text_content);
        ((EditText) editor.findViewById(R.id.et_third_keyboard_content)).setText("开业大促");
        click(editor, R.id.iv_third_confirm);
        // Saving a grid page moves to the next one, which the index shows as "2/3".
        click(editor, R.id.iv_save);
        TextView index = editor.findViewById(R.id.tv_index);
        waitFor(() -> index.getText().toString().equals("2/3"));
        ResourceTextView text = (ResourceTextView) layout.getChildAt(1);
        assertEquals("第二页", text.getText().toString());
        // Undo on the new page leaves its text alone, so the history starts empty for each page
        // and the first page's edit cannot be undone here.
        click(editor, R.id.btn_previous);
        assertEquals("第二页", text.getText().toString());
    }

    /** A one-finger drag on the page between two points in template units. */
    private static void drag(NewProduceActivity editor, float x0, float y0, float x1, float y1) {
        FrameLayout page = editor.findViewById(R.id.layout_product);
        View grid = page.getChildAt(page.getChildCount() - 1);
        // As in tap, the ratio maps the 1080-unit template width onto the laid-out grid width.
        float ratio = grid.getLayoutParams().width / 1080f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x0 * ratio, y0 * ratio, 0));
        // A single move jumps straight to the end point; all three events share one timestamp.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x1 * ratio, y1 * ratio, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x1 * ratio, y1 * ratio, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger moving a slider of the text layout panel to a value and letting go. */
    private static void slide(NewProduceActivity editor, int row, int value) {
        // Each row of the layout panel has its own slider with the id sb_text_layout.
        SeekBar bar = editor.findViewById(row).findViewById(R.id.sb_text_layout);
        SeekBar.OnSeekBarChangeListener finger = shadowOf(bar).getOnSeekBarChangeListener();
        finger.onStartTrackingTouch(bar);
        bar.setProgress(value);
        finger.onStopTrackingTouch(bar);
        // Idling the main looper runs work the listener posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String font(ResourceTextView text) {
        // The first child of a text view is the TextView whose typeface is read.
        return shadowOf(((TextView) text.getChildAt(0)).getTypeface()).getFontDescription().getFamilyName();
    }
}
