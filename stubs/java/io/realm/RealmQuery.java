// Stand-in for Realm Java (io.realm.RealmQuery): filters a table's objects by field value.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final List<E> matches;

    RealmQuery(List<E> table) {
        // The table is copied once, so unlike Realm's live results, later inserts never show.
        matches = new ArrayList<>(table);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        matches.removeIf(o -> !Objects.equals(RealmObject.get(o, fieldName), value));
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(matches);
    }

    public E findFirst() {
        return matches.isEmpty() ? null : matches.get(0);
    }
}
