/*
 * Builds its content in code: a five-column grid of ten fixed swatches above a cancel label. A
 * swatch tap calls dismiss() and then reports the swatch's index and colour. The label calls
 * cancel(), so it reaches onCancel through the same cancel listener as the back key, while a
 * swatch's dismiss() does not.
 */
package com.seltalin.tudao.widget.color;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 颜色选择框：点色块把颜色交给监听，取消或返回时回调onCancel
 */
public class ColorPicker extends Dialog {

    /**
     * Array order fixes each colour's index, which is reported as colorId. Ten colours in five
     * columns make two rows.
     */
    private static final int[] COLORS = {
            Color.WHITE, Color.BLACK, Color.RED, 0xFFFF9800, Color.YELLOW,
            Color.GREEN, Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.GRAY};

    private OnChooseColorListener mListener;

    public ColorPicker(Context context) {
        super(context);
        // mListener is read when the cancel happens, so the listener may be set after
        // construction.
        setOnCancelListener(dialog -> {
            if (mListener != null) mListener.onCancel();
        });
    }

    public void setOnChooseColorListener(OnChooseColorListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 40dp in pixels, for example 120 at density 3, which gives a margin of 20.
        int size = (int) (40 * getContext().getResources().getDisplayMetrics().density);
        int margin = size / 6;
        GridLayout grid = new GridLayout(getContext());
        grid.setColumnCount(5);
        for (int i = 0; i < COLORS.length; i++) {
            // Copied into a final local so each click lambda keeps its own index.
            final int index = i;
            View swatch = new View(getContext());
            swatch.setBackgroundColor(COLORS[i]);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = size;
            lp.height = size;
            lp.setMargins(margin, margin, margin, margin);
            grid.addView(swatch, lp);
            swatch.setOnClickListener(v -> {
                dismiss();
                // The null check lets the dialog be shown without a listener.
                if (mListener != null) mListener.onChooseColor(index, COLORS[index]);
            });
        }
        TextView cancel = new TextView(getContext());
        cancel.setText(android.R.string.cancel);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, margin * 2, 0, margin * 2);
        cancel.setOnClickListener(v -> cancel());

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(margin, margin, margin, margin);
        layout.addView(grid);
        layout.addView(cancel);
        setContentView(layout);
    }

    public interface OnChooseColorListener {
        void onChooseColor(int colorId, int chooseColor);

        void onCancel();
    }
}
