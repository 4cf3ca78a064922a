/*
 * Loading dialog that shows either a spinning progress image or a text message, never both at
 * once. createDialog builds it with a dedicated style and layout and looks up the views;
 * showProgress and showMsg switch which of the two is visible. onWindowFocusChanged starts the
 * spin when the window gains focus and clears it when focus is lost, and does nothing while the
 * progress area is hidden.
 */
package com.seltalin.tudao.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltalin.tudao.R;

/**
 * @ClassName CustomProgressDialog
 * @Desc 自定义进度条dialog
 **/
public class CustomProgressDialog extends Dialog {

    /**
     * These views are assigned only in createDialog, so dialogs built with the plain constructors
     * have them null.
     */
    private View layoutProgress;
    private ImageView ivProgress;
    private TextView tvMsg;
    private RotateAnimation rotate;

    public CustomProgressDialog(Context context) {
        super(context);
    }

    public CustomProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static CustomProgressDialog createDialog(Activity context) {
        return createDialog(context, true, null);
    }

    /**
     * 创建dialog
     *
     * @param context    act
     * @param cancelable 是否可以通过back关闭 true可以关闭 false不可以关闭
     */
    public static CustomProgressDialog createDialog(Activity context, boolean cancelable, OnCancelListener listener) {
        CustomProgressDialog progressDialog = new CustomProgressDialog(context, R.style.CustomProgressDialog);
        progressDialog.setContentView(R.layout.dialog_common_progress);
        progressDialog.layoutProgress = progressDialog.findViewById(R.id.layout_dialog_progress);
        progressDialog.ivProgress = progressDialog.findViewById(R.id.iv_dialog_progress);
        progressDialog.tvMsg = progressDialog.findViewById(R.id.tv_dialog_msg);

        // Touches outside never cancel; the back key cancels only when cancelable is true, and the
        // given listener then runs.
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(listener);
        WindowManager.LayoutParams lp = progressDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        return progressDialog;
    }

    /**
     * dialog显示信息
     */
    public void showMsg(String msg) {
        layoutProgress.setVisibility(View.GONE);
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(msg);
    }

    /**
     * dialog显示带有旋转动画的progress
     */
    public void showProgress() {
        layoutProgress.setVisibility(View.VISIBLE);
        tvMsg.setVisibility(View.GONE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // While a message is shown the progress area is gone, so no animation is created or
        // started.
        if (layoutProgress.getVisibility() == View.GONE) return;

        // 设置旋转属性
        if (rotate == null) {
            // Created once and reused: one full turn from 0 to 360 degrees around the image's
            // center every 1000 ms, repeating until cleared.
            rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(1000); // 动画持续时间
            rotate.setRepeatCount(-1); // 无限循环
            rotate.setRepeatMode(Animation.RESTART); // 重新执行
            LinearInterpolator interpolator = new LinearInterpolator(); // 匀速
            rotate.setInterpolator(interpolator); // 设置匀速
        }

        if (hasFocus) {
            ivProgress.startAnimation(rotate); // 开始动画
        } else {
            ivProgress.clearAnimation(); // 停止动画
        }
    }

}
