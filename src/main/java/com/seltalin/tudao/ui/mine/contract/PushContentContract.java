/*
 * Pairs a presenter that loads one signboard's details by integer id with a view that receives
 * them as a PushContentModel.
 */
package com.seltalin.tudao.ui.mine.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.PushContentModel;

public interface PushContentContract {
    public interface View extends IBaseView {
        void getPushDetailsSuccess(PushContentModel data);
    }

    public interface Presenter extends IBasePresenter<View> {
        void getPushDetails(int id);//招牌详情
    }
}
