// Stand-in for JPush (cn.jpush.android.api.JPushInterface): push delivery is a service that can't be had here.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setAlias(Context context, int sequence, String alias) {
    }
}
