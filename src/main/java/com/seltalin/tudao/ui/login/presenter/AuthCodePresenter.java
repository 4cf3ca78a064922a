/*
 * Sends a phone number and auth code to a fixed check endpoint on an IO thread and handles the
 * result on the main thread. A success shows the server's message as a toast and tells the view; a
 * failure goes to onErro. The subscription is kept in the shared mDisposables container.
 */
package com.seltalin.tudao.ui.login.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.Response;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.login.contract.AuthCodeContract;
import com.seltalin.tudao.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AuthCodePresenter extends BasePresenter<AuthCodeContract.View> implements AuthCodeContract.Presenter {

    @Override
    public void authCodeVerify(String phoneNumber,String authCode) {
        mDisposables.add(
                API.instance().authCodeVerify("https://admin.service.example/app/auth/check",phoneNumber, authCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new ResponseFunc<>())
                        .subscribe(s -> {
                            // The reply may arrive after the view is gone. With no view attached
                            // the result is dropped, the toast included.
                            if (mView == null) {
                                return;
                            }
                            ToastUtils.toastShort(((Response)s).getMsg());
                            mView.authCodeVerifySuccess();
                        }, e -> {
                            if (mView == null) {
                                return;
                            }
                            // A RequestErrorException carries its own message to show; any other
                            // throwable, such as a connection failure, gets the fixed
                            // network-error text.
                            if (e instanceof RequestErrorException) {
                                mView.onErro(((RequestErrorException) e).getMessage());
                            } else {
                                mView.onErro("网络异常");
                            }

                        })
        );
    }


}
