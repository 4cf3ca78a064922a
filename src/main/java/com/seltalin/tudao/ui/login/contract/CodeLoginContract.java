/*
 * Defines the code-login contract. The presenter requests a code and logs in with it. The view
 * hears of a sent code, of a LoginModel, or of an account with no password.
 */
package com.seltalin.tudao.ui.login.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.LoginModel;

public interface CodeLoginContract {

    interface View extends IBaseView {

        void getCodeSuccess();

        void loginSuccess(LoginModel user);

        //手机号未设置密码时，返回的错误码是217
        void loginNoSetPasswordSuccess();

    }

    interface Presenter extends IBasePresenter<View> {

        void getCode(String phoneNumber,String countryCode);

        void codeLogin(String phoneNumber, String authCode,String nickName,String avatarUrl);

    }

}
