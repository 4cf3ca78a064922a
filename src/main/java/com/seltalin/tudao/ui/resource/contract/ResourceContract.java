/*
 * Contract for a paged resource list: MoBanFragment asks for the company first, then for pages of
 * ResourceListModel items for that company.
 */
package com.seltalin.tudao.ui.resource.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.CompanyInfoModel;
import com.seltalin.tudao.model.ResourceListModel;

import java.util.List;

public interface ResourceContract {
    interface View extends IBaseView{
        void getUserCompanyIdSuccess(CompanyInfoModel companyInfoModel);
        void notUserCompanyInfoSuccess();
        void getResourceListSuccess(List<ResourceListModel> resourceListModels);
    }
    interface Presenter extends IBasePresenter<View> {
        void getUserCompanyId();
        /**
         * MoBanFragment passes a zero-based page and a resultCount of 15.
         */
        void getResourceList(int page, int resultCount, String companyId);
    }
}
