/*
 * Once started, sets its dialog window to full screen width and content height, centered, with no
 * window background, and makes it cancelable by the back key.
 */
package com.seltalin.tudao.widget;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;

public class PictureSelectDialog extends AppCompatDialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(null);
        getDialog().setCancelable(true);
    }
}
