package com.seltalin.tudao.network;

import com.seltalin.tudao.event.TokenEvent;

import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;

/**
 * "200" gives the data, or the Response itself when there is none (Rx takes no null); so do
 * "304" (company under review) and "306" (no company), which callers read from the Response.
 * "302" (token expired) posts TokenEvent; every other code fails with RequestErrorException.
 * The input is the raw Response because most ServiceApi methods return a raw Observable<Response>.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ResponseFunc<T> implements Function<Response, T> {
    @Override
    public T apply(Response response) throws Exception {
        String code = response.getCode();
        if ("200".equals(code)) {
            Object data = response.getData();
            return (T) (data != null ? data : response);
        }
        if ("304".equals(code) || "306".equals(code)) {
            return (T) response;
        }
        if ("302".equals(code)) {
            EventBus.getDefault().post(new TokenEvent());
        }
        throw new RequestErrorException(response);
    }
}
