/*
 * Drives the owner's side of join requests from start to end. The owner creates a company that
 * needs approval, and two other phones apply with the owner's invite code. The owner then passes
 * one application and refuses the other, using the list's check icons and the pass and refuse
 * buttons. Each result is checked on screen, through toasts, company-list rows and the bottom bar,
 * and also through the code that each applicant's own /company/employees call returns.
 */
package com.seltalin.tudao.ui.company.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.seltalin.tudao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CompanyApplyActivityTest extends CompanyTestBase {

    @Test
    public void adminPassesOneApplicationAndRefusesAnother() throws Exception {
        signIn("13800000001");
        // needApprove is 1 here, unlike the other company tests, so the two joins below wait as
        // applications in the list that ly_deal opens.
        as("13800000001", "/company/create", "companyName", "Acme", "needApprove", "1");
        String code = inviteCode("13800000001", "");
        for (String phone : new String[]{"13800000002", "13800000003"}) {
            signIn(phone);
            as(phone, "/company/apply", "qrCode", code);
        }
        signIn("13800000001");
        CompanyActivity company = openCompany(R.id.ly_have_company);
        waitFor(() -> company.findViewById(R.id.fy_bottom).getVisibility() == View.VISIBLE);
        company.findViewById(R.id.ly_deal).performClick();
        CompanyApplyActivity apply = next(company);
        waitFor(() -> row(apply, R.id.rv_apply, "13800000003") != null);

        // With nothing checked, pass only gives the 未选择任何项 (nothing selected) toast.
        apply.findViewById(R.id.tv_pass).performClick();
        assertEquals("未选择任何项", ShadowToast.getTextOfLatestToast());
        row(apply, R.id.rv_apply, "13800000002").findViewById(R.id.iv_check).performClick();
        // Idling here lets the debounced click work again, so the pass click right after the check
        // click is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
        apply.findViewById(R.id.tv_pass).performClick();
        waitFor(() -> "200".equals(code("13800000002")));
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> row(company, R.id.rv_company, "13800000002") != null);

        ShadowToast.reset();
        row(apply, R.id.rv_apply, "13800000003").findViewById(R.id.iv_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        apply.findViewById(R.id.tv_refuse).performClick();
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // 306 is what the refused phone's employees call now answers, against the 200 the passed
        // phone gets.
        assertEquals("306", code("13800000003"));
        // Once both applications are handled, the bottom bar that held the deal button hides
        // again.
        waitFor(() -> company.findViewById(R.id.fy_bottom).getVisibility() == View.GONE);
    }

    /**
     * Wraps the checked exception from as in an AssertionError, so callers such as the waiting
     * lambda above need not handle it and any failure fails the test.
     */
    private String code(String phone) {
        try {
            return as(phone, "/company/employees").get("code").getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
