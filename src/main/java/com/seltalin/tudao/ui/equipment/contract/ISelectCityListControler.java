/*
 * Defines a city-selection list whose only presenter request is getDBData. The view receives a
 * list of ReadStateBean entries through setLiShiList, a city name through setLoction, and search
 * text through serchText.
 */
package com.seltalin.tudao.ui.equipment.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.ui.equipment.ReadStateBean;

import java.util.List;

public interface ISelectCityListControler {
    interface ISelectCityListView extends IBaseView {
        void setLiShiList(List<ReadStateBean> liShiList);
        void setLoction(String city);

        void serchText(String name);
    }

    interface ISelectListPresenter extends IBasePresenter<ISelectCityListView> {
        void getDBData();
    }
}
