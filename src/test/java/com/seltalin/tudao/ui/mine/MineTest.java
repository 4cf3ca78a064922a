/*
 * Tests the Mine tab of the main activity and the screens it opens. `openMine` switches to the
 * tab, takes the `MeFragment` view and waits until the job text equals the expected role string,
 * which shows that the profile has loaded. The tests cover role-dependent rows, nickname
 * validation and saving through `UserActivity` and `UpdateNickNameActivity`, and avatar selection
 * from the album or the camera through `PersonalImageActivity` and `ClippingPictureActivity`.
 * Activity results are handed back explicitly with `receiveResult`. Server-side effects are
 * confirmed by posting a password login and reading the returned data.
 */
package com.seltalin.tudao.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.main.activity.MainActivity;
import com.seltalin.tudao.ui.mine.activity.UpdateNickNameActivity;
import com.seltalin.tudao.ui.mine.activity.UserActivity;
import com.seltalin.tudao.ui.mine.fragment.MeFragment;
import com.seltalin.tudao.ui.old.activity.ClippingPictureActivity;
import com.seltalin.tudao.ui.old.activity.PersonalImageActivity;
import com.seltalin.tudao.ui.resource.ResourceTestBase;
import com.seltalin.tudao.util.PreferenceUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The Mine tab's header, profile, nickname and avatar. */
public class MineTest extends ResourceTestBase {

    /**
     * `main` and `me` are set by `openMine` and read by the later steps of the same test, so
     * `openMine` must run first.
     */
    private MainActivity main;
    private View me;

