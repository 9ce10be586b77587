/*
 * Stand-in for Realm Java, written for this project: the process-wide in-memory object store
 * behind every Realm instance. There is one table per model class; a row is an instance of the
 * model class itself (the "managed" object that queries return). Persisted fields are the model's
 * instance fields that are neither static, transient nor @Ignore. Copying in upserts by the
 * @PrimaryKey field and stores linked objects and RealmList elements into their own tables;
 * deleting a row drops it from every list and nulls every link to it. Links and lists that a
 * transaction assigns to managed rows are stored when it commits.
 * One thread at a time holds the write transaction; its changes are rolled back on cancel. Another
 * thread waits for it, up to WRITE_WAIT_MS (then fails instead of hanging, where Realm would wait
 * for ever); the transaction of a thread that died without committing is rolled back.
 */
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Rows and queries here can be used from any thread. Realm's managed objects are confined to the
 * thread of their Realm instance and throw IllegalStateException when touched from another thread.
 */
final class RealmStore {

    static final RealmStore INSTANCE = new RealmStore();

    /** How long beginTransaction waits for another thread's write transaction to end. */
    private static final long WRITE_WAIT_MS = 10_000;

    private static final Map<Class<?>, Model> MODELS = new ConcurrentHashMap<>();

    private final Map<Class<?>, Table> tables = new LinkedHashMap<>();
    private Thread writer;
    private Map<Class<?>, List<RealmObject>> savedRows;
    private Map<RealmObject, Object[]> savedValues;

    private RealmStore() {
    }

    // ---- transactions ----

