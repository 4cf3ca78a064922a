/*
 * Pairs a presenter that requests the review record list with a view that receives the resulting
 * CheckRecordModel list on success, as CheckRecordFragment does.
 */
package com.seltalin.tudao.ui.mine.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.CheckRecordModel;

import java.util.List;

public interface CheckRecordContract {
    public interface View extends IBaseView {
        void getCheckRecordListSuccess(List<CheckRecordModel> data);
    }

    public interface Presenter extends IBasePresenter<View> {
        void getCheckRecordList();//审核记录
    }
}
