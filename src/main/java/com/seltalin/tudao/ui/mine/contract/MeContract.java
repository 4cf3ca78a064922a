/*
 * Pairs a presenter that requests the current employee's position with a view that receives it as
 * one MeModel; MeFragment implements the view side.
 */
package com.seltalin.tudao.ui.mine.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.MeModel;

public interface MeContract {
    public interface View extends IBaseView {
        void getEmployeeTypesSuccess(MeModel data);
    }

    public interface Presenter extends IBasePresenter<View> {
        void getEmployeeTypes();//获取员工职位
    }
}
