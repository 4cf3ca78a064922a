/*
 * Shared base for the account-screen tests. Before each test it grants camera and storage
 * permissions. Its static helpers type into a field, click a view and then flush the main looper,
 * lay out a RecyclerView so an item can be clicked, wait for a toast and pop the next started
 * activity. signIn registers a user through the backend and writes the session into preferences,
 * so a screen that needs a session can be opened directly.
 */
package com.seltalin.tudao.ui.login;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltalin.tudao.BackendTest;
import com.seltalin.tudao.util.PreferenceUtil;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Helpers for the account screens: typing, clicking, toasts and a signed-in user. */
public abstract class AccountTest extends BackendTest {

    /**
     * Runs before every test in the subclasses, so each test starts with these three permissions
     * granted.
     */
    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Idling the main looper after the click runs whatever the click posted, so callers can
     * inspect the result at once. Work that finishes later, such as a backend reply, still needs
     * waitFor.
     */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /**
     * The list is measured and laid out at 1080 x 4000 first because view holders exist only for
     * laid-out positions. Without this, findViewHolderForAdapterPosition returns null and the
     * click throws. The tall height lets positions further down the list be bound too.
     */
    protected static void clickItem(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Polls until the latest toast equals the expected text, so an earlier toast with other text
     * does not end the wait.
     */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so two calls in a row
     * give the first and then the second started activity.
     */
    protected static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** A registered user whose session is stored as the login screen stores it. */
    protected JsonObject signIn(String phone, String password) throws Exception {
        JsonObject user = register(phone, password);
        PreferenceUtil.saveString("token", user.get("token").getAsString());
        PreferenceUtil.saveString("refreshToken", user.get("refreshToken").getAsString());
        PreferenceUtil.saveString("phoneNo", phone);
        PreferenceUtil.saveString("name", user.get("name").getAsString());
        return user;
    }
}
