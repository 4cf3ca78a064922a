/*
 * Sends one feedback entry, made of a problem description and a contact way, through API and tells
 * FeedbackContract.View whether it was saved. The request is subscribed on the io scheduler and
 * observed on the Android main thread, so ResponseFunc and both callbacks run on the main thread.
 */
package com.seltalin.tudao.ui.mine.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.mine.contract.FeedbackContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.View> implements FeedbackContract.Presenter {

    @Override
    public void saveFeedback(String quesDesc, String contactWay) {
        API.instance().saveFeedback(quesDesc, contactWay)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(data -> {
                    // The mapped value is ignored because saveFeedbackSuccess takes no arguments,
                    // and while mView is null the outcome is dropped.
                    if (mView == null) return;
                    mView.saveFeedbackSuccess();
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
