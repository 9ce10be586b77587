/*
 * Stand-in for Realm Java, written for this project: a list field of a model. Unmanaged, it is a
 * plain list. Managed (the list of a stored row), it holds stored rows: an unmanaged object added
 * to it is copied into the store first (upserted by primary key), and changing it needs the write
 * transaction.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.RandomAccess;

public class RealmList<E> extends AbstractList<E> implements RandomAccess {

    /** The contents; the store edits them directly when rows are deleted or rolled back. */
    final List<E> items = new ArrayList<>();
    /** The store that owns this list; null while unmanaged. */
    transient RealmStore realm$store;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        if (objects == null) {
            throw new IllegalArgumentException("The objects argument cannot be null");
        }
        items.addAll(Arrays.asList(objects));
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E set(int location, E object) {
        if (realm$store == null) {
            return items.set(location, object);
        }
        synchronized (realm$store) {
            return items.set(location, adopt(object));
        }
    }

    @Override
    public void add(int location, E object) {
        if (realm$store == null) {
            items.add(location, object);
        } else {
            synchronized (realm$store) {
                items.add(location, adopt(object));
            }
        }
        modCount++;
    }

    @Override
    public E remove(int location) {
        modCount++;
        if (realm$store == null) {
            return items.remove(location);
        }
        synchronized (realm$store) {
            realm$store.checkWrite();
            return items.remove(location);
        }
    }

    /** Deletes every element from the store (the list ends up empty); false when it was empty. */
    public boolean deleteAllFromRealm() {
        if (realm$store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        realm$store.checkWrite();
        if (items.isEmpty()) {
            return false;
        }
        List<RealmObject> victims = new ArrayList<>();
        for (E e : items) {
            victims.add((RealmObject) e);
        }
        realm$store.delete(victims);
        items.clear();
        modCount++;
        return true;
    }

    /** For a managed list, the stored row for an object about to be put in. */
    @SuppressWarnings("unchecked")
    private E adopt(E object) {
        realm$store.checkWrite();
        if (object instanceof RealmObject) {
            return (E) realm$store.upsert((RealmObject) object, new IdentityHashMap<>());
        }
        return object;
    }
}
