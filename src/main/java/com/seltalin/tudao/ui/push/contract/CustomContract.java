/*
 * The MVP contract for the custom push screen. The view gets result callbacks for equipment
 * groups, group details, the full equipment list, file compression, a push to a group, company
 * info and an OSS token. The presenter declares the requests that produce them. Each request pairs
 * with a like-named success callback, except pushImageToHtml, which has none. getUserCompanyId
 * also has notUserCompanyInfoSuccess for the case where the user has no company.
 */
package com.seltalin.tudao.ui.push.contract;

import android.content.Context;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.CompanyInfoModel;
import com.seltalin.tudao.model.EquipmentGroupModel;
import com.seltalin.tudao.model.EquipmentModel;
import com.seltalin.tudao.network.oss.OssEntity;

import java.util.List;

public interface CustomContract {

    interface view extends IBaseView {

        void getEquipmentGroupListSuccess(List<EquipmentGroupModel> list);

        void getEquipmentGroupDetailListSuccess(List<EquipmentModel> list, String msg);

        void compressFileSuccess(String path);

        void pushImageToGroupSuccess();

        void getUserCompanyIdSuccess(CompanyInfoModel companyInfoModel);//获取用户公司信息

        void notUserCompanyInfoSuccess();                                     //用户没有公司

        void getOssTokenSuccess(OssEntity ossEntity);                         //获取oss

        void getEquipmentListAllDataSuccess(List<EquipmentModel> list);

    }

    interface Presenter extends IBasePresenter<view> {
        void getEquipmentGroupList();

        void getEquipmentGroupDetailList(String groupName);

        void compressFile(String path, Context context);

        /**
         * Width, height and duration are passed as strings, and the media kind as an int.
         */
        void pushImageToGroup(String image, long equipmentId, String groupId, String width, String height, String duration, int type);

        void pushImageToHtml(String content, long id, String passportId, String width, String height, String duration, int type);

        void getUserCompanyId();

        void getOssToken();

        void getEquipmentListAllData(String groupId);

    }
}
