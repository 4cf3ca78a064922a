/*
 * Runs password login and openId login against API, each on an IO thread with the reply observed
 * on the main thread. Both cast the mapped reply to LoginModel for loginSuccess. They share one
 * error rule: a RequestErrorException shows its message, and anything else shows a fixed
 * network-error text. Each callback returns early when no view is attached.
 */
package com.seltalin.tudao.ui.login.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.model.LoginModel;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.login.contract.LoginContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    @Override
    public void login(String phoneNumber, String password, String channel, String appName) {
        // Forwards all four arguments in order; the fourth, named appName here, is the contract's
        // deviceId.
        API.instance().login(phoneNumber, password, channel, appName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(s -> {
                    if (mView == null) {
                        return;
                    }
                    mView.loginSuccess((LoginModel) s);
                }, e -> {
                    if (mView == null) {
                        return;
                    }
                    if (e instanceof RequestErrorException) {
                        mView.onErro(((RequestErrorException) e).getMessage());
                    } else {
                        mView.onErro("网络异常");
                    }
                });
    }

    @Override
    public void thirdLogin(String openId) {
        // Only the openId is sent. Success goes through the same loginSuccess callback as password
        // login, so the view cannot tell the two apart.
        API.instance().thirdLogin(openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(s -> {
                    if (mView == null) {
                        return;
                    }
                    mView.loginSuccess((LoginModel) s);
                }, e -> {
                    if (mView == null) {
                        return;
                    }
                    if (e instanceof RequestErrorException) {
                        mView.onErro(((RequestErrorException) e).getMessage());
                    } else {
                        mView.onErro("网络异常");
                    }
                });
    }

}
