/*
 * Fetches promote pages and records reads through API. The network work runs on the io scheduler
 * and results are delivered on the Android main thread. Each result or error is forwarded to the
 * attached view. Errors that are not RequestErrorException become a fixed fallback message, which
 * PromoteFragment.onErro recognizes and localizes.
 */
package com.seltalin.tudao.ui.promote.presenter;

import android.util.Log;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.promote.contract.PromoteContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PromotePresenter extends BasePresenter<PromoteContract.View> implements PromoteContract.Presenter {

    @Override
    public void getPagerContentList(int offset) {
        // Page size is fixed at 10, matching the fragment's offset step of 10.
        API.instance().getPromotePages(offset, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(o -> {
                    // A null mView means no view is attached, so the result is dropped rather than
                    // delivered.
                    if (mView == null) {
                        return;
                    }
                    mView.getPagerContentListSuccess((List) o);
                }, throwable -> {
                    if (mView == null) {
                        return;
                    }
                    // A RequestErrorException carries its own message to show; any other throwable
                    // gets the fallback text.
                    if (throwable instanceof RequestErrorException) {
                        mView.onErro(((RequestErrorException) throwable).getMessage());
                    } else {
                        mView.onErro("网络异常");
                    }
                });
    }

    @Override
    public void recordVisit(int id) {
        API.instance().recordPromotePageRead(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(o -> {
                    // A successful read record is only logged, and the view is not told.
                    Log.d("PromotePresenter", o.toString());
                }, throwable -> {
                    if (mView == null) {
                        return;
                    }
                    if (throwable instanceof RequestErrorException) {
                        mView.onErro(((RequestErrorException) throwable).getMessage());
                    } else {
                        mView.onErro("网络异常");
                    }
                });
    }
}
