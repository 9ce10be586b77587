// Stand-in for Firebase Realtime Database's DatabaseReference (com.google.firebase.database):
// a path into the in-memory tree held by FirebaseDatabase.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /**
     * Sets each value at its path (relative to this reference, "/"-separated); a null value
     * deletes that node. Values may be strings, numbers, booleans, maps, lists or plain objects
     * (their public getters and fields, less those marked @Exclude).
     */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<List<String>, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            List<String> full = new ArrayList<>(path);
            for (String part : e.getKey().split("/")) {
                if (!part.isEmpty()) {
                    full.add(part);
                }
            }
            values.put(full, convert(e.getValue()));
        }
        // This stub writes at once and hands back an already-succeeded Task, where Firebase
        // completes the write later; Firebase also rejects invalid keys and an update whose path
        // is an ancestor of another, which this stub accepts.
        database.write(values);
        return Tasks.forResult(null);
    }

    /** Turns a value into a tree node: a leaf, a map of children, or null (nothing). */
    private static Object convert(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof Double || value instanceof Long) {
            return value;
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        // This stub turns other numbers, such as Short or BigDecimal, into longs; Firebase rejects
        // number types other than Integer, Long, Float and Double.
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        // This stub turns a Character into a string, where Firebase rejects characters.
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        Map<String, Object> node = new LinkedHashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                putChild(node, String.valueOf(e.getKey()), e.getValue());
            }
        } else if (value instanceof Collection) {
            int i = 0;
            for (Object item : (Collection<?>) value) {
                putChild(node, String.valueOf(i++), item);
            }
        } else {
            beanToNode(value, node);
        }
        return node.isEmpty() ? null : node;
    }

    private static void putChild(Map<String, Object> node, String key, Object value) {
        Object child = convert(value);
        if (child != null) {
            node.put(key, child);
        }
    }

    private static void beanToNode(Object bean, Map<String, Object> node) {
        for (Method m : bean.getClass().getMethods()) {
            String name = m.getName();
            if (Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length != 0
                    || m.getDeclaringClass() == Object.class || m.isAnnotationPresent(Exclude.class)) {
                continue;
            }
            String property;
            if (name.startsWith("get") && name.length() > 3) {
                property = name.substring(3);
            } else if (name.startsWith("is") && name.length() > 2 && m.getReturnType() == boolean.class) {
                property = name.substring(2);
            } else {
                continue;
            }
            property = Character.toLowerCase(property.charAt(0)) + property.substring(1);
            try {
                putChild(node, property, m.invoke(bean));
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot read " + name + " of " + bean.getClass(), e);
            }
        }
        for (Field f : bean.getClass().getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !f.isAnnotationPresent(Exclude.class) && !node.containsKey(f.getName())) {
                try {
                    putChild(node, f.getName(), f.get(bean));
                } catch (IllegalAccessException e) {
                    throw new IllegalArgumentException("Cannot read " + f.getName() + " of " + bean.getClass(), e);
                }
            }
        }
    }
}
