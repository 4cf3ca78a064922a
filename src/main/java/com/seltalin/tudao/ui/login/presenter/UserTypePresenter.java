/*
 * Loads template type lists and saves the user's chosen types, reporting each result to the view.
 * getUserAllTypeData zips the full type list with the user's own list, flags the matching entries
 * as selected and hands over the merged list. getTypeData hands over the full list alone.
 * saveUserTypes posts a type id string and, on success, shows the server's message. Each request
 * runs on the io scheduler, delivers on the main thread and is kept in the shared mDisposables.
 * All three use one error rule: a RequestErrorException shows its own message, and anything else
 * shows the fixed generic network text.
 */
package com.seltalin.tudao.ui.login.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.model.TemplateTypeModel;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.login.contract.UseTypeContract;
import com.seltalin.tudao.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UserTypePresenter extends BasePresenter<UseTypeContract.View> implements UseTypeContract.Presenter {

    @Override
    public void getUserAllTypeData() {
        // zip waits for both requests and pairs their unwrapped lists; if either request fails,
        // the combined stream fails and the error branch runs.
        mDisposables.add(Observable.zip(API.instance().getTypeData("956896882B0359D25A8ABD3D9D7DD560").map(new ResponseFunc<List<TemplateTypeModel>>()),
                API.instance().getUserTypes().map(new ResponseFunc<List<TemplateTypeModel>>()), (allList, userList) -> {
                    if (allList == null) {
                        return null;
                    }
                    // With no user list, the full list goes out unchanged and no entry gets marked
                    // here.
                    if (userList == null) {
                        return allList;
                    } else {
                        // mark every type the user has already chosen
                        for (TemplateTypeModel templateTypeModel : allList) {
                            for (TemplateTypeModel userTypeModel : userList) {
                                // Entries match by type id, so an entry with a null id is never
                                // marked, and break stops at the first user match. For example,
                                // all [A, B, C] with user [B] marks only B.
                                if (templateTypeModel.getTypeId() != null &&
                                        templateTypeModel.getTypeId().equals(userTypeModel.getTypeId())) {
                                    templateTypeModel.setSelect(true);
                                    break;
                                }
                            }
                        }
                    }
                    return allList;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Results are dropped when no view is attached.
                    if (mView == null) {
                        return;
                    }
                    mView.getTypeDataSuccess((List) data);
                }, throwable -> {
                    if (mView == null) {
                        return;
                    }
                    if (throwable instanceof RequestErrorException) {
                        mView.onErro(((RequestErrorException) throwable).getMessage());
                    } else {
                        mView.onErro("网络异常");
                    }
                }));
    }

    @Override
    public void getTypeData() {
        // Here map comes after observeOn, so ResponseFunc unwraps the response on the main thread.
        mDisposables.add(API.instance().getTypeData("956896882B0359D25A8ABD3D9D7DD560")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>()).subscribe(data -> {
                    if (mView == null) {
                        return;
                    }
                    mView.getTypeDataSuccess((List) data);
                }, throwable -> {
                    if (mView == null) {
                        return;
                    }
                    if (throwable instanceof RequestErrorException) {
                        mView.onErro(((RequestErrorException) throwable).getMessage());
                    } else {
                        mView.onErro("网络异常");
                    }
                }));
    }

    @Override
    public void saveUserTypes(String typeIds) {
        // A one-slot array lets the doOnNext lambda store the raw response message before
        // ResponseFunc unwraps it, since captured locals must be effectively final.
        final String[] msg = new String[1];
        mDisposables.add(API.instance().saveUserTypes(typeIds).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> msg[0] = response.getMsg())
                .map(new ResponseFunc<>()).subscribe(data -> {
                    if (mView == null) {
                        return;
                    }
                    // Shows the message captured in doOnNext, which has already run for this item
                    // before map and subscribe see it.
                    ToastUtils.toastShort(msg[0]);
                    mView.saveSuccess();
                }, throwable -> {
                    if (mView == null) {
                        return;
                    }
                    if (throwable instanceof RequestErrorException) {
                        mView.onErro(((RequestErrorException) throwable).getMessage());
                    } else {
                        mView.onErro("网络异常");
                    }
                }));
    }
}
