/*
 * Realm object without a primary key holding a playlist's descriptive fields; PlaylistModel links
 * it through playlistData, and duplicate rows are allowed.
 */
package co.torvotro.sound.RealmDataBase.RealmDataTables

import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.RealmClass

@RealmClass
open class PlaylistDataModel(
    @Index
    var hash: String? = "",
    @Index
    var path: String? = "",
    @Index
    var title: String? = "",
    @Index
    var type: String? = "",
    var user: String = "",
    var extra: String? = null
) : RealmObject()
