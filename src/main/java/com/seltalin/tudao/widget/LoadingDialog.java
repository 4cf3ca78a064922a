/*
 * Each getInstance call wraps a new progress dialog. The context passed in must be an Activity,
 * because it is cast to one.
 */
package com.seltalin.tudao.widget;

import android.app.Activity;
import android.content.Context;

/**
 * 不可取消的加载框，用CustomProgressDialog显示
 */
public class LoadingDialog {

    private final CustomProgressDialog mDialog;

    private LoadingDialog(Context context) {
        mDialog = CustomProgressDialog.createDialog((Activity) context, false, null);
    }

    public static LoadingDialog getInstance(Context context) {
        return new LoadingDialog(context);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
