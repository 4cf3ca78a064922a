package com.seltalin.tudao.ui.old;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.FileProvider;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.main.HomeTest;
import com.seltalin.tudao.ui.main.TemplateDetailActivityTest;
import com.seltalin.tudao.ui.main.activity.MainActivity;
import com.seltalin.tudao.ui.main.activity.TemplateDetailActivity;
import com.seltalin.tudao.ui.old.activity.NewProduceActivity;
import com.seltalin.tudao.widget.ResourceGridlineView;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/** The template editor, opened on a template of the stand-in's catalogue. */
public abstract class EditorTest extends HomeTest {

    /** FileProvider keeps the roots of the first test's temporary folders; each test has its own. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** From Home: the template's detail and its edit button; the editor once its page is laid out. */
    protected NewProduceActivity openEditor(String typeId, int position) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = startMain(typeId);
        item(grid(main, typeId), position).performClick();
        TemplateDetailActivity detail = follow(main);
        waitFor(() -> TemplateDetailActivityTest.previews(detail).getAdapter().getCount() > 0);
        detail.findViewById(R.id.tv_edit).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        NewProduceActivity editor = follow(detail);
        FrameLayout page = editor.findViewById(R.id.layout_product);
        waitFor(() -> page.getChildCount() > 0 && page.getChildAt(page.getChildCount() - 1) instanceof ResourceGridlineView);
        return editor;
    }

    /** Taps the page at a point given in template units, as a finger on the gridline layer would. */
    public static void tap(NewProduceActivity editor, float x, float y) {
        FrameLayout page = editor.findViewById(R.id.layout_product);
        View grid = page.getChildAt(page.getChildCount() - 1);
        float ratio = grid.getLayoutParams().width / 1080f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x * ratio, y * ratio, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x * ratio, y * ratio, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
