/*
 * Declares the request and callback methods for a photo and equipment-group screen. Presenter
 * holds the calls a screen can make: company lookup, group list, detail and deletion, OSS token,
 * image push, disk size, compression and file edit. View holds the methods that take their
 * results, most named after a request with a Success suffix, plus getOssTokenF and
 * notUserCompanyInfoSuccess. The Presenter is typed on this View through IBasePresenter.
 */
package com.seltalin.tudao.ui.resource.contract;

import android.content.Context;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.CompanyInfoModel;
import com.seltalin.tudao.model.EquipmentGroupModel;
import com.seltalin.tudao.model.EquipmentModel;
import com.seltalin.tudao.model.FileDiskBean;
import com.seltalin.tudao.model.PhotoBean;
import com.seltalin.tudao.network.oss.OssEntity;

import java.util.ArrayList;
import java.util.List;

public interface PhotoContract {
    interface View extends IBaseView{
        void getUserCompanyIdSuccess(CompanyInfoModel companyInfoModel);
        void notUserCompanyInfoSuccess();
        void getEquipmentGroupListSuccess(ArrayList<EquipmentGroupModel> equipmentModels);
        void getEquipmentGroupDetailListSuccess(List<EquipmentModel> entities,String equipmentGroupId);
        void deleteEquipmentGroupSuccess();
        void getOssTokenSuccess(OssEntity ossEntity);
        void pushImageToGroupSuccess();
        void getEquipmentListAllDataSuccess(List<PhotoBean> photoBeans);
        void getSize(FileDiskBean fileDiskBean);
        void compressFileSuccess(String compressFilePath);
        void getOssTokenF();
    }
    interface Presenter extends IBasePresenter<View>{
        void getUserCompanyId();
        void getEquipmentGroupList();
        void getEquipmentGroupDetailList(String equipmentGroupId);
        void deleteEquipmentGroup(String equipmentGroupId);
        void getEquipmentListAllData(String equipmentGroupId);
        void getOssToken();
        /**
         * Every upload detail is passed as a String, including length, width and height, and the
         * method takes both equipmentGroupId and group_id.
         */
        void pushImageToGroup(String equipmentGroupId, String isOssPath, String ossLink, String ossUrl, String fileLength, String width, String height, String ext, String fileType, String group_id);
        void getDiskSize();
        /**
         * The View's compressFileSuccess takes a path string.
         */
        void compressFile(String localPath, Context context);
        void editFile(String id,String companyId);
    }
}
