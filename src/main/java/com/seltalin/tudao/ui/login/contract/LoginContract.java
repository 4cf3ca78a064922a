/*
 * Defines the login contract: login by phone number and password, or by an openId. Both end in
 * loginSuccess carrying a LoginModel.
 */
package com.seltalin.tudao.ui.login.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.LoginModel;

public interface LoginContract {

    interface View extends IBaseView {

        void loginSuccess(LoginModel user);

    }

    interface Presenter extends IBasePresenter<View> {

        void login(String phoneNumber, String password, String channel, String deviceId);

        void thirdLogin(String openId);
    }

}
