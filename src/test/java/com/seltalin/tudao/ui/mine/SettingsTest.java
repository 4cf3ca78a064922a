/*
 * Tests the screens reached from the settings row of the Mine tab. `open` signs in, opens the Mine
 * tab and follows the settings row to `SettingActivity`. `page` opens one web row, checks the
 * title in the head view and the URL the `WebView` loaded, and fetches that URL to check that it
 * is served. Feedback must have text before it is sent and is then recorded by the server;
 * clearing the cache empties the cache directory.
 */
package com.seltalin.tudao.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.seltalin.tudao.R;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.ui.main.activity.MainActivity;
import com.seltalin.tudao.ui.mine.activity.AboutUsActivity;
import com.seltalin.tudao.ui.mine.activity.FeedbackActivity;
import com.seltalin.tudao.ui.mine.activity.SettingActivity;
import com.seltalin.tudao.ui.mine.fragment.MeFragment;
import com.seltalin.tudao.ui.oth.MyWebActivity;
import com.seltalin.tudao.ui.resource.ResourceTestBase;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Settings: the agreement and privacy pages, feedback, clearing the cache and about. */
public class SettingsTest extends ResourceTestBase {

    private SettingActivity open() throws Exception {
        signIn("13900000001", "星光广告");
        MainActivity main = openTab(R.id.rb_navigation_mine);
        click(fragment(main, MeFragment.class).getView().findViewById(R.id.rl_setting));
        return follow(main);
    }

    private static void page(SettingActivity settings, int row, String title) throws Exception {
        click(settings.findViewById(row));
        MyWebActivity web = follow(settings);
        // The title is searched among all texts in the head view, so its exact position there does
        // not matter.
        assertTrue(texts(web.findViewById(R.id.head_view)).contains(title));
        String url = shadowOf((WebView) web.findViewById(R.id.my_web_view)).getLastLoadedUrl();
        // The agreement and privacy rows both load `agreement.html`; they differ only in the title
        // checked here.
        assertEquals(API.baseUrl() + "agreement.html", url);
        try (okhttp3.Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // The fetched page must contain the first two characters of the title, so the title
            // needs at least two characters.
            assertTrue(page.body().string().contains(title.substring(0, 2)));
        }
    }

    @Test
    public void agreementAndPrivacyPagesComeFromTheServer() throws Exception {
        SettingActivity settings = open();
        page(settings, R.id.ry_guanyu, "用户协议");
        page(settings, R.id.ry_yinsi, "隐私政策");
        click(settings.findViewById(R.id.ry_about_us));
        assertEquals(AboutUsActivity.class, follow(settings).getClass());
    }

    @Test
    public void feedbackNeedsATextAndIsRecordedByTheServer() throws Exception {
        SettingActivity settings = open();
        click(settings.findViewById(R.id.ry_opinion));
        FeedbackActivity feedback = follow(settings);
        View send = feedback.findViewById(R.id.feedback_submit);
        click(send);
        // An empty text is refused locally with a toast, before any request.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("希望增加横屏模板");
        ((EditText) feedback.findViewById(R.id.feedback_mobile)).setText("13900000009");
        click(send);
        waitFor(feedback::isFinishing);
        // The server records each feedback as "account: text / contact", and here it is the first
        // entry.
        assertEquals("13900000001: 希望增加横屏模板 / 13900000009", server.feedback().get(0));
    }

    @Test
    public void clearCacheEmptiesTheCacheDirectory() throws Exception {
        SettingActivity settings = open();
        // A file inside a subdirectory is created, so the clearing must also remove directories
        // for the cache to list zero entries.
        File cached = new File(settings.getCacheDir(), "img/a.png");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        click(settings.findViewById(R.id.ry_clean));
        assertEquals(settings.getString(R.string.Cleared_data), ShadowToast.getTextOfLatestToast());
        assertEquals(0, settings.getCacheDir().list().length);
    }
}
