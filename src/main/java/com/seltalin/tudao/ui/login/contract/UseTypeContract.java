/*
 * Defines the contract for loading template types into a list for the view and for saving the
 * user's chosen types, which reach the presenter as a single string.
 */
package com.seltalin.tudao.ui.login.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.TemplateTypeModel;

import java.util.List;

public interface UseTypeContract {

    interface View extends IBaseView {

        void getTypeDataSuccess(List<TemplateTypeModel> list);

        void saveSuccess();

    }

    interface Presenter extends IBasePresenter<View> {

        void getTypeData();

        void getUserAllTypeData();

        void saveUserTypes(String types);

    }

}
