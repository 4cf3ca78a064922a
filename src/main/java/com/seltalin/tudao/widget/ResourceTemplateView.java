/*
 * Draws the inherited bitmap after the base view's own drawing, scaled uniformly by the inherited
 * scalingRatioInit. The matrix is created on the first draw that has a bitmap and reused after
 * that.
 */
package com.seltalin.tudao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

public class ResourceTemplateView extends ResourceBaseView {
    public ResourceTemplateView(Context context) {
        super(context);
    }

    public ResourceTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResourceTemplateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (bitmap != null) {
            if (matrixDraw == null) {
                matrixDraw = new Matrix();
            }
            // setScale replaces any earlier transform on the reused matrix, so scaling never
            // builds up across frames. With a factor of 1.5, a 200 px wide bitmap draws 300 px
            // wide from the view's origin.
            matrixDraw.setScale(scalingRatioInit, scalingRatioInit);
            canvas.drawBitmap(bitmap, matrixDraw, paint);
        }
    }
}
