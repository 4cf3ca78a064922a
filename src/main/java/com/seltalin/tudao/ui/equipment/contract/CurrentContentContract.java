/*
 * Defines one request and its result: the presenter's getCurrentContent takes an integer id, and
 * the view receives the loaded CurrentContentModel through getCurrentContentSuccess.
 */
package com.seltalin.tudao.ui.equipment.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.CurrentContentModel;

public interface CurrentContentContract {
    interface View extends IBaseView {
        void getCurrentContentSuccess(CurrentContentModel currentContentModel);
    }

    interface Presenter extends IBasePresenter<View> {
        void getCurrentContent(int id);
    }
}
