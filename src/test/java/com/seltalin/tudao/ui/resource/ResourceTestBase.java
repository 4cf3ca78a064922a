package com.seltalin.tudao.ui.resource;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.seltalin.tudao.BackendTest;
import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.main.activity.MainActivity;
import com.seltalin.tudao.util.PreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A signed-in user with a company, the main screen's tabs, and what its lists show. */
public abstract class ResourceTestBase extends BackendTest {

    protected String token, userId;

    /** Registers the phone, makes it the app's signed-in user and, unless company is null, creates that company. */
    protected void signIn(String phone, String company) throws Exception {
        JsonObject login = register(phone, "secret1");
        token = login.get("token").getAsString();
        userId = login.get("userId").getAsString();
        PreferenceUtil.saveString("token", token);
        PreferenceUtil.saveString("name", phone);
        PreferenceUtil.saveString("phoneNo", phone);
        if (company != null) {
            call("/company/create", "companyName", company, "needApprove", "0");
        }
    }

    /** The signed-in user's company invites the phone, which signs in and joins it (as staff). */
    protected void join(String phone) throws Exception {
        String companyId = call("/company/userCompanyInfo").getAsJsonObject("data").get("companyId").getAsString();
        String code = call("/company/qrCode", "companyId", companyId, "groupId", "").getAsJsonObject("data")
                .get("qrCode").getAsString();
        signIn(phone, null);
        call("/company/apply", "qrCode", code);
    }

    protected JsonObject call(String path, String... fields) throws Exception {
        return as(token, path, fields);
    }

    /** Posts as the user whose token is given. */
    protected JsonObject as(String userToken, String path, String... fields) throws Exception {
        String[] all = new String[fields.length + 2];
        all[0] = "token";
        all[1] = userToken;
        System.arraycopy(fields, 0, all, 2, fields.length);
        return post(path, all);
    }

    /** The main screen with one of its bottom tabs chosen. */
    protected static MainActivity openTab(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(tab));
        return main;
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(List<Fragment> in, Class<T> type) {
        for (Fragment f : in) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            T child = f.isAdded() ? fragment(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    protected static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        return fragment(a.getSupportFragmentManager().getFragments(), type);
    }

    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Dialog latestDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Types the text into the dialog's field and presses its positive button. */
    protected static void answer(String text) {
        Dialog d = latestDialog();
        ((EditText) find(d.getWindow().getDecorView(), EditText.class, null)).setText(text);
        click(((androidx.appcompat.app.AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE));
    }

    /** The first view under root of the type (and, if text is given, showing that text), after layout. */
    protected static View find(View root, Class<? extends View> type, String text) {
        layout(root);
        return findIn(root, type, text);
    }

    private static View findIn(View v, Class<? extends View> type, String text) {
        if (type.isInstance(v) && (text == null || ((TextView) v).getText().toString().equals(text))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findIn(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The folder of a picture or video list whose title is the text. */
    protected static ViewGroup folder(ViewGroup list, String title) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findIn(list.getChildAt(i), TextView.class, title) != null) {
                return (ViewGroup) list.getChildAt(i);
            }
        }
        return null;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static final int ADD = R.id.ly_main;
}
