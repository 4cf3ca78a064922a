/*
 * ScrollView that tracks whether scrolling is in progress and passes each scroll change to an
 * optional listener. Every scroll change sets isScolling and posts a message; the handler replaces
 * any pending timer task with a new one that clears the flag 100 ms later, so the flag stays true
 * until 100 ms pass with no further change.
 */
package com.seltalin.tudao.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.Timer;
import java.util.TimerTask;

public class CustomScrollView extends ScrollView{

    private TimerTask timerTask;
    /**
     * Cleared by the timer's background thread and read from other threads, hence volatile.
     */
    private volatile boolean isScolling;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isScolling() {
        return isScolling;
    }

    private Timer timer;

    public void setListener(OnScrollListener listener) {
        this.listener = listener;
    }

    private OnScrollListener listener;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 表示停止滑动
            if (timerTask != null) {
                timerTask.cancel();
            }
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    isScolling = false;
                }
            };
            if (timer == null) {
                timer = new Timer();
            }
            // Example: changes at 0, 40 and 90 ms each reschedule the task, so isScolling turns
            // false near 190 ms.
            timer.schedule(timerTask, 100);
        }

    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a queued message and stops the timer thread so no task runs after detach; the
        // timer is recreated on the next scroll.
        handler.removeMessages(0);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timerTask = null;
        isScolling = false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        isScolling = true;
        handler.sendMessage(handler.obtainMessage(0));
        if (listener != null){
            listener.onScroll(l, t, oldl, oldt);
        }
    }

    public interface OnScrollListener{
        void onScroll(int scrollX, int scrollY, int oldX, int oldY);
    }
}
