/*
 * Realm-stored song row keyed by id, with indexed lookup fields, links to artist and album rows,
 * and defaults on every argument so Realm gets the no-argument constructor it needs.
 */
package co.torvotro.sound.RealmDataBase.RealmDataTables

import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey

open class SongModel (
    @PrimaryKey
    @Index
    var id: Int? = 0,
    @Index
    var hash: String? = "",
    @Index
    var path: String? = "",
    @Index
    var title: String? = "",
    var duration: String? = "",
    var youtubeLink: String? = "",
    var artist: ArtistModel? = null,
    var album: AlbumModel? = null,
    @Index var createdDate: Long? = null, // created in SECONDS
    var extra: String? = null
) : RealmObject()
