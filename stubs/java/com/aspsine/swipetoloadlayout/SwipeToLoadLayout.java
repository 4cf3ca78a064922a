// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout): header, target (child 1, or the only child), footer; a pull at an edge or setRefreshing(true) starts refresh/load-more until set false.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {
    private static final int NONE = 0, REFRESHING = 1, LOADING_MORE = 2;
    private int mState = NONE;
    private boolean mRefreshEnabled = true, mLoadMoreEnabled = true;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private float mDownY;

    public SwipeToLoadLayout(Context context) {
        super(context);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setState(NONE);
    }

    /**
     * Unlike the library, which finds the header, target and footer by their view ids, this stub
     * finds the target by position: child 1 when there are two or more children, otherwise child
     * 0.
     */
    private View target() {
        return getChildAt(getChildCount() > 1 ? 1 : 0);
    }

    // The header (before the target) shows while refreshing, the footer (after it) while loading more.
    private void setState(int state) {
        mState = state;
        int target = getChildCount() > 1 ? 1 : 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (i != target) {
                boolean shown = i < target ? state == REFRESHING : state == LOADING_MORE;
                getChildAt(i).setVisibility(shown ? VISIBLE : GONE);
            }
        }
    }

    private boolean start(int state) {
        if (mState != NONE || !(state == REFRESHING ? mRefreshEnabled : mLoadMoreEnabled)) {
            return false;
        }
        setState(state);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (state == REFRESHING && mRefreshListener != null) {
                mRefreshListener.onRefresh();
            } else if (state == LOADING_MORE && mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore();
            }
        });
        return true;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            start(REFRESHING);
        } else if (mState == REFRESHING) {
            setState(NONE);
        }
    }

    public boolean isRefreshing() {
        return mState == REFRESHING;
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            start(LOADING_MORE);
        } else if (mState == LOADING_MORE) {
            setState(NONE);
        }
    }

    public boolean isLoadingMore() {
        return mState == LOADING_MORE;
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    private boolean pull(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mState == NONE) {
            float dy = ev.getY() - mDownY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (dy > slop && !target().canScrollVertically(-1)) {
                return start(REFRESHING);
            }
            if (dy < -slop && !target().canScrollVertically(1)) {
                return start(LOADING_MORE);
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pull(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}
