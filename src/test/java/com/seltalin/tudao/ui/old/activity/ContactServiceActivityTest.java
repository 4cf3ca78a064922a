/*
 * Checks the contact screen's two rows: the messaging row copies the shown id to the clipboard
 * and, once confirmed, opens the app named by the launcher class; the phone row asks for
 * CALL_PHONE the first time and, once allowed and confirmed, dials the shown number.
 */
package com.seltalin.tudao.ui.old.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.old.OldScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class ContactServiceActivityTest extends OldScreenTest {

    /**
     * Presses the positive button of the newest dialog, then idles so the started activity or
     * permission request is recorded.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theWechatIdIsCopiedAndThePhoneIsCalledOnceAllowed() {
        ContactServiceActivity a = Robolectric.buildActivity(ContactServiceActivity.class).setup().get();
        click(a, R.id.rl_weixin);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the id the row displays.
        assertEquals(((TextView) a.findViewById(R.id.tv_weixin)).getText().toString(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        confirm();
        assertEquals("com.tencent.mm.ui.LauncherUI", next(a));

        click(a, R.id.rl_telephone);
        confirm();
        // Without the permission, confirming the call only requests CALL_PHONE and starts nothing.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(a, R.id.rl_telephone);
        confirm();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Once allowed, the call intent carries the displayed number as a tel: URI.
        assertEquals("tel:" + ((TextView) a.findViewById(R.id.tv_telephone)).getText(), call.getDataString());
    }
}
