/*
 * Pairs the promote page view with its presenter: the presenter loads the page detail by id, and
 * the view receives the resulting PromotePageDetailModel.
 */
package com.seltalin.tudao.ui.main.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.PromotePageDetailModel;

public class WebContract {

    public interface View extends IBaseView {

        void getPromotePageDetailSuccess(PromotePageDetailModel models);
    }

    public interface Presenter extends IBasePresenter<View> {
        void getPromotePageDetail(String id);
    }
}
