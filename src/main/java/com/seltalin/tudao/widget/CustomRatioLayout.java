package com.seltalin.tudao.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.seltalin.tudao.R;

/**
 * RelativeLayout whose height is its width × count / 9. The default count of 9 gives a square.
 */
public class CustomRatioLayout extends RelativeLayout {
    private int count = 9;

    public CustomRatioLayout(Context context) {
        super(context);
    }

    public CustomRatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRatioValue(context, attrs);
    }

    public CustomRatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setRatioValue(context, attrs);
    }

    private void setRatioValue(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomRatioLayout);

        // Index 0 of the CustomRatioLayout styleable; without the attribute, count stays 9.
        count = typedArray.getInt(0, 9);
        typedArray.recycle();
    }

    /**
     * Takes effect on the next measure pass; this method does not request one.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The width is measured first in this pass, then the height is derived from it. Example: width 900
     * with count 16 gives height 1600.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // height is the measured width scaled by count / 9
        heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() * count / 9.0F), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
