/*
 * Loads one promote page's detail by id. The request runs on an io thread and ResponseFunc unwraps
 * it on the main thread; the view, unless already null, gets the model or an error message.
 */
package com.seltalin.tudao.ui.main.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.model.PromotePageDetailModel;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.main.contract.WebContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WebPresenter extends BasePresenter<WebContract.View> implements WebContract.Presenter {

    @Override
    public void getPromotePageDetail(String id) {
        mDisposables.add(API.instance().getPromotePageDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<PromotePageDetailModel>())
                .subscribe(data -> {
                    if (mView == null) return;
                    mView.getPromotePageDetailSuccess(data);
                }, throwable -> {
                    if (mView == null) return;
                    // Server rejections show the server's msg carried by RequestErrorException;
                    // network and parsing failures show the fixed network-error text.
                    if (throwable instanceof RequestErrorException) {
                        mView.onErro(throwable.getMessage());
                    } else {
                        mView.onErro("网络异常");
                    }
                }));
    }
}
