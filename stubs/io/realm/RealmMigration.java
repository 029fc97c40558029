// Stand-in for Realm Java's io.realm.RealmMigration: the schema steps from an older stored version.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
