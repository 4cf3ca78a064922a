/*
 * Fetches music for the push editor. getMusic requests it on the io scheduler, unwraps the reply
 * with ResponseFunc on the main thread and passes it to PushEditContract.view.setMusic. Failures
 * show the server's message for RequestErrorException or a fixed network-error text otherwise.
 * Both the success and the failure path do nothing when mView is null.
 */
package com.seltalin.tudao.ui.push.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.model.MusicBean;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.push.contract.PushEditContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PushEditPresenter extends BasePresenter<PushEditContract.view> implements PushEditContract.Presenter {
    @Override
    public void getMusic() {
        API.instance().getMusic()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe((result) -> {
                    if (mView == null) {
                        return;
                    }
                    // The unwrapped value must be a MusicBean; any other type makes the cast throw
                    // inside onNext, and the error consumer then handles it.
                    mView.setMusic((MusicBean) result);
                }, (error) -> {
                    if (error instanceof RequestErrorException) {
                        if (mView == null) {
                            return;
                        }
                        mView.onErro(((RequestErrorException) error).getMessage());
                    } else {
                        if (mView == null) {
                            return;
                        }
                        mView.onErro("网络异常");
                    }
                });
    }
}
