// Stand-in for Realm Java (io.realm.Realm): an in-memory store per configuration name, class -> stored objects.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Map<String, Map<Class<?>, List<RealmObject>>> STORES = new HashMap<>();
    private final Map<Class<?>, List<RealmObject>> tables;

    private Realm(String name) {
        tables = STORES.computeIfAbsent(name, k -> new HashMap<>());
    }

    public static void init(Context context) {
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration.name);
    }

    public static Realm getDefaultInstance() {
        return getInstance(new RealmConfiguration.Builder().build());
    }

    public void executeTransaction(Transaction transaction) {
        // Runs the body directly, with no write transaction around it. If the body throws, the
        // changes it made before the throw stay, whereas Realm Java cancels the transaction and
        // discards them.
        transaction.execute(this);
    }

    public void insert(RealmObject object) {
        List<RealmObject> table = table(object.getClass());
        Object key = RealmObject.primaryKey(object);
        for (RealmObject stored : table) {
            if (key != null && key.equals(RealmObject.primaryKey(stored))) {
                throw new IllegalArgumentException("Primary key value already exists: " + key);
            }
        }
        RealmObject copy = RealmObject.copy(object);
        copy.table = table;
        table.add(copy);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>((List<E>) (List<?>) table(clazz));
    }

    /**
     * Shallow field copies: list fields stay shared with the stored objects, unlike Realm Java's
     * deep unmanaged copies.
     */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(RealmObject.copy(object));
        }
        return copies;
    }

    private List<RealmObject> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, k -> new ArrayList<>());
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
