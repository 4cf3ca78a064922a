/*
 * Wraps one shared loopj client: getInstances creates it and must run before get or post, which
 * turn a path into a full URL and hand the request to that client.
 */
package com.seltalin.tudao.network;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.seltalin.tudao.util.MDHttpResponseHandler;

import okhttp3.HttpUrl;

/**
 * The old screens' loopj client; paths are resolved against API.baseUrl(). The token travels as
 * the "token" parameter that CommonUtil.createRequestParams(map, true) adds.
 */
public final class HttpUtil {

    private static AsyncHttpClient sClient;

    private HttpUtil() {
    }

    public static synchronized void getInstances(Context context) {
        if (sClient == null) {
            sClient = new AsyncHttpClient();
        }
    }

    public static void get(Context context, String url, RequestParams params, MDHttpResponseHandler handler) {
        sClient.get(context, toUrl(url), params, handler);
    }

    public static void post(Context context, String url, RequestParams params, MDHttpResponseHandler handler) {
        sClient.post(context, toUrl(url), params, handler);
    }

    private static String toUrl(String path) {
        return HttpUrl.get(API.baseUrl()).resolve(path).toString();
    }
}
