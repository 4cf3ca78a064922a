/*
 * Pairs a presenter that submits feedback text and a contact mobile number with a view that is
 * told, without data, when saving succeeds.
 */
package com.seltalin.tudao.ui.mine.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;

public interface FeedbackContract {
    public interface View extends IBaseView {
        void saveFeedbackSuccess();
    }

    public interface Presenter extends IBasePresenter<View> {
        void saveFeedback(String content,String mobile);//保存意见反馈
    }
}
