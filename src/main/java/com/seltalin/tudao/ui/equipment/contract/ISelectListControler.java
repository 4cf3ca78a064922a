/*
 * Defines a selectable list: the presenter's getDBData fills the view through setLiShiList, which
 * takes a boolean flag alongside the entries. addChache adds one ReadStateBean.
 */
package com.seltalin.tudao.ui.equipment.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.ui.equipment.ReadStateBean;

import java.util.List;

public interface ISelectListControler {
    interface ISelectListView extends IBaseView {
        void setLiShiList(List<ReadStateBean> liShiList, boolean isHis);
    }

    interface ISelectListPresenter extends IBasePresenter<ISelectListView> {
        void getDBData();

        void addChache(ReadStateBean readStateBean);
    }
}
