// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator...indicators): a coloured line under the selected tab title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View mTitle;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setColors(Integer... colors) {
        // Only the first colour is used, whereas the library blends between the given colours
        // while paging.
        mPaint.setColor(colors[0]);
        invalidate();
    }

    @Override
    public void onTitleSelected(View title) {
        mTitle = title;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitle != null) {
            float lineHeight = 3 * getResources().getDisplayMetrics().density;
            canvas.drawRect(mTitle.getLeft(), getHeight() - lineHeight, mTitle.getRight(), getHeight(), mPaint);
        }
    }
}
