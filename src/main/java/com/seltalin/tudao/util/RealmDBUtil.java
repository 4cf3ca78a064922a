/*
 * Opens one Realm database named myRealm.realm on first use, and the eager singleton hands that
 * same instance to every later caller.
 */
package com.seltalin.tudao.util;

import com.seltalin.tudao.base.TuDaoApplication;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Realm 数据库管理util
 */
public class RealmDBUtil {
    private RealmDBUtil() {
    }

    private static Realm mRealm;
    private static final String DB_NAME = "myRealm.realm";
    private static RealmDBUtil instance = new RealmDBUtil();

    public static RealmDBUtil newInstance() {
        return instance;
    }

    public Realm initRetrofit() {
        if (mRealm == null) {
            // Double-checked locking makes concurrent first calls initialise Realm only once.
            synchronized (this) {
                if (mRealm == null) {
                    Realm.init(TuDaoApplication.getContext());
                    // deleteRealmIfMigrationNeeded means a schema change wipes the stored data
                    // instead of migrating it.
                    RealmConfiguration config = new RealmConfiguration.Builder()
                            .deleteRealmIfMigrationNeeded()
                            .name(DB_NAME)
                            .build();
                    mRealm = Realm.getInstance(config);
                }
            }
        }
        return mRealm;
    }
}
