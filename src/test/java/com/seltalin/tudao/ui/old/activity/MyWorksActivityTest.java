/*
 * Checks the works list of a newly registered user: the work row shows, tapping it starts the
 * template detail, the upload button opens scanning, and a work deleted in edit mode stays gone on
 * a fresh screen; a rejected token leads to login.
 */
package com.seltalin.tudao.ui.old.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.login.activity.LoginActivity;
import com.seltalin.tudao.ui.old.OldScreenTest;
import com.seltalin.tudao.ui.resource.activity.PreScanningActivity;
import com.seltalin.tudao.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyWorksActivityTest extends OldScreenTest {

    /**
     * Registers through the API with the SMS code the test server kept for that phone, then stores
     * the returned token so the screen's requests run signed in.
     */
    private void signInAsDesigner(String phone, String name) throws Exception {
        post("/sms/regCode", "phoneNo", phone);
        PreferenceUtil.saveString("token", post("/user/registered", "phoneNo", phone, "code", server.lastSmsCode(phone),
                "name", name, "password", "secret1").getAsJsonObject("data").get("token").getAsString());
    }

    /**
     * Row zero is built afresh from the adapter on each call, so checks read current data rather
     * than a stale view.
     */
    private static ViewGroup row(ListView lv) {
        return (ViewGroup) lv.getAdapter().getView(0, null, lv);
    }

    @Test
    public void aDesignerSeesTheirWorksOpensOneAndDeletesOne() throws Exception {
        signInAsDesigner("13800000007", "设计师小李");
        MyWorksActivity a = Robolectric.buildActivity(MyWorksActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.swipe_target);
        waitFor(() -> a.findViewById(R.id.tv_title_edit).getVisibility() == View.VISIBLE);
        // Child 1 of the row shows while the work exists and child 2 stays hidden; the delete is
        // later judged by child 1 turning GONE.
        assertEquals(View.VISIBLE, row(lv).getChildAt(1).getVisibility());
        assertEquals(View.GONE, row(lv).getChildAt(2).getVisibility());

        click(row(lv).getChildAt(1));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(TemplateDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("105", detail.getStringExtra("templateId"));
        click(a, R.id.btn_upload_entry);
        assertEquals(PreScanningActivity.class.getName(), next(a));

        click(a, R.id.tv_title_edit);
        click(row(lv).getChildAt(0));
        click(a, R.id.tv_delete);
        waitFor(() -> row(lv).getChildAt(1).getVisibility() == View.GONE);
        // A second instance loads the list again, so the hidden row shows the delete reached
        // stored data, not only the first screen's view.
        MyWorksActivity again = Robolectric.buildActivity(MyWorksActivity.class).setup().get();
        ListView left = again.findViewById(R.id.swipe_target);
        waitFor(() -> again.findViewById(R.id.tv_title_edit).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(left).getChildAt(1).getVisibility());
    }

    @Test
    public void anExpiredSessionAsksForLogin() {
        PreferenceUtil.saveString("token", "expired");
        MyWorksActivity a = Robolectric.buildActivity(MyWorksActivity.class).setup().get();
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
