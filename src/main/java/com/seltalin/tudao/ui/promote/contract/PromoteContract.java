/*
 * Pairs the promote-list presenter with its view. The presenter fetches a page by offset or
 * records a read, and the view receives the fetched items through getPagerContentListSuccess.
 */
package com.seltalin.tudao.ui.promote.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.PromotePagerModel;

import java.util.List;

public interface PromoteContract {

    interface Presenter extends IBasePresenter<View> {
        void getPagerContentList(int offset);

        void recordVisit(int id);
    }

    interface View extends IBaseView {
        void getPagerContentListSuccess(List<PromotePagerModel> list);
    }
}
