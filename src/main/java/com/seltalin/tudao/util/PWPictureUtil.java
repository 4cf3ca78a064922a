/*
 * Shows a bottom popup for choosing a picture source and passes the chosen option to a
 * PWPictureInterface callback. The popup view and its click listeners are built on the first
 * showPW call and reused after that, so later calls only refresh pwType, historyType and the
 * visibility of the camera row. The isShowing flag from PWUtil blocks a second show until
 * onDismiss clears it, and every click closes the popup.
 */
package com.seltalin.tudao.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.seltalin.tudao.R;

/**
 * 描述：选择图片界面
 */

public class PWPictureUtil extends PWUtil {
    /**
     * Stored only when the popup is first built, so a callback passed to a later showPW call is
     * not used.
     */
    private PWPictureInterface pwPictureInterface;

    private View tvInstantPhoto;
    /**
     * Taken from the latest showPW call and passed back unchanged to onCloudLibrary, so the
     * cloud-library callback gets the values the popup was opened with.
     */
    private int pwType, historyType;

    public void showPW(Activity activity, View anchor, PWPictureInterface pwPictureInterface) {
        showPW(activity, anchor, pwPictureInterface, 0, 0);
    }

    /**
     * @param pwType 界面类型
     *               0:默认界面 1:不显示拍照选项
     */
    public void showPW(Activity activity, View anchor, PWPictureInterface pwPictureInterface, int pwType, int historyType) {
        if (isShowing) {
            return;
        }
        isShowing = true;
        this.pwType = pwType;
        this.historyType = historyType;
        if (popupWindow == null) {
            this.activity = activity;
            this.pwPictureInterface = pwPictureInterface;
            View popupView = super.createPW(R.layout.pw_choose_picture, false);

            tvInstantPhoto = popupView.findViewById(R.id.tv_instant_photo);
            View tvSelectAlbum = popupView.findViewById(R.id.tv_select_album);
            View tvCloudBase = popupView.findViewById(R.id.tv_cloud_base);
            View tvCancel = popupView.findViewById(R.id.tv_cancel);

            tvInstantPhoto.setOnClickListener(this);
            tvSelectAlbum.setOnClickListener(this);
            tvCloudBase.setOnClickListener(this);
            tvCancel.setOnClickListener(this);
            popupWindow.setOnDismissListener(this);
        }
        // Runs on every show because the view is reused: pwType 1 hides the camera row, and any
        // other value shows it again.
        tvInstantPhoto.setVisibility(pwType == 1 ? View.GONE : View.VISIBLE);
        showShadowBg(true);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public int getPwType() {
        return pwType;
    }

    public int getHistoryType() {
        return historyType;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_instant_photo:
                if (pwPictureInterface != null) {
                    pwPictureInterface.onStartCamera();
                }
                break;
            case R.id.tv_select_album:
                if (pwPictureInterface != null) {
                    pwPictureInterface.onAlbumSelection();
                }
                break;
            case R.id.tv_cloud_base:
                if (pwPictureInterface != null) {
                    pwPictureInterface.onCloudLibrary(pwType, historyType);
                }
                break;
        }
        // Cancel reaches this line without calling back and only closes the popup; dismissing
        // fires onDismiss, which restores the window and resets isShowing.
        popupWindow.dismiss();
    }

    public interface PWPictureInterface {
        /**
         * Nothing in this class reads the returned boolean.
         */
        boolean onStartCamera();

        void onAlbumSelection();

        void onCloudLibrary(int pwType, int historyType);
    }
}
