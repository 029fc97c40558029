/*
 * Upgrades a stored Realm schema from version 1 or 2 to the shape the model classes declare. A
 * version 1 store first gains a nullable extra string column on each of seven classes. It then
 * also passes the second check, which version 2 stores share, and there the id and key columns are
 * made nullable to match the Int? properties. Any other oldVersion leaves the schema unchanged.
 */
package co.torvotro.sound.RealmDataBase

import io.realm.DynamicRealm
import io.realm.RealmMigration

class SoundBoxRealmMigration : RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        val schema = realm.schema
        // This is an equality check, so oldVersion 1 runs this step and then also matches the next
        // condition, getting both steps in order.
        if (oldVersion == 1L) {
            run {
                val result = schema.get("SongModel")
                // The ?. call skips any class missing from the stored schema instead of failing,
                // and a String field added this way is a nullable column.
                result?.addField("extra", String::class.java)
            }

            run {
                val result = schema.get("AlbumModel")
                result?.addField("extra", String::class.java)
            }

            run {
                val result = schema.get("ArtistModel")
                result?.addField("extra", String::class.java)
            }

            run {
                val result = schema.get("DownloadingQueueModel")
                result?.addField("extra", String::class.java)
            }

            run {
                val result = schema.get("LyricsModel")
                result?.addField("extra", String::class.java)
            }

            run {
                val result = schema.get("PlaylistDataModel")
                result?.addField("extra", String::class.java)
            }

            run {
                val result = schema.get("PlaylistModel")
                result?.addField("extra", String::class.java)
            }
        }

        // This block runs for stored versions 1 (after the step above) and 2. It makes the key columns
        // accept null to match the `Int?` model properties.
        if (oldVersion == 1L || oldVersion == 2L) {
            val songTable = schema.get("SongModel")
            songTable?.setNullable("id", true)

            val playListTable = schema.get("PlaylistModel")
            playListTable?.setNullable("playlistID", true)

            val lyricsSongId = schema.get("LyricsModel")
            lyricsSongId?.setNullable("songId", true)

            val lyricsId = schema.get("LyricsModel")
            lyricsId?.setNullable("id", true)

            val downloadingQueueId = schema.get("DownloadingQueueModel")
            downloadingQueueId?.setNullable("id", true)

            val artistId = schema.get("ArtistModel")
            artistId?.setNullable("id", true)

            val albumId = schema.get("AlbumModel")
            albumId?.setNullable("id", true)
        }
    }

}
