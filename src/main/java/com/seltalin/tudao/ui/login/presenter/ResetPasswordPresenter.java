/*
 * Runs the three password-reset steps as independent calls: request a reset code, check the code,
 * submit the new password. The presenter keeps no state between them, so the order rests with the
 * caller. Each call runs on an IO thread and maps the reply through ResponseFunc. On the main
 * thread it calls the matching success callback or onErro, skipping both when no view is attached.
 */
package com.seltalin.tudao.ui.login.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.login.contract.ResetPasswordContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ResetPasswordPresenter extends BasePresenter<ResetPasswordContract.View> implements ResetPasswordContract.Presenter {

    @Override
    public void getResetCode(String phoneNumber,String countryCode) {
        // The reply's content is ignored; only success is passed on.
        API.instance().getResetCode(phoneNumber,countryCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(s -> {
                    if (mView == null) {
                        return;
                    }
                    mView.getResetCodeSuccess();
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
    public void checkVerificationCode(String phoneNumber, String authCode,String countryCode) {
        // Uses checkVerificationCode, not the checkRegVerificationCode that RegisterPresenter
        // calls.
        API.instance().checkVerificationCode(phoneNumber, authCode,countryCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(s -> {
                    if (mView == null) {
                        return;
                    }
                    mView.checkVerificationCodeSuccess();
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
    public void resetPassword(String phoneNumber, String countryCode,String password,String password1) {
        // The parameters are forwarded by position, so their order must match API.resetPassword:
        // phone number, then the value named countryCode, then both password values.
        API.instance().resetPassword(phoneNumber,countryCode,password,password1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(s -> {
                    if (mView == null) {
                        return;
                    }
                    mView.resetPasswordSuccess();
                }, e -> {
                    if (mView == null) {
                        return;
                    }
                    if (e instanceof RequestErrorException) {
                        // A RequestErrorException shows its own message; any other throwable shows
                        // the fixed network-error text.
                        mView.onErro(((RequestErrorException) e).getMessage());
                    } else {
                        mView.onErro("网络异常");
                    }
                });
    }
}
