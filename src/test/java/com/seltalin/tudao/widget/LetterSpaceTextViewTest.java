package com.seltalin.tudao.widget;

import static org.junit.Assert.assertEquals;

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
        assertEquals(3, view.length());
    }
}
