/*
 * Realm-persisted lyrics keyed by songId, so each song has at most one row; id is a separate,
 * non-unique field.
 */
package co.torvotro.sound.RealmDataBase.RealmDataTables

import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey

open class LyricsModel(
    @PrimaryKey
    @Index
    var songId: Int? = 0,
    var id: Int? = 0,
    var sync: Boolean = false,
    var lyricsModel: String? = null,
    var extra: String? = null
) : RealmObject()
