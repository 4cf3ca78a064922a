/*
 * Pairs the view and presenter for the join-application screen. The presenter fetches the
 * application list and passes or refuses applications by id, then answers through the view's
 * success callbacks; failures reach the view through onErro, inherited from IBaseView.
 */
package com.seltalin.tudao.ui.company.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.CompanyApplyModel;

import java.util.List;

public interface ApplyContract {

    interface View extends IBaseView {

        /**
         * ApplyPresenter passes in the mapped response with an unchecked cast to List.
         */
        void getApplyListDataSuccess(List<CompanyApplyModel> data);
        /**
         * 通过申请 success
         */
        void passApplySuccess();
        /**
         * 拒绝申请 success
         */
        void refuseApplySuccess();

    }

    interface Presenter extends IBasePresenter<View> {
        /**
         * 获取申请列表数据
         */
        void getApplyListData();

        /**
         * 通过申请
         * @param ids
         */
        void passApply(List<Integer> ids);
        /**
         * 拒绝申请
         * @param ids
         */
        void refuseApply(List<Integer> ids);

    }
}
