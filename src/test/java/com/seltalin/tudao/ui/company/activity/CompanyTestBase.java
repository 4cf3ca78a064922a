/*
 * Shared helpers for the company screen tests. They sign in one user per phone and cache each
 * token, make backend calls as a given phone, open activities with a first layout already done,
 * and follow the screen another screen started. They also find list rows by their name text and
 * confirm the latest dialog. A phone must go through signIn before as is used for it, because as
 * reads the token that signIn stored. The saved PreferenceUtil values make the app itself act as
 * the phone signed in last.
 */
package com.seltalin.tudao.ui.company.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.seltalin.tudao.BackendTest;
import com.seltalin.tudao.R;
import com.seltalin.tudao.util.PreferenceUtil;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** A signed-in user per phone, companies made through the stand-in's paths, and the company screen's rows. */
abstract class CompanyTestBase extends BackendTest {

    /**
     * Maps each phone to its token, filled once per phone by signIn; as for a phone never signed
     * in puts null in the token slot.
     */
    private final Map<String, String> tokens = new HashMap<>();

    /** Lets ButterKnife's shared click debounce re-enable itself before the next test. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers the phone and makes it the app's signed-in user. */
    String signIn(String phone) throws Exception {
        // Registering only on first use lets a test switch back to an earlier phone without
        // registering it again.
        if (!tokens.containsKey(phone)) {
            tokens.put(phone, register(phone, "secret1").get("token").getAsString());
        }
        PreferenceUtil.saveString("token", tokens.get(phone));
        PreferenceUtil.saveString("phoneNo", phone);
        return tokens.get(phone);
    }

    /**
     * Builds post's flat list with the token pair first and the caller's name, value pairs after
     * it; e.g. as(p, "/company/apply", "qrCode", c) posts token, p's token, qrCode, c.
     */
    JsonObject as(String phone, String path, String... fields) throws Exception {
        String[] all = new String[fields.length + 2];
        all[0] = "token";
        all[1] = tokens.get(phone);
        System.arraycopy(fields, 0, all, 2, fields.length);
        return post(path, all);
    }

    /** The owner's company as the stand-in answers /company/employees. */
    JsonObject company(String owner) throws Exception {
        return as(owner, "/company/employees").getAsJsonObject("data");
    }

    /**
     * Looks up the owner's companyId first, then posts it with groupId to /company/qrCode and
     * returns data.qrCode; the tests here pass an empty groupId.
     */
    String inviteCode(String owner, String groupId) throws Exception {
        return as(owner, "/company/qrCode", "companyId", company(owner).get("companyId").getAsString(),
                "groupId", groupId).getAsJsonObject("data").get("qrCode").getAsString();
    }

    /** Starts the screen with its first layout done before the looper runs (as a device's first frame precedes a server's answer). */
    static <T extends Activity> T open(Class<T> screen, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).create();
        View decor = controller.get().getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 320, 480);
        // The remaining steps follow the Activity lifecycle order, and visible attaches the window
        // so views can be clicked and their visibility read.
        return controller.start().postCreate(null).resume().visible().get();
    }

    /** Starts the screen that the given one started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call to next
        // follows a different started screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The same intent supplies both the class and the extras, so the new screen gets what the
        // caller put in it.
        return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    static CompanyActivity openCompany(int panel) {
        CompanyActivity company = open(CompanyActivity.class, null);
        // Returns only after the given panel, such as ly_have_company or ly_no_company, is
        // visible.
        waitFor(() -> company.findViewById(panel).getVisibility() == View.VISIBLE);
        return company;
    }

    /** The list row (header or employee) whose name starts with the text. */
    static View row(Activity a, int list, String text) {
        RecyclerView rv = a.findViewById(list);
        // Measuring and laying out the list by hand makes the RecyclerView bind its rows now, and
        // the 5000-pixel height lets every row of these short lists become a child; rows past that
        // height would not be found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 5000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            // Rows with a tv_name are matched by it, and others by tv_company.
            TextView name = child.findViewById(R.id.tv_name) != null ? child.findViewById(R.id.tv_name)
                    : child.findViewById(R.id.tv_company);
            // Matching is by prefix, and the first match in child order wins, so "13800000002"
            // also finds a row whose name goes on past the phone; null means no row has the text
            // yet.
            if (name.getText().toString().startsWith(text)) {
                return child;
            }
        }
        return null;
    }

    static String site(Activity a, String name) {
        // Reads tv_site from the named company-list row, the label the tests use to tell where an
        // employee belongs, such as 公司人员 or 区域员工.
        return ((TextView) row(a, R.id.rv_company, name).findViewById(R.id.tv_site)).getText().toString();
    }

    static void confirmDialog() {
        // Waits for a dialog that is showing, then clicks its tv_confirm; the assert fails plainly
        // when the latest dialog has no confirm view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View confirm = dialog.findViewById(R.id.tv_confirm);
        assertNotNull(confirm);
        confirm.performClick();
    }
}
