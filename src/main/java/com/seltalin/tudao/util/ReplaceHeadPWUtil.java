/*
 * Shows a bottom-anchored popup offering take-photo, pick-from-album and cancel, and passes the
 * first two choices to a listener supplied by the caller. It builds on the state it shares with
 * PWUtil (popupWindow, activity, isShowing) and on that class's createPW and showShadowBg helpers.
 * showPW builds the popup and wires its three text views to onClick only the first time, then
 * shows it at the screen bottom on every call. While isShowing is true, further showPW calls
 * return at once, so that flag must be cleared when the popup closes.
 */
package com.seltalin.tudao.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.seltalin.tudao.R;

/**
 * Description 底部弹出弹框
 * PopupWindow util class for bottom popups
 */

public class ReplaceHeadPWUtil extends PWUtil implements View.OnClickListener {

    private TextView tvPhotograph;
    private TextView tvSelectAlbum;
    private TextView tvCancel;

    /**
     * Replaced on every showPW call, so clicks always report to the listener passed most recently,
     * even though the views are wired only once.
     */
    private DialogPersonalImageInterface dialogPersonalImageInterface;

    /**
     * 底部弹层
     *
     * @param activity   上下文对象
     * @param parent     消息将发送到的父级view
     * @param viewLayout popupWindow显示的布局view
     * @param listener   底部弹层view action 回调
     */
    public void showPW(Activity activity, View parent, int viewLayout, DialogPersonalImageInterface listener) {
        //判断当前PopupWindow是否已经显示出来，如果已经显示，再次点击不作处理
        if (isShowing) {
            return;
        }
        //每次显示都将PopupWindow的标志位置为显示
        isShowing = true;

        //设置回调接口
        dialogPersonalImageInterface = listener;

        //弹层还未初始化的时候进行初始化
        if (popupWindow == null) {

            //初始化
            this.activity = activity;

            //创建弹层布局view 及弹层view对象都创建
            View menuView = super.createPW(viewLayout, R.style.BottomPopupWindow);

            // Each lookup returns null when the given layout lacks that id; the null checks below
            // then skip wiring that view.
            tvPhotograph = (TextView) menuView.findViewById(R.id.tv_photograph);
            tvSelectAlbum = (TextView) menuView.findViewById(R.id.tv_select_album);
            tvCancel = (TextView) menuView.findViewById(R.id.tv_cancel);

            //设置弹层view的点击事件
            if (tvPhotograph != null) {
                tvPhotograph.setOnClickListener(this);
            }

            if (tvSelectAlbum != null) {
                tvSelectAlbum.setOnClickListener(this);
            }

            if (tvCancel != null) {
                tvCancel.setOnClickListener(this);
            }

            //为PopupWindow设置dismiss监听事件，用于改变弹层的显示标志位
            popupWindow.setOnDismissListener(this);
        }

        //显示阴影背景
        showShadowBg(true);

        //显示在屏幕底部
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

    }

    @Override
    public void onClick(View v) {
        // Photo and album choices notify the listener before dismissing, and cancel only
        // dismisses. showPW must have been given a non-null listener before either of the first
        // two buttons is clicked.
        switch (v.getId()) {
            case R.id.tv_photograph: //点击拍照
                dialogPersonalImageInterface.onPhotograph();
                popupWindow.dismiss();
                break;
            case R.id.tv_select_album: //点击从相册选取
                dialogPersonalImageInterface.onSelectAlbum();
                popupWindow.dismiss();
                break;
            case R.id.tv_cancel: //点击取消
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Implemented by the caller of showPW; the popup is dismissed right after either method
     * returns.
     */
    public interface DialogPersonalImageInterface {
        void onPhotograph();//选择拍照回调
        void onSelectAlbum(); //选择从相册选取回调
    }

}
