/*
 * Fetches template details and template-package details, each in a regular and a designer variant,
 * and saves an image to local storage for the detail screen. All four fetches follow one pattern:
 * request on IO, unwrap with ResponseFunc on the main thread, drop the result if the view is gone,
 * and route failures through onErro. Saving an image takes two stages: getDownloadImage turns a
 * URL into a bitmap, then hands it to saveBitmap, which writes it and reports the result to the
 * view.
 */
package com.seltalin.tudao.ui.main.presenter;

import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.base.TuDaoApplication;
import com.seltalin.tudao.model.TemplateDetailModel;
import com.seltalin.tudao.model.TemplatePackageModel;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.main.contract.TemplateDetailContract;
import com.seltalin.tudao.util.FileUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TemplateDetailPresenter extends BasePresenter<TemplateDetailContract.View> implements TemplateDetailContract.Presenter {

    @Override
    public void getTemplateDetailData(String templateId) {
        API.instance().getTemplateDetailData(templateId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<TemplateDetailModel>())
                .subscribe(data->{
                    if (mView==null)return;
                    mView.getTemplateDataSuccess(data);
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
    public void getDesignerTemplateDetailData(String templateId) {
        // Uses the same reply type and callback as getTemplateDetailData, so the view cannot tell
        // which endpoint answered.
        API.instance().getDesignerTemplateDetailData(templateId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<TemplateDetailModel>())
                .subscribe(data->{
                    if (mView==null)return;
                    mView.getTemplateDataSuccess(data);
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
    public void getTemplatePackageData(String templatePackageId) {
        API.instance().getTemplatePackageData(templatePackageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<TemplatePackageModel>())
                .subscribe(data->{
                    if (mView==null)return;
                    mView.getTemplatePackageDataSuccess(data);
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
    public void getDesignerTemplatePackageData(String templatePackageId) {
        // Designer packages also end in getTemplatePackageDataSuccess, like the regular package
        // fetch above.
        API.instance().getDesignerTemplateTemplatePackageData(templatePackageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<TemplatePackageModel>())
                .subscribe(data->{
                    if (mView==null)return;
                    mView.getTemplatePackageDataSuccess(data);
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
    public void saveBitmap(Bitmap bitmap,String imageName) {
        // The bitmap is written on the IO thread under the relative directory seltalin/push/image
        // with the given name, and whatever FileUtil.saveBitmap returns reaches the view on the
        // main thread.
        Flowable.just(bitmap)
                .subscribeOn(Schedulers.io())
                .map(t -> FileUtil.saveBitmap(t,
                        "seltalin/push/image", imageName))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // Only success reaches the view; errors are just logged under the tag test, so
                    // a failed save produces no view callback.
                    mView.getDownloadImageSuccess(s);
                },throwable -> Log.e("test", "ex:" + throwable.toString()));
    }


    @Override
    public void getDownloadImage(String url,String imageName) {

        Flowable.just(url)
                .subscribeOn(Schedulers.io())
                .map(s -> Glide.with(TuDaoApplication.getContext()).load(s).asBitmap().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get())
                .subscribe(bitmap -> {
                    // No observeOn comes before this subscribe, so saveBitmap starts from the IO
                    // thread and does its own switch to the main thread before it reaches the
                    // view. A failed load is only logged, and saveBitmap is never called.
                    saveBitmap(bitmap,imageName);
                }, throwable -> Log.e("test", "ex:" + throwable.toString()));
    }
}
