/*
 * Pairs a presenter that saves a new nickname string with a view that is told, without data, that
 * saving succeeded.
 */
package com.seltalin.tudao.ui.mine.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;

public interface UpdateNickContract {
    public interface View extends IBaseView {
        void saveNickNameSuccess();
    }

    public interface Presenter extends IBasePresenter<View> {
        void saveNickName(String name);//保存昵称
    }
}
