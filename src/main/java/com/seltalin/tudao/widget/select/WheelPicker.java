/*
 * Subclasses supply the middle view and may override onSubmit. The base builds a top row with
 * cancel on the left and OK on the right, separated by a weighted spacer, then pins the window to
 * the bottom at full width. Of the protected style fields, only textColorFocus is read here, for
 * the OK label.
 */
package com.seltalin.tudao.widget.select;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部滚轮选择框：上方取消/确定，中间由子类的makeCenterView提供
 */
public abstract class WheelPicker extends Dialog {

    protected Activity activity;
    protected int textSize = 16;
    protected int textColorNormal = 0xFF999999;
    protected int textColorFocus = 0xFF4FABF8;
    protected boolean lineVisible = true;
    protected int lineColor = 0xFF4FABF8;
    protected int offset = 2;

    public WheelPicker(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    protected abstract View makeCenterView();

    /**
     * Does nothing by default. The OK tap does not dismiss the dialog, so an override has to close
     * it if that is wanted.
     */
    protected void onSubmit() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, as this feature request requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 12dp in pixels, for example 36 at density 3.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);

        TextView cancel = new TextView(activity);
        cancel.setText(android.R.string.cancel);
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = new TextView(activity);
        submit.setText(android.R.string.ok);
        submit.setTextColor(textColorFocus);
        submit.setPadding(padding, padding, padding, padding);
        submit.setOnClickListener(v -> onSubmit());

        LinearLayout top = new LinearLayout(activity);
        top.addView(cancel);
        // Zero width with weight 1 takes all the spare width, which pushes OK to the right edge.
        top.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1));
        top.addView(submit);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(top);
        // makeCenterView runs here, in onCreate, so a subclass must have its data ready before the
        // dialog is first shown.
        root.addView(makeCenterView(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // Set after setContentView so the window spans the full width and sits at the screen
        // bottom.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
