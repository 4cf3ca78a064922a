/*
 * Drives the company screens on Robolectric against the test server. Each test switches between
 * users by phone number and prepares companies and groups partly with direct requests and partly
 * through taps. It then waits on the main looper until the views show the server's answer.
 * Assertions compare the exact Chinese texts the screens display, so changing those strings means
 * changing these tests.
 */
package com.seltalin.tudao.ui.company.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.resource.activity.ScanningActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CompanyActivityTest extends CompanyTestBase {

    @Test
    public void newUserCreatesCompanyWithApprovalAndAGroup() throws Exception {
        signIn("13800000001");
        CompanyActivity company = openCompany(R.id.ly_no_company);
        // The header's right label follows the state: create company while there is none, then
        // create group once a company exists.
        TextView right = company.findViewById(R.id.tx_head_right);
        assertEquals("创建公司", right.getText().toString());

        right.performClick();
        CompanyCreateActivity create = next(company);
        // Submitting with an empty name must only toast the empty-name message.
        create.findViewById(R.id.tx_head_right).performClick();
        assertEquals("公司名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_name)).setText("Acme");
        // shown() fails unless iv_verify is visible with a size, so the tap is one a user could
        // make.
        shown(create.findViewById(R.id.iv_verify)).performClick();
        create.findViewById(R.id.tx_head_right).performClick();
        // The company screen swaps its no-company layout for the company layout once the create
        // reply arrives.
        waitFor(() -> company.findViewById(R.id.ly_have_company).getVisibility() == View.VISIBLE);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // The creator is listed with the super admin role.
        assertEquals("超级管理员", site(company, "13800000001"));

        assertEquals("创建分组", right.getText().toString());
        right.performClick();
        CompanyCreateActivity group = next(company);
        ((EditText) group.findViewById(R.id.et_name)).setText("North");
        group.findViewById(R.id.tx_head_right).performClick();
        waitFor(() -> row(company, R.id.rv_company, "North") != null);

        signIn("13800000002");
        // After the second user applies with the owner's company-wide invite code, the employees
        // request must answer 304.
        as("13800000002", "/company/apply", "qrCode", inviteCode("13800000001", ""));
        assertEquals("304", as("13800000002", "/company/employees").get("code").getAsString());
    }

    @Test
    public void joinByInvitationCodeWaitsForReviewAndCountsAsPending() throws Exception {
        signIn("13800000001");
        as("13800000001", "/company/create", "companyName", "Acme", "needApprove", "1");
        String code = inviteCode("13800000001", "");
        signIn("13800000002");
        CompanyActivity company = openCompany(R.id.ly_no_company);

        // A wrong code must toast the invalid-or-expired message before the real code is tried.
        enterInviteCode(company, "nope");
        waitFor(() -> "邀请码无效或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // Idles again so work left from the failed attempt finishes before the dialog is reopened.
        shadowOf(Looper.getMainLooper()).idle();
        enterInviteCode(company, code);
        // With needApprove 1, the applicant sees the ly_apply layout rather than the company
        // layout.
        waitFor(() -> company.findViewById(R.id.ly_apply).getVisibility() == View.VISIBLE);

        signIn("13800000001");
        CompanyActivity owner = openCompany(R.id.ly_have_company);
        // The owner's bottom bar shows the pending count once it loads.
        waitFor(() -> owner.findViewById(R.id.fy_bottom).getVisibility() == View.VISIBLE);
        assertEquals("1条待处理", ((TextView) owner.findViewById(R.id.tv_need_deal)).getText().toString());
    }

    /**
     * Opens the invite-code dialog and confirms the typed code. The looper is idled first so the
     * dialog exists when getLatestDialog reads it.
     */
    private static void enterInviteCode(CompanyActivity company, String code) {
        company.findViewById(R.id.tv_invent_code_join).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(code);
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void scanningTheGroupQrCodeJoinsTheGroup() throws Exception {
        signIn("13800000001");
        as("13800000001", "/company/create", "companyName", "Acme", "needApprove", "0");
        as("13800000001", "/company/createGroup", "groupName", "North", "needApprove", "0");
        // The group id is read from the owner's company data so the QR screen encodes that same
        // group.
        String groupId = company("13800000001").getAsJsonArray("groups").get(0).getAsJsonObject().get("groupId").getAsString();
        Intent extras = new Intent().putExtra("companyId", company("13800000001").get("companyId").getAsString())
                .putExtra("groupId", groupId).putExtra("groupName", "North");
        QRCodeShowActivity show = open(QRCodeShowActivity.class, extras);
        ImageView qr = show.findViewById(R.id.iv_qr);
        // The QR image is set asynchronously, so the test waits for a drawable.
        waitFor(() -> qr.getDrawable() != null);
        Bitmap picture = ((BitmapDrawable) qr.getDrawable()).getBitmap();

        signIn("13800000002");
        // Camera permission is granted before the scan, so the scan screen opens without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CompanyActivity company = openCompany(R.id.ly_no_company);
        company.findViewById(R.id.tv_scan_code_join).performClick();
        // Peeked, which leaves the intent queued for next(), because receiveResult needs this same
        // request intent.
        Intent started = shadowOf(company).peekNextStartedActivityForResult().intent;
        ScanningActivity scanning = next(company);
        // Idles so the capture fragment is attached before it is looked up and handed the QR
        // bitmap in place of a camera frame.
        shadowOf(Looper.getMainLooper()).idle();
        ((CaptureFragment) scanning.getSupportFragmentManager().findFragmentById(R.id.fl_my_container)).analyze(picture);
        // Passes the scanning screen's result code and data back to the company screen, as
        // finishing would.
        shadowOf(company).receiveResult(started, shadowOf(scanning).getResultCode(), shadowOf(scanning).getResultIntent());

        waitFor(() -> company.findViewById(R.id.ly_have_company).getVisibility() == View.VISIBLE);
        waitFor(() -> row(company, R.id.rv_company, "13800000002") != null);
        // Joining with a group code gives the area-employee role.
        assertEquals("区域员工", site(company, "13800000002"));
    }

    @Test
    public void memberQuitsAfterConfirming() throws Exception {
        signIn("13800000001");
        as("13800000001", "/company/create", "companyName", "Acme", "needApprove", "0");
        signIn("13800000002");
        as("13800000002", "/company/apply", "qrCode", inviteCode("13800000001", ""));
        CompanyActivity company = openCompany(R.id.ly_have_company);
        TextView right = company.findViewById(R.id.tx_head_right);
        assertEquals("退出公司", right.getText().toString());

        right.performClick();
        // Quitting needs the confirm dialog. Afterwards the no-company layout returns and the
        // employees request answers 306.
        confirmDialog();
        waitFor(() -> company.findViewById(R.id.ly_no_company).getVisibility() == View.VISIBLE);
        assertEquals("306", as("13800000002", "/company/employees").get("code").getAsString());
    }

    @Test
    public void superAdminTogglesAdminAndAreaAdminByTappingTheRole() throws Exception {
        signIn("13800000001");
        as("13800000001", "/company/create", "companyName", "Acme", "needApprove", "0");
        as("13800000001", "/company/createGroup", "groupName", "North", "needApprove", "0");
        String groupId = company("13800000001").getAsJsonArray("groups").get(0).getAsJsonObject().get("groupId").getAsString();
        signIn("13800000002");
        as("13800000002", "/company/apply", "qrCode", inviteCode("13800000001", ""));
        signIn("13800000003");
        // The third user joins with the group's code; the second joined with the company-wide
        // code, which has an empty group id.
        as("13800000003", "/company/apply", "qrCode", inviteCode("13800000001", groupId));
        signIn("13800000001");
        CompanyActivity company = openCompany(R.id.ly_have_company);
        waitFor(() -> row(company, R.id.rv_company, "13800000003") != null);
        assertEquals("公司人员", site(company, "13800000002"));

        // Tapping a company member's role toggles between company admin and company staff, with a
        // toast for each change.
        row(company, R.id.rv_company, "13800000002").findViewById(R.id.tv_site).performClick();
        waitFor(() -> "公司管理员".equals(site(company, "13800000002")));
        assertEquals("设置管理员成功", ShadowToast.getTextOfLatestToast());
        row(company, R.id.rv_company, "13800000002").findViewById(R.id.tv_site).performClick();
        waitFor(() -> "公司人员".equals(site(company, "13800000002")));
        assertEquals("取消权限成功", ShadowToast.getTextOfLatestToast());

        // For a group member, the same tap toggles between area admin and area employee.
        row(company, R.id.rv_company, "13800000003").findViewById(R.id.tv_site).performClick();
        waitFor(() -> "区域管理员".equals(site(company, "13800000003")));
        row(company, R.id.rv_company, "13800000003").findViewById(R.id.tv_site).performClick();
        waitFor(() -> "区域员工".equals(site(company, "13800000003")));
    }
}
