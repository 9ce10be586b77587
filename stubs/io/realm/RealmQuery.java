/*
 * Stand-in for Realm Java, written for this project: a query over one table of the in-memory
 * store. Each call adds a condition to this same query (they are ANDed). A field name may be a
 * dotted path through links and RealmLists ("product.id", "orderDetail.productName"); a path that
 * runs through a list matches when any element matches.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> type;
    private Predicate<RealmObject> condition = row -> true;

    /**
     * No thread check and no closed-Realm check is made here or when the query runs. Realm throws
     * IllegalStateException when a query is built or run on a thread other than the one its Realm
     * belongs to.
     */
    RealmQuery(Realm realm, Class<E> type) {
        RealmStore.model(type);
        this.realm = realm;
        this.type = type;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        boolean sensitive = casing != Case.INSENSITIVE;
        return where(fieldName, String.class, v -> value == null ? v == null
                : v != null && (sensitive ? value.equals(v) : value.equalsIgnoreCase((String) v)));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return where(fieldName, Boolean.class, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        requireValue(value);
        String wanted = casing == Case.INSENSITIVE ? value.toLowerCase(Locale.ROOT) : value;
        return where(fieldName, String.class, v -> v != null
                && (casing == Case.INSENSITIVE ? ((String) v).toLowerCase(Locale.ROOT) : (String) v).contains(wanted));
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        requireValue(value);
        return where(fieldName, Date.class, v -> v != null && !((Date) v).before(value));
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        requireValue(value);
        return where(fieldName, Date.class, v -> v != null && !((Date) v).after(value));
    }

    /**
     * The list is fixed at the moment findAll runs. In Realm, RealmResults are live and follow
     * later changes to the store, such as deleted rows dropping out.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm.store, realm.store.find(type, condition, false));
    }

    /** The first matching row, or null when none matches. */
    public E findFirst() {
        List<E> found = realm.store.find(type, condition, true);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void requireValue(Object value) {
        if (value == null) {
            throw new IllegalArgumentException("Non-null value required.");
        }
    }

    /** Adds the condition that some value reached through the path satisfies test. */
    private RealmQuery<E> where(String path, Class<?> valueType, Predicate<Object> test) {
        String[] names = path.split("\\.");
        Field[] fields = new Field[names.length];
        Class<?> owner = type;
        for (int i = 0; i < names.length; i++) {
            RealmStore.Model m = RealmStore.model(owner);
            fields[i] = m.field(names[i]);
            if (fields[i] == null) {
                throw new IllegalArgumentException(String.format(
                        "Invalid query: field '%s' not found in class '%s'.", names[i], owner.getSimpleName()));
            }
            if (i < names.length - 1) {
                owner = m.target(fields[i]);
                if (owner == null) {
                    throw new IllegalArgumentException(String.format(
                            "Invalid query: field '%s' in class '%s' is not a link.", names[i], m.type.getSimpleName()));
                }
            }
        }
        Class<?> last = boxed(fields[names.length - 1].getType());
        if (last != valueType) {
            throw new IllegalArgumentException(String.format("Invalid query: field '%s' is a %s, not a %s.",
                    path, last.getSimpleName(), valueType.getSimpleName()));
        }
        Predicate<RealmObject> before = condition;
        condition = row -> {
            if (!before.test(row)) {
                return false;
            }
            List<Object> values = new ArrayList<>();
            collect(row, fields, 0, values);
            return values.stream().anyMatch(test);
        };
        return this;
    }

    private static void collect(Object owner, Field[] path, int i, List<Object> out) {
        Object v = RealmStore.get(path[i], owner);
        if (i == path.length - 1) {
            out.add(v);
        } else if (v instanceof Collection) {
            for (Object e : (Collection<?>) v) {
                if (e != null) {
                    collect(e, path, i + 1, out);
                }
            }
        } else if (v != null) {
            collect(v, path, i + 1, out);
        }
    }

    private static Class<?> boxed(Class<?> c) {
        return c == boolean.class ? Boolean.class : c;
    }
}
