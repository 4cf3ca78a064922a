/*
 * Sends the logout request through API on the io scheduler. Then, on the Android main thread, it
 * shows the response's message before telling SettingContract.View that logout succeeded.
 */
package com.seltalin.tudao.ui.mine.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.mine.contract.SettingContract;
import com.seltalin.tudao.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter {


    @Override
    public void logout() {
        API.instance().logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<com.seltalin.tudao.network.Response>())
                .subscribe(data -> {
                    // The null check also skips the toast, and the toast comes before
                    // logoutSuccess, so the message is shown before the view reacts to the logout.
                    if (mView == null) return;
                    ToastUtils.toastShort(data.getMsg());
                    mView.logoutSuccess();
                }, t -> {
                    if (mView == null) return;
                    // A failed logout never calls logoutSuccess; the view receives only the error
                    // text.
                    if (t instanceof RequestErrorException) {
                        RequestErrorException res = (RequestErrorException) t;
                        mView.onErro(res.getMessage());
                    } else {
                        mView.onErro("网络异常");
                    }
                });
    }
}
