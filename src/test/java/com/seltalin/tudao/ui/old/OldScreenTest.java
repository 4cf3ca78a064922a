/*
 * Helpers for tests of screens started directly: a signed-in session stored in preferences, clicks
 * that flush the main looper, waiting for a toast, and the class of the next started activity.
 */
package com.seltalin.tudao.ui.old;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.seltalin.tudao.BackendTest;
import com.seltalin.tudao.util.PreferenceUtil;

import org.robolectric.shadows.ShadowToast;

/** Helpers for the screens nothing else starts: a stored session, clicks, toasts, the next screen. */
public abstract class OldScreenTest extends BackendTest {

    protected void signIn(String phone) throws Exception {
        // Registers with a fixed password and keeps the returned token; the name is set to the
        // phone number.
        PreferenceUtil.saveString("token", register(phone, "secret1").get("token").getAsString());
        PreferenceUtil.saveString("name", phone);
    }

    protected static void click(View v) {
        v.performClick();
        // Idling the main looper runs posted work, so asserts after a click see its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String next(Activity a) {
        // Robolectric removes the intent it returns, so each call reads the next started screen.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }
}
