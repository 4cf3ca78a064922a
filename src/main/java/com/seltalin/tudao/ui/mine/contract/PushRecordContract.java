/*
 * Pairs a presenter that requests the user's push record list with a view that receives the
 * PushRecordModel list once the request succeeds.
 */
package com.seltalin.tudao.ui.mine.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.PushRecordModel;

import java.util.List;

public interface PushRecordContract {
    public interface View extends IBaseView {
        void getMinePushRecordListSuccess(List<PushRecordModel> data);
    }

    public interface Presenter extends IBasePresenter<View> {
        void getMinePushRecordList();// 推送记录
    }
}
