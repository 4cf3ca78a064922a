/*
 * Fetches the push-check list and sends a pass decision for a set of ids as two independent API
 * requests. Both run on the io scheduler and are delivered to PushCheckContract.View on the
 * Android main thread. Neither method keeps state. Errors become the RequestErrorException message
 * or else a fixed network-error text, and while mView is null any outcome is dropped.
 */
package com.seltalin.tudao.ui.mine.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.mine.contract.PushCheckContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PushCheckPresenter extends BasePresenter<PushCheckContract.View> implements PushCheckContract.Presenter {

    @Override
    public void getPushCheckList() {
        // Each call starts a new request with its own subscription, and nothing here cancels an
        // earlier one.
        API.instance().getPushCheckList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<java.util.List<com.seltalin.tudao.model.PushCheckModel>>())
                .subscribe(data -> {
                    if (mView == null) return;
                    mView.getPushCheckListSuccess(data);
                }, t -> {
                    if (mView == null) return;
                    if (t instanceof RequestErrorException) {
                        RequestErrorException res = (RequestErrorException) t;
                        mView.onErro(res.getMessage());
                    } else {
                        mView.onErro("网络异常");
                    }
                });
    }

    /**
     * ids and state are both Strings and are forwarded as given in whatever format
     * API.sendListPushPass expects. The response payload is ignored, and only
     * sendListPushPassSuccess is signalled.
     */
    @Override
    public void sendListPushPass(String ids, String state) {
        API.instance().sendListPushPass(ids, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(data -> {
                    if (mView == null) return;
                    mView.sendListPushPassSuccess();
                }, t -> {
                    if (mView == null) return;
                    if (t instanceof RequestErrorException) {
                        RequestErrorException res = (RequestErrorException) t;
                        mView.onErro(res.getMessage());
                    } else {
                        mView.onErro("网络异常");
                    }
                });
    }
}
