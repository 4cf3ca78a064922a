/*
 * Checks that LetterSpaceTextView spaces out what it shows while getText() keeps returning the
 * text as set, and that styled, multi-line and null text draw without failing.
 */
package com.seltalin.tudao.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.SpannableString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LetterSpaceTextViewTest {

    @Test
    public void spacingWidensTheShownTextButKeepsTheOriginal() {
        LetterSpaceTextView view = new LetterSpaceTextView(RuntimeEnvironment.getApplication());
        view.setText("图道");
        view.setWordSpaceScale(0.5f);

        assertEquals("图道", view.getText().toString());
        // The shown text has 3 characters for the 2 set, as a spacer goes between them, yet
        // getText() above still gives the original.
        assertEquals(3, view.length());
    }

    @Test
    public void styledTextAndClearedTextAreDrawn() {
        LetterSpaceTextView view = new LetterSpaceTextView(RuntimeEnvironment.getApplication());
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        view.setText(new SpannableString("图道\nab"));
        view.draw(canvas);
        // Null text is drawn as an empty view and reads back as "".
        view.setText(null);
        view.draw(canvas);
        assertEquals("", view.getText().toString());
    }
}
