/*
 * Defines a Realm-stored record that pairs a file path with a long primary key; RealmUtils adds,
 * queries and deletes these records.
 */
package com.seltalin.tudao.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PushImageRealm extends RealmObject
{

    /**
     * Unique per row; RealmUtils sets it to one past the highest id already stored.
     */
    @PrimaryKey
    private long id;
    private String path;

    public PushImageRealm()
    {
    }

    public PushImageRealm(String path, long id)
    {
        this.path = path;
        this.id = id;
    }

    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public String getPath()
    {
        return path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    @Override
    public String toString()
    {
        // Only the path is printed, not the id.
        return "PushImageRealm{" +
                "path='" + path + '\'' +
                '}';
    }
}
