/*
 * Pairs the per-type template list view with its presenter. The presenter loads one page of
 * templates for a type id, given a page number and total count, and loads a banner. The view
 * receives both lists.
 */
package com.seltalin.tudao.ui.main.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.CommonBannerModel;
import com.seltalin.tudao.model.SimpleTemplateModel;

import java.util.List;

public class TypeContract {

    public interface View extends IBaseView {

        void getTemplateListDataSuccess(List<SimpleTemplateModel> models);

        void setBanner(List<CommonBannerModel> beans);
    }

    public interface Presenter extends IBasePresenter<View> {
        void getTemplateListData(int page, String id, int totalNum);

        void getBanner();
    }
}
