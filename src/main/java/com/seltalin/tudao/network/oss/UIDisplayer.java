package com.seltalin.tudao.network.oss;

import android.app.Activity;

/**
 * Runs upload callbacks on the UI thread of the uploading activity.
 */
public class UIDisplayer {

    private final Activity mActivity;

    public UIDisplayer(Activity activity) {
        mActivity = activity;
    }

    public void post(Runnable runnable) {
        mActivity.runOnUiThread(runnable);
    }
}
