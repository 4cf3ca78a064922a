/*
 * Items are TextViews of one fixed height in a vertical container. The container is padded by
 * offset rows at top and bottom, so item i sits in the centre band when scrollY is i * itemHeight.
 * After a finger lifts, settle polls scrollY every 50 ms until it stops changing. It then snaps to
 * the nearest row and, if that row differs, recolours the rows and reports it. Text size and
 * offset should be set before setItems, which sizes and pads the rows from them.
 */
package com.seltalin.tudao.widget.select;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮：显示offset*2+1行，停下时对齐到中间一行并回调选中项
 */
public class WheelView extends ScrollView {

    private final LinearLayout container;
    private final Paint paint = new Paint();
    private List<String> items = new ArrayList<>();
    private int textSize = 16;
    private int textColorNormal = Color.GRAY;
    private int textColorFocus = Color.BLACK;
    private boolean lineVisible = true;
    private int lineColor = Color.GRAY;
    /**
     * Rows shown above and below the centre row. Also the number of padding rows at each end.
     */
    private int offset = 1;
    /**
     * Zero until setItems runs, so onMeasure gives a zero height before then.
     */
    private int itemHeight;
    private int selectedIndex;
    /**
     * Scroll position at the previous check. It is compared with the current one to tell whether
     * scrolling has stopped.
     */
    private int lastScrollY;
    private OnWheelViewListener listener;

    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            if (y != lastScrollY) {
                lastScrollY = y;
                postDelayed(this, 50);
                return;
            }
            // Rounds to the nearest row. With itemHeight 100, a scrollY of 149 gives 1 and 150
            // gives 2. The min keeps an overscroll on the last item.
            int index = Math.min((y + itemHeight / 2) / itemHeight, items.size() - 1);
            // Snaps even when the index is unchanged, so a partial drag returns to its row.
            smoothScrollTo(0, index * itemHeight);
            if (index != selectedIndex) {
                selectedIndex = index;
                refreshColors();
                if (listener != null) {
                    // isUserScroll is always true here, because settle is posted only from a touch
                    // release.
                    listener.onSelected(true, index, items.get(index));
                }
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        setVerticalScrollBarEnabled(false);
        // ScrollView skips onDraw by default. This enables the divider lines drawn there.
        setWillNotDraw(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int normal, int focus) {
        textColorNormal = normal;
        textColorFocus = focus;
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the current index when it still fits the new list, else uses the last item. An empty
     * list gives -1, which the other overload raises to 0.
     */
    public void setItems(List<String> list) {
        setItems(list, Math.min(selectedIndex, list.size() - 1));
    }

    public void setItems(List<String> list, int index) {
        // Copied so that later changes to the caller's list do not reach the wheel.
        items = new ArrayList<>(list);
        // Row height is 2.5 times the text size in scaled pixels, for example 16sp at
        // scaledDensity 3 gives 120.
        itemHeight = (int) (textSize * getResources().getDisplayMetrics().scaledDensity * 2.5f);
        int padding = itemHeight / 2;
        container.removeAllViews();
        // offset rows of padding at each end let the first and last items reach the centre band.
        container.setPadding(0, offset * itemHeight, 0, offset * itemHeight);
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setText(item);
            tv.setTextSize(textSize);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(padding, 0, padding, 0);
            container.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight));
        }
        // Negative indexes become 0.
        selectedIndex = Math.max(index, 0);
        refreshColors();
        // Posted so the scroll runs after layout, when the container has a height to scroll
        // within.
        post(() -> scrollTo(0, selectedIndex * itemHeight));
        // Needed because the measured height depends on itemHeight, which has just changed.
        requestLayout();
    }

    private void refreshColors() {
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == selectedIndex ? textColorFocus : textColorNormal);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to the visible rows whatever the parent asks. For example, offset 1 and
        // itemHeight 120 give 360.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only a lift starts settling, and an empty list has no row to snap to. removeCallbacks
        // stops an earlier pending settle from running as well.
        if (ev.getAction() == MotionEvent.ACTION_UP && !items.isEmpty()) {
            lastScrollY = getScrollY();
            removeCallbacks(settle);
            postDelayed(settle, 50);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skipped until setItems has given rows a height.
        if (lineVisible && itemHeight > 0) {
            paint.setColor(lineColor);
            // The canvas is in content coordinates, so scrollY is added to keep the lines on the
            // centre band while scrolling.
            int top = getScrollY() + offset * itemHeight;
            canvas.drawLine(0, top, getWidth(), top, paint);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, paint);
        }
    }

    public interface OnWheelViewListener {
        void onSelected(boolean isUserScroll, int index, String item);
    }
}
