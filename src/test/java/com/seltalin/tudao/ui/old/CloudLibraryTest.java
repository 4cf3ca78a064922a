/*
 * Tests the picture and text cloud libraries opened from the editor, `NewProduceActivity`. Each
 * screen opened for a result is reached through `open`, which checks request code 7 and the target
 * class, follows to the screen and remembers the intent that started it in `requests`.
 * `returnResult` later hands a finished screen's result code and intent to its opener, matched by
 * that same intent. Results go back innermost first, so each opener has its choice before it
 * finishes in turn. Outcomes are read from the editor's `layout_product` children and from the
 * `DBHelper` history for a given type.
 */
package com.seltalin.tudao.ui.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.seltalin.tudao.R;
import com.seltalin.tudao.model.TextMaterialModel;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.ui.old.activity.NewProduceActivity;
import com.seltalin.tudao.ui.old.activity.PictureCloudLibraryActivity;
import com.seltalin.tudao.ui.old.activity.PictureCloudLibrarySearchResultActivity;
import com.seltalin.tudao.ui.old.activity.SearchActivity;
import com.seltalin.tudao.ui.old.activity.TextMaterialCloudLibraryActivity;
import com.seltalin.tudao.ui.old.db.DBHelper;
import com.seltalin.tudao.widget.ResourceImageView;
import com.seltalin.tudao.widget.ResourceTextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

public class CloudLibraryTest extends EditorTest {

    /**
     * Filled only by `open`; `returnResult` needs it to give `receiveResult` the exact intent the
     * result is matched against.
     */
    private final Map<Activity, Intent> requests = new HashMap<>();

    /** Starts what the activity started for a result (request code 7), as Android would. */
    private <T extends Activity> T open(Activity from, Class<T> expected) {
        // Peeked rather than taken, so `follow` can still start the same intent afterwards.
        ShadowActivity.IntentForResult request = shadowOf(from).peekNextStartedActivityForResult();
        assertEquals(7, request.requestCode);
        assertEquals(expected.getName(), request.intent.getComponent().getClassName());
        T opened = follow(from);
        requests.put(opened, request.intent);
        return opened;
    }

