/*
 * A ViewPager that advances one page on a timer and can ignore touch input entirely. start posts a
 * delayed task that runs play, which moves to the next item, reports it through RefreshViewStatus
 * and calls start again. The loop keeps rescheduling itself until stop removes the pending task.
 * The page-change listener added in onFinishInflate pauses the loop while the user drags and
 * resumes it on idle when canAutoScroll is set.
 */
package com.seltalin.tudao.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 自动轮播的viewpager
 */

public class AutoCarouselViewPager extends ViewPager {
    /**
     * Delay between automatic page advances, in milliseconds (3000).
     */
    private int showTime = 3 * 1000;
    /**
     * Gates only the restart after a scroll goes idle; calling start directly runs the loop
     * regardless.
     */
    private boolean canAutoScroll;
    /**
     * Must be set through initRefreshViewStatus before pages settle or auto-advance, because both
     * paths call it directly.
     */
    private RefreshViewStatus refreshViewStatus;


    public AutoCarouselViewPager(Context context) {
        super(context);
    }

    public AutoCarouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface RefreshViewStatus {
        void refreshIndicatorStatus(int currentPos);
    }

    public void initRefreshViewStatus(RefreshViewStatus refreshViewStatus) {
        this.refreshViewStatus = refreshViewStatus;
    }

    public void setCanAutoScroll(boolean canAutoScroll) {
        this.canAutoScroll = canAutoScroll;
    }

    /**
     * 开始图片自动轮播
     */
    public void start() {
        // Removing any pending task first keeps at most one advance queued, so repeated start
        // calls never shorten the interval.
        stop();
        postDelayed(runnable, showTime);
    }

    /**
     * 停止图片自动轮播
     */
    public void stop() {
        removeCallbacks(runnable);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            play();
        }
    };

    /**
     * 执行图片轮播,每轮播动一次后都重新设置延迟轮播任务
     */
    private synchronized void play() {
        int currentPosition = getCurrentItem();
        setCurrentPosition(currentPosition);
        start();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only when the pager is inflated from a layout, so a pager built in
        // code through a constructor gets no such listener.
        addOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

                switch (arg0) {

                    case SCROLL_STATE_DRAGGING:

                        stop();

                        break;

                    case SCROLL_STATE_IDLE:

                        // 当前页滑动完成，重新播放滑动

                        if (canAutoScroll)
                            start();

                        break;
                    case SCROLL_STATE_SETTLING:
                        refreshViewStatus.refreshIndicatorStatus(AutoCarouselViewPager.this.getCurrentItem());
                        break;
                }
            }
        });

    }

    public void setCurrentPosition(int currentPosition) {
        if (getAdapter() != null) {
            // Always moves one page forward: from item 5 it selects 6 and reports 6, leaving the
            // listener to map it into range.
            currentPosition = (currentPosition + 1);
            setCurrentItem(currentPosition);
            refreshViewStatus.refreshIndicatorStatus(currentPosition);
        }
    }

    private boolean setCanSlideByTouch;

    public void setCanSlideByTouch(boolean canSlide) {
        setCanSlideByTouch = canSlide;
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        // With touch sliding off, both methods return false, so the pager neither intercepts nor
        // consumes touches and gestures go to its parent.
        return setCanSlideByTouch ? super.onTouchEvent(arg0) : false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        return setCanSlideByTouch ? super.onInterceptTouchEvent(arg0) : false;
    }
}
