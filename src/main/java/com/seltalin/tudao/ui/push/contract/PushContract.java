/*
 * The MVP contract for the main push screen. The view gets callbacks for group lists, group
 * details, the full equipment list, device status, file compression, OSS token success or failure,
 * group deletion, a push to a group and company info. The presenter declares the requests behind
 * them.
 */
package com.seltalin.tudao.ui.push.contract;

import android.content.Context;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.CompanyInfoModel;
import com.seltalin.tudao.model.EquipmentGroupModel;
import com.seltalin.tudao.model.EquipmentModel;
import com.seltalin.tudao.model.EquipmentStatusModel;
import com.seltalin.tudao.network.oss.OssEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送联系器
 */
public interface PushContract {

    /**
     * getOssTokenF and notUserCompanyInfoSuccess are the failure and no-company outcomes; the
     * other callbacks report success. The group list arrives as an ArrayList, while the equipment
     * lists arrive as a List.
     */
    interface View extends IBaseView {

        //获取分组成功
        void getEquipmentGroupListSuccess(ArrayList<EquipmentGroupModel> list);

        //获取分组详情成功
        void getEquipmentGroupDetailListSuccess(List<EquipmentModel> list, String isInit);
        //获取所有数据
        void getEquipmentListAllDataSuccess(List<EquipmentModel> list);

        //压缩成功
        void compressFileSuccess(String msg);

        //获取设备列表
        void getEquipmentListDataSuccess(EquipmentStatusModel msg);

        //获取oss秘钥失败
        void getOssTokenF();

        //删除高端分组成功
        void deleteEquipmentGroupSuccess();

        //推送到分组成功
        void pushImageToGroupSuccess();

        //获取用户公司信息
        void getUserCompanyIdSuccess(CompanyInfoModel companyInfoModel);

        //用户没有公司
        void notUserCompanyInfoSuccess();

        //获取oss
        void getOssTokenSuccess(OssEntity ossEntity);

    }

    /**
     * The group detail request takes a group id here, and getEquipmentListAllData takes a name.
     * The push request passes width, height and duration as strings.
     */
    interface Presenter extends IBasePresenter<View> {

        //获取分组类型请求
        void getEquipmentGroupList();

        //获取分组详情
        void getEquipmentGroupDetailList(String groupID);
        //获取所有数据
        void getEquipmentListAllData(String name);

        //压缩文件
        void compressFile(String path, Context context);

        //获取设备列表
        void getEquipmentListData(String groupId);

        //删除高端分组
        void deleteEquipmentGroup(String groupId);

        //推送到分组
        void pushImageToGroup(String content,long email,String groupId,String w,String h,String time,int type);

        //获取用户公司ID
        void getUserCompanyId();

        //获取oss秘钥
        void getOssToken();
    }

}
