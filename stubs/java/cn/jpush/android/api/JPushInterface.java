// Stand-in for JPush (cn.jpush.android.api.JPushInterface): push delivery is a service that can't be had here.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import cn.jpush.android.service.JCommonService;

public class JPushInterface {
    /** Starts the push service that the app's manifest declares (a JCommonService). */
    public static void init(Context context) {
        try {
            ServiceInfo[] services = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
            for (ServiceInfo service : services == null ? new ServiceInfo[0] : services) {
                if (JCommonService.class.isAssignableFrom(Class.forName(service.name))) {
                    context.startService(new Intent().setClassName(context, service.name));
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }
}
