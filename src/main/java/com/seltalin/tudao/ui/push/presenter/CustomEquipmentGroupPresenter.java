/*
 * Loads the list of equipment groups, loads one custom group's details and deletes a group,
 * passing each outcome to the attached CustomEquipmentGroupContract.view. Each method sends its
 * API request on the io scheduler, switches to the main thread, unwraps the reply with
 * ResponseFunc and then calls the view. Results and errors are dropped when mView is null, so a
 * reply that arrives after the view has gone does nothing.
 */
package com.seltalin.tudao.ui.push.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.push.contract.CustomEquipmentGroupContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CustomEquipmentGroupPresenter extends BasePresenter<CustomEquipmentGroupContract.view> implements CustomEquipmentGroupContract.Presenter {

    @Override
    public void getEquipmentGroupList() {
        // The subscription is not stored, so the request runs to completion even if the view
        // detaches; the mView checks below cover that case.
        API.instance().getEquipmentGroupList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc())
                .subscribe(result -> {
                    if (mView == null) {
                        return;
                    }
                    mView.getEquipmentGroupListSuccess((List) result);
                }, error -> {
                    if (mView == null) {
                        return;
                    }

                    // Server errors arrive as RequestErrorException and show their own message;
                    // any other failure shows a fixed network-error text.
                    if (error instanceof RequestErrorException) {
                        mView.onErro(((RequestErrorException) error).getMessage());
                    } else {
                        mView.onErro("网络异常");
                    }
                });
    }

    @Override
    public void getCustomEquipmentGroupDetailList(String id,Object note) {
        API.instance().getCustomEquipmentGroupDetailList(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc())
                .subscribe(result -> {
                    if (mView == null) {
                        return;
                    }
                    // If the cast or the view callback throws, the callback is called again with
                    // an empty list, so the view always gets an answer. An exception thrown
                    // partway through the first call means the callback can run twice.
                    try {
                        mView.getCustomEquipmentGroupDataSuccess((List) result,note);
                    }catch (Exception e){
                        mView.getCustomEquipmentGroupDataSuccess(new ArrayList<>(),note);
                    }
                }, error -> {
                    if (mView == null) {
                        return;
                    }

                    if (error instanceof RequestErrorException) {
                        mView.onErro(((RequestErrorException) error).getMessage());
                    } else {
                        mView.onErro("网络异常");
                    }
                });
    }

    @Override
    public void deleteEquipmentGroup(String id) {
        API.instance().deleteEquipmentGroup(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc())
                .subscribe(result -> {
                    if (mView == null) {
                        return;
                    }
                    // The reply body is ignored; reaching onNext is by itself the signal of
                    // success.
                    mView.deleteEquipmentGroupSuccess();
                }, error -> {
                    if (mView == null) {
                        return;
                    }

                    if (error instanceof RequestErrorException) {
                        mView.onErro(((RequestErrorException) error).getMessage());
                    } else {
                        mView.onErro("网络异常");
                    }
                });
    }
}
