/*
 * Sets a nickname and password, choosing between two API requests by the boolean flag. The
 * registration request also sends a url and an invitation code; the settings request does not.
 * Both pass an empty string in the fifth slot, run on an IO thread and map the reply through
 * ResponseFunc. On the main thread each casts the reply to LoginModel for loginSuccess or reports
 * an error.
 */
package com.seltalin.tudao.ui.login.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.model.LoginModel;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.login.contract.SetPasswordContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SetPasswordPresenter extends BasePresenter<SetPasswordContract.View> implements SetPasswordContract.Presenter {

    @Override
    public void setNicknameAndPwd(String oldNikeName, String phoneNumber, String newNikeName, String newPassword,boolean b,String url,String invitationcode) {
        // True selects setRegisterNicknameAndPwd. Its argument order puts phoneNumber first, ahead
        // of oldNikeName, unlike this method's own parameter order.
        if(b) {
            API.instance().setRegisterNicknameAndPwd(phoneNumber, oldNikeName, newNikeName, newPassword, "", url,invitationcode)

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
        }else{
            // The settings branch sends the same first five arguments without url or
            // invitationcode. Its reply is still treated as a LoginModel and reported through
            // loginSuccess.
            API.instance().setSettingNicknameAndPwd(phoneNumber, oldNikeName, newNikeName, newPassword, "")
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

    @Override
    public void setPwd(String newPassword) {

    }

}
