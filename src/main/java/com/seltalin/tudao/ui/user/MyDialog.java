package com.seltalin.tudao.ui.user;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Themed dialog around a content view that the caller inflated; width and height 0 keep the theme's size.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int width, int height, View layout, int themeResId) {
        super(context, themeResId);
        setContentView(layout);
        if (width > 0 && height > 0) {
            getWindow().setLayout(width, height);
        }
    }
}
