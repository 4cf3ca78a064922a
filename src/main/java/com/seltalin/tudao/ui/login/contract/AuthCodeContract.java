/*
 * Couples a view that is told when a phone number's auth code is accepted with a presenter that
 * sends the phone number and code for checking.
 */
package com.seltalin.tudao.ui.login.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;

public interface AuthCodeContract {

    interface View extends IBaseView {

        void authCodeVerifySuccess();

    }

    interface Presenter extends IBasePresenter<View> {

        void authCodeVerify(String phoneNumber, String authCode);

    }

}
