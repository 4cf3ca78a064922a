/*
 * Runs the registration requests: sending a registration code, a code via getDissCode, checking a
 * code, and jiesan. The first three map the reply through ResponseFunc and split errors into
 * RequestErrorException messages versus a fixed network-error text. jiesan skips ResponseFunc and
 * reads the raw reply's code itself, so every thrown failure there, whatever its cause, shows the
 * network-error text. All requests run on an IO thread, report on the main thread, and drop
 * results when no view is attached.
 */
package com.seltalin.tudao.ui.login.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.login.contract.RegisterContract;
import com.seltalin.tudao.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {

    @Override
    public void getRegCode(String phoneNumber,String countryCode) {
        API.instance().getRegCode(phoneNumber,countryCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(s -> {
                    if (mView == null) {
                        return;
                    }
                    mView.getRegCodeSuccess();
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
    public void getDissCode(String phoneNumber) {
        // The second argument is the constant "1" rather than a caller-supplied country code.
        API.instance().getDissCode(phoneNumber,"1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(s -> {
                    if (mView == null) {
                        return;
                    }
                    // Reports through getRegCodeSuccess, the same callback as getRegCode, so the
                    // view handles both code requests alike.
                    mView.getRegCodeSuccess();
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
        // Calls checkRegVerificationCode, a different API method from the checkVerificationCode
        // used by ResetPasswordPresenter.
        API.instance().checkRegVerificationCode(phoneNumber, authCode,countryCode)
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
    public void jiesan(String phoneNumber, String countryCode,String keyinfo) {
        // There is no ResponseFunc step here. The raw reply reaches the success lambda, which
        // inspects its code and message itself.
        API.instance().jiesan(phoneNumber,countryCode,keyinfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response2 -> {
                    // The LogUtil calls only trace which branch ran.
                    LogUtil.e("data");
                    if (mView == null) {
                        return;
                    }
                    // Only the exact code "200" counts as success. Any other code, for example
                    // "400", sends the reply's msg to onErro.
                    if(response2.getCode().equals("200")){
                        LogUtil.e("200");
                        mView.jiesanSuccess();
                    }else{
                        LogUtil.e("onErro");
                        mView.onErro(response2.getMsg());
                    }
                }, e -> {
                    if (mView == null) {
                        return;
                    }
                    // Errors are not classified here; every throwable shows the same network-error
                    // text.
                    LogUtil.e("网络异常");
                    mView.onErro("网络异常");
                });
    }
}
