/*
 * Presenter for the photo resource screen: each public method starts one RxJava request from
 * API.instance() or one local compression job and reports the outcome to the inherited mView
 * through PhotoContract.View callbacks. The network chains all subscribe on the io scheduler and
 * observe on the Android main thread before mapping the reply through ResponseFunc or
 * OssResponseFunc, so the mapping and the view callbacks run on the main thread. Every network
 * subscriber checks mView for null first and sends failures to onErro, using the exception's own
 * message for RequestErrorException and a fixed network-error text for anything else.
 */
package com.seltalin.tudao.ui.resource.presenter;

import android.content.Context;
import android.os.Environment;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.model.CompanyInfoModel;
import com.seltalin.tudao.model.FileDiskBean;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.Response;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.network.oss.OssResponseFunc;
import com.seltalin.tudao.ui.resource.contract.PhotoContract;
import com.seltalin.tudao.util.FileUtil;
import com.seltalin.tudao.util.LogUtil;
import com.seltalin.tudao.util.PreferenceUtil;
import com.seltalin.tudao.util.StringUtils;
import com.iceteck.silicompressorr.SiliCompressor;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Works through the inherited mView and mDisposables fields; callers may invoke the methods in any
 * order, and results arrive asynchronously on the main thread.
 */
public class PhotoPresenter extends BasePresenter<PhotoContract.View> implements PhotoContract.Presenter {

