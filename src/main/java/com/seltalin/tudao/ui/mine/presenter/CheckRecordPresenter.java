/*
 * Fetches the check-record list as a List of CheckRecordModel from API and hands it, or an error
 * message, to CheckRecordContract.View. The request is subscribed on the io scheduler and observed
 * on the Android main thread, and each callback first checks mView, so a result that arrives while
 * mView is null is dropped.
 */
package com.seltalin.tudao.ui.mine.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.mine.contract.CheckRecordContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CheckRecordPresenter extends BasePresenter<CheckRecordContract.View> implements CheckRecordContract.Presenter {

    @Override
    public void getCheckRecordList() {
        API.instance().getCheckRecordList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<java.util.List<com.seltalin.tudao.model.CheckRecordModel>>())
                .subscribe(data -> {
                    if (mView == null) return;
                    mView.getCheckRecordListSuccess(data);
                }, t -> {
                    if (mView == null) return;
                    // A RequestErrorException passes its own message to the view; every other
                    // Throwable is reported with the fixed network-error text instead.
                    if (t instanceof RequestErrorException) {
                        RequestErrorException res = (RequestErrorException) t;
                        mView.onErro(res.getMessage());
                    } else {
                        mView.onErro("网络异常");
                    }
                });
    }
}
