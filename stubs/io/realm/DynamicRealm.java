// Stand-in for Realm Java's io.realm.DynamicRealm: what a RealmMigration gets; only its schema is used.
package io.realm;

/**
 * Offers only the schema here; Realm's DynamicRealm also reads and writes objects.
 */
public class DynamicRealm {

    private final RealmSchema schema;

    DynamicRealm(MemoryStore store) {
        this.schema = new RealmSchema(store);
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