    /**
     * Fetches upload credentials; unlike the other requests, the reply is mapped with
     * OssResponseFunc rather than ResponseFunc.
     */
    @Override
    public void getOssToken() {
        API.instance().getOssToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new OssResponseFunc<>())
                .subscribe(result -> {

                    if (mView == null){
                        return;
                    }

                    // The mapped result is passed to the view as is, with no type check here.
                    mView.getOssTokenSuccess(result);
                }, throwable -> {

                    if (mView == null){
                        return;
                    }

                    // The token-specific failure callback fires before the general error message,
                    // so the view can reset its upload state and still show the text.
                    mView.getOssTokenF();

                    // RequestErrorException carries a server-side message worth showing; any other
                    // throwable, such as an IO failure, gets the generic text.
                    if (throwable instanceof RequestErrorException){
                        mView.onErro(((RequestErrorException) throwable).getMessage());
                    }else {
                        mView.onErro("网络异常");
                    }

                });
    }

    /**
     * Compresses a local image or video off the main thread and hands the output path to the view;
     * this is the one method whose subscription is stored in mDisposables.
     */
    @Override
    public void compressFile(String inputPath, Context context) {

        // Flowable.just emits the single input path, so the map lambda runs once, on the io thread
        // chosen by subscribeOn below.
        mDisposables.add(
                Flowable.just(inputPath).map(path -> {
                    String outfilePatn;
                    // Media type is decided from the URI built from the path, not from the file
                    // extension here; that choice selects which SiliCompressor call runs.
                    boolean isVideo = FileUtil.isVideo(FileUtil.getUriFromPath(path));
                    // Both branches write into the public Pictures directory of external storage,
                    // so compressed videos land there too.
                    String destinationDirectoryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
                    // compressVideo takes the directory as a String, while the image branch below
                    // needs a File object for compress.
                    if (isVideo)
                        outfilePatn = SiliCompressor.with(context).compressVideo(path, destinationDirectoryPath);
                    else {
                        File destinationDirectory = new File(destinationDirectoryPath);
                        outfilePatn = SiliCompressor.with(context).compress(path, destinationDirectory);
                    }
                    return outfilePatn;
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            // result is the output file path returned by whichever SiliCompressor
                            // call ran.
                            mView.compressFileSuccess(result);
                        }, e -> {
                            // Any exception thrown inside the map lambda, including from the
                            // compressor, ends here and is logged before a fixed
                            // compression-failed message is shown.
                            LogUtil.e("compressFile " + e.toString());
                            mView.onErro("压缩失败");
                        })

        );

    }

    /**
     * Loads the group list and passes it on as a raw ArrayList.
     */
    @Override
    public void getEquipmentGroupList() {
        API.instance().getEquipmentGroupList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(result -> {
                    if (mView == null){
                        return;
                    }

                    // The cast is unchecked; the list's element type is whatever ResponseFunc
                    // produced.
                    mView.getEquipmentGroupListSuccess((ArrayList) result);
                }, throwable -> {

                    if (mView == null){
                        return;
                    }


                    if (throwable instanceof RequestErrorException){
                        mView.onErro(((RequestErrorException) throwable).getMessage());
                    }else {
                        mView.onErro("网络异常");
                    }

                });
    }

    /**
     * Requests disk usage; the mapped reply may be either a Response or a FileDiskBean.
     */
    @Override
    public void getDiskSize(){
        API.instance().getDiskSize()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(result -> {
                    if (mView == null){
                        return;
                    }

                    // A Response object at this point is treated as a server error, and its getMsg
                    // text is shown instead of a size.
                    if(result instanceof Response){
                        mView.onErro(((Response) result).getMsg());
                    }else{
                        mView.getSize((FileDiskBean) result);
                    }
                }, throwable -> {

                    if (mView == null){
                        return;
                    }


                    if (throwable instanceof RequestErrorException){
                        mView.onErro(((RequestErrorException) throwable).getMessage());
                    }else {
                        mView.onErro("网络异常");
                    }

                });
    }

    /**
     * Registers an uploaded file in a folder, choosing between two API calls depending on whether
     * fileId is present; both paths end in the same success callback.
     */
    @Override
    public void pushImageToGroup(String fileId, String fileName, String loadFilePath, String folderId, String averageLoadFile, String fileThe, String screenUrl, String fileMd5, String fileRelatedVideoId,String videoDuration) {

        // With an empty fileId only name, folder, MD5 and related video id are sent; loadFilePath,
        // averageLoadFile, fileThe, screenUrl and videoDuration are ignored on this path.
        if (StringUtils.isEmpty(fileId)){

            // createFile is the short form, used when no file id is known yet.
            API.instance().createFile(fileName, folderId, fileMd5, fileRelatedVideoId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new ResponseFunc<>())
                    .subscribe(result -> {
                        if (mView == null){
                            return;
                        }


                        mView.pushImageToGroupSuccess();
                    }, throwable -> {

                        if (mView == null){
                            return;
                        }


                        if (throwable instanceof RequestErrorException){
                            mView.onErro(((RequestErrorException) throwable).getMessage());
                        }else {
                            mView.onErro("网络异常");
                        }

                    });
        }else {

            // With a fileId, all ten arguments go to createFileManage in the same order as this
            // method's parameters.
            API.instance().createFileManage(fileId, fileName, loadFilePath, folderId, averageLoadFile, fileThe, screenUrl, fileMd5,fileRelatedVideoId,videoDuration)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new ResponseFunc<>())
                    .subscribe(result -> {
                        if (mView == null){
                            return;
                        }


                        mView.pushImageToGroupSuccess();
                    }, throwable -> {

                        if (mView == null){
                            return;
                        }


                        if (throwable instanceof RequestErrorException){
                            mView.onErro(((RequestErrorException) throwable).getMessage());
                        }else {
                            mView.onErro("网络异常");
                        }

                    });

        }


    }

    /**
     * Deletes one file by the given id, then notifies the view through
     * deleteEquipmentGroupSuccess.
     */
    @Override
    public void deleteEquipmentGroup(String equipmentId) {
        API.instance().deleteFile(equipmentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(result -> {
                    if (mView == null){
                        return;
                    }


                    mView.deleteEquipmentGroupSuccess();
                }, throwable -> {

                    if (mView == null){
                        return;
                    }


                    if (throwable instanceof RequestErrorException){
                        mView.onErro(((RequestErrorException) throwable).getMessage());
                    }else {
                        mView.onErro("网络异常");
                    }

                });
    }

    /**
     * Renames the file with the given id; on success the view receives the same callback that
     * deletion uses.
     */
    @Override
    public void editFile(String id,String fileName) {
        API.instance().editFile(id,fileName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(result -> {
                    if (mView == null){
                        return;
                    }


                    mView.deleteEquipmentGroupSuccess();
                }, throwable -> {

                    if (mView == null){
                        return;
                    }


                    if (throwable instanceof RequestErrorException){
                        mView.onErro(((RequestErrorException) throwable).getMessage());
                    }else {
                        mView.onErro("网络异常");
                    }

                });

    }


    /**
     * Fetches company info and branches on the type of the mapped reply.
     */
    @Override
    public void getUserCompanyId() {
        API.instance().getCompanyInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(result -> {
                    if (mView == null){
                        return;
                    }

                    // Any reply other than a CompanyInfoModel, including null, goes to
                    // notUserCompanyInfoSuccess rather than to onErro.
                    if (result instanceof CompanyInfoModel){
                        mView.getUserCompanyIdSuccess((CompanyInfoModel) result);
                    }else {
                        mView.notUserCompanyInfoSuccess();
                    }
                }, throwable -> {

                    if (mView == null){
                        return;
                    }


                    if (throwable instanceof RequestErrorException){
                        mView.onErro(((RequestErrorException) throwable).getMessage());
                    }else {
                        mView.onErro("网络异常");
                    }

                });
    }

    /**
     * Loads the full resource list filtered by fileName, after resetting two stored selection ids.
     */
    @Override
    public void getEquipmentListAllData(String fileName) {
        // Both preference keys are overwritten with empty strings before the request starts, so
        // they are reset even if the request later fails.
        PreferenceUtil.saveString("imagesId","");
        PreferenceUtil.saveString("videoId","");
        API.instance().getResourceListAllData(fileName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(result -> {
                    if (mView == null){
                        return;
                    }

                    mView.getEquipmentListAllDataSuccess((List) result);
                }, throwable -> {

                    if (mView == null){
                        return;
                    }


                    if (throwable instanceof RequestErrorException){
                        mView.onErro(((RequestErrorException) throwable).getMessage());
                    }else {
                        mView.onErro("网络异常");
                    }

                });
    }

    /**
     * Loads the items of one group.
     */
    @Override
    public void getEquipmentGroupDetailList(String groupId) {
        API.instance().getEquipmentGroupDetailList(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(result -> {
                    if (mView == null){
                        return;
                    }

                    // groupId is captured from the method argument and returned with the list,
                    // letting the view match a reply to the group that asked for it when several
                    // requests overlap.
                    mView.getEquipmentGroupDetailListSuccess((List) result, groupId);
                }, throwable -> {

                    if (mView == null){
                        return;
                    }


                    if (throwable instanceof RequestErrorException){
                        mView.onErro(((RequestErrorException) throwable).getMessage());
                    }else {
                        mView.onErro("网络异常");
                    }

                });
    }


}