    synchronized void begin() {
        Thread me = Thread.currentThread();
        if (writer == me) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        long deadline = System.currentTimeMillis() + WRITE_WAIT_MS;
        while (writer != null) {
            if (!writer.isAlive()) {
                rollback();
                break;
            }
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                throw new IllegalStateException("Thread '" + writer.getName()
                        + "' has held the Realm write transaction for over " + WRITE_WAIT_MS + " ms.");
            }
            try {
                wait(left);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException("Interrupted while waiting for the write transaction.", e);
            }
        }
        writer = me;
        snapshot();
    }

    synchronized void commit() {
        checkWrite();
        settle();
        endWrite();
    }

    synchronized void cancel() {
        checkWrite();
        rollback();
    }

    synchronized boolean inWrite() {
        return writer == Thread.currentThread();
    }

    synchronized void checkWrite() {
        if (writer != Thread.currentThread()) {
            throw new IllegalStateException(
                    "Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** Forgets every row, and any transaction left open, as a new process would. */
    synchronized void reset() {
        for (Table t : tables.values()) {
            for (RealmObject o : t.rows) {
                o.realm$deleted = true;
            }
        }
        tables.clear();
        endWrite();
    }

    private void endWrite() {
        writer = null;
        savedRows = null;
        savedValues = null;
        notifyAll();
    }

    private void snapshot() {
        savedRows = new HashMap<>();
        savedValues = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, Table> e : tables.entrySet()) {
            savedRows.put(e.getKey(), new ArrayList<>(e.getValue().rows));
            Model m = model(e.getKey());
            for (RealmObject o : e.getValue().rows) {
                Object[] values = new Object[m.fields.length];
                for (int i = 0; i < values.length; i++) {
                    Object v = get(m.fields[i], o);
                    values[i] = v instanceof RealmList ? new SavedList((RealmList<?>) v) : v;
                }
                savedValues.put(o, values);
            }
        }
    }

    private void rollback() {
        for (Table t : tables.values()) {
            for (RealmObject o : t.rows) {
                o.realm$deleted = true;
            }
        }
        tables.clear();
        if (savedRows != null) {
            for (Map.Entry<Class<?>, List<RealmObject>> e : savedRows.entrySet()) {
                table(e.getKey()).rows.addAll(e.getValue());
            }
            for (Map.Entry<RealmObject, Object[]> e : savedValues.entrySet()) {
                RealmObject o = e.getKey();
                Field[] fields = model(o.getClass()).fields;
                for (int i = 0; i < fields.length; i++) {
                    Object v = e.getValue()[i];
                    set(fields[i], o, v instanceof SavedList ? ((SavedList) v).restore() : v);
                }
                o.realm$deleted = false;
            }
        }
        reindex();
        endWrite();
    }

    // ---- writing ----

    /** Stores a deep copy of src (or updates the row with its primary key) and returns the row. */
    synchronized RealmObject upsert(RealmObject src, Map<RealmObject, RealmObject> done) {
        checkWrite();
        if (src.realm$store != null) {
            if (src.realm$deleted) {
                throw new IllegalArgumentException("Deleted objects cannot be copied into Realm.");
            }
            return src;
        }
        RealmObject hit = done.get(src);
        if (hit != null) {
            return hit;
        }
        Model m = model(src.getClass());
        Table t = table(m.type);
        Object key = m.primaryKey == null ? null : get(m.primaryKey, src);
        RealmObject row = m.primaryKey == null ? null : t.byKey.get(key);
        if (row == null) {
            row = m.create();
            row.realm$store = this;
            t.rows.add(row);
            if (m.primaryKey != null) {
                t.byKey.put(key, row);
            }
        }
        done.put(src, row);
        for (Field f : m.fields) {
            Object v = get(f, src);
            if (m.isList(f)) {
                set(f, row, storedList(get(f, row), (Collection<?>) v, done));
            } else {
                set(f, row, v instanceof RealmObject ? upsert((RealmObject) v, done) : copyValue(v));
            }
        }
        return row;
    }

    /** Fills a managed list (the row's own one when it has it) with stored copies of src. */
    @SuppressWarnings("unchecked")
    private RealmList<Object> storedList(Object current, Collection<?> src, Map<RealmObject, RealmObject> done) {
        List<Object> items = new ArrayList<>();
        if (src != null) {
            for (Object e : src) {
                items.add(e instanceof RealmObject ? upsert((RealmObject) e, done) : copyValue(e));
            }
        }
        RealmList<Object> list = current instanceof RealmList && ((RealmList<?>) current).realm$store == this
                ? (RealmList<Object>) current : new RealmList<>();
        list.realm$store = this;
        list.items.clear();
        list.items.addAll(items);
        return list;
    }

    /** Stores what a transaction assigned to managed rows: unmanaged links and lists. */
    private void settle() {
        Map<RealmObject, RealmObject> done = new IdentityHashMap<>();
        Set<RealmList<?>> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Table t : new ArrayList<>(tables.values())) {
            for (RealmObject row : new ArrayList<>(t.rows)) {
                Model m = model(row.getClass());
                for (Field f : m.fields) {
                    Object v = get(f, row);
                    if (m.isList(f)) {
                        RealmList<?> list = (RealmList<?>) v;
                        if (list == null || list.realm$store != this || !seen.add(list)) {
                            set(f, row, storedList(null, list, done));
                        }
                    } else if (v instanceof RealmObject && ((RealmObject) v).realm$store != this) {
                        set(f, row, upsert((RealmObject) v, done));
                    }
                }
            }
        }
        reindex();
    }

    synchronized void delete(Collection<? extends RealmObject> victims) {
        checkWrite();
        Set<RealmObject> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (RealmObject o : victims) {
            if (o.realm$store == this && !o.realm$deleted) {
                gone.add(o);
            }
        }
        if (gone.isEmpty()) {
            return;
        }
        for (Table t : tables.values()) {
            t.rows.removeIf(gone::contains);
            t.byKey.values().removeIf(gone::contains);
        }
        for (RealmObject o : gone) {
            o.realm$deleted = true;
        }
        for (Table t : tables.values()) {
            for (RealmObject row : t.rows) {
                Model m = model(row.getClass());
                for (Field f : m.fields) {
                    Object v = get(f, row);
                    if (v instanceof RealmList) {
                        ((RealmList<?>) v).items.removeIf(gone::contains);
                    } else if (v instanceof RealmObject && gone.contains(v)) {
                        set(f, row, null);
                    }
                }
            }
        }
    }

    synchronized void deleteType(Class<?> type) {
        checkWrite();
        Table t = tables.get(type);
        if (t != null) {
            delete(new ArrayList<>(t.rows));
        }
    }

    synchronized void deleteAll() {
        checkWrite();
        for (Table t : tables.values()) {
            for (RealmObject o : t.rows) {
                o.realm$deleted = true;
            }
        }
        tables.clear();
    }

    // ---- reading ----

    @SuppressWarnings("unchecked")
    synchronized <E> List<E> find(Class<E> type, Predicate<RealmObject> condition, boolean firstOnly) {
        List<E> out = new ArrayList<>();
        Table t = tables.get(type);
        if (t != null) {
            for (RealmObject row : t.rows) {
                if (condition.test(row)) {
                    out.add((E) row);
                    if (firstOnly) {
                        break;
                    }
                }
            }
        }
        return out;
    }

    /** A deep unmanaged copy of a row (or of any value met inside one). */
    synchronized Object detach(Object v, Map<Object, Object> done) {
        if (!(v instanceof RealmObject)) {
            return copyValue(v);
        }
        Object hit = done.get(v);
        if (hit != null) {
            return hit;
        }
        Model m = model(v.getClass());
        RealmObject copy = m.create();
        done.put(v, copy);
        for (Field f : m.fields) {
            Object x = get(f, v);
            if (m.isList(f)) {
                RealmList<Object> list = new RealmList<>();
                if (x != null) {
                    for (Object e : (Collection<?>) x) {
                        list.items.add(detach(e, done));
                    }
                }
                x = list;
            } else {
                x = detach(x, done);
            }
            set(f, copy, x);
        }
        return copy;
    }

    private static Object copyValue(Object v) {
        if (v instanceof Date) {
            return new Date(((Date) v).getTime());
        }
        if (v instanceof byte[]) {
            return ((byte[]) v).clone();
        }
        return v;
    }

    // ---- tables and models ----

    private Table table(Class<?> type) {
        return tables.computeIfAbsent(type, k -> new Table());
    }

    private void reindex() {
        for (Map.Entry<Class<?>, Table> e : tables.entrySet()) {
            Field pk = model(e.getKey()).primaryKey;
            Table t = e.getValue();
            t.byKey.clear();
            if (pk != null) {
                for (RealmObject row : t.rows) {
                    t.byKey.put(get(pk, row), row);
                }
            }
        }
    }

    static Model model(Class<?> type) {
        return MODELS.computeIfAbsent(type, Model::new);
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot read " + f, e);
        }
    }

    private static void set(Field f, Object o, Object v) {
        try {
            f.set(o, v);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot write " + f, e);
        }
    }

    private static final class Table {
        final List<RealmObject> rows = new ArrayList<>();
        final Map<Object, RealmObject> byKey = new HashMap<>();
    }

    /** A list's contents at the start of a transaction. */
    private static final class SavedList {
        final RealmList<Object> list;
        final List<Object> items;

        @SuppressWarnings("unchecked")
        SavedList(RealmList<?> list) {
            this.list = (RealmList<Object>) list;
            this.items = new ArrayList<>(list.items);
        }

        RealmList<Object> restore() {
            list.items.clear();
            list.items.addAll(items);
            return list;
        }
    }

    /** The persisted fields of a model class. */
    static final class Model {
        final Class<?> type;
        final Field[] fields;
        final Field primaryKey;
        private final Map<String, Field> byName = new HashMap<>();
        private Constructor<?> constructor;

        Model(Class<?> type) {
            // Only subclasses of RealmObject are accepted. Realm also accepts model classes that
            // implement RealmModel directly and carry @RealmClass.
            if (!RealmObject.class.isAssignableFrom(type) || type == RealmObject.class) {
                throw new IllegalArgumentException(type.getName() + " is not a RealmObject model class.");
            }
            this.type = type;
            List<Field> list = new ArrayList<>();
            Field pk = null;
            // Fields declared in superclasses up to RealmObject are persisted, and a name met
            // again higher up is skipped. Realm does not let a model class extend any class other
            // than RealmObject.
            for (Class<?> c = type; c != RealmObject.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || f.isAnnotationPresent(Ignore.class) || byName.containsKey(f.getName())) {
                        continue;
                    }
                    f.setAccessible(true);
                    list.add(f);
                    byName.put(f.getName(), f);
                    if (f.isAnnotationPresent(PrimaryKey.class)) {
                        pk = f;
                    }
                }
            }
            this.fields = list.toArray(new Field[0]);
            this.primaryKey = pk;
        }

        boolean isList(Field f) {
            return RealmList.class.isAssignableFrom(f.getType());
        }

        Field field(String name) {
            return byName.get(name);
        }

        /** The model class a link field or a RealmList field points at, else null. */
        Class<?> target(Field f) {
            if (RealmModel.class.isAssignableFrom(f.getType())) {
                return f.getType();
            }
            if (isList(f) && f.getGenericType() instanceof ParameterizedType) {
                Object arg = ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
                if (arg instanceof Class && RealmModel.class.isAssignableFrom((Class<?>) arg)) {
                    return (Class<?>) arg;
                }
            }
            return null;
        }

        RealmObject create() {
            try {
                if (constructor == null) {
                    constructor = type.getDeclaredConstructor();
                    constructor.setAccessible(true);
                }
                return (RealmObject) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RealmException("Cannot create " + type.getName()
                        + "; Realm models need a constructor without arguments.", e);
            }
        }
    }
}
