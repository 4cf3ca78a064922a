/*
 * Shows yes/no alert dialogs chosen by an id and reports the pressed button, with the same id and
 * params, to one callback. mDialog holds the dialog most recently shown.
 */
package com.seltalin.tudao.util;

import android.app.Activity;
import android.app.AlertDialog;

public class CommonDialogUtil {

    private final Activity mActivity;
    private final CommonDialogInterface mCallback;
    private AlertDialog mDialog;

    public CommonDialogUtil(Activity activity, CommonDialogInterface callback) {
        mActivity = activity;
        mCallback = callback;
    }

    // dialogId: 0 打开微信, 1 拨打客服电话, 3 退出编辑, 5 删除背景历史
    public void showDialog(int dialogId, Object... params) {
        // Dismisses the dialog this helper is showing before replacing mDialog, so repeat calls
        // don't stack dialogs.
        dismissDialog();
        mDialog = new AlertDialog.Builder(mActivity)
                .setMessage(getMessage(dialogId))
                .setPositiveButton("确定", (dialog, which) -> mCallback.onDialogPositiveClicked(dialogId, params))
                .setNegativeButton(dialogId == 3 ? "不保存" : "取消",
                        (dialog, which) -> mCallback.onDialogNegativeClicked(dialogId, params))
                .create();
        mDialog.show();
    }

    private String getMessage(int dialogId) {
        switch (dialogId) {
            case 0:
                return "微信号已复制，是否打开微信？";
            case 1:
                return "是否拨打客服电话？";
            case 3:
                return "是否保存当前作品后退出？";
            case 5:
                return "是否删除这条背景记录？";
            default:
                // Ids 2, 4 and any others end up here and show an empty message, though both
                // buttons still work.
                return "";
        }
    }

    public void dismissDialog() {
        // Does nothing when no dialog was made or it is already gone.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public interface CommonDialogInterface {
        void onDialogPositiveClicked(int dialogId, Object... params);

        void onDialogNegativeClicked(int dialogId, Object... params);
    }
}
