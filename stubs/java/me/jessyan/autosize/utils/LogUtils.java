// Stand-in for AndroidAutoSize (me.jessyan.autosize.utils.LogUtils): error log.
package me.jessyan.autosize.utils;

import android.util.Log;

public class LogUtils {
    public static void e(String message) {
        Log.e("AndroidAutoSize", message);
    }
}
