/*
 * Tests the edit screen that a company-list row's edit icon opens. One test renames a group, then
 * deletes it through the head's right action and a confirmation dialog. The other dissolves the
 * whole company from the company row's edit screen, using an SMS code. Each test builds its data
 * through backend calls, opens CompanyActivity and follows each started screen with next. It then
 * checks the result on the company list or on the backend.
 */
package com.seltalin.tudao.ui.company.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.mine.activity.DissActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CreateAreaActivityTest extends CompanyTestBase {

    @Test
    public void adminRenamesAndDeletesAGroup() throws Exception {
        signIn("13800000001");
        as("13800000001", "/company/create", "companyName", "Acme", "needApprove", "0");
        as("13800000001", "/company/createGroup", "groupName", "North", "needApprove", "0");
        CompanyActivity company = openCompany(R.id.ly_have_company);
        waitFor(() -> row(company, R.id.rv_company, "North") != null);

        row(company, R.id.rv_company, "North").findViewById(R.id.iv_edit).performClick();
        // next opens the started screen with that row's extras, so this edit screen works on the
        // North group.
        CreateAreaActivity edit = next(company);
        ((EditText) edit.findViewById(R.id.create_area_edit)).setText("South");
        edit.findViewById(R.id.create_area_button).performClick();
        // The check is made on the company list, not on the edit screen, so the rename must reach
        // the backend and the company screen must show the new name.
        waitFor(() -> row(company, R.id.rv_company, "South") != null);

        row(company, R.id.rv_company, "South").findViewById(R.id.iv_edit).performClick();
        CreateAreaActivity delete = next(company);
        // On this screen the head's right action leads to the confirmation dialog that
        // confirmDialog then accepts.
        headRight(delete.findViewById(R.id.create_area_head)).performClick();
        confirmDialog();
        waitFor(() -> row(company, R.id.rv_company, "South") == null);
    }

    @Test
    public void ownerDissolvesTheCompanyWithTheSmsCode() throws Exception {
        signIn("13800000001");
        as("13800000001", "/company/create", "companyName", "Acme", "needApprove", "0");
        CompanyActivity company = openCompany(R.id.ly_have_company);
        waitFor(() -> row(company, R.id.rv_company, "Acme") != null);
        // The company's own row opens the same edit screen, which here offers decreate_area_button
        // to dissolve the company.
        row(company, R.id.rv_company, "Acme").findViewById(R.id.iv_edit).performClick();
        CreateAreaActivity edit = next(company);
        edit.findViewById(R.id.decreate_area_button).performClick();
        DissActivity diss = next(edit);
        // The phone field shows the signed-in owner's number, the same phoneNo that signIn saved.
        assertEquals("13800000001", ((EditText) diss.findViewById(R.id.diss_phone)).getText().toString());

        diss.findViewById(R.id.diss_get_code).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) diss.findViewById(R.id.diss_code)).setText("wrong");
        diss.findViewById(R.id.diss_confirm).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Idling lets the debounced confirm click work again before the second press.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) diss.findViewById(R.id.diss_code)).setText(server.lastSmsCode("13800000001"));
        diss.findViewById(R.id.diss_confirm).performClick();
        waitFor(() -> company.findViewById(R.id.ly_no_company).getVisibility() == View.VISIBLE);
        assertEquals("公司已解散", ShadowToast.getTextOfLatestToast());
        // Gson's get returns null only when the member is absent, so after dissolving, the owner's
        // employees answer has no data member at all.
        assertNull(as("13800000001", "/company/employees").get("data"));
    }
}
