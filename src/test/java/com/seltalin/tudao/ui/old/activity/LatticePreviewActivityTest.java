/*
 * Starts the lattice preview screen with no intent extras and checks that it shows the
 * no-preview-image message and then finishes itself.
 */
package com.seltalin.tudao.ui.old.activity;

import static org.junit.Assert.assertTrue;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.old.OldScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LatticePreviewActivityTest extends OldScreenTest {

    @Test
    public void withoutImagesTheScreenSaysSoAndCloses() {
        LatticePreviewActivity a = Robolectric.buildActivity(LatticePreviewActivity.class).setup().get();
        waitForToast(a.getString(R.string.none_preview_img));
        assertTrue(a.isFinishing());
    }
}
