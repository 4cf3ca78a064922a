/*
 * Pairs the home screen view with its presenter. The presenter fetches the user's template types
 * and adds types by an id string plus a login token, and the view receives the fetched list in
 * getUserTypesSuccess.
 */
package com.seltalin.tudao.ui.main.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.TemplateTypeModel;

import java.util.List;

public class HomeContract {

    public interface View extends IBaseView {
        void getUserTypesSuccess(List<TemplateTypeModel> models);
    }

    public interface Presenter extends IBasePresenter<View> {
        void getUserTypes();

        void addUserTypes(String typeIds,String token);
    }
}
