/*
 * Pairs a presenter that logs the user out with a view that is told, without data, that logout
 * succeeded.
 */
package com.seltalin.tudao.ui.mine.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;

public interface SettingContract {
    public interface View extends IBaseView {
        void logoutSuccess();
    }

    public interface Presenter extends IBasePresenter<View> {
        void logout();//退出登录
    }
}
