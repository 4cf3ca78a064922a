/*
 * Keeps PushImageRealm records in the default Realm. It adds each record with an id one past the
 * current maximum, deletes or looks records up by path, and lists all of them as detached copies.
 * A single shared instance holds the Realm handle, and each write runs inside executeTransaction.
 */
package com.seltalin.tudao.realm;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class RealmUtils {

    public static RealmUtils realmUtils;

    public Realm mRealm;

    public static RealmUtils getInstance(){
        if (realmUtils == null) {
            // Realm.getDefaultInstance requires Realm.init to have run before the first call.
            realmUtils = new RealmUtils(Realm.getDefaultInstance());
        }
        return realmUtils;
    }

    public RealmUtils(Realm realm){
        this.mRealm = realm;
    }

    /**
     * desc: 增加
     *
     * @param path  path
     */
    public void addPushImage(String path){
        // Exceptions from the transaction, such as a failed insert, are printed and swallowed, so
        // the caller cannot tell whether the row was added.
        try {
            //写入都放在事务中
            mRealm.executeTransaction(realm -> {
                //设置Id为自增修改
                PushImageRealm pushImageRealm = new PushImageRealm(path, generateNewPrimaryKey());
                realm.insert(pushImageRealm);
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * desc: 删除
     *
     * @param path  根据path来删除指定数据
     */
    public void deletePushImage(String path){
        // Removes only the first row with this path; if no row matches, findFirst gives null and
        // deleteFromRealm throws out of the transaction.
        mRealm.executeTransaction(realm -> mRealm.where(
                PushImageRealm.class).equalTo("path", path).findFirst().deleteFromRealm());
    }

    /**
     * desc: 查询
     *
     * @return  data list
     */
    public List<PushImageRealm> qurePushImage(){
        RealmResults<PushImageRealm> result = mRealm.where(PushImageRealm.class).findAll();
        // Detached copies stay usable after the Realm changes, but edits to them are not
        // persisted.
        return mRealm.copyFromRealm(result);
    }

    /**
     * desc: 根据path查询某数据
     *
     * @param path  path
     * @return  pushImage
     */
    public PushImageRealm queryByPath(String path){
        // Unlike qurePushImage, this returns a managed object tied to mRealm, or null when the
        // path is absent.
        return mRealm.where(PushImageRealm.class).equalTo("path", path).findFirst();
    }

    /**
     * desc: 自增id
     *
     * @return  id
     */
    private long generateNewPrimaryKey(){
        RealmResults<PushImageRealm> result = mRealm.where(PushImageRealm.class).findAll();
        // An empty table gives 0; a highest id of 7 gives 8.
        long maxId = -1;
        for (PushImageRealm item : result) {
            maxId = Math.max(maxId, item.getId());
        }
        return maxId + 1;
    }
}
