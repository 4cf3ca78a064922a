/*
 * Covers the invitation QR screen. Opened from the company row's code icon, it shows the invite
 * code, a validity date, the company name and a QR bitmap, and the code shown must work when
 * another phone applies with it. Its save button writes the bitmap to a jpg in DCIM under external
 * storage. The second test opens the screen with only a companyId extra and checks that a write
 * that cannot happen is not reported with the success toast.
 */
package com.seltalin.tudao.ui.company.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltalin.tudao.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Native graphics mode gives real bitmaps, so the QR drawable has pixels and the saved file gets
 * bytes.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeShowActivityTest extends CompanyTestBase {

    @Test
    public void companyInvitationShowsCodeValidityAndQrAndSavesIt() throws Exception {
        signIn("13800000001");
        as("13800000001", "/company/create", "companyName", "Acme", "needApprove", "0");
        CompanyActivity company = openCompany(R.id.ly_have_company);
        waitFor(() -> row(company, R.id.rv_company, "Acme") != null);
        row(company, R.id.rv_company, "Acme").findViewById(R.id.iv_code).performClick();
        QRCodeShowActivity show = next(company);
        ImageView qr = show.findViewById(R.id.iv_qr);
        waitFor(() -> qr.getDrawable() != null);

        // Strips the 邀请码： prefix from the invitation text, e.g. "邀请码：ABC" gives "ABC".
        String code = ((TextView) show.findViewById(R.id.tv_invitation_code)).getText().toString().replace("邀请码：", "");
        // The validity text must be 有效期： followed by a four-digit year and a dash.
        assertTrue(((TextView) show.findViewById(R.id.tv_validity_period)).getText().toString().matches("有效期：\\d{4}-.*"));
        assertEquals("邀请加入：Acme", ((TextView) show.findViewById(R.id.tv_validity_name)).getText().toString());
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
        signIn("13800000002");
        // A second phone applies with the code read off the screen, so the screen must show a code
        // the backend accepts; 加入成功 is the join-success message.
        assertEquals("加入成功", as("13800000002", "/company/apply", "qrCode", code).get("msg").getAsString());

        File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/mandou_group_qrcode.jpg");
        // The test makes the DCIM folder itself, since the second test shows that saving without
        // it fails.
        saved.getParentFile().mkdirs();
        show.findViewById(R.id.tv_validity_save).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // length is 0 for a file that does not exist, so this checks both that the file was
        // written and that it has content.
        assertTrue(saved.length() > 0);
    }

    @Test
    public void aSaveThatWritesNoFileIsNotReportedAsSaved() throws Exception {
        signIn("13800000001");
        as("13800000001", "/company/create", "companyName", "Acme", "needApprove", "0");
        // Opens the screen directly with just the companyId extra, without going through the
        // company screen.
        Intent extras = new Intent().putExtra("companyId", company("13800000001").get("companyId").getAsString());
        QRCodeShowActivity show = open(QRCodeShowActivity.class, extras);
        ImageView qr = show.findViewById(R.id.iv_qr);
        waitFor(() -> qr.getDrawable() != null);

        // The storage has no DCIM folder, so the file can't be written.
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        assertFalse(dcim.exists());
        show.findViewById(R.id.tv_validity_save).performClick();
        // Any toast marks the end of the save attempt; it only has to differ from the success
        // text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(dcim, "mandou_group_qrcode.jpg").exists());
    }
}
