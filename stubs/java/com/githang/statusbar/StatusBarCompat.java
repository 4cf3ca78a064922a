// Stand-in for StatusBarCompat (com.githang.statusbar.StatusBarCompat): colours the window's status bar.
package com.githang.statusbar;

import android.app.Activity;

public class StatusBarCompat {
    public static void setStatusBarColor(Activity activity, int statusColor) {
        activity.getWindow().setStatusBarColor(statusColor);
    }
}
