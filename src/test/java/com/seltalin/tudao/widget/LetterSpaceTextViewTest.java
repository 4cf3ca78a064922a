package com.seltalin.tudao.widget;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LetterSpaceTextViewTest {

    @Test
    public void spacingWidensTheShownTextButKeepsTheOriginal() {
        LetterSpaceTextView view = new LetterSpaceTextView(ApplicationProvider.getApplicationContext());
        view.setText("图道");
        view.setWordSpaceScale(0.5f);

        assertEquals("图道", view.getText().toString());
        assertEquals(3, view.length());
    }
}