    /** Hands a finished screen's result to the screen that started it. */
    private void returnResult(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        // The screen must already be finishing, which shows that it set its result; one not opened
        // through `open` has no entry here.
        shadowOf(to).receiveResult(requests.get(from), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private static ListView list(Activity library) {
        ListView list = library.findViewById(R.id.swipe_target);
        // Library items load asynchronously, so at least one row is waited for before the list is
        // used.
        waitFor(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    /** The picture popup that the button opens, then its 云素材 entry. */
    private PictureCloudLibraryActivity cloudLibrary(NewProduceActivity editor, int button) {
        // The button opens a popup of picture sources; its `tv_cloud_base` entry starts the cloud
        // library for a result.
        click(editor, button);
        PopupWindow choose = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        choose.getContentView().findViewById(R.id.tv_cloud_base).performClick();
        return open(editor, PictureCloudLibraryActivity.class);
    }

    @Test
    public void aPictureFoundBySearchInTheCloudLibraryReplacesTheSelectedImage() throws Exception {
        NewProduceActivity editor = openEditor("1", 0);
        // The tap at (540, 600) selects the editor's image element; the later tests tap (540,
        // 1200) to select a text.
        tap(editor, 540, 600);
        PictureCloudLibraryActivity library = cloudLibrary(editor, R.id.btn_second_image_exchange);
        ListView pictures = list(library);
        assertEquals(1, pictures.getAdapter().getCount());
        // A library row's first child carries the picture URL as its tag.
        View first = ((ViewGroup) pictures.getAdapter().getView(0, null, pictures)).getChildAt(0);
        assertEquals(API.baseUrl() + "template/img/cloud-1.png", first.getTag());

        shown(library.findViewById(R.id.iv_title_search)).performClick();
        SearchActivity search = open(library, SearchActivity.class);
        EditText keyword = search.findViewById(R.id.et_search);
        // Searching with an empty keyword only shows a toast and opens nothing.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.search_content_is_empty), ShadowToast.getTextOfLatestToast());
        keyword.setText("花");
        ListView suggestions = search.findViewById(R.id.lv_search);
        waitFor(() -> {
            // Each poll advances the main looper by 500 ms, so delayed work posted after the text
            // change can run until three suggestions appear.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return suggestions.getAdapter().getCount() == 3;
        });
        suggestions.performItemClick(suggestions.getAdapter().getView(0, null, suggestions), 0, 0);
        PictureCloudLibrarySearchResultActivity results = open(search, PictureCloudLibrarySearchResultActivity.class);
        ListView found = list(results);
        ViewGroup row = (ViewGroup) found.getAdapter().getView(0, null, found);
        // The second child of the first result row is the control that chooses that picture.
        row.getChildAt(1).performClick();

        returnResult(results, search);
        returnResult(search, library);
        // Child 1 of `layout_product` is the image element; child 2 is the text element used in
        // the last test.
        ResourceImageView image = (ResourceImageView) ((ViewGroup) editor.findViewById(R.id.layout_product)).getChildAt(1);
        // The old bitmap is kept so that the wait can detect the replacement by reference.
        Bitmap before = image.getBitmap();
        returnResult(library, editor);
        waitFor(() -> image.getBitmap() != before);
        assertEquals(API.baseUrl() + "template/img/cloud-2.png",
                DBHelper.getInstance(editor).getImgHistoryByType(201).get(0).getThumbnailsUrl());
    }

    @Test
    public void aCloudPictureAddedFromTheBackgroundMenuBecomesTheBackgroundWhileATextIsSelected() throws Exception {
        NewProduceActivity editor = openEditor("1", 0);
        tap(editor, 540, 1200);
        // The element menu is closed before the background menu is opened, so the picture goes to
        // the background even though a text stays selected.
        click(editor, R.id.iv_second_close);
        click(editor, R.id.btn_first_bg);
        PictureCloudLibraryActivity library = cloudLibrary(editor, R.id.btn_second_bg_add);
        ListView pictures = list(library);
        ((ViewGroup) pictures.getAdapter().getView(0, null, pictures)).getChildAt(0).performClick();

        returnResult(library, editor);
        DBHelper db = DBHelper.getInstance(editor);
        // Adding a background writes history type 102 and leaves type 201 empty.
        waitFor(() -> !db.getImgHistoryByType(102).isEmpty());
        assertEquals(API.baseUrl() + "template/img/cloud-1.png", db.getImgHistoryByType(102).get(0).getThumbnailsUrl());
        assertTrue(db.getImgHistoryByType(201).isEmpty());
    }

    @Test
    public void aTextFromTheTextLibraryReplacesTheSelectedText() throws Exception {
        NewProduceActivity editor = openEditor("1", 0);
        tap(editor, 540, 1200);
        click(editor, R.id.btn_second_text_content);
        click(editor, R.id.btn_third_content_cloud);
        TextMaterialCloudLibraryActivity library = open(editor, TextMaterialCloudLibraryActivity.class);
        ListView texts = list(library);
        // The content of item 1 is read before its use button is tapped, so it can be compared
        // with the text element afterwards.
        String chosen = ((TextMaterialModel) texts.getAdapter().getItem(1)).getTextMaterialContent();
        texts.getAdapter().getView(1, null, texts).findViewById(R.id.tv_use).performClick();

        returnResult(library, editor);
        ResourceTextView text = (ResourceTextView) ((ViewGroup) editor.findViewById(R.id.layout_product)).getChildAt(2);
        // The text element, child 2 of `layout_product`, now shows the chosen material.
        assertEquals(chosen, text.getText().toString());
    }
}
