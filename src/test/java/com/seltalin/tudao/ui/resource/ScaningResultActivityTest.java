/*
 * Runs the scan result screen and the upload-work screen under Robolectric, with no backend. The
 * result screen is started with a boolean "scanningResult" extra. Its hint text and its return
 * button follow that flag: success offers a way back to the main screen, and failure hides the
 * button.
 */
package com.seltalin.tudao.ui.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.main.activity.MainActivity;
import com.seltalin.tudao.ui.resource.activity.ScaningResultActivity;
import com.seltalin.tudao.ui.resource.activity.UploadWorkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScaningResultActivityTest {

    /**
     * Builds the activity with the extra and carries it through setup, so the views already
     * reflect the flag.
     */
    private static ScaningResultActivity open(boolean result) {
        Intent intent = new Intent().putExtra("scanningResult", result);
        return Robolectric.buildActivity(ScaningResultActivity.class, intent).setup().get();
    }

    @Test
    public void aSuccessLeadsBackToTheMainScreen() {
        ScaningResultActivity a = open(true);
        assertEquals(a.getString(R.string.login_scanning_success), ((TextView) a.findViewById(R.id.tv_hint)).getText().toString());
        a.findViewById(R.id.btn_return_main).performClick();
        // Idles the main looper so the work posted by the click runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // Success should start MainActivity and finish the result screen.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aFailureOnlyOffersTheWayBack() {
        ScaningResultActivity a = open(false);
        assertEquals(a.getString(R.string.login_scanning_failed), ((TextView) a.findViewById(R.id.tv_hint)).getText().toString());
        // On failure the return-to-main button is GONE, so only the screen's own way back is left.
        assertEquals(View.GONE, a.findViewById(R.id.btn_return_main).getVisibility());
    }

    @Test
    public void theUploadWorkScreenOpens() {
        // Only checks that the upload screen sets up and its window is shown.
        assertTrue(Robolectric.buildActivity(UploadWorkActivity.class).setup().get().getWindow().getDecorView().isShown());
    }
}
