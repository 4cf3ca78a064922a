/*
 * Pairs a single Presenter call, getQrcodeLogin with a login token, with a single View callback,
 * getQrcodeLoginSuccess.
 */
package com.seltalin.tudao.ui.resource.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;

public interface PreScanningContract {
    interface View extends IBaseView{
        void getQrcodeLoginSuccess();
    }
    interface Presenter extends IBasePresenter<View> {
        void getQrcodeLogin(String loginToken);
    }
}
