/*
 * Shows short or long toasts using the application context from TuDaoApplication, so callers need
 * no Activity. The int overload takes a string resource id.
 */
package com.seltalin.tudao.util;

import android.widget.Toast;

import com.seltalin.tudao.base.TuDaoApplication;

/**
 * Description: 吐司Util类
 */
public class ToastUtils {

    /**
     * 短时间显示Toast
     */
    public static void toastShort(String message) {
        Toast.makeText(TuDaoApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void toastShort(int resId) {
        Toast.makeText(TuDaoApplication.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
    /**
     * 长时间显示Toast
     */
    public static void toastLong(String message) {
        Toast.makeText(TuDaoApplication.getContext(), message, Toast.LENGTH_LONG).show();
    }

}
