/*
 * The MVP contract for the custom equipment group screen. It lists groups, searches group details
 * by name, and deletes a group by id. The presenter's detail search takes an action object, and
 * the view's result callback receives an action too.
 */
package com.seltalin.tudao.ui.push.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.EquipmentGroupModel;
import com.seltalin.tudao.model.EquipmentListModel;

import java.util.List;

public interface CustomEquipmentGroupContract {

    interface view extends IBaseView {

        void getEquipmentGroupListSuccess(List<EquipmentGroupModel> list);

        void getCustomEquipmentGroupDataSuccess(List<EquipmentListModel> list,Object action);

        void deleteEquipmentGroupSuccess();


    }

    interface Presenter extends IBasePresenter<view> {
        void getEquipmentGroupList();

        void getCustomEquipmentGroupDetailList(String name,Object action); //搜索条件 动作

        void deleteEquipmentGroup(String groupId);//删除自定义高端


    }
}
