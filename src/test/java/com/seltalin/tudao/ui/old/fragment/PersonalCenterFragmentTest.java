/*
 * Hosts the personal center fragment in a bare activity and checks where its entries lead: a guest
 * sees the login prompt and is sent to login for My Templates, while a signed-in user sees their
 * phone number and reaches the basic document, map recording, my template and my works screens.
 */
package com.seltalin.tudao.ui.old.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.login.activity.LoginActivity;
import com.seltalin.tudao.ui.old.OldScreenTest;
import com.seltalin.tudao.ui.old.activity.BasicDocumentActivity;
import com.seltalin.tudao.ui.old.activity.ContactServiceActivity;
import com.seltalin.tudao.ui.old.activity.MapRecordingActivity;
import com.seltalin.tudao.ui.old.activity.MyTemplateActivity;
import com.seltalin.tudao.ui.old.activity.MyWorksActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PersonalCenterFragmentTest extends OldScreenTest {

    /**
     * The fragment is a framework fragment, so it goes through getFragmentManager of a plain
     * Activity, and commitNow makes its views findable at once.
     */
    private Activity host() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        a.getFragmentManager().beginTransaction().add(android.R.id.content, new PersonalCenterFragment()).commitNow();
        return a;
    }

    @Test
    public void aGuestIsSentToLoginForTheirOwnLists() {
        Activity a = host();
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_login_or_register).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_already_login).getVisibility());
        click(a, R.id.rl_my_template);
        assertEquals(LoginActivity.class.getName(), next(a));
        // Contact service opens for a guest, unlike My Templates.
        click(a, R.id.rl_contact_service);
        assertEquals(ContactServiceActivity.class.getName(), next(a));
    }

    @Test
    public void aSignedInUserSeesTheirNameAndOpensTheirLists() throws Exception {
        signIn("13800000005");
        Activity a = host();
        // The signed-in phone number is what appears in the name field.
        assertEquals("13800000005", ((TextView) a.findViewById(R.id.tv_name_no_vip)).getText().toString());
        click(a, R.id.rl_already_login);
        assertEquals(BasicDocumentActivity.class.getName(), next(a));
        click(a, R.id.rl_map_recording);
        assertEquals(MapRecordingActivity.class.getName(), next(a));
        click(a, R.id.rl_my_template);
        assertEquals(MyTemplateActivity.class.getName(), next(a));
        click(a, R.id.layout_my_works);
        assertEquals(MyWorksActivity.class.getName(), next(a));
    }
}
