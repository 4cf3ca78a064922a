/*
 * Drives the code-login screen: getCode asks the server to send a code, and codeLogin logs in with
 * it. Each request runs on an IO thread, and its results are handled on the main thread. Both
 * methods turn a RequestErrorException with error code "217" into loginNoSetPasswordSuccess rather
 * than an error. Other RequestErrorExceptions show their message, and any other throwable shows a
 * fixed network-error text.
 */
package com.seltalin.tudao.ui.login.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.model.LoginModel;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.Response;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.login.contract.CodeLoginContract;
import com.seltalin.tudao.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CodeLoginPresenter extends BasePresenter<CodeLoginContract.View> implements CodeLoginContract.Presenter {

    @Override
    public void getCode(String phoneNumber,String countryCode) {
        API.instance().getCode(phoneNumber, countryCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(s -> {
                    // On success the server message is toasted and no view callback runs.
                    ToastUtils.toastShort(((Response)s).getMsg());
                }, e -> {
                    if (mView == null) {
                        return;
                    }
                    if (e instanceof RequestErrorException){
                        RequestErrorException requestErrorException = (RequestErrorException)e;
                        // Putting the literal first keeps a null error code from throwing.
                        // Example: code "217" calls loginNoSetPasswordSuccess and stops, while
                        // code "500" passes the exception message to onErro and stops.
                        if("217".equals(requestErrorException.getErrCode())) {
                                mView.loginNoSetPasswordSuccess();
                                return;
                        }else {
                            mView.onErro(((RequestErrorException) e).getMessage());
                            return;
                        }
                    }
                    // Reached only by throwables that are not a RequestErrorException, since both
                    // branches above return.
                    mView.onErro("网络异常");
                });
    }


    @Override
    public void codeLogin(String phoneNumber, String authCode,String nickName,String avatarUrl) {
        API.instance()
                .codeLogin(phoneNumber, authCode,nickName,avatarUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(user->{
                    if (mView == null) {
                        return;
                    }
                    // The value produced by ResponseFunc is cast to LoginModel, so the codeLogin
                    // request must yield that type or the cast throws.
                    mView.loginSuccess((LoginModel) user);
                }, e -> {
                    if (mView == null) {
                        return;
                    }
                    if (e instanceof RequestErrorException){
                        RequestErrorException requestErrorException = (RequestErrorException)e;
                        // Same "217" handling as getCode: that code becomes
                        // loginNoSetPasswordSuccess, and any other error code shows its message
                        // through onErro.
                        if("217".equals(requestErrorException.getErrCode())) {
                            mView.loginNoSetPasswordSuccess();
                        }else {
                            mView.onErro(((RequestErrorException) e).getMessage());
                        }
                    }else{
                        mView.onErro("网络异常");
                    }

                });
    }


}
