// Stand-in for Realm Java's io.realm.RealmQuery: equality filters on fields or link paths ("album.id"), one sort, find.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final MemoryStore store;
    private final Class<E> clazz;
    private final List<String> paths = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private String sortField;
    private Sort sortOrder;

    RealmQuery(MemoryStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        paths.add(fieldName);
        values.add(value);
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        this.sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    /** A live result: it runs this query again whenever the store has changed. */
    public RealmResults<E> findAll() {
        RealmQuery<E> copy = new RealmQuery<>(store, clazz);
        copy.paths.addAll(paths);
        copy.values.addAll(values);
        copy.sort(sortField, sortOrder);
        return new RealmResults<>(copy);
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    MemoryStore store() {
        return store;
    }

    List<E> run() {
        return store.select(clazz, paths, values, sortField, sortOrder);
    }
}
