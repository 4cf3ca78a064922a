/*
 * Loads a MeModel from API.getEmployeeTypes on the io scheduler and delivers it, or an error
 * message, to MeContract.View on the Android main thread. A result that arrives while mView is
 * null is dropped.
 */
package com.seltalin.tudao.ui.mine.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.mine.contract.MeContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MePresenter extends BasePresenter<MeContract.View> implements MeContract.Presenter {

    @Override
    public void getEmployeeTypes() {
        API.instance().getEmployeeTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<com.seltalin.tudao.model.MeModel>())
                .subscribe(data -> {
                    if (mView == null) return;
                    mView.getEmployeeTypesSuccess(data);
                }, t -> {
                    if (mView == null) return;
                    if (t instanceof RequestErrorException) {
                        RequestErrorException res = (RequestErrorException) t;
                        mView.onErro(res.getMessage());
                    } else if (t instanceof Exception) {
                        Exception e = (Exception) t;
                        mView.onErro(e.getMessage());
                    } else {
                        mView.onErro("网络异常");
                    }
                });
    }
}
