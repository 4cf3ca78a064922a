// Stand-in for Realm Java (io.realm.RealmResults): the stored objects a query found.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    RealmResults(List<E> objects) {
        super(objects);
    }

    public E last() {
        return get(size() - 1);
    }

    public boolean deleteAllFromRealm() {
        for (E object : this) {
            object.deleteFromRealm();
        }
        boolean changed = !isEmpty();
        clear();
        return changed;
    }
}
