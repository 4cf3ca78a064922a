/*
 * Presenter for the resource list screen, with two independent requests: one fetches company info
 * and one fetches a page of resources by type. Each call subscribes on the io scheduler, maps the
 * reply through ResponseFunc on the main thread and reports to the inherited mView, skipping the
 * callback when mView is null. Errors reach onErro with the RequestErrorException message or a
 * fixed network-error text.
 */
package com.seltalin.tudao.ui.resource.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.model.CompanyInfoModel;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.resource.contract.ResourceContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ResourcePresenter extends BasePresenter<ResourceContract.View> implements ResourceContract.Presenter {


    /**
     * Chooses between two view callbacks by the runtime type of the mapped reply.
     */
    @Override
    public void getUserCompanyId() {
        API.instance().getCompanyInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(result -> {

                    // The type test runs before the mView null check, but both branches still
                    // return without a callback when no view is set.
                    if (result instanceof CompanyInfoModel){
                        if (mView == null){
                            return;
                        }

                        mView.getUserCompanyIdSuccess((CompanyInfoModel) result);
                    }else {
                        if (mView == null){
                            return;
                        }

                        mView.notUserCompanyInfoSuccess();
                    }
                }, throwable -> {

                    if (mView == null){
                        return;
                    }


                    if (throwable instanceof RequestErrorException){
                        mView.onErro(((RequestErrorException) throwable).getMessage());
                    }else {
                        mView.onErro("网络异常");
                    }

                });
    }

    /**
     * page, pageSize and type are passed to the API unchanged; no range check is done here.
     */
    @Override
    public void getResourceList(int page, int pageSize,String type) {

        API.instance().getResourceList(page, pageSize, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(result -> {
                    if (mView == null){
                        return;
                    }

                    // The reply is handed over as a raw List, so the element type is not checked
                    // at this point.
                    mView.getResourceListSuccess((List) result);
                }, throwable -> {

                    if (mView == null){
                        return;
                    }


                    if (throwable instanceof RequestErrorException){
                        mView.onErro(((RequestErrorException) throwable).getMessage());
                    }else {
                        mView.onErro("网络异常");
                    }

                });
    }

}
