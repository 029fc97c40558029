/*
 * Realm row holding one download-queue entry by integer id and optional extra text.
 */
package co.torvotro.sound.RealmDataBase.RealmDataTables

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class DownloadingQueueModel(
    @PrimaryKey
    var id: Int? = 0,
    var extra: String? = null
): RealmObject()
