/*
 * Tests the promotion tab and the article viewer it opens: an article shows its read count and
 * templates, a picture opens a template detail whose more button returns to main with that
 * category added as a home tab, and pulling steps between articles with toasts at either end.
 */
package com.seltalin.tudao.ui.promote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.main.HomeTest;
import com.seltalin.tudao.ui.main.TemplateDetailActivityTest;
import com.seltalin.tudao.ui.main.activity.MainActivity;
import com.seltalin.tudao.ui.main.activity.TemplateDetailActivity;
import com.seltalin.tudao.ui.main.activity.WebAcivity;
import com.seltalin.tudao.ui.promote.fragment.PromoteFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.stream.IntStream;

public class PromoteFragmentTest extends HomeTest {

    /** The article once its HTML is loaded and scrolled to its top; the engine's page-finished call and frames are a device's part. */
    private static void loaded(WebAcivity web, String title) {
        WebView page = web.findViewById(R.id.webView);
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null
                && shadowOf(page).getLastLoadDataWithBaseURL().data.contains(title));
        // The 300 ms of looper time lets delayed work posted by the page-finished handler run
        // before the scroll is computed.
        shadowOf(page).getWebViewClient().onPageFinished(page, "about:blank");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ((NestedScrollView) web.findViewById(R.id.web_scrollView)).computeScroll();
    }

    private static RecyclerView articles(MainActivity main) {
        // The rb_equipment tab brings up the promotion fragment; the loop finds it among the
        // fragments and waits for two listed articles before returning.
        main.findViewById(R.id.rb_equipment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PromoteFragment) {
                RecyclerView articles = f.getView().findViewById(R.id.swipe_target);
                waitFor(() -> articles.getAdapter().getItemCount() == 2);
                return articles;
            }
        }
        // Reached only when no PromoteFragment is attached after the tab click.
        throw new AssertionError("no promotion tab");
    }

    /** A finger drawn down (positive) over the article's top or up (negative) over its end. */
    private static void pull(WebAcivity web, float dy) {
        View layout = web.findViewById(R.id.web_refreshLayout);
        // Scrolling to the end for an upward pull and to the top for a downward one puts the
        // content at the edge where the refresh layout takes the gesture; the scroll view clamps
        // Integer.MAX_VALUE to its bottom.
        web.findViewById(R.id.web_scrollView).scrollTo(0, dy < 0 ? Integer.MAX_VALUE : 0);
        long now = SystemClock.uptimeMillis();
        // Down, move and up share one timestamp and x of 100; with dy 300 the finger goes from y
        // 400 to 700, with -300 to 100.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 400 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 400 + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The article's picture at the index, once all its pictures are loaded and laid out. */
    private static View picture(WebAcivity web, int index) {
        LinearLayout pictures = web.findViewById(R.id.web_ll);
        // Every picture must have a positive height, so clicks land only after layout has sized
        // them all.
        waitFor(() -> IntStream.range(0, pictures.getChildCount()).allMatch(i -> pictures.getChildAt(i).getHeight() > 0));
        return shown(pictures.getChildAt(index));
    }

    @Test
    public void anArticleShowsItsTemplatesAndMoreAddsItsTypeAndOpensThatTab() throws Exception {
        MainActivity main = startMain("1,2");
        RecyclerView articles = articles(main);
        item(articles, 0).performClick();
        WebAcivity web = follow(main);
        loaded(web, "热点营销");
        assertEquals("阅读量：1", ((TextView) web.findViewById(R.id.web_pager_read_times)).getText().toString());
        assertEquals(2, ((RecyclerView) web.findViewById(R.id.web_recycleView)).getAdapter().getItemCount());

        picture(web, 0).performClick();
        TemplateDetailActivity detail = follow(web);
        assertEquals("105", detail.getIntent().getStringExtra("templateId"));
        View more = shown(detail.findViewById(R.id.tv_more));
        // The more button is clicked only after the detail's previews have loaded.
        waitFor(() -> TemplateDetailActivityTest.previews(detail).getAdapter().getCount() > 0);
        more.performClick();
        Intent back = shadowOf(detail).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());

        // newIntent hands the returned intent to the running main screen, which must then show
        // category 9 as a third home tab and select it.
        mainController.newIntent(back);
        ViewPager tabs = home(main).getView().findViewById(R.id.view_pager);
        waitFor(() -> tabs.getAdapter().getCount() == 3 && tabs.getCurrentItem() == 2);
        assertEquals("9", page(main, "9").getArguments().getString("categoryId"));
    }

    @Test
    public void pullingStepsThroughTheArticlesUntilTheFirstOrLast() throws Exception {
        MainActivity main = startMain("1");
        RecyclerView articles = articles(main);
        item(articles, 0).performClick();
        WebAcivity web = follow(main);
        loaded(web, "热点营销");

        // Pulling down at the first article only toasts; pulling up loads the next, and pulling up
        // again at the last toasts.
        pull(web, 300);
        assertEquals("已经是第一篇文章了", ShadowToast.getTextOfLatestToast());
        pull(web, -300);
        loaded(web, "节日营销");
        pull(web, -300);
        assertEquals("已经最后一篇文章了", ShadowToast.getTextOfLatestToast());
        // Tapping picture 1 loads the first article again in the same viewer.
        picture(web, 1).performClick();
        loaded(web, "热点营销");
    }
}
