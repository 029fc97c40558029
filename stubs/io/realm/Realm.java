// Stand-in for Realm Java's io.realm.Realm: one instance per thread over the in-memory store of the default configuration.
package io.realm;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Realm {

    private static RealmConfiguration defaultConfiguration;
    private static final ThreadLocal<Realm> THREAD_INSTANCE = new ThreadLocal<>();
    // Async transactions run one after another, in the order they were asked for.
    private static final ExecutorService ASYNC_WRITES = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "realm-async-writes");
        thread.setDaemon(true);
        return thread;
    });

    private final RealmConfiguration configuration;
    private final MemoryStore store;
    private int references;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = configuration.store;
    }

    /** Sets the default configuration once (a later setDefaultConfiguration replaces it). */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /** This thread's instance for the default configuration; each call needs one close(). */
    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return instance(configuration);
    }

    private static Realm instance(RealmConfiguration configuration) {
        Realm realm = THREAD_INSTANCE.get();
        if (realm == null || realm.configuration != configuration) {
            realm = new Realm(configuration);
            THREAD_INSTANCE.set(realm);
        }
        realm.references++;
        return realm;
    }

    public void close() {
        if (--references <= 0 && THREAD_INSTANCE.get() == this) {
            THREAD_INSTANCE.remove();
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    // -- transactions --

    /** Waits for any other thread's write transaction to end. */
    public void beginTransaction() {
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        store.writeLock.lock();
    }

    public void commitTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        store.commit();
    }

    public boolean isInTransaction() {
        return store.writeLock.isHeldByCurrentThread();
    }

    /** Upsert by primary key, linked objects included; the given object itself stays unmanaged. */
    public void insertOrUpdate(RealmObject object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        // Nothing here checks for a write transaction. Realm Java throws IllegalStateException
        // when this is called outside one.
        store.upsert(object);
    }

    /**
     * Runs the block in a write transaction on a background thread, with that thread's own
     * instance. A failing block is reported by the thread; what it wrote before failing is kept.
     */
    public void executeTransactionAsync(final Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        final RealmConfiguration target = configuration;
        ASYNC_WRITES.execute(() -> {
            Realm realm = instance(target);
            try {
                realm.beginTransaction();
                try {
                    transaction.execute(realm);
                } finally {
                    // The commit runs even when the block threw, so the failed block's writes are
                    // stored. Realm Java cancels the transaction instead and keeps none of them.
                    realm.commitTransaction();
                }
            } finally {
                realm.close();
            }
        });
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
