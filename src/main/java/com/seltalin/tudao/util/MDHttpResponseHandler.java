package com.seltalin.tudao.util;

import android.app.Activity;
import android.content.Context;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.login.activity.LoginActivity;
import com.seltalin.tudao.ui.old.activity.BaseActivity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler of the old screens' requests: checks the reply code, keeps the last good reply of a
 * path to replay when a later request fails, and shows the network error otherwise.
 */
public class MDHttpResponseHandler extends JsonHttpResponseHandler {

    private final Context mContext;
    // When set, a "302" (not logged in) reply opens the login screen for result code 2.
    private final boolean mCheckLogin;

    public MDHttpResponseHandler(Context context) {
        this(context, false);
    }

    public MDHttpResponseHandler(Context context, boolean checkLogin) {
        mContext = context;
        mCheckLogin = checkLogin;
    }

    protected boolean isDataUsable(JSONObject response) throws JSONException {
        String code = response.getString("code");
        if ("200".equals(code)) {
            return true;
        }
        if ("302".equals(code) && mCheckLogin && mContext instanceof Activity) {
            BaseActivity.startForResult((Activity) mContext, LoginActivity.class, 2, null);
        } else {
            ToastUtils.toastShort(response.optString("msg"));
        }
        return false;
    }

    protected void saveCache(JSONObject response) {
        PreferenceUtil.saveString(cacheKey(), response.toString());
    }

    /**
     * Replays the cached reply of this request's path through onSuccess; false when there is none.
     */
    protected boolean isReadCacheSuccessful() {
        String cache = PreferenceUtil.getString(cacheKey());
        if (cache == null) {
            return false;
        }
        try {
            onSuccess(200, null, new JSONObject(cache));
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    private String cacheKey() {
        return "cache" + getRequestURI().getPath();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        ToastUtils.toastShort(R.string.ERROR);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        ToastUtils.toastShort(R.string.ERROR);
    }
}
