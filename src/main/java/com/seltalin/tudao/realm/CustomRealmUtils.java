/*
 * Wraps one Realm handle to add, query and delete two kinds of records: CustomPushImageRealm rows,
 * matched by path, and PhotoMultipleItem rows, matched by fileUrl. A single shared instance is
 * created lazily with the Realm that RealmDBUtil supplies, and every write runs through
 * executeTransaction on that handle. List queries return detached copies made with copyFromRealm,
 * while single lookups return live managed objects from findFirst. New CustomPushImageRealm ids
 * come from a scan for the highest stored id.
 */
package com.seltalin.tudao.realm;

import com.seltalin.tudao.model.PhotoMultipleItem;
import com.seltalin.tudao.util.RealmDBUtil;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.List;

public class CustomRealmUtils
{

    /**
     * Created on the first getInstance call and reused after that, so every caller shares one
     * Realm handle.
     */
    public static CustomRealmUtils realmUtils;

    public Realm mRealm;

    public static CustomRealmUtils getInstance()
    {
        if (realmUtils == null)
        {
            realmUtils = new CustomRealmUtils(RealmDBUtil.newInstance().initRetrofit());
        }
        return realmUtils;
    }

    public CustomRealmUtils(Realm realm)
    {
        this.mRealm = realm;
    }

    /**
     * desc: 增加
     *
     * @param path       path
     * @param screenType screenType
     */
    public void addPushImage(String path, String screenType, RealmList<String> urls)
    {
        // Any exception, for example a duplicate primary key, is printed and swallowed, so the
        // caller cannot tell whether the row was stored.
        try
        {
            //写入都放在事务中
            mRealm.executeTransaction(realm -> {
                //设置Id为自增修改
                CustomPushImageRealm pushImageRealm = new CustomPushImageRealm(path,
                        generateNewPrimaryKey(), screenType, urls);
                realm.insert(pushImageRealm);
            });
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void addPushImage(List<PhotoMultipleItem> itemList)
    {
        // Each item gets its own transaction, so if the third insert throws, the first two stay
        // stored and the loop stops there.
        try
        {
            //写入都放在事务中
            for (PhotoMultipleItem item : itemList)
            {
                mRealm.executeTransaction(realm -> realm.insert(item));
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * desc: 删除
     *
     * @param path 根据path来删除指定数据
     */
    public void deletePushImage(String path)
    {
        // Only the first row with this path is removed; if none exists, findFirst gives null,
        // deleteFromRealm throws and executeTransaction cancels and rethrows.
        mRealm.executeTransaction(realm -> mRealm.where(
                CustomPushImageRealm.class).equalTo("path", path).findFirst().deleteFromRealm());
    }

    public void deletePushImage1(PhotoMultipleItem item)
    {
        // Matches on the item's fileUrl, with the same first-match-only and throw-when-missing
        // behaviour as deletePushImage.
        mRealm.executeTransaction(realm -> mRealm.where(
                PhotoMultipleItem.class).equalTo("fileUrl", item.getFileUrl()).findFirst().deleteFromRealm());
    }

    public void deleteAll()
    {
        // The query runs before the transaction opens; deleteAllFromRealm inside the transaction
        // then removes every PhotoMultipleItem row.
        final RealmResults<PhotoMultipleItem> students = mRealm.where(PhotoMultipleItem.class).findAll();
        mRealm.executeTransaction(new Realm.Transaction()
        {
            @Override
            public void execute(Realm realm)
            {
                students.deleteAllFromRealm();
            }
        });
    }

    public void deleteAllCustom()
    {
        // Same pattern as deleteAll, applied to the CustomPushImageRealm table.
        final RealmResults<CustomPushImageRealm> students = mRealm.where(CustomPushImageRealm.class).findAll();
        mRealm.executeTransaction(new Realm.Transaction()
        {
            @Override
            public void execute(Realm realm)
            {
                students.deleteAllFromRealm();
            }
        });
    }

    /**
     * desc: 查询
     *
     * @return data list
     */
    public List<CustomPushImageRealm> qurePushImage()
    {
        RealmResults<CustomPushImageRealm> result = mRealm.where(CustomPushImageRealm.class).findAll();
        // The copies are unmanaged, so they stay readable after the Realm changes, but edits to
        // them are not saved back.
        return mRealm.copyFromRealm(result);
    }


    /**
     * desc: 查询新的
     *
     * @return data list
     */
    public List<PhotoMultipleItem> qureNewPushImage()
    {
        RealmResults<PhotoMultipleItem> result = mRealm.where(PhotoMultipleItem.class).findAll();
        return mRealm.copyFromRealm(result);
    }

    /**
     * desc: 根据path查询某数据
     *
     * @param path path
     * @return pushImage
     */
    public CustomPushImageRealm queryByPath(String path)
    {
        // Returns a live managed object tied to mRealm, or null when no row has this path.
        return mRealm.where(CustomPushImageRealm.class).equalTo("path", path).findFirst();
    }

    public PhotoMultipleItem queryByPath1(String fileUrl)
    {
        // Returns the managed PhotoMultipleItem with this fileUrl, or null when there is none.
        return mRealm.where(PhotoMultipleItem.class).equalTo("fileUrl", fileUrl).findFirst();
    }

    /**
     * desc: 自增id
     *
     * @return id
     */
    private long generateNewPrimaryKey()
    {
        RealmResults<CustomPushImageRealm> result = mRealm.where(CustomPushImageRealm.class).findAll();
        // Next id is one past the highest id in the table; an empty table gives 0, a highest id of 4
        // gives 5.
        long maxId = -1;
        // Scans the whole table, so the cost grows with the number of stored rows.
        for (CustomPushImageRealm item : result)
        {
            maxId = Math.max(maxId, item.getId());
        }
        return maxId + 1;
    }
}
