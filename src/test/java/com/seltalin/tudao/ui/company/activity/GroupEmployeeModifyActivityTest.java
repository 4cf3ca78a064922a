/*
 * Takes one employee through a move and then a removal. A second phone joins the owner's company
 * with an invite code. The owner opens that employee's row, picks a group in the dialog's
 * NumberPicker and saves. Then the owner reopens the row and deletes the employee through the
 * head's right action and the confirmation dialog. The row's tv_site label and whether the row is
 * still present show each result.
 */
package com.seltalin.tudao.ui.company.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.NumberPicker;

import com.seltalin.tudao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class GroupEmployeeModifyActivityTest extends CompanyTestBase {

    @Test
    public void adminMovesAnEmployeeToAGroupThenDeletesThem() throws Exception {
        signIn("13800000001");
        as("13800000001", "/company/create", "companyName", "Acme", "needApprove", "0");
        as("13800000001", "/company/createGroup", "groupName", "North", "needApprove", "0");
        signIn("13800000002");
        // With needApprove 0 the apply takes effect at once, so the employee row shows on the
        // company screen with no approval step.
        as("13800000002", "/company/apply", "qrCode", inviteCode("13800000001", ""));
        signIn("13800000001");
        CompanyActivity company = openCompany(R.id.ly_have_company);
        waitFor(() -> row(company, R.id.rv_company, "13800000002") != null);
        // Before the move, the site label reads 公司人员, the company-level staff label.
        assertEquals("公司人员", site(company, "13800000002"));

        row(company, R.id.rv_company, "13800000002").findViewById(R.id.tv_name).performClick();
        GroupEmployeeModifyActivity modify = next(company);
        shown(modify.findViewById(R.id.employee_modify_company_modify)).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) shadowOf(picker).getView()).setValue(1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling finishes the picker's positive click and lets the debounced save click through.
        shadowOf(Looper.getMainLooper()).idle();
        modify.findViewById(R.id.employee_modify_button).performClick();
        waitFor(modify::isFinishing);
        waitFor(() -> "区域员工".equals(site(company, "13800000002")));

        row(company, R.id.rv_company, "13800000002").findViewById(R.id.tv_name).performClick();
        GroupEmployeeModifyActivity delete = next(company);
        headRight(delete.findViewById(R.id.employee_modify_head_view)).performClick();
        confirmDialog();
        waitFor(() -> row(company, R.id.rv_company, "13800000002") == null);
    }
}
