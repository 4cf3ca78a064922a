/*
 * Checks the resource tab of the main screen against the backend that BackendTest provides. Each
 * test signs in through ResourceTestBase, seeds server state with call() under the current token,
 * opens the main screen on the resource tab and waits for the views to show the result. The tests
 * cover the disk-usage bar, the designer template grid and its detail screen, logging a console in
 * by scanning its QR code, and redeeming a capacity code. The scan helper drives the capture
 * screen with a generated QR image and hands its result back by hand.
 */
package com.seltalin.tudao.ui.resource;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.main.activity.MainActivity;
import com.seltalin.tudao.ui.main.activity.TemplateDetailActivity;
import com.seltalin.tudao.ui.resource.activity.KuoRongCode;
import com.seltalin.tudao.ui.resource.activity.PreScanningActivity;
import com.seltalin.tudao.ui.resource.fragment.MoBanFragment;
import com.seltalin.tudao.ui.resource.fragment.ResourceFragment;
import com.seltalin.tudao.util.QRCodeUtil;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ResourceTabTest extends ResourceTestBase {

    /**
     * Resolves a string resource through the Robolectric application, so toast checks compare
     * against the app's own text rather than a copy of it.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void diskBarShowsUsedOfTotalAndTurnsRedFromNinetyPercent() throws Exception {
        signIn("13900000001", "星光广告");
        // The first folder that listByPhone returns for type 2 is used as the parent of the seeded
        // file.
        String root = call("/fileManage/listByPhone", "type", "2").getAsJsonArray("data").get(0).getAsJsonObject()
                .get("fileId").getAsString();
        // ceil(0.9 × 2^30) = ceil(966367641.6) = 966367642 bytes. Rounding up keeps usage at 90%
        // or more of the 1 GiB quota, never 89.99%.
        call("/fileManage/create", "fileUrl", "u", "fileName", "v", "fileType", "2", "filePid", root,
                "fileSize", String.valueOf((long) Math.ceil(0.9 * (1L << 30))), "fileFlag", "2");

        View tab = fragment(openTab(R.id.rb_inner_source), ResourceFragment.class).getView();
        // 966367642 / 2^20 = 921.6000…, shown with two decimals and binary units as 921.60MB out
        // of 1.00GB.
        waitFor(() -> text(tab, R.id.resource_rongliang).equals("921.60MB/1.00GB"));
        ProgressBar bar = tab.findViewById(R.id.resource_pro);
        // 966367642 / 2^30 × 100 is just over 90, so the bar reads 90 and sits on the red
        // threshold named in the test.
        assertEquals(90, bar.getProgress());
        // getCreatedFromResId gives the drawable resource the bar's progress drawable was inflated
        // from, so this checks that the red style was applied.
        assertEquals(R.drawable.progressbar_bg_red, shadowOf(bar.getProgressDrawable()).getCreatedFromResId());
    }

    @Test
    public void designerTemplatesArePagedAndOneOpensItsDetail() throws Exception {
        signIn("13900000001", "星光广告");
        MainActivity main = openTab(R.id.rb_inner_source);
        RecyclerView grid = fragment(main, MoBanFragment.class).getView().findViewById(R.id.swipe_target);
        // Children are reached only after the adapter holds its five items.
        waitFor(() -> grid.getAdapter().getItemCount() == 5);

        // A RecyclerView creates no child views until it is laid out, so getChildAt(0) would be
        // null without this.
        layout(grid);
        click(grid.getChildAt(0));
        // peek leaves the intent queued, unlike getNextStartedActivity, so follow() can still use
        // it.
        Intent detail = shadowOf(main).peekNextStartedActivity();
        // The default of 0 makes a missing extra fail the check rather than pass.
        assertEquals(1, detail.getIntExtra("templateType", 0));
        TemplateDetailActivity screen = follow(main);
        // The banner wraps its pages, so its view tree is searched for the first ViewPager inside
        // it.
        ViewPager previews = (ViewPager) find(screen.findViewById(R.id.xbanner), ViewPager.class, null);
        waitFor(() -> previews.getAdapter() != null && previews.getAdapter().getCount() == 1);
    }

    @Test
    public void scanningTheConsoleCodeLogsTheConsoleIn() throws Exception {
        signIn("13900000001", "星光广告");
        // The camera permission is granted before the scan screen opens, so no permission request
        // interrupts the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = openTab(R.id.rb_inner_source);
        click(headRight(fragment(main, ResourceFragment.class).getView().findViewById(R.id.head_view)));
        PreScanningActivity pre = follow(main);

        String code = server.consoleQrcode();
        // The code is sent as JSON with an "id" field.
        scan(pre, "{\"id\":\"" + code + "\"}");
        waitFor(() -> string(R.string.Login_Success).equals(ShadowToast.getTextOfLatestToast()));
        // The server should now link the console code to the signed-in user.
        assertEquals(userId, server.consoleUser(code));

        scan(pre, "not json");
        // Checked without waiting, so text that does not parse is rejected before any request is
        // made.
        assertEquals(string(R.string.error_qrcode), ShadowToast.getTextOfLatestToast());
        scan(pre, "{\"id\":\"gone\"}");
        // This code was never issued, so the rejection comes back after a request; hence the wait.
        waitFor(() -> "二维码已失效，请刷新后重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Shows the scanner a picture of a QR code holding the text, and hands its answer back. */
    private static void scan(PreScanningActivity pre, String text) {
        // The click starts the capture screen, and the started intent is kept so the result can be
        // matched to it.
        click(pre.findViewById(R.id.iv_scan));
        Intent started = shadowOf(pre).peekNextStartedActivity();
        Activity scanning = follow(pre);
        ((CaptureFragment) ((androidx.fragment.app.FragmentActivity) scanning).getSupportFragmentManager()
                .findFragmentById(R.id.fl_my_container)).analyze(QRCodeUtil.createQRImage(text, 400, 400));
        // Delivers the capture screen's result intent to the pre-scan screen, as the return from
        // the started activity would.
        shadowOf(pre).receiveResult(started, Activity.RESULT_OK, shadowOf(scanning).getResultIntent());
    }

    @Test
    public void aCapacityCodeRedeemedAddsItsSizeToTheDisk() throws Exception {
        signIn("13900000001", "总部");
        // As the first company, creates a capacity code worth 5 (GB) and valid for 3 days.
        String code = call("/company/companyShipCode", "size", "5", "day", "3").get("data").getAsString();
        // Signing in again replaces token and userId, so later calls act as the second company.
        signIn("13900000002", "分店");
        MainActivity main = openTab(R.id.rb_inner_source);
        View tab = fragment(main, ResourceFragment.class).getView();
        // A new company starts with nothing used out of 1.00GB.
        waitFor(() -> text(tab, R.id.resource_rongliang).equals("0B/1.00GB"));

        click(tab.findViewById(R.id.kuorong));
        KuoRongCode screen = follow(main);
        click(screen.findViewById(R.id.kuorong_ok));
        // An empty field is refused with a prompt before any request.
        assertEquals(string(R.string.enter_enlargement_code), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_cuorongma)).setText("00000000".equals(code) ? "00000001" : "00000000");
        click(screen.findViewById(R.id.kuorong_ok));
        waitFor(() -> "扩容码无效或已过期".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) screen.findViewById(R.id.et_cuorongma)).setText(code);
        click(screen.findViewById(R.id.kuorong_ok));
        waitFor(screen::isFinishing);
        assertEquals(string(R.string.Added_successfully), ShadowToast.getTextOfLatestToast());
        // 1 GB base plus the redeemed 5 GB gives 6.00GB.
        waitFor(() -> text(tab, R.id.resource_rongliang).equals("0B/6.00GB"));
    }
}
