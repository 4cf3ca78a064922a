/*
 * Tests the update check and the font catalogue that the main screen handles on start. Each test
 * publishes a version on the test server, stores a token for a newly registered user and builds
 * MainActivity. An optional update shows a dialog whose confirm downloads the APK with a progress
 * dialog and then starts an install intent. A forced update downloads without a dialog, cancel
 * downloads nothing, granting storage after confirm starts the download, and a failed download
 * closes the progress dialog.
 */
package com.seltalin.tudao.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.seltalin.tudao.BackendTest;
import com.seltalin.tudao.ui.main.activity.MainActivity;
import com.seltalin.tudao.ui.old.db.DBHelper;
import com.seltalin.tudao.util.FileUtil;
import com.seltalin.tudao.util.PreferenceUtil;
import com.seltalin.tudao.widget.UpdateApkDialog;
import com.seltalin.tudao.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

public class MainActivityTest extends BackendTest {

    /** FileProvider keeps the roots of the first test's temporary folders; each test has its own. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // sCache is a static map inside FileProvider, read by reflection and emptied before each
        // test. If the field name does not match the library's, the lookup throws.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private MainActivity start() throws Exception {
        PreferenceUtil.saveString("token", register("13900000001", "secret1").get("token").getAsString());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The update dialog is a fragment, so null means it is not showing or has been dismissed.
     */
    private UpdateApkDialog dialog(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UpdateApkDialog) {
                return (UpdateApkDialog) f;
            }
        }
        return null;
    }

    @Test
    public void newerVersionIsOfferedAndItsApkDownloadedWithProgressThenInstalled() throws Exception {
        // Arguments are version code, version name, a flag and the description the dialog shows.
        // Flag 0 gives the optional dialog here, and flag 1 gives the forced download in the next
        // test.
        server.publishVersion(368, "3.6.8", 0, "修复了若干问题");
        // Storage is granted before start so that confirm goes straight to the download. The
        // grant-after-confirm test leaves this out so that a permission request is made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = start();
        waitFor(() -> dialog(main) != null && dialog(main).getView() != null);
        View content = dialog(main).getView().findViewById(R.id.content);
        assertEquals("修复了若干问题", ((TextView) content).getText().toString());

        dialog(main).getView().findViewById(R.id.tv_confirm).performClick();
        // The progress dialog is read right after the click, so confirm must show it before
        // returning.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // By the time the install intent has started, the progress bar has reached 100.
        assertEquals(100, progress.getProgress());
        // The saved file is read as text, and its start is matched against the published version
        // name, which shows the download came from that version.
        String apk = new String(Files.readAllBytes(new File(FileUtil.getApk(), "tudao.apk").toPath()));
        assertTrue(apk.startsWith("APK tudao-3.6.8.apk"));
    }

    @Test
    public void forcedUpdateDownloadsWithoutAskingAndTheFontCatalogueIsStored() throws Exception {
        server.publishVersion(369, "3.6.9", 1, "必须更新");
        MainActivity main = start();
        // The font catalogue is stored during setup, so its 17 entries can be counted right after
        // start.
        assertEquals(17, DBHelper.getInstance(main).getAllFontList().size());
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // In the forced case an install intent starts and no dialog fragment exists.
        assertNull(dialog(main));
        String apk = new String(Files.readAllBytes(new File(FileUtil.getApk(), "tudao.apk").toPath()));
        assertTrue(apk.startsWith("APK tudao-3.6.9.apk"));
    }

    @Test
    public void cancellingTheUpdateDownloadsNothing() throws Exception {
        server.publishVersion(368, "3.6.8", 0, "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = start();
        waitFor(() -> dialog(main) != null && dialog(main).getView() != null);
        dialog(main).getView().findViewById(R.id.tv_cancel).performClick();
        waitFor(() -> dialog(main) == null);
        // After cancel, no progress dialog was shown and no APK file was written.
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        assertTrue(!new File(FileUtil.getApk(), "tudao.apk").exists());
    }

    @Test
    public void grantingStorageAfterAcceptingTheUpdateStartsItsDownload() throws Exception {
        server.publishVersion(368, "3.6.8", 0, "");
        MainActivity main = start();
        waitFor(() -> dialog(main) != null && dialog(main).getView() != null);
        dialog(main).getView().findViewById(R.id.tv_confirm).performClick();
        // Without the storage grant, confirm requests the permission. Robolectric records this
        // both as a request and as a started REQUEST_PERMISSIONS intent, and popping that intent
        // leaves the install intent next in the queue.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permission result is delivered by hand with the recorded request code and
        // permissions, and with the grant already in place.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        String apk = new String(Files.readAllBytes(new File(FileUtil.getApk(), "tudao.apk").toPath()));
        assertTrue(apk.startsWith("APK tudao-3.6.8.apk"));
    }

    @Test
    public void aFailedDownloadClosesItsProgressDialog() throws Exception {
        server.publishVersion(368, "3.6.8", 0, "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = start();
        waitFor(() -> dialog(main) != null && dialog(main).getView() != null);
        // Stopping the server before confirm makes the download fail. The progress dialog must
        // then close and no install intent may start.
        server.stop();
        dialog(main).getView().findViewById(R.id.tv_confirm).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertNull(shadowOf(main).peekNextStartedActivity());
    }
}
