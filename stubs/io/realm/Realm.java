/*
 * Stand-in for Realm Java, written for this project (Realm's own jar needs a native library that
 * is built for Android devices only). Every instance works on one process-wide in-memory store
 * (io.realm.RealmStore). Realm.init starts that store empty, as a new process would. Writes need
 * the write transaction, which one thread holds at a time; executeTransactionAsync runs its
 * transaction on a background thread and posts the callbacks to the calling thread's Looper (or
 * runs them on the background thread when the caller has no Looper).
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.exceptions.RealmException;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Realm implements Closeable {

    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "realm-async-transaction");
        t.setDaemon(true);
        return t;
    });

    private static RealmConfiguration defaultConfiguration;

    final RealmStore store = RealmStore.INSTANCE;

    private Realm() {
    }

    /** Starts the store empty and sets a default configuration. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        RealmStore.INSTANCE.reset();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm();
    }

    /** Nothing to release: the store stays for the whole process. */
    @Override
    public void close() {
    }

    // ---- transactions ----

    public void beginTransaction() {
        store.begin();
    }

    public void commitTransaction() {
        store.commit();
    }

    /** True while this thread holds the write transaction. */
    public boolean isInTransaction() {
        return store.inWrite();
    }

    /** Undoes every change made since beginTransaction. */
    public void cancelTransaction() {
        store.cancel();
    }

    /** Runs the transaction and commits it; if it throws, its changes are undone and it rethrows. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            if (store.inWrite()) {
                commitTransaction();
            }
        } catch (Throwable e) {
            if (store.inWrite()) {
                cancelTransaction();
            }
            throw Realm.<RuntimeException>rethrow(e);
        }
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                        Transaction.OnError onError) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        Looper looper = Looper.myLooper();
        Handler handler = looper == null ? null : new Handler(looper);
        ASYNC.execute(() -> {
            Throwable failure = null;
            try {
                new Realm().executeTransaction(transaction);
            } catch (Throwable e) {
                failure = e;
            }
            Throwable error = failure;
            Runnable callback = () -> {
                if (error == null) {
                    if (onSuccess != null) {
                        onSuccess.onSuccess();
                    }
                } else if (onError != null) {
                    onError.onError(error);
                } else {
                    throw new RealmException("Async transaction failed", error);
                }
            };
            if (handler != null) {
                handler.post(callback);
            } else {
                callback.run();
            }
        });
    }

    // ---- writing ----

    /** Stores a deep copy (or updates the row with the same primary key) and returns the row. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return (E) upsert(object, new IdentityHashMap<>());
    }

    /** The same for each object; a null collection stores nothing. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> rows = new ArrayList<>();
        if (objects != null) {
            Map<RealmObject, RealmObject> done = new IdentityHashMap<>();
            for (E object : objects) {
                rows.add((E) upsert(object, done));
            }
        }
        return rows;
    }

    public void insertOrUpdate(RealmModel object) {
        upsert(object, new IdentityHashMap<>());
    }

    private RealmObject upsert(RealmModel object, Map<RealmObject, RealmObject> done) {
        store.checkWrite();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (RealmStore.model(object.getClass()).primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: "
                    + object.getClass());
        }
        return store.upsert((RealmObject) object, done);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        RealmStore.model(clazz);
        store.deleteType(clazz);
    }

    public void deleteAll() {
        store.deleteAll();
    }

    // ---- reading ----

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** A deep copy of a managed object that no longer follows the store. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkDetachable(realmObject);
        return (E) store.detach(realmObject, new IdentityHashMap<>());
    }

    /** Deep copies of each object; an object met twice is copied once. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        if (realmObjects != null) {
            Map<Object, Object> done = new IdentityHashMap<>();
            for (E object : realmObjects) {
                checkDetachable(object);
                copies.add((E) store.detach(object, done));
            }
        }
        return copies;
    }

    private void checkDetachable(RealmModel object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        RealmObject row = (RealmObject) object;
        if (row.realm$store == null || row.realm$deleted) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable e) throws T {
        throw (T) e;
    }

    /** The work of a write transaction, and the callbacks of an asynchronous one. */
    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
