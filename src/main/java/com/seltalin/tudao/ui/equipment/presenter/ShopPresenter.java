/*
 * Presenter for the shop list screen: it loads all shops, deletes a shop and looks up the user's
 * company through API calls subscribed on io and handled on the main thread. Each response is
 * mapped through ResponseFunc, then handed to a view callback guarded by a null check on mView.
 * Failures show the RequestErrorException message, or a fixed network-error text for other
 * throwables.
 */
package com.seltalin.tudao.ui.equipment.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.model.CompanyInfoModel;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.equipment.contract.ShopContract;
import com.seltalin.tudao.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ShopPresenter extends BasePresenter<ShopContract.View>
        implements ShopContract.Presenter{

    @Override
    public void getEquipmentListData(String iccid) {
        // The diamond leaves ResponseFunc's type to inference, and the success consumer takes a
        // plain Object, so the result's real type is known only at runtime.
        API.instance().getShopListAllData(iccid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object mt) throws Exception {
                        if(mView == null) return;
                              LogUtil.e("size");
                        // The result is cast to a raw ArrayList. If it is another type, the
                        // ClassCastException is thrown inside onNext, and RxJava 2's lambda
                        // subscriber cancels the stream and routes the exception to the error
                        // consumer, which shows the network-error text.
                        mView.getEquipmentListDataSuccess((ArrayList) mt);
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if(mView == null) return;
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
        // Only completion reaches the view; the response object itself is ignored.
        API.instance().deleteShop(iccid)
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
                        // The runtime type decides the callback: a CompanyInfoModel goes to
                        // getUserCompanyIdSuccess, and any other non-null object goes to
                        // notUserCompanyInfoSuccess.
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
                        // Same message rule as the other calls: the message of a
                        // RequestErrorException, or the fixed network-error text otherwise.
                        if(o instanceof RequestErrorException){
                            mView.onErro(((RequestErrorException) o).getMessage());
                        }else {
                            mView.onErro("网络异常");
                        }
                    }
                });

    }

}
