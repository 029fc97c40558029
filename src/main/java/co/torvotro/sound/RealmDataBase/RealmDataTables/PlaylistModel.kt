/*
 * Realm playlist keyed by playlistID, storing member songs as a list of nullable integer IDs and
 * linking one PlaylistDataModel.
 */
package co.torvotro.sound.RealmDataBase.RealmDataTables

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey

open class PlaylistModel(
    @PrimaryKey
    @Index
    var playlistID: Int? = 0,
    var songsIDs: RealmList<Int?>? = null,
    var playlistData: PlaylistDataModel? = null,
    var extra: String? = null
) : RealmObject()
