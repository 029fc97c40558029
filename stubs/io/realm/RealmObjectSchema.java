// Stand-in for Realm Java's io.realm.RealmObjectSchema: records the fields of a class and which accept null.
package io.realm;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class RealmObjectSchema {

    private final Map<String, Boolean> nullable = new HashMap<>();

    RealmObjectSchema(Class<?> type) {
        for (Field field : MemoryStore.fields(type)) {
            nullable.put(field.getName(), !field.getType().isPrimitive());
        }
    }

    /** Adds a field; a field of an object type (String, Integer...) accepts null. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        if (nullable.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + fieldName + "'");
        }
        nullable.put(fieldName, !fieldType.isPrimitive());
        return this;
    }

    public RealmObjectSchema setNullable(String fieldName, boolean nullable) {
        if (!this.nullable.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field name doesn't exist on object: " + fieldName);
        }
        this.nullable.put(fieldName, nullable);
        return this;
    }
}
