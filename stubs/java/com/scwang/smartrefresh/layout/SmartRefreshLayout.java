// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): holds its content; a pull past the top edge (or autoRefresh) refreshes, past the bottom edge loads more, until a finish call.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int NONE = 0, REFRESHING = 1, LOADING = 2;
    private int mState = NONE;
    private boolean mEnableRefresh = true, mEnableLoadMore = true, mNoMoreData;
    private boolean mDisableContentWhenRefresh, mDisableContentWhenLoading;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean autoRefresh() {
        if (mState != NONE || !mEnableRefresh) {
            return false;
        }
        mState = REFRESHING;
        // Like the library, the listener runs after the caller returns (callers set it afterwards).
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        });
        return true;
    }

    public RefreshState getState() {
        return mState == REFRESHING ? RefreshState.Refreshing : mState == LOADING ? RefreshState.Loading : RefreshState.None;
    }

    public void finishRefresh() {
        // The state goes back to None at once, where the library first waits out its close
        // animation.
        mState = NONE;
        mNoMoreData = false;
    }

    public void finishLoadMore() {
        mState = NONE;
    }

    public void finishLoadMoreWithNoMoreData() {
        mState = NONE;
        mNoMoreData = true;
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    // Loading more starts only on a pull at the bottom edge here, so there is no automatic load to switch off.
    public void setEnableAutoLoadMore(boolean enabled) {
    }

    public void setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
    }

    public void setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    private boolean contentBlocked() {
        return mState == REFRESHING && mDisableContentWhenRefresh || mState == LOADING && mDisableContentWhenLoading;
    }

    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (canScroll(((ViewGroup) view).getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean pull(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mState == NONE) {
            float dy = ev.getY() - mDownY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (dy > slop && mEnableRefresh && !canScroll(this, -1)) {
                // A refresh starts as soon as the drag passes the touch slop; the library starts
                // it only on release, after the header has been pulled far enough.
                return autoRefresh();
            }
            if (dy < -slop && mEnableLoadMore && !mNoMoreData && !canScroll(this, 1)) {
                mState = LOADING;
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore(this);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return contentBlocked() || pull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return contentBlocked() || pull(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}
