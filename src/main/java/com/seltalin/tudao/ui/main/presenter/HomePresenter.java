/*
 * Loads the user's category list and adds new categories, delivering results on the main thread.
 * Both requests run on the IO scheduler and follow one error rule: a RequestErrorException passes
 * on its own message, and any other failure becomes the fixed network-error text.
 */
package com.seltalin.tudao.ui.main.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.main.contract.HomeContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter{

    @Override
    public void getUserTypes() {
        API.instance().getUserTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<java.util.List<com.seltalin.tudao.model.TemplateTypeModel>>())
                .subscribe(data->{
                    // The view may have detached before the reply arrives, so the result is
                    // dropped when mView is null.
                    if (mView==null)return;
                    mView.getUserTypesSuccess(data);
                },throwable -> {
                    if (mView==null)return;
                    if (throwable instanceof RequestErrorException){
                        mView.onErro(throwable.getMessage());
                    }else {
                        mView.onErro("网络异常");
                    }
                });
    }

    @Override
    public void addUserTypes(String typeId,String typeName) {
        API.instance().addUserTypes(typeId,typeName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(data->{
                    // A successful add starts a fresh fetch, so the view learns of the change
                    // through getUserTypesSuccess and not from this reply.
                    getUserTypes();
                },throwable -> {
                    if (mView==null)return;
                    if (throwable instanceof RequestErrorException){
                        mView.onErro(throwable.getMessage());
                    }else {
                        mView.onErro("网络异常");
                    }
                });
    }
}
