/*
 * Presenter for the push screen that fetches upload credentials, compresses a picked image or
 * video, and loads company, equipment and equipment-group data, then reports each outcome to the
 * attached view. Every network call follows the same path. The API request is subscribed on the io
 * scheduler, and results are moved to the main thread. ResponseFunc or OssResponseFunc then
 * unwraps the payload there, and the success or error consumer hands it to mView. Both consumers
 * return early when mView is null, so a result that arrives while no view is set is dropped. An
 * error that is a RequestErrorException passes its message to onErro; any other failure sends a
 * fixed fallback text.
 */
package com.seltalin.tudao.ui.push.presenter;

import android.content.Context;
import android.os.Environment;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.model.CompanyInfoModel;
import com.seltalin.tudao.model.EquipmentStatusModel;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.network.oss.OssEntity;
import com.seltalin.tudao.network.oss.OssResponseFunc;
import com.seltalin.tudao.ui.push.contract.PushContract;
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

public class PushPresenter extends BasePresenter<PushContract.View> implements PushContract.Presenter {

    @Override
    public void getOssToken() {
        // Because observeOn comes before map, OssResponseFunc runs on the main thread, and
        // anything it throws reaches the error consumer below in the same way a network failure
        // does.
        API.instance().getOssToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new OssResponseFunc<OssEntity>())
                .subscribe(r -> {
                            if (mView == null) {
                                return;
                            }
                            mView.getOssTokenSuccess(r);
                        }, e -> {
                            if (mView == null) {
                                return;
                            }
                            // On every error, getOssTokenF is called before onErro, including for
                            // errors raised while unwrapping the token.
                            mView.getOssTokenF();
                            if (e instanceof RequestErrorException) {
                                mView.onErro(((RequestErrorException) e).getMessage());
                            } else {
                                mView.onErro("网络异常");
                            }
                        }
                );
    }

    @Override
    public void compressFile(String filesPath, Context context) {
        mDisposables.add(Flowable.just(filesPath)
                .map(s -> {
                    // Video detection uses filesPath, which equals s here because the Flowable
                    // emits only that one path. A video goes through compressVideo and anything
                    // else through image compression.
                    boolean isVideo = FileUtil.isVideo(FileUtil.getUriFromPath(filesPath));
                    // Both branches write their output into the public Pictures directory. Since
                    // subscribeOn applies upstream to Flowable.just, this map and the compression
                    // inside it run on the io scheduler, not the main thread.
                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
                    return isVideo ? SiliCompressor.with(context).compressVideo(s, path)
                            : SiliCompressor.with(context).compress(s, new File(path));

                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(compressPaths -> mView.compressFileSuccess(compressPaths),
                        e -> {
                            // Any compression failure is logged with its exception text and then
                            // reported through onErro with a fixed message.
                            LogUtil.e("compressFile " + e.toString());
                            mView.onErro("压缩失败");

                        })
        );
    }

    @Override
    public void getEquipmentGroupList() {
        API.instance().getEquipmentGroupList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(r -> {
                    if (mView == null) {
                        return;
                    }
                    // ResponseFunc is used without a type argument here, so the payload is cast to
                    // a raw ArrayList before it reaches the view.
                    mView.getEquipmentGroupListSuccess((ArrayList) r);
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

    @Override
    public void pushImageToGroup(String groupId, long imagePushId, String usageTime, String phone, String resourceType, String token, int type) {
        // All arguments are forwarded unchanged. The String payload is unwrapped but not used, so
        // the view only learns that the push succeeded.
        API.instance().customImageToGroup(groupId, imagePushId, usageTime, phone, resourceType, token, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<String>())
                .subscribe(r -> {
                    if (mView == null) {
                        return;
                    }
                    mView.pushImageToGroupSuccess();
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

    @Override
    public void deleteEquipmentGroup(String groupId) {
        API.instance().deleteEquipmentGroup(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<String>())
                .subscribe(r -> {
                    if (mView == null) {
                        return;
                    }
                    // As with the push, the unwrapped String result is discarded and only success
                    // is signalled.
                    mView.deleteEquipmentGroupSuccess();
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

    @Override
    public void getUserCompanyId() {
        API.instance().getCompanyInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<Object>())
                .subscribe(r -> {
                    if (mView == null) {
                        return;
                    }
                    // The view gets one of two callbacks. getUserCompanyIdSuccess fires when the
                    // unwrapped payload is a CompanyInfoModel, and notUserCompanyInfoSuccess fires
                    // for any other object. This lets a successful response without company data
                    // be told apart from a failed request.
                    if (r instanceof CompanyInfoModel) {
                        mView.getUserCompanyIdSuccess((CompanyInfoModel) r);
                    } else {
                        mView.notUserCompanyInfoSuccess();
                    }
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

    @Override
    public void getEquipmentListAllData(String groupId) {

        API.instance().getEquipmentListAllData(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(r -> {
                    if (mView == null) {
                        return;
                    }
                    // Like the group list, the untyped payload is cast to a raw List for the view.
                    mView.getEquipmentListAllDataSuccess((List) r);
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

    @Override
    public void getEquipmentListData(String accoutId) {

        // The account id is written to the error log before each request.
        LogUtil.e(accoutId);
        API.instance().getEquipmentListData(accoutId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<EquipmentStatusModel>())
                .subscribe(r -> {
                    if (mView == null) {
                        return;
                    }
                    // An exception thrown by the view while handling the model is caught here and
                    // does not reach the error consumer; a long toast with a fixed message is
                    // shown instead.
                    try {
                        mView.getEquipmentListDataSuccess(r);
                    } catch (Exception e) {
                        ToastUtils.toastLong("暂无可推送设备");

                    }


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

    @Override
    public void getEquipmentGroupDetailList(String groupId) {
        API.instance().getEquipmentGroupDetailList(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(r -> {
                    if (mView == null) {
                        return;
                    }
                    // groupId is passed back with the list so the view can tell which group the
                    // details belong to.
                    mView.getEquipmentGroupDetailListSuccess((List) r, groupId);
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
