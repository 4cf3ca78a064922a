package com.seltalin.tudao.network;

import android.text.TextUtils;

import com.seltalin.tudao.util.PreferenceUtil;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit client. The server is the system property "tudao.server"; when it is set,
 * every request, absolute URLs included, goes to that scheme, host and port.
 */
public final class API {

    public static final String SERVER_PROPERTY = "tudao.server";
    private static final String DEFAULT_SERVER = "https://appserver.example/";

    private static ServiceApi sServiceApi;

    private API() {
    }

    public static String baseUrl() {
        return System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
    }

    public static synchronized ServiceApi instance() {
        if (sServiceApi == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder builder = chain.request().newBuilder()
                                .url(toServer(chain.request().url()));
                        // The stored login token goes with every request.
                        String token = PreferenceUtil.getString("token");
                        if (!TextUtils.isEmpty(token)) {
                            builder.header("token", token);
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
            sServiceApi = new Retrofit.Builder()
                    .baseUrl(baseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ServiceApi.class);
        }
        return sServiceApi;
    }

    /**
     * Moves url onto the configured server; unchanged when the property is not set.
     */
    private static HttpUrl toServer(HttpUrl url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null) {
            return url;
        }
        HttpUrl target = HttpUrl.get(server);
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }
}
