/*
 * Defines the contract for changing a password from an old one to a new one, with a single success
 * callback on the view.
 */
package com.seltalin.tudao.ui.login.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;

public interface ModifyPasswordContract {

    interface View extends IBaseView {

        void modifyPasswordSuccess();

    }

    interface Presenter extends IBasePresenter<View> {

        void modifyPassword( String oldPassword, String newPassword);

    }

}
