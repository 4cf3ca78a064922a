/*
 * Sends the old and new password to API on an IO thread and reports back on the main thread. The
 * attached view is told of success or passed an error: the exception's own message for a
 * RequestErrorException, or a fixed network-error text for anything else.
 */
package com.seltalin.tudao.ui.login.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.login.contract.ModifyPasswordContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ModifyPasswordPresenter extends BasePresenter<ModifyPasswordContract.View> implements ModifyPasswordContract.Presenter {

    @Override
    public void modifyPassword(String oldPassword, String newPassword ) {
        API.instance().modifyPassword(oldPassword, newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(s -> {
                    if (mView == null) {
                        return;
                    }
                    // The mapped reply carries nothing used here; only success is signalled.
                    mView.modifyPasswordSuccess();
                }, e -> {
                    if (mView == null) {
                        return;
                    }
                    if (e instanceof RequestErrorException) {
                        mView.onErro(((RequestErrorException) e).getMessage());
                    } else {
                        mView.onErro("网络异常");
                    }
                });
    }

}
