// Stand-in for Realm Java's database file: the in-memory tables of one RealmConfiguration (helper of this stand-in, not a Realm class).
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Rows are kept per model class in insertion order and read/written through reflection on the
 * models' own fields. One write transaction at a time (the write lock); every change bumps the
 * version, so live RealmResults re-run their query on the next read.
 */
final class MemoryStore {

    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    final ReentrantLock writeLock = new ReentrantLock();
    /**
     * Rows live only in memory: nothing is written to a file, so all data is gone when the process
     * ends, unlike a Realm database file.
     */
    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private final Set<RealmObject> touched = Collections.newSetFromMap(new IdentityHashMap<RealmObject, Boolean>());
    private final Set<RealmResults<?>> watched = Collections.newSetFromMap(new IdentityHashMap<RealmResults<?>, Boolean>());
    private long version;

    synchronized long version() {
        return version;
    }

    synchronized Set<Class<?>> modelClasses() {
        return new HashSet<>(tables.keySet());
    }

    // -- writes (inside a transaction) --

    /** Inserts the object's values as a new row, or copies them into the row with the same primary key. Links are stored the same way. */
    synchronized RealmObject upsert(RealmObject object) {
        checkInTransaction();
        if (object.store == this && object.isValid()) {
            return object;
        }
        Class<?> type = object.getClass();
        Field key = primaryKey(type);
        RealmObject row = null;
        if (key != null) {
            for (RealmObject candidate : table(type)) {
                if (Objects.equals(read(key, candidate), read(key, object))) {
                    row = candidate;
                    break;
                }
            }
        }
        if (row == null) {
            row = newRow(type);
            row.store = this;
            table(type).add(row);
        }
        for (Field field : fields(type)) {
            write(field, row, stored(read(field, object)));
        }
        changed(row);
        return row;
    }

    /** Removes the row; links to it become null and lists drop it, as in Realm. */
    synchronized void delete(RealmObject row) {
        checkInTransaction();
        if (row.store != this || !row.isValid()) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        table(row.getClass()).removeIf(r -> r == row);
        row.deleted = true;
        changed(row);
        for (List<RealmObject> rows : tables.values()) {
            for (RealmObject other : rows) {
                for (Field field : fields(other.getClass())) {
                    Object value = read(field, other);
                    if (value == row) {
                        write(field, other, null);
                        changed(other);
                    } else if (value instanceof RealmList && ((RealmList<?>) value).removeIf(e -> e == row)) {
                        changed(other);
                    }
                }
            }
        }
    }

    /** Ends the transaction and tells the watched results, on the main thread, which rows changed. */
    void commit() {
        final Set<RealmObject> changes = Collections.newSetFromMap(new IdentityHashMap<RealmObject, Boolean>());
        synchronized (this) {
            changes.addAll(touched);
            touched.clear();
        }
        writeLock.unlock();
        if (!changes.isEmpty()) {
            // Every watched result is told on the main looper, whichever thread registered it;
            // Realm delivers each listener's changes on the looper thread of the Realm it was
            // registered on.
            new Handler(Looper.getMainLooper()).post(() -> {
                List<RealmResults<?>> results;
                synchronized (this) {
                    results = new ArrayList<>(watched);
                }
                for (RealmResults<?> result : results) {
                    result.deliver(changes);
                }
            });
        }
    }

    synchronized void watch(RealmResults<?> results, boolean on) {
        if (on) {
            watched.add(results);
        } else {
            watched.remove(results);
        }
    }

    // -- reads --

    /** Rows of the class whose paths ("id", "album.id") equal the values, sorted when a field is given. */
    synchronized <E extends RealmObject> List<E> select(Class<E> type, List<String> paths, List<Object> values, String sortField, Sort sortOrder) {
        List<E> result = new ArrayList<>();
        for (RealmObject row : table(type)) {
            boolean match = true;
            for (int i = 0; i < paths.size() && match; i++) {
                match = matches(row, paths.get(i), values.get(i));
            }
            if (match) {
                result.add(type.cast(row));
            }
        }
        if (sortField != null) {
            Comparator<E> order = (a, b) -> compare(value(a, sortField), value(b, sortField));
            result.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        }
        return result;
    }

    private static boolean matches(RealmObject row, String path, Object value) {
        Object current = row;
        for (String name : path.split("\\.")) {
            if (current == null) {
                return false;
            }
            current = read(field(current.getClass(), name), current);
        }
        if (current instanceof Number && value instanceof Number) {
            return ((Number) current).longValue() == ((Number) value).longValue();
        }
        return Objects.equals(current, value);
    }

    private static Object value(RealmObject row, String path) {
        Object current = row;
        for (String name : path.split("\\.")) {
            current = current == null ? null : read(field(current.getClass(), name), current);
        }
        return current;
    }

    // Nulls first, as Realm sorts them.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return ((Comparable) a).compareTo(b);
    }

    // -- helpers --

    private void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private void changed(RealmObject row) {
        touched.add(row);
        version++;
    }

    private List<RealmObject> table(Class<?> type) {
        return tables.computeIfAbsent(type, t -> new ArrayList<>());
    }

    /** A value as the row keeps it: linked objects are stored rows, lists are the row's own copies. */
    private Object stored(Object value) {
        if (value instanceof RealmObject) {
            return upsert((RealmObject) value);
        }
        if (value instanceof RealmList) {
            RealmList<Object> copy = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                copy.add(stored(element));
            }
            return copy;
        }
        return value;
    }

    private static RealmObject newRow(Class<?> type) {
        try {
            return (RealmObject) type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("A Realm model needs a no-argument constructor: " + type.getName(), e);
        }
    }

    /** The model's own fields (not RealmObject's), accessible. */
    static List<Field> fields(Class<?> type) {
        return FIELDS.computeIfAbsent(type, t -> {
            List<Field> list = new ArrayList<>();
            for (Class<?> c = t; c != null && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                        field.setAccessible(true);
                        list.add(field);
                    }
                }
            }
            return list;
        });
    }

    private static Field field(Class<?> type, String name) {
        for (Field field : fields(type)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + type.getSimpleName());
    }

    private static Field primaryKey(Class<?> type) {
        for (Field field : fields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
