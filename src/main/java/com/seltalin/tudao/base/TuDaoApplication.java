package com.seltalin.tudao.base;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import io.realm.Realm;

/**
 * Process-wide context; Realm is set up here because RealmUtils opens the default Realm, and the push
 * service that JPReceiver and MainActivity's alias rely on is started.
 */
public class TuDaoApplication extends Application {

    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        Realm.init(this);
        JPushInterface.init(this);
    }
}
