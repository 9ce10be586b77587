/*
 * Stand-in for Realm Java, written for this project: the base class of the app's models. An
 * object is "managed" while it is a row of the in-memory store (io.realm.RealmStore); queries
 * hand out those rows themselves, so writes to them inside a transaction change the store.
 */
package io.realm;

public abstract class RealmObject implements RealmModel {

    // The '$' in these names keeps them apart from the models' own property names.

    /** The store holding this object as a row; null for an unmanaged object. */
    transient RealmStore realm$store;
    /** Set once the row has been deleted from the store. */
    transient boolean realm$deleted;

    protected RealmObject() {
    }

    /** Deletes this row; lists that hold it drop it and links to it become null. */
    public final void deleteFromRealm() {
        if (realm$store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (realm$deleted) {
            throw new IllegalStateException("Object has already been deleted from Realm.");
        }
        realm$store.delete(java.util.Collections.singletonList(this));
    }
}
