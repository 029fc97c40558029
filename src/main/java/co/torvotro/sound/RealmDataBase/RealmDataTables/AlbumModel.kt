/*
 * Realm-persisted album record keyed by a nullable integer id, with indexed path, title, hash and
 * creation time, and an optional link to its ArtistModel row.
 */
package co.torvotro.sound.RealmDataBase.RealmDataTables

import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey

open class AlbumModel(
    @PrimaryKey
    @Index
    open var id: Int? = 0,
    @Index
    var path: String = "",
    @Index
    var title: String = "",
    @Index
    var hash: String = "",
    @Index
    var createdDate: Long? = null,
    var releaseDate: String = "",
    var artist: ArtistModel? = null,
    var extra: String? = null,
) : RealmObject()
