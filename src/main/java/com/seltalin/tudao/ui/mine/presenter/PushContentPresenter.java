/*
 * Loads one push's details by id as a PushContentModel from API on the io scheduler and passes
 * them to PushContentContract.View on the Android main thread.
 */
package com.seltalin.tudao.ui.mine.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.mine.contract.PushContentContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PushContentPresenter extends BasePresenter<PushContentContract.View> implements PushContentContract.Presenter {

    @Override
    public void getPushDetails(int pushId) {
        // pushId is sent unchanged, and the detail object is not cached, so each call repeats the
        // request.
        API.instance().getPushDetails(pushId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<com.seltalin.tudao.model.PushContentModel>())
                .subscribe(data -> {
                    if (mView == null) return;
                    mView.getPushDetailsSuccess(data);
                }, t -> {
                    if (mView == null) return;
                    // A RequestErrorException shows its own message and any other failure shows
                    // the fixed network-error text; a null mView suppresses both.
                    if (t instanceof RequestErrorException) {
                        RequestErrorException res = (RequestErrorException) t;
                        mView.onErro(res.getMessage());
                    } else {
                        mView.onErro("网络异常");
                    }
                });
    }
}
