// Stand-in for Realm Java's io.realm.RealmChangeListener: called on the main thread after a commit changed the watched results.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
