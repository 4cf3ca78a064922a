/*
 * Presenter for the equipment-type list screen: it fetches the type list, deletes a type and looks
 * up the user's company, each through an API call subscribed on io with its result handled on the
 * main thread. Each response passes through ResponseFunc before the success consumer. Errors all
 * follow one pattern that shows either the RequestErrorException message or a fixed network-error
 * text. Callbacks return early when mView is null.
 */
package com.seltalin.tudao.ui.equipment.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.model.CompanyInfoModel;
import com.seltalin.tudao.model.EquipmentTypeBean;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.equipment.contract.EquipmentTypeContract;
import com.seltalin.tudao.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 设备类型主要操作
 */

public class EquipmentTypePresenter extends BasePresenter<EquipmentTypeContract.View>
        implements EquipmentTypeContract.Presenter{

    @Override
    public void getEquipmentListData( String iccid) {
        // Because map follows observeOn, ResponseFunc converts the response on the main thread,
        // and its output is typed as the EquipmentTypeBean that the success consumer receives.
        API.instance().getEquipmentType("100")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<EquipmentTypeBean>())
                .subscribe(new Consumer<EquipmentTypeBean>() {
                    @Override
                    public void accept(EquipmentTypeBean mt) throws Exception {
                        if(mView == null) return;
                              // Logs only a fixed marker at error level, not the bean, before
                              // handing the bean to the view.
                              LogUtil.e("size");
                        mView.getEquipmentListDataSuccess(mt);
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if(mView == null) return;
                        // Logs a fixed marker for every failure, before the null-view check can
                        // stop the callback.
                        LogUtil.e("RequestErrorException");
                     if(o instanceof RequestErrorException){
                         mView.onErro(((RequestErrorException) o).getMessage());
                     }else {
                         mView.onErro("网络异常");
                     }
                    }
                });
    }

    @Override
    public void deleteEquipment(String iccid) {
        // The success consumer ignores the response object and only calls deleteEquipmentSuccess.
        API.instance().deleteEquType(iccid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<Object>())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object mt) throws Exception {
                        if(mView == null) return;
                        mView.deleteEquipmentSuccess();
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if(mView == null) return;
                        if(o instanceof RequestErrorException){
                          mView.onErro(((RequestErrorException) o).getMessage());
                        }else {
                          mView.onErro("网络异常");
                        }
                    }
                });
    }

    @Override
    public void getUserCompanyId() {
        API.instance().getCompanyInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<Object>())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object mt) throws Exception {
                        if(mView == null) return;
                        // ResponseFunc's output is typed Object here, so the type is checked at
                        // runtime: a CompanyInfoModel goes to getUserCompanyIdSuccess, and any
                        // other object goes to notUserCompanyInfoSuccess. RxJava 2 never emits
                        // null, so mt is non-null at this point.
                        if(mt instanceof CompanyInfoModel) {
                            mView.getUserCompanyIdSuccess((CompanyInfoModel) mt);
                        }else {
                            mView.notUserCompanyInfoSuccess();
                        }
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if(mView == null) return;
                        // Failures use the same message choice as the other calls: the
                        // RequestErrorException message if there is one, otherwise the fixed
                        // network-error text.
                        if(o instanceof RequestErrorException){
                            mView.onErro(((RequestErrorException) o).getMessage());
                        }else {
                            mView.onErro("网络异常");
                        }
                    }
                });

    }

}
