/*
 * Saves a new nickname through API on the io scheduler and reports success or an error message to
 * UpdateNickContract.View on the Android main thread.
 */
package com.seltalin.tudao.ui.mine.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.mine.contract.UpdateNickContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UpdateNickNamePresenter extends BasePresenter<UpdateNickContract.View> implements UpdateNickContract.Presenter {

    @Override
    public void saveNickName(String nickName) {
        // nickName is passed as given, with no trimming or empty check here. The saved value is
        // not echoed back, since the view gets only saveNickNameSuccess.
        API.instance().saveNickName(nickName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(data -> {
                    if (mView == null) return;
                    mView.saveNickNameSuccess();
                }, t -> {
                    if (mView == null) return;
                    // Failures other than RequestErrorException fall back to the fixed
                    // network-error text.
                    if (t instanceof RequestErrorException) {
                        RequestErrorException res = (RequestErrorException) t;
                        mView.onErro(res.getMessage());
                    } else {
                        mView.onErro("网络异常");
                    }
                });
    }
}
