/*
 * Pairs the template detail view with its presenter. The presenter loads detail and package data
 * by id, each with a designer variant, saves a bitmap to a path and downloads an image. The view
 * receives the detail model, the package model and the downloaded image path.
 */
package com.seltalin.tudao.ui.main.contract;

import android.graphics.Bitmap;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.TemplateDetailModel;
import com.seltalin.tudao.model.TemplatePackageModel;

public class TemplateDetailContract {

    public interface View extends IBaseView {
        void getTemplateDataSuccess(TemplateDetailModel templateDetailModel);
        void getTemplatePackageDataSuccess(TemplatePackageModel templatePackageModel);
        void getDownloadImageSuccess(String path);
    }

    public interface Presenter extends IBasePresenter<View> {
        void getTemplateDetailData(String id);
        void getDesignerTemplateDetailData(String id);
        void getTemplatePackageData(String id);
        void getDesignerTemplatePackageData(String id);
        void saveBitmap(Bitmap bitmap,String path);
        void getDownloadImage(String id,String path);
    }
}
