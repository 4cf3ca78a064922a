/*
 * Exercises the picture and video libraries of the Resources tab through the main activity. Each
 * test signs in and can pre-fill disk usage with a file record of a given size. It then opens one
 * library, creates folders, and returns files from the Matisse picker as an activity result.
 * Finally it checks the backend's disk info and the capacity label. pick waits until
 * OssConfig.SECURITY_TOKEN changes before handing files back. Other tests hand files back before
 * the token or a rename's answer arrives, to check that uploads still finish.
 */
package com.seltalin.tudao.ui.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.seltalin.tudao.R;
import com.seltalin.tudao.network.oss.OssConfig;
import com.seltalin.tudao.ui.main.activity.MainActivity;
import com.seltalin.tudao.ui.resource.fragment.PhotoSelectFragment;
import com.seltalin.tudao.ui.resource.fragment.ResourceFragment;
import com.seltalin.tudao.ui.resource.fragment.VideoSelectFragment;
import com.seltalin.tudao.util.PreferenceUtil;
import com.zhihu.matisse.MatisseActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** The video and picture libraries of the Resources tab. */
public class LibraryTest extends ResourceTestBase {

    /**
     * open sets these three fields, and every other helper reads them, so open must run first in
     * each test.
     */
    private MainActivity main;
    private View tab;
    /**
     * The folder list inside whichever library fragment open selected.
     */
    private ViewGroup list;

    /** Opens the library of the tab (rb_home_2 pictures, rb_home_3 videos) with the disk already holding used bytes. */
    private void open(int library, long used) throws Exception {
        signIn("13900000001", "星光广告");
        // The type-1 listing gives the picture root. The used-bytes record always goes there with
        // fileType 1, whichever library is opened, and the disk total counts it.
        String root = call("/fileManage/listByPhone", "type", "1").getAsJsonArray("data").get(0).getAsJsonObject()
                .get("fileId").getAsString();
        if (used > 0) {
            call("/fileManage/create", "fileUrl", "u", "fileName", "p", "fileType", "1", "filePid", root,
                    "fileSize", String.valueOf(used), "fileFlag", "1");
        }
        // Storage and camera permissions are granted on the application before the tab opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        main = openTab(R.id.rb_inner_source);
        tab = fragment(main, ResourceFragment.class).getView();
        click(tab.findViewById(library));
        list = (library == R.id.rb_home_3 ? fragment(main, VideoSelectFragment.class)
                : fragment(main, PhotoSelectFragment.class)).getView().findViewById(R.id.lv_equipmentGroup);
        // Opening is finished once the library's root folder row is listed.
        waitFor(() -> folder(list, library == R.id.rb_home_3 ? "视频" : "图片") != null);
    }

    private void newFolder(String name) {
        // The header's right button asks for a folder name; the new row's appearance shows the
        // backend created it.
        click(headRight(tab.findViewById(R.id.head_view)));
        answer(name);
        waitFor(() -> folder(list, name) != null);
    }

    /** Picks the files in the picker that the folder's add button opens, once the upload token has come. */
    private void pick(String folder, File... files) {
        // The token is read before the tap, so a changed value means a fresh token came after
        // opening the picker.
        String token = OssConfig.SECURITY_TOKEN;
        click(folder(list, folder).findViewById(ADD));
        waitFor(() -> !token.equals(OssConfig.SECURITY_TOKEN));
        choose(files);
    }

    /** Hands the files back from the picker that the add button opened. */
    private void choose(File... files) {
        // getNextStartedActivity consumes the picker intent and checks it is Matisse. The picked
        // files go back as file Uris under extra_result_selection with RESULT_OK.
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(MatisseActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<Uri> uris = new ArrayList<>();
        for (File f : files) {
            uris.add(Uri.fromFile(f));
        }
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_selection", uris));
    }

    private static File file(String name, int size) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The file holds size zero bytes in the app's cache directory.
        Files.write(f.toPath(), new byte[size]);
        return f;
    }

    private long used() throws Exception {
        return call("/companyDisk/diskInfo").getAsJsonObject("data").get("alreadyUse").getAsLong();
    }

    @Test
    public void newFolderGetsAPickedVideoUploadedThroughOssAndTheDiskBarCountsIt() throws Exception {
        open(R.id.rb_home_3, 0);
        newFolder("门店视频");
        pick("门店视频", file("a.mp4", 3000));

        waitFor(() -> folder(list, "门店视频").findViewById(R.id.videoplayer) != null);
        assertEquals(3000, used());
        // 3000 bytes / 1024 = 2.93KB, out of 1 << 30 bytes shown as 1.00GB.
        waitFor(() -> text(tab, R.id.resource_rongliang).equals("2.93KB/1.00GB"));
        // Entry 1 of the video listing is the new folder, and its first child is the uploaded
        // file. Fetching that URL must return all 3000 bytes.
        String url = call("/fileManage/listByPhone", "type", "2").getAsJsonArray("data").get(1).getAsJsonObject()
                .getAsJsonArray("childrens").get(0).getAsJsonObject().get("fileUrl").getAsString();
        try (okhttp3.Response stored = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(3000, stored.body().bytes().length);
        }
    }

