// Stand-in for Realm Java's io.realm.RealmObject: base of the models; a stored (managed) object is the row itself, held by the in-memory store.
package io.realm;

public abstract class RealmObject {

    // Not model fields: transient keeps them out of the store's field copy and out of Gson.
    transient MemoryStore store;
    transient boolean deleted;

    /** False once the row was deleted; an object that was never stored is valid. */
    public final boolean isValid() {
        return !deleted;
    }

    /** Removes this stored row; needs the store's write transaction on this thread. */
    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.delete(this);
    }
}
