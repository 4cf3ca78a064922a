/*
 * Defines the password-reset contract in three steps: request a reset code, check the code, then
 * reset the password. Each step has its own success callback on the view.
 */
package com.seltalin.tudao.ui.login.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;

public interface ResetPasswordContract {

    interface View extends IBaseView {

        void getResetCodeSuccess();
        void checkVerificationCodeSuccess();
        void resetPasswordSuccess();

    }

    interface Presenter extends IBasePresenter<View> {

        void getResetCode(String phoneNumber,String countryCode);
        void checkVerificationCode(String phoneNumber, String authCode,String countryCode);
        void resetPassword(String phoneNumber, String authCode,String newPassword,String reNewPassword);

    }

}
