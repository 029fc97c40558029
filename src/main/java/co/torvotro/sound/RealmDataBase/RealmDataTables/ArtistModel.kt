/*
 * Realm-persisted artist record keyed by a nullable integer id, with indexed path, name, creation
 * time and hash; AlbumModel rows point to it through artist.
 */
package co.torvotro.sound.RealmDataBase.RealmDataTables

import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class ArtistModel(
    @PrimaryKey
    var id: Int? = 0,
    @Index
    var path: String = "",
    @Index
    var name: String = "",
    @Index
    var createdDate: Long? = null,
    @Index
    var hash: String = "",
    var extra: String? = null
) : RealmObject()
