/*
 * Fetches QR code information for a user and company, and saves a QR bitmap where the system
 * gallery can show it. getQRCodeInfo follows the same request pattern as the other presenters: an
 * io-thread call, main-thread delivery, ResponseFunc mapping, and the fixed "网络异常" message for
 * errors that are not RequestErrorException. saveBitmap moves the file work onto the io scheduler,
 * runs saveBitmapToFile there, and returns to the main thread to tell the view.
 */
package com.seltalin.tudao.ui.company.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.base.TuDaoApplication;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.company.contract.QRCodeShowContract;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class QRCodeShowPresenter extends BasePresenter<QRCodeShowContract.View> implements QRCodeShowContract.Presenter {
    @Override
    public void getQRCodeInfo(String userId, String companyId) {
        API.instance().getQRCodeInfo(userId, companyId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<com.seltalin.tudao.model.QRCodeInfoModel>()).subscribe(data -> {
            if (mView == null) {
                return;
            }
            mView.getQRCodeInfoSuccess(data);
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

    @Override
    public void saveBitmap(Bitmap bitmap) {
        // The bitmap is wrapped in a single-item Flowable so the JPEG compress and the disk write
        // happen off the main thread. The Disposable is kept in mDisposables with the presenter's
        // other subscriptions.
        mDisposables.add(Flowable.just(bitmap).subscribeOn(Schedulers.io())
                .map(new Function<Bitmap, String>() {
                    @Override
                    public String apply(Bitmap bitmap) throws Exception {
                        return saveBitmapToFile(bitmap);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
                    if (mView == null) {
                        return;
                    }
                    // Success is reported only when saveBitmapToFile completed without an error.
                    mView.saveBitmapSuccess();
                }, throwable -> {
                    if (mView == null) {
                        return;
                    }
                    // Every failure shows the same fixed save-failed text, whether it is a missing
                    // storage path or a failed compress wrapped in RuntimeException.
                    mView.onErro("保存失败");
                }));
    }


    /**
     * 将二维码转成图片保存到本地 ，为了能在系统相册看到 需要发送广播更新相册
     */
    private String saveBitmapToFile(Bitmap bitmap) {
        String file;
        // 小米手机
        if (Build.BRAND.equals("Xiaomi")) {
            file = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/mandou_group_qrcode.jpg";
        } else {
            file = Environment.getExternalStorageDirectory().getPath() + "/DCIM/mandou_group_qrcode.jpg";
        }
        File f = new File(file);
        // The image from an earlier save is removed before the new output stream opens on the same
        // path.
        if (f.exists()) {
            f.delete();
        }
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The image is written as JPEG at quality 90 and registered with MediaStore only when
            // compress returns true; a failed compress or write reaches the caller as an error.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.flush();
                out.close();
                // Adds the written file to the system image store under the given title, so it
                // shows up as a gallery image.
                MediaStore.Images.Media.insertImage(TuDaoApplication.getContext().getContentResolver(), f.getAbsolutePath(), "mandou_group_qrcode.jpg", null);
            } else {
                throw new IOException("compress failed");
            }
        } catch (FileNotFoundException e) {
            // Both checked exceptions are rethrown unchecked because this method declares none.
            // They propagate out of the map Function in saveBitmap and reach its error handler.
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Besides the MediaStore insert, a media-scanner broadcast with a file URI asks the system
        // to index the written path. The path returned here becomes the value passed to
        // saveBitmap's success handler.
        TuDaoApplication.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file)));
        return file;
    }
}
