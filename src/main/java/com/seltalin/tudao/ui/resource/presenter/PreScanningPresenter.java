/*
 * Presenter for the pre-scan screen that submits a scanned QR code to the login API and tells the
 * view whether it succeeded. The reply is mapped through ResponseFunc on the main thread, its
 * value is not used, and failures go to onErro with the exception's message or a fixed
 * network-error text.
 */
package com.seltalin.tudao.ui.resource.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.resource.contract.PreScanningContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PreScanningPresenter extends BasePresenter<PreScanningContract.View> implements PreScanningContract.Presenter {


    /**
     * Only completion matters: the aBoolean value is never read, and any successful emission
     * triggers getQrcodeLoginSuccess.
     */
    @Override
    public void getQrcodeLogin(String qrcode) {
        API.instance().getQrcodeLogin(qrcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(aBoolean -> {
                    if (mView == null){
                        return;
                    }

                    mView.getQrcodeLoginSuccess();
                }, throwable -> {

                    if (mView == null){
                        return;
                    }


                    // RequestErrorException messages are shown as given; other throwables get the
                    // generic network-error text.
                    if (throwable instanceof RequestErrorException){
                        mView.onErro(((RequestErrorException) throwable).getMessage());
                    }else {
                        mView.onErro("网络异常");
                    }
                });
    }

}
