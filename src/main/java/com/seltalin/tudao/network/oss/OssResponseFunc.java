/*
 * RxJava mapping step that turns an OssEntity into the value passed downstream, throwing when the
 * entity reports an error. A non-empty code is checked first: "302" posts a TokenEvent and throws
 * RequestErrorException with the code and message. Any other code throws a RuntimeException.
 */
package com.seltalin.tudao.network.oss;

import android.text.TextUtils;

import com.seltalin.tudao.event.TokenEvent;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.Response;

import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;

public class OssResponseFunc<T> implements Function<OssEntity<T>, T> {
    @Override
    public T apply(OssEntity<T> ossEntity) throws Exception {

        if (!TextUtils.isEmpty(ossEntity.getCode())) {
            if (ossEntity.getCode().equals("302")) {
                EventBus.getDefault().post(new TokenEvent());
                //重新登陆
                Response response = new Response();
                response.setCode(ossEntity.getCode());
                response.setMsg(ossEntity.getMsg());
                throw new RequestErrorException(response);
            } else {
                throw new RuntimeException(ossEntity.getExpiration());
            }
        } else if (ossEntity.getStatusCode() != 200) {
            throw new RuntimeException(ossEntity.getExpiration());
        }

        // Returns the entity object itself cast to T, not a field from it.
        return (T) ossEntity;
    }
}
