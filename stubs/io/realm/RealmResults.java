// Stand-in for Realm Java's io.realm.RealmResults: a live, read-only list of query results with change listeners.
package io.realm;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private final MemoryStore store;
    private List<E> rows;
    private long rowsVersion = -1;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private List<E> delivered;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
        this.store = query.store();
    }

    /** The current rows: the query runs again after any change to the store. */
    private List<E> rows() {
        synchronized (store) {
            if (rowsVersion != store.version()) {
                rows = Collections.unmodifiableList(query.run());
                rowsVersion = store.version();
            }
            return rows;
        }
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    // Iterates the rows as they were when iteration began, so deleting while iterating is safe.
    @Override
    public Iterator<E> iterator() {
        return rows().iterator();
    }

    /** Deletes every row in these results; needs a write transaction on this thread. */
    public boolean deleteAllFromRealm() {
        List<E> current = rows();
        for (E row : current) {
            row.deleteFromRealm();
        }
        return !current.isEmpty();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (listeners.isEmpty()) {
            delivered = rows();
            store.watch(this, true);
        }
        listeners.add(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        store.watch(this, false);
    }

    /** Called on the main thread after a commit: listeners hear of it when rows came, went, moved or changed. */
    void deliver(Set<RealmObject> changes) {
        if (listeners.isEmpty()) {
            return;
        }
        List<E> now = rows();
        boolean changed = now.size() != delivered.size();
        for (int i = 0; i < now.size() && !changed; i++) {
            changed = now.get(i) != delivered.get(i) || changes.contains(now.get(i));
        }
        if (changed) {
            delivered = now;
            for (RealmChangeListener<RealmResults<E>> listener : listeners) {
                listener.onChange(this);
            }
        }
    }
}
