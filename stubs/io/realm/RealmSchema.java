// Stand-in for Realm Java's io.realm.RealmSchema: the stored model classes by name.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    RealmSchema(MemoryStore store) {
        for (Class<?> type : store.modelClasses()) {
            classes.put(type.getSimpleName(), new RealmObjectSchema(type));
        }
    }

    /** The class's schema, or null when the store holds no such class. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }
}
