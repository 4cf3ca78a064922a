/*
 * Drives the template detail screen from the main activity's template grid. `open` clicks a grid
 * item, follows to the detail activity that click started, and waits until the preview pager has
 * pages, since previews load after the activity starts. The first test sends the first preview to
 * the push list, switches to the push tab and closes the detail; a second send of the same
 * template only shows a toast. The second test hands a bitmap to the presenter, then polls for the
 * file while holding the main thread, and checks that the push list stores the file's path.
 */
package com.seltalin.tudao.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.seltalin.tudao.R;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.realm.CustomRealmUtils;
import com.seltalin.tudao.ui.main.activity.MainActivity;
import com.seltalin.tudao.ui.main.activity.TemplateDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class TemplateDetailActivityTest extends HomeTest {

    /**
     * The pager is taken as the first child of the `xbanner` view, so this depends on that child
     * order; the cast fails if that child is not a `ViewPager`.
     */
    public static ViewPager previews(TemplateDetailActivity detail) {
        return (ViewPager) ((ViewGroup) detail.findViewById(R.id.xbanner)).getChildAt(0);
    }

    private TemplateDetailActivity open(MainActivity main, int position) {
        item(grid(main, "1"), position).performClick();
        TemplateDetailActivity detail = follow(main);
        // Right after the detail starts, the adapter count is still 0, so tests that read previews
        // must wait here first.
        waitFor(() -> previews(detail).getAdapter().getCount() > 0);
        return detail;
    }

    @Test
    public void toPushAddsTheFirstPreviewToThePushListAndShowsThePushTab() throws Exception {
        MainActivity main = startMain("1");
        TemplateDetailActivity detail = open(main, 1);
        // The template at grid position 1 has two previews, and with that count the `tv_more` view
        // stays hidden.
        assertEquals(2, previews(detail).getAdapter().getCount());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_more).getVisibility());
        String first = API.baseUrl() + "template/img/102-1.png";

        shown(detail.findViewById(R.id.tv_send)).performClick();
        // Idling the main looper runs the work that the send click posted, before the Realm record
        // and the checked tab are asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(first, CustomRealmUtils.getInstance().queryByPath1(first).getFileUrl());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_navigation_push)).isChecked());
        assertTrue(detail.isFinishing());

        // The same template is opened again after the first detail finished, so its first preview
        // is already in the push list.
        TemplateDetailActivity again = open(main, 1);
        again.findViewById(R.id.tv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A repeated send adds nothing and only raises the `Has_been_sent` toast.
        assertEquals(again.getString(R.string.Has_been_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDownloadedPictureIsWrittenWhileTheMainThreadIsBusyThenAddedToThePushList() throws Exception {
        TemplateDetailActivity detail = open(startMain("1"), 1);
        // The 90x160 bitmap is saved under the name of the first preview, which the test expects
        // in `seltalin/push/image` below the app's external files directory.
        detail.mPresenter.saveBitmap(Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888), "102-1.png");
        File saved = new File(detail.getExternalFilesDir(null), "seltalin/push/image/102-1.png");
        // The deadline is ten seconds from now; the loop polls every 10 ms and fails with "not
        // written" once the deadline has passed.
        long end = System.currentTimeMillis() + 10_000;
        while (saved.length() == 0) { // this test holds the main thread, so only a background writer gets on
            assertTrue("not written", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        // The activity finishes only after the write, and the Realm record is keyed by the saved
        // file's path rather than by the remote URL.
        waitFor(detail::isFinishing);
        assertEquals(saved.getPath(), CustomRealmUtils.getInstance().queryByPath1(saved.getPath()).getFileUrl());
    }
}
