/*
 * Stand-in for Realm Java, written for this project: the rows a RealmQuery found, in table
 * order, taken when findAll() ran. The elements are the managed rows themselves.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

public class RealmResults<E extends RealmModel> extends AbstractList<E> implements RandomAccess {

    private final RealmStore store;
    private final List<E> rows;

    RealmResults(RealmStore store, List<E> rows) {
        this.store = store;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** Deletes every row of these results from the store; false when there was none. */
    public boolean deleteAllFromRealm() {
        store.checkWrite();
        if (rows.isEmpty()) {
            return false;
        }
        List<RealmObject> victims = new ArrayList<>();
        for (E row : rows) {
            victims.add((RealmObject) row);
        }
        store.delete(victims);
        rows.clear();
        return true;
    }
}
