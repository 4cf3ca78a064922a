/*
 * Drives a poster from the template editor through preview and save into the completion screen,
 * then checks what pushing it does on the backend and in the local Realm store. The company helper
 * creates a company and stores its picture folder id in preferences, and complete chains the
 * editor, preview and completion screens by clicking and following each started activity. The
 * first test compares the folder listing, the Realm record, the bytes served at the stored URL and
 * the reported disk use against the saved thumbnail. The second checks that without a company the
 * push list still gains an entry and the disk query answers with a code.
 */
package com.seltalin.tudao.ui.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.PhotoMultipleItem;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.realm.CustomRealmUtils;
import com.seltalin.tudao.ui.old.activity.CompleteActivity;
import com.seltalin.tudao.ui.old.activity.NewProduceActivity;
import com.seltalin.tudao.ui.old.activity.PreviewActivity;
import com.seltalin.tudao.util.FileUtil;
import com.seltalin.tudao.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CompleteActivityTest extends EditorTest {

    /** A company with its picture folder, as the Resources tab leaves it in the prefs. */
    private String company() throws Exception {
        // The token comes from the session the base test stored; every backend call below sends
        // it.
        String token = PreferenceUtil.getString("token");
        post("/company/create", "token", token, "companyName", "图道广告", "needApprove", "0");
        JsonArray folders = post("/fileManage/listByPhone", "token", token, "type", "1").getAsJsonArray("data");
        // The first folder listed for type 1 is taken as the picture folder, and its id is saved
        // under imagesId where pushing looks for it.
        String imagesId = folders.get(0).getAsJsonObject().get("fileId").getAsString();
        PreferenceUtil.saveString("imagesId", imagesId);
        return token;
    }

    private CompleteActivity complete(NewProduceActivity editor) {
        click(editor, R.id.iv_preview);
        PreviewActivity preview = follow(editor);
        click(preview, R.id.iv_save);
        // Saving in preview starts the next screen later, so the test polls until an intent is
        // pending before follow reads it.
        waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
        return follow(preview);
    }

    @Test
    public void aPublishedPosterIsUploadedFiledInTheCompanyFolderAndAddedToThePushList() throws Exception {
        NewProduceActivity editor = openEditor("1", 0);
        // The company is made after the editor opens but before pushing, which is the point at
        // which imagesId must be in the prefs.
        String token = company();
        CompleteActivity complete = complete(editor);
        // The extra "data" names the thumbnail, and a non-empty file shows the poster was rendered
        // before sharing or pushing.
        File poster = new File(FileUtil.getThumbnailPicPath(complete.getIntent().getStringExtra("data")));
        assertTrue(poster.length() > 0);

        click(complete, R.id.tv_share);
        assertEquals("WEIXIN", ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(0));
        // Choosing the first share entry must not stop the flow; nothing about its effect is
        // asserted.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        click(complete, R.id.tv_push);
        // Pushing finishes the screen when done, so the backend and Realm queries below see the
        // upload.
        waitFor(complete::isFinishing);
        JsonObject folder = post("/fileManage/listByPhone", "token", token, "type", "1")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        String url = folder.getAsJsonArray("childrens").get(0).getAsJsonObject().get("fileUrl").getAsString();
        // queryByPath1 finds the local record by URL, so a matching URL shows the push entry
        // points at the filed copy.
        assertEquals(url, CustomRealmUtils.getInstance().queryByPath1(url).getFileUrl());
        try (Response stored = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(Arrays.equals(Files.readAllBytes(poster.toPath()), stored.body().bytes()));
        }
        // Disk use equals the poster size, so with an N-byte thumbnail alreadyUse is N and nothing
        // else was counted.
        assertEquals(poster.length(), post("/companyDisk/diskInfo", "token", token)
                .getAsJsonObject("data").get("alreadyUse").getAsLong());
    }

    @Test
    public void withoutACompanyThePosterStillReachesThePushListUnfiled() throws Exception {
        NewProduceActivity editor = openEditor("1", 0);
        CompleteActivity complete = complete(editor);
        click(complete, R.id.tv_push);
        waitFor(complete::isFinishing);
        List<PhotoMultipleItem> push = CustomRealmUtils.getInstance().qureNewPushImage();
        // The newest push entry is last, and its URL lies under the unfiled push path.
        assertTrue(push.get(push.size() - 1).getFileUrl().startsWith(API.baseUrl() + "tudao/push/png/"));
        // With no company the disk query returns code "306" instead of data; only that code is
        // checked.
        assertEquals("306", post("/companyDisk/diskInfo", "token", PreferenceUtil.getString("token")).get("code").getAsString());
    }
}
