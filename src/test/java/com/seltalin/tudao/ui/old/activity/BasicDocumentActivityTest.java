/*
 * Checks that the profile screen shows the name stored in preferences, opens the avatar and
 * nickname screens for a result, and shows the name from preferences again when the nickname
 * screen returns.
 */
package com.seltalin.tudao.ui.old.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.mine.activity.UpdateNickNameActivity;
import com.seltalin.tudao.ui.old.OldScreenTest;
import com.seltalin.tudao.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class BasicDocumentActivityTest extends OldScreenTest {

    @Test
    public void theStoredNameIsShownAndTheEditScreensOpenForAResult() {
        PreferenceUtil.saveString("name", "小明");
        BasicDocumentActivity a = Robolectric.buildActivity(BasicDocumentActivity.class).setup().get();
        TextView name = a.findViewById(R.id.tv_nickname);
        assertEquals("小明", name.getText().toString());

        click(a, R.id.rl_head_portrait);
        ShadowActivity.IntentForResult avatar = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PersonalImageActivity.class.getName(), avatar.intent.getComponent().getClassName());
        // The avatar screen is started with request code 4.
        assertEquals(4, avatar.requestCode);

        click(a, R.id.rl_nickname);
        ShadowActivity.IntentForResult nick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(UpdateNickNameActivity.class.getName(), nick.intent.getComponent().getClassName());
        // The name changes in preferences before the result arrives, so the label can only update
        // by reading it again.
        PreferenceUtil.saveString("name", "小红");
        // Result code 402 with no data is what makes the screen refresh the name.
        shadowOf(a).receiveResult(nick.intent, 402, null);
        assertEquals("小红", name.getText().toString());
    }
}
