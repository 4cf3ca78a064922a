/*
 * Defines the contract for setting a nickname and password, with a registration flag, plus a
 * separate setPwd entry. The view receives either loginSuccess with a LoginModel or setPwdSuccess.
 */
package com.seltalin.tudao.ui.login.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.LoginModel;

public interface SetPasswordContract {

    interface View extends IBaseView {

        void loginSuccess(LoginModel model);
        void setPwdSuccess();

    }

    interface Presenter extends IBasePresenter<View> {

        void setNicknameAndPwd(String oldNikeName, String mPhoneNumber,String newNikeName, String newPassword,boolean isRegister,String url,String invitationcode);

        void setPwd(String newPassword);
    }


}
