package com.seltalin.tudao.base;

import android.app.Application;
import android.content.Context;

import io.realm.Realm;

/**
 * Process-wide context; Realm is set up here because RealmUtils opens the default Realm.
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
    }
}
