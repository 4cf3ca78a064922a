/*
 * Signs in, starts the main screen and checks the tab flow: home is the first fragment in the
 * frame, the fonts are stored in the local database, a posted ToPushEvent switches to the push
 * tab, and back must be pressed twice to finish.
 */
package com.seltalin.tudao.ui.old.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.seltalin.tudao.R;
import com.seltalin.tudao.event.ToPushEvent;
import com.seltalin.tudao.ui.main.fragment.HomeFragment;
import com.seltalin.tudao.ui.old.OldScreenTest;
import com.seltalin.tudao.ui.old.db.DBHelper;
import com.seltalin.tudao.ui.push.fragment.PushFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends OldScreenTest {

    @Test
    public void opensOnHomeStoresTheFontsAndSwitchesTabs() throws Exception {
        signIn("13800000004");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment shown = a.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        assertTrue(shown instanceof HomeFragment);
        // Seventeen is the number of fonts the database holds once the main screen has started
        // with this setup.
        assertEquals(17, DBHelper.getInstance(a).getAllFontList().size());

        EventBus.getDefault().post(new ToPushEvent());
        assertTrue(((RadioButton) a.findViewById(R.id.rb_navigation_push)).isChecked());
        waitFor(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PushFragment && f.isVisible()));

        // The first back press only shows the exit hint and leaves the activity running; the
        // second, straight after it, finishes it.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        waitForToast(a.getString(R.string.exit_hint));
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(a.isFinishing());
    }
}