    /**
     * The string is resolved through the application, so it works before any activity exists.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private void openMine(int job) {
        main = openTab(R.id.rb_navigation_mine);
        me = fragment(main, MeFragment.class).getView();
        // Comparing with the expected role, not just checking for non-empty text, also proves
        // which account's profile arrived.
        waitFor(() -> text(me, R.id.tv_job).equals(string(job)));
    }

    @Test
    public void headerShowsCompanyAndRoleAndTheSubAccountRowForTheCenterAdmin() throws Exception {
        signIn("13900000001", "星光广告");
        openMine(R.string.Super_administrator);
        assertEquals("星光广告", text(me, R.id.tv_company_name));
        assertEquals("13900000001", text(me, R.id.tv_name));
        // For the center admin, both the sub-account row and the push approval row are visible.
        assertEquals(View.VISIBLE, me.findViewById(R.id.rl_user).getVisibility());
        assertEquals(View.VISIBLE, me.findViewById(R.id.rl_push_check).getVisibility());
        // Signing in as the center admin also sets the `isCenter` preference.
        assertTrue(PreferenceUtil.getBoolean("isCenter"));
    }

    @Test
    public void staffSeeNeitherApprovalNorSubAccountsAndMayNotAssignScreens() throws Exception {
        signIn("13900000001", "星光广告");
        // After `join`, the Mine tab shows the staff role, so the steps below run as the joined
        // account.
        join("13900000002");
        openMine(R.string.Headquarters_staff);
        assertEquals(View.GONE, me.findViewById(R.id.rl_push_check).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.rl_user).getVisibility());
        // For staff, tapping the screens row is refused with the `not_quanxian` toast instead of
        // opening anything.
        click(me.findViewById(R.id.rl_equipment));
        assertEquals(string(R.string.not_quanxian), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nicknameIsCheckedThenSavedOnTheStandInAndShownOnTheMinePage() throws Exception {
        signIn("13900000001", "星光广告");
        openMine(R.string.Super_administrator);
        click(me.findViewById(R.id.tv_name));
        UserActivity user = follow(main);
        assertEquals("13900000001", text(user.getWindow().getDecorView(), R.id.tv_name));
        click(user.findViewById(R.id.rl_name));
        // The request is peeked rather than consumed, so `follow` can still start it and the same
        // intent can later be matched by `receiveResult`.
        Intent request = shadowOf(user).peekNextStartedActivity();
        UpdateNickNameActivity nick = follow(user);
        EditText field = nick.findViewById(R.id.et_nick_name);
        View save = headRight(nick.findViewById(R.id.head_view));

        // Saves are tried in order: empty gives `nickname_hint`, a value equal to the phone number
        // gives `cannot_nickname`, and one with a space gives `error_format_nickname`; only the
        // last value is accepted.
        click(save);
        assertEquals(string(R.string.nickname_hint), ShadowToast.getTextOfLatestToast());
        field.setText("13900000001");
        click(save);
        assertEquals(string(R.string.cannot_nickname), ShadowToast.getTextOfLatestToast());
        field.setText("王 五");
        click(save);
        assertEquals(string(R.string.error_format_nickname), ShadowToast.getTextOfLatestToast());
        field.setText("王五");
        click(save);
        waitFor(nick::isFinishing);
        // The Mine page shows the new name as soon as the preference is saved, while
        // `UserActivity` updates only once its result is delivered.
        assertEquals("王五", PreferenceUtil.getString("name"));
        assertEquals("王五", text(me, R.id.tv_name));
        shadowOf(user).receiveResult(request, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("王五", text(user.getWindow().getDecorView(), R.id.tv_name));
        // A fresh login returns the new name, so it was stored by the server and not only locally.
        assertEquals("王五", post("/user/passwordLogin", "phoneNo", "13900000001", "password", "secret1")
                .getAsJsonObject("data").get("name").getAsString());
    }

    @Test
    public void aCroppedAlbumPictureBecomesTheAvatarServedByTheStandIn() throws Exception {
        signIn("13900000001", "星光广告");
        // The storage permission is granted before the avatar screen opens, so picking and
        // cropping are not blocked by a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openMine(R.string.Super_administrator);
        click(me.findViewById(R.id.iv_personal_head));
        UserActivity user = follow(main);
        assertEquals("13900000001", text(user.getWindow().getDecorView(), R.id.tv_name));
        click(user.findViewById(R.id.rl_head));
        PersonalImageActivity avatar = follow(user);
        // The more button must be visible; it opens a popup whose album entry starts an
        // `ACTION_PICK` intent.
        click(shown(avatar.findViewById(R.id.iv_title_more)));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_select_album));
        Intent album = shadowOf(avatar).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());

        // A 2x2 PNG in the cache directory stands for the picked picture and is returned as a file
        // Uri, the way an album app replies.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(new int[]{Color.RED, Color.BLUE, Color.GREEN, Color.RED}, 2, 2, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(avatar).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ClippingPictureActivity clip = follow(avatar);
        click(clip.findViewById(R.id.tv_complete));

        waitFor(clip::isFinishing);
        // The `headImage` preference holds the uploaded URL; fetching it must give a non-empty
        // body.
        String url = PreferenceUtil.getString("headImage");
        try (okhttp3.Response stored = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(stored.body().bytes().length > 0);
        }
        assertEquals(url, post("/user/passwordLogin", "phoneNo", "13900000001", "password", "secret1")
                .getAsJsonObject("data").get("headImage").getAsString());
    }

    @Test
    public void aCameraPhotoReachesTheCropScreenAfterTheAvatarScreenWasRecreated() {
        // Only the camera permission is needed here, and the avatar screen is built directly,
        // without a sign-in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<PersonalImageActivity> avatar = Robolectric.buildActivity(PersonalImageActivity.class).setup();
        click(shown(avatar.get().findViewById(R.id.iv_title_more)));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_photograph));
        Intent camera = shadowOf(avatar.get()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // Recreating the activity drops its instance fields, so the camera output Uri must come
        // back from saved state for the crop intent to carry it.
        avatar.recreate();
        // The result data is null because the camera writes to the `EXTRA_OUTPUT` Uri and returns
        // no data intent.
        shadowOf(avatar.get()).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(avatar.get()).getNextStartedActivity();
        assertEquals(ClippingPictureActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString(), crop.getStringExtra("uri"));
    }
}
