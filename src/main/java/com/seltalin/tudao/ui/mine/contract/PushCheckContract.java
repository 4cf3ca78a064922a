/*
 * Pairs a presenter that loads the pushes awaiting review and approves them, passing the ids as
 * one string plus room content, with a view told of the list and of the approval.
 */
package com.seltalin.tudao.ui.mine.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.PushCheckModel;

import java.util.List;

public interface PushCheckContract {
    public interface View extends IBaseView {
        void getPushCheckListSuccess(List<PushCheckModel> data);

        void sendListPushPassSuccess();
    }

    public interface Presenter extends IBasePresenter<View> {
        void getPushCheckList();//推送审核列表

        void sendListPushPass(String ids,String roomContent);//推送审核通过
    }
}
