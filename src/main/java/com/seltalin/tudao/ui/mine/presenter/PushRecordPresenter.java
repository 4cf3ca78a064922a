/*
 * Fetches the push-record list as a List of PushRecordModel and delivers it to
 * PushRecordContract.View. The request runs on the io scheduler, while ResponseFunc and the
 * callbacks run on the Android main thread because observeOn comes before map.
 */
package com.seltalin.tudao.ui.mine.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.mine.contract.PushRecordContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PushRecordPresenter extends BasePresenter<PushRecordContract.View> implements PushRecordContract.Presenter {

    @Override
    public void getMinePushRecordList() {
        API.instance().getMinePushRecordList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<java.util.List<com.seltalin.tudao.model.PushRecordModel>>())
                .subscribe(data -> {
                    // A null mView drops the list, with no retry and no storage.
                    if (mView == null) return;
                    mView.getMinePushRecordListSuccess(data);
                }, t -> {
                    if (mView == null) return;
                    // Only a RequestErrorException keeps its message; everything else becomes the
                    // fixed network-error text.
                    if (t instanceof RequestErrorException) {
                        RequestErrorException res = (RequestErrorException) t;
                        mView.onErro(res.getMessage());
                    } else {
                        mView.onErro("网络异常");
                    }
                });
    }
}
