/*
 * Loads the template grid and the banners for a type screen. Each call builds a request on the
 * shared ServiceApi and runs it on an io thread. ResponseFunc then unwraps the reply on the main
 * thread, and the view gets the data or an error message.
 */
package com.seltalin.tudao.ui.main.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.model.CommonBannerModel;
import com.seltalin.tudao.model.SimpleTemplateModel;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.main.contract.TypeContract;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TypePresenter extends BasePresenter<TypeContract.View> implements TypeContract.Presenter {

    @Override
    public void getTemplateListData(int page, String id, int totalNum) {
        // id is the interest type's id; totalNum is the status (0 vertical, 1 horizontal). 20 a page.
        mDisposables.add(API.instance().getTemplateListData(page, 20, "", id, totalNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<List<SimpleTemplateModel>>())
                .subscribe(data -> {
                    // The view may be gone when the reply arrives; the result is then dropped.
                    if (mView == null) return;
                    mView.getTemplateListDataSuccess(data);
                }, this::onError));
    }

    @Override
    public void getBanner() {
        mDisposables.add(API.instance().getBanerData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<List<CommonBannerModel>>())
                .subscribe(data -> {
                    if (mView == null) return;
                    mView.setBanner(data);
                }, this::onError));
    }

    private void onError(Throwable throwable) {
        if (mView == null) return;
        // ResponseFunc throws RequestErrorException for a server code it rejects; e.g. code "500"
        // with msg "x" shows "x". Anything else, such as a timeout or a parse failure, shows the
        // fixed network-error text.
        if (throwable instanceof RequestErrorException) {
            mView.onErro(throwable.getMessage());
        } else {
            mView.onErro("网络异常");
        }
    }
}
