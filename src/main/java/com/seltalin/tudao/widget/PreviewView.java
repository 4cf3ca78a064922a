/*
 * Draws a bitmap scaled so its width matches the default display's width, with anti-aliasing and
 * bitmap filtering; touch handling is left to View.
 */
package com.seltalin.tudao.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class PreviewView extends View {
    protected Bitmap bitmap;
    protected Matrix matrixDraw;
    protected Paint paint; // 画笔
    protected float scalingRatioInit;
    protected Canvas canvas;

    public PreviewView(Context context) {
        super(context);
        scalingRatioInit = 1f;
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scalingRatioInit = 1f;
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scalingRatioInit = 1f;
    }

    public void setData(Bitmap bitmap) {
        this.bitmap = bitmap;
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int viewWidth = wm.getDefaultDisplay().getWidth();
        // For a 1080-pixel display and a 540-pixel-wide bitmap this gives 2.0. Height is scaled by
        // the same factor, keeping the aspect ratio. The bitmap must be non-null here.
        scalingRatioInit = viewWidth * 1.0f / bitmap.getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setData supplies a bitmap.
        if (bitmap == null) {
            return;
        }
        // The matrix and paint are created on the first draw and reused; the scale is reapplied on
        // each draw.
        if (matrixDraw == null) {
            matrixDraw = new Matrix();
        }
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true); // 设置抗锯齿
            paint.setFilterBitmap(true);
        }
        matrixDraw.setScale(scalingRatioInit, scalingRatioInit);
        canvas.drawBitmap(bitmap, matrixDraw, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

}
