/*
 * Drives the custom push screen: fetches equipment groups, the user's company, device lists and
 * group details, obtains an OSS token, compresses a picked image or video, and submits the pushed
 * content, reporting each outcome to CustomContract.view. The network calls share one pattern:
 * request on the io scheduler, deliver on the main thread, unwrap with ResponseFunc
 * (OssResponseFunc for the token), and skip the view callback when mView is null. compressFile
 * differs in three ways: its work runs locally, its subscription is added to mDisposables, and its
 * callbacks use mView without a null check.
 */
package com.seltalin.tudao.ui.push.presenter;

import android.content.Context;
import android.os.Environment;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.model.CompanyInfoModel;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.network.oss.OssResponseFunc;
import com.seltalin.tudao.ui.push.contract.CustomContract;
import com.seltalin.tudao.util.FileUtil;
import com.seltalin.tudao.util.LogUtil;
import com.seltalin.tudao.util.ToastUtils;
import com.iceteck.silicompressorr.SiliCompressor;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CustomPresenter extends BasePresenter<CustomContract.view> implements CustomContract.Presenter {


    @Override
    public void getEquipmentGroupList() {
        API.instance().getEquipmentGroupList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe((result) -> {
                    if (mView == null) {
                        return;
                    }
                    // The unwrapped result is cast to ArrayList, so a different type makes this
                    // lambda throw; RxJava then routes that exception to the error consumer.
                    mView.getEquipmentGroupListSuccess((ArrayList) result);
                }, (error) -> {
                    if (error instanceof RequestErrorException) {
                        if (mView == null) {
                            return;
                        }
                        mView.onErro(((RequestErrorException) error).getMessage());
                    } else {
                        if (mView == null) {
                            return;
                        }
                        mView.onErro("网络异常");
                    }
                });
    }

    @Override
    public void getUserCompanyId() {
        API.instance().getCompanyInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe((result) -> {
                    // A CompanyInfoModel result goes to getUserCompanyIdSuccess. Any other
                    // unwrapped value is reported through notUserCompanyInfoSuccess rather than as
                    // an error.
                    if (result instanceof CompanyInfoModel) {
                        if (mView == null) {
                            return;
                        }
                        mView.getUserCompanyIdSuccess((CompanyInfoModel) result);
                    } else {
                        if (mView == null) {
                            return;
                        }
                        mView.notUserCompanyInfoSuccess();
                    }
                }, (error) -> {
                    if (error instanceof RequestErrorException) {
                        if (mView == null) {
                            return;
                        }
                        mView.onErro(((RequestErrorException) error).getMessage());
                    } else {
                        if (mView == null) {
                            return;
                        }
                        mView.onErro("网络异常");
                    }
                });
    }

    @Override
    public void getEquipmentListAllData(String id) {
        API.instance().getEquipmentListAllData(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe((result) -> {
                    if (mView == null) {
                        return;
                    }
                    mView.getEquipmentListAllDataSuccess((List) result);
                }, (error) -> {
                    if (error instanceof RequestErrorException) {
                        if (mView == null) {
                            return;
                        }
                        mView.onErro(((RequestErrorException) error).getMessage());
                    } else {
                        if (mView == null) {
                            return;
                        }
                        mView.onErro("网络异常");
                    }
                });
    }

    @Override
    public void getEquipmentGroupDetailList(String id) {
        API.instance().getEquipmentGroupDetailList(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe((result) -> {
                    if (mView == null) {
                        return;
                    }
                    // The requested id is passed back with the list so the view knows which group
                    // the details belong to.
                    mView.getEquipmentGroupDetailListSuccess((List) result, id);
                }, (error) -> {
                    if (error instanceof RequestErrorException) {
                        if (mView == null) {
                            return;
                        }
                        mView.onErro(((RequestErrorException) error).getMessage());
                    } else {
                        if (mView == null) {
                            return;
                        }
                        mView.onErro("网络异常");
                    }
                });

    }

    @Override
    public void getOssToken() {
        // This call maps with OssResponseFunc instead of ResponseFunc.
        API.instance().getOssToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new OssResponseFunc<>())
                .subscribe(result -> {
                    if (mView == null) {
                        return;
                    }
                    // The token result goes to the view uncast, in whatever type OssResponseFunc
                    // produces.
                    mView.getOssTokenSuccess(result);
                }, error -> {
                    if (error instanceof RequestErrorException) {
                        if (mView == null) {
                            return;
                        }
                        mView.onErro(((RequestErrorException) error).getMessage());
                    } else if (error instanceof Exception) {
                        ToastUtils.toastShort(((Exception) error).getMessage());
                    } else {
                        if (mView == null) {
                            return;
                        }
                        mView.onErro("网络异常");
                    }
                });
    }

    @Override
    public void compressFile(String url, Context context) {
        // Wrapping the single path in a Flowable lets the compression run on the io scheduler and
        // report back on the main thread.
        Flowable<String> urls = Flowable.just(url);
        mDisposables.add(urls.map((result) -> {
            // The media type is decided from url while compression uses result; these are the same
            // string, because the Flowable emits only url.
            boolean isVideo = FileUtil.isVideo(FileUtil.getUriFromPath(url));
            // Output for both images and videos goes to the shared external Pictures directory.
            String destinationDirectoryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
            // Videos go through compressVideo and everything else through compress. Either way,
            // the returned path string is what compressFileSuccess receives.
            return isVideo
                    ? SiliCompressor.with(context)
                    .compressVideo(result, destinationDirectoryPath) :
                    SiliCompressor.with(context)
                            .compress(result, new File(destinationDirectoryPath));
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    mView.compressFileSuccess(result);
                }, (error) -> {
                    // The failure is logged with its details, while the view only gets a fixed
                    // compression-failed message.
                    LogUtil.e("compressFile " + error.toString());
                    mView.onErro("压缩失败");
                }));
    }

    @Override
    public void pushImageToGroup(String strjson, long user_id, String devicesId, String enterprise_id, String tdreadcard_id, String companyId, int is_cover) {
        // All seven arguments are forwarded to customImageToGroup unchanged, and the reply body is
        // ignored. Success is reported through pushImageToGroupSuccess.
        API.instance().customImageToGroup(strjson, user_id, devicesId, enterprise_id, tdreadcard_id, companyId, is_cover)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe((result) -> {
                    if (mView == null) {
                        return;
                    }
                    mView.pushImageToGroupSuccess();
                }, (error) -> {
                    if (error instanceof RequestErrorException) {
                        if (mView == null) {
                            return;
                        }
                        mView.onErro(((RequestErrorException) error).getMessage());
                    } else {
                        if (mView == null) {
                            return;
                        }
                        mView.onErro("网络异常");
                    }
                });
    }

    @Override
    public void pushImageToHtml(String strjson, long user_id, String devicesId, String enterprise_id, String tdreadcard_id, String companyId, int is_cover) {
        // Same flow as pushImageToGroup but through customImageToHtml. It reports success with the
        // same pushImageToGroupSuccess callback, so the view cannot tell the two requests apart by
        // callback alone.
        API.instance().customImageToHtml(strjson, user_id, devicesId, enterprise_id, tdreadcard_id, companyId, is_cover)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe((result) -> {
                    if (mView == null) {
                        return;
                    }
                    mView.pushImageToGroupSuccess();
                }, (error) -> {
                    if (error instanceof RequestErrorException) {
                        if (mView == null) {
                            return;
                        }
                        mView.onErro(((RequestErrorException) error).getMessage());
                    } else {
                        if (mView == null) {
                            return;
                        }
                        mView.onErro("网络异常");
                    }
                });
    }
}
