/*
 * Defines a Realm-stored record of a pushed image, made of a path, a screen type, a list of URL
 * strings and a long primary key. CustomRealmUtils builds it with the four-argument constructor
 * and supplies the id.
 */
package com.seltalin.tudao.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CustomPushImageRealm extends RealmObject {

    private RealmList<String> urls;
    private String screenType;

    public RealmList<String> getUrls() {
        return urls;
    }

    public void setUrls(RealmList<String> urls) {
        this.urls = urls;
    }

    public String getScreenType() {
        return screenType;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    /**
     * Realm rejects a second object with the same primary key, so each insert needs a fresh id.
     */
    @PrimaryKey
    private long id;
    private String path;

    /**
     * Realm needs this no-argument constructor to create instances itself.
     */
    public CustomPushImageRealm() {
    }

    public CustomPushImageRealm(String path, long id, String screenType, RealmList<String> urls) {
        this.path = path;
        this.id = id;
        this.screenType = screenType;
        this.urls = urls;
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        // Prints only the path, under the label PushImageRealm rather than this class's name.
        return "PushImageRealm{" +
                "path='" + path + '\'' +
                '}';
    }
}
