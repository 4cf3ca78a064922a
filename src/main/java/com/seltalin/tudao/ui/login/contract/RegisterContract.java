/*
 * Defines the registration contract. The presenter asks for codes, checks a code, and calls jiesan
 * with a phone number, country code and keyinfo. The view's success callbacks are
 * getRegCodeSuccess, checkVerificationCodeSuccess and jiesanSuccess.
 */
package com.seltalin.tudao.ui.login.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;

public interface RegisterContract {

    interface View extends IBaseView {

        void getRegCodeSuccess();

        void checkVerificationCodeSuccess();
        void jiesanSuccess();

    }

    interface Presenter extends IBasePresenter<View> {

        void getRegCode(String phoneNumber,String countryCode);
        void getDissCode(String phoneNumber);

        void checkVerificationCode(String phoneNumber, String authCode,String countryCode);
        void jiesan(String phoneNumber, String countryCode,String keyinfo);

    }

}