    @Test
    public void aVideoLargerThanTheFreeSpaceIsNotUploaded() throws Exception {
        // 2^30 - 2000 used leaves 2000 bytes free, so the 3000-byte video is refused with
        // Space_full, usage stays put and no player row appears.
        open(R.id.rb_home_3, (1L << 30) - 2000);
        pick("视频", file("big.mp4", 3000));

        waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.Space_full)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals((1L << 30) - 2000, used());
        assertNull(folder(list, "视频").findViewById(R.id.videoplayer));
    }

    @Test
    public void aVideoPickedBeforeTheUploadTokenComesIsUploaded() throws Exception {
        open(R.id.rb_home_3, 0);
        // The free-size preference must be set first; the upload check reads it.
        waitFor(() -> !"0".equals(PreferenceUtil.getString("freeSize", "0")));
        // No idling between the tap and the pick: the token's answer is still on its way.
        folder(list, "视频").findViewById(ADD).performClick();
        choose(file("a.mp4", 3000));

        waitFor(() -> folder(list, "视频").findViewById(R.id.videoplayer) != null);
        assertEquals(3000, used());
    }

    @Test
    public void aPictureThatFitsIsUploadedAfterOneLargerThanTheFreeSpace() throws Exception {
        // With 2000 bytes free, the 3000-byte picture is refused and the 1000-byte one fits, so
        // usage becomes 2^30 - 1000.
        open(R.id.rb_home_2, (1L << 30) - 2000);
        newFolder("活动图片");
        pick("活动图片", file("big.png", 3000));
        waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.Space_full)
                .equals(ShadowToast.getTextOfLatestToast()));

        pick("活动图片", file("p.png", 1000));
        waitFor(() -> folder(list, "活动图片").findViewById(R.id.riv_image) != null);
        assertEquals((1L << 30) - 1000, used());
    }

    /** A folder deleted on another phone is renamed here; the rename's failure comes back while the picked file uploads. */
    private void uploadOutlastsAFailedRename(int library, String root, File picked, int shows) throws Exception {
        open(library, 0);
        newFolder("旧文件夹");
        // Entry 1 of the listing is the new folder. It is deleted on the backend while the app
        // still lists it, so the later rename fails.
        call("/fileManage/delfile", "fileId", call("/fileManage/listByPhone", "type", library == R.id.rb_home_3 ? "2" : "1")
                .getAsJsonArray("data").get(1).getAsJsonObject().get("fileId").getAsString());
        String token = OssConfig.SECURITY_TOKEN;
        // The add button is tapped and the fresh token awaited before the rename starts, so the
        // upload can begin once the file is picked.
        click(folder(list, root).findViewById(ADD));
        waitFor(() -> !token.equals(OssConfig.SECURITY_TOKEN));
        click(folder(list, "旧文件夹").findViewById(R.id.iv_edit));
        AlertDialog rename = (AlertDialog) latestDialog();
        ((EditText) find(rename.getWindow().getDecorView(), EditText.class, null)).setText("新文件夹");
        rename.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Tasks run one by one only until the rename is sent behind its loading dialog; its failure comes
        // back meanwhile and is handled after the pick, ahead of the upload's progress.
        while (ShadowDialog.getLatestDialog() == rename) {
            // Tasks run one at a time until the rename dialog is replaced by its loading dialog.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Real time passes without idling the main looper, so the rename's failure can arrive and
        // wait in the queue.
        Thread.sleep(500);
        choose(picked);

        // The upload still finishes, and usage equals the picked file's size.
        waitFor(() -> folder(list, root).findViewById(shows) != null);
        assertEquals(picked.length(), used());
    }

    @Test
    public void aFailedRenameDuringAnUploadLetsTheVideoUploadFinish() throws Exception {
        uploadOutlastsAFailedRename(R.id.rb_home_3, "视频", file("a.mp4", 3000), R.id.videoplayer);
    }

    @Test
    public void aFailedRenameDuringAnUploadLetsThePictureUploadFinish() throws Exception {
        uploadOutlastsAFailedRename(R.id.rb_home_2, "图片", file("p.png", 1000), R.id.riv_image);
    }

    @Test
    public void pictureFolderTakesAnUploadIsRenamedAndDeletedWithItsPictures() throws Exception {
        open(R.id.rb_home_2, 0);
        newFolder("活动图片");
        // 1234 bytes show in usage after the upload. Renaming keeps the folder, and deleting it
        // with its picture brings usage back to 0 and the label to 0B/1.00GB.
        pick("活动图片", file("p.png", 1234));
        waitFor(() -> folder(list, "活动图片").findViewById(R.id.riv_image) != null);
        assertEquals(1234, used());

        click(folder(list, "活动图片").findViewById(R.id.iv_edit));
        answer("新品图片");
        waitFor(() -> folder(list, "新品图片") != null);

        click(folder(list, "新品图片").findViewById(R.id.iv_delete));
        Dialog confirm = latestDialog();
        click(((AlertDialog) confirm).getButton(Dialog.BUTTON_POSITIVE));
        waitFor(() -> folder(list, "新品图片") == null);
        assertEquals(0, used());
        waitFor(() -> text(tab, R.id.resource_rongliang).equals("0B/1.00GB"));
    }
}
