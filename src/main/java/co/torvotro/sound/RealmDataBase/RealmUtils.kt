/*
 * Reads and writes the app's local Realm data: a queue of song ids waiting to be downloaded,
 * playlists with their song ids, lyrics, songs, albums and artist lookups. Writes go through
 * executeTransactionAsync, so they finish on Realm's background thread after the method returns.
 * Reads open a transaction on the calling thread if none is open, run one query and commit in a
 * finally block. Each method puts the default instance into the shared realm field at the start
 * and sets it back to null at the end.
 */
package co.torvotro.sound.RealmDataBase

import com.google.gson.Gson

import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.DataModel.Home.Section
import co.torvotro.sound.DataModel.PlayLists.Playlists
import co.torvotro.sound.DataModel.PlayLists.User
import co.torvotro.sound.DataModel.Songs.Song
import co.torvotro.sound.DownLoader.DownloadManager
import co.torvotro.sound.RealmDataBase.RealmDataTables.AlbumModel
import co.torvotro.sound.RealmDataBase.RealmDataTables.ArtistModel
import co.torvotro.sound.RealmDataBase.RealmDataTables.DownloadingQueueModel
import co.torvotro.sound.RealmDataBase.RealmDataTables.LyricsModel
import co.torvotro.sound.RealmDataBase.RealmDataTables.PlaylistDataModel
import co.torvotro.sound.RealmDataBase.RealmDataTables.PlaylistModel
import co.torvotro.sound.RealmDataBase.RealmDataTables.SongModel
import co.torvotro.sound.Utilities.DataModelsConverter
import co.torvotro.sound.Utilities.Tools

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmResults

@Suppress("UNUSED_EXPRESSION")
class RealmUtils {

    /**
     * Holds the instance only for the length of one call; every method reassigns it first and
     * clears it last.
     */
    private var realm: Realm? = null
    /**
     * Overwritten by each checkSongInDatabase call and returned as that call's result; the three
     * fields below do the same for their query methods.
     */
    private var realmObjectsSongs: SongModel? = null
    private var realmObjectAlbums: RealmResults<AlbumModel>? = null
    private var realmObjectsAlbums: AlbumModel? = null
    private var realmObjectsArtistSongs: RealmResults<SongModel>? = null

    fun removeFromDownlandQueue(songId: Int?) {
        try {
            // A null songId skips the whole block, so nothing is deleted.
            songId?.apply {
                realm = Realm.getDefaultInstance()
                // The delete is asynchronous, so the row can still be in the queue when this
                // method returns.
                realm?.executeTransactionAsync {
                    it.where(DownloadingQueueModel::class.java)
                        .equalTo("id", songId)
                        .findAll()
                        .deleteAllFromRealm()
                }
            }
        } finally {
            // Clearing the field does not cancel the transaction already handed to Realm.
            realm = null
        }
    }

    /**
     * Example: queue [5, 7], song 5 already in SongModel, songsListIds empty: 5 is skipped, 7 is
     * appended, the badge shows 1 and downloadSongs(7) starts if the downloader is idle.
     */
    fun downloadSongsInDownlandQueue(manager: DownloadManager?) {
        val list = getDownloadQueue()
        if (!list.isNullOrEmpty() && manager != null) {
            // Loops over a second, fresh read of the queue, not over list.
            for (id: Int in getDownloadQueue()) {
                // True only when the song is not yet stored in SongModel.
                val check = checkSongInDatabase(id) == null
                // The contains check keeps an id from being listed twice across repeated calls.
                if (check && !Tools.songsListIds.contains(id))
                    Tools.songsListIds.add(id)
            }

            if (Tools.songsListIds.isNotEmpty()) {
                Tools.downloadBottomBarTab?.setBadgeCount(Tools.songsListIds.size)
                // The flag lets only one download start from here, and only with the first listed
                // id; this method never resets it.
                if (!Tools.isDownloaderRunning) {
                    Tools.isDownloaderRunning = true
                    manager.downloadSongs(Tools.songsListIds[0])
                }
            }
        }
    }

    /**
     * Copies the queued ids into a plain list, so callers get no live Realm results; an empty
     * queue gives an empty list.
     */
    private fun getDownloadQueue(): ArrayList<Int> {
        val list: ArrayList<Int> = ArrayList()
        var realmResult: RealmResults<DownloadingQueueModel>? = null

        try {
            realm = Realm.getDefaultInstance()
            if (!realm!!.isInTransaction)
                realm?.beginTransaction()
            realmResult = realm?.where(DownloadingQueueModel::class.java)?.findAll()
        } finally {
            realm?.commitTransaction()
        }

        // isNullOrEmpty already covers null, so the first test adds nothing.
        if (realmResult != null && !realmResult.isNullOrEmpty())
            // Null rows and null ids are skipped.
            for (model: DownloadingQueueModel? in realmResult) model?.id?.let { list.add(it) }
        return list
    }

    /**
     * A null songId writes nothing; otherwise the insert is asynchronous.
     */
    fun addToDownlandQueue(songId: Int?) {
        try {
            if (songId != null) {
                realm = Realm.getDefaultInstance()
                realm?.executeTransactionAsync {
                    it.insertOrUpdate(DownloadingQueueModel(songId))
                }
            }
        } finally {
            realm = null
        }
    }

    /**
     * Stores a PlaylistModel keyed by playlist.id, holding the song ids plus a PlaylistDataModel.
     * playlist.id must be non-null, or the !! throws inside the background transaction.
     */
    fun addPlaylistToDatabase(playlist: Playlists, songIDs: ArrayList<Int>) {
        try {
            realm = Realm.getDefaultInstance()

            realm?.executeTransactionAsync {

                val songs = RealmList<Int?>()
                // The user object is stored as a Gson JSON string; getPlaylist parses it back into
                // a User.
                val playlistModelData = PlaylistDataModel(
                    playlist.hash,
                    playlist.path,
                    playlist.title,
                    playlist.type,
                    Gson().toJson(playlist.user)
                )

                // Ids keep the order of songIDs.
                songs.addAll(songIDs)
                it.insertOrUpdate(
                    PlaylistModel(
                        playlist.id!!,
                        songs,
                        playlistModelData
                    )
                )
            }
        } finally {
            realm = null
        }
    }

    /**
     * Returns the first LyricsModel whose songId matches, or null if none is stored.
     */
    fun getLyricsFromDatabase(songId: Int?): LyricsModel? {
        var model: LyricsModel? = null
        try {
            realm = Realm.getDefaultInstance()
            if (!realm!!.isInTransaction)
                realm?.beginTransaction()

            model = realm?.where(LyricsModel::class.java)?.equalTo("songId", songId)?.findFirst()
        } finally {
            realm?.commitTransaction()
            realm = null
        }
        return model
    }

    fun addLyricsToDataBase(lyricsModel: LyricsModel) {
        try {
            realm = Realm.getDefaultInstance()
            realm?.executeTransactionAsync { it.insertOrUpdate(lyricsModel) }
        } finally {
            realm = null
        }
    }

    /**
     * Gathers song ids from every PlaylistModel with this playlistID, looks each one up in
     * SongModel and wraps the found songs in one "song_list_2" Section. Example: ids [3, 9] with
     * only song 3 stored gives one Section with one Data.
     */
    fun getSongsForPlaylist(playlistId: Int): RealmList<Section> {
        val songIds = RealmList<Int?>()
        val sections = RealmList<Section>()
        val songs = ArrayList<Data>()
        var songModel: SongModel? = null

        try {
            realm = Realm.getDefaultInstance()
            realm?.let { realmInstance ->

                if (!realmInstance.isInTransaction)
                    realmInstance.beginTransaction()

                realmInstance
                    .where(PlaylistModel::class.java)
                    .equalTo("playlistID", playlistId)
                    .findAll()
                    .filter { rModel ->
                        rModel != null && rModel.songsIDs != null
                    }.map {
                        // map is used only for its side effect of filling songIds.
                        it.songsIDs?.let { ids -> songIds.addAll(ids) }
                    }.let {

                        songIds.map {
                            // Uses the shared realm field rather than realmInstance. Both refer to the
                            // same default instance on this thread.
                            songModel = realm?.where(SongModel::class.java)?.equalTo("id", it)?.findFirst()
                            // Ids with no stored song are skipped without leaving a gap.
                            if (songModel != null) {
                                songs.add(DataModelsConverter.convertSongModelToData(songModel!!))
                            }
                        }

                        // Runs even when no playlist matched, so the result holds one Section,
                        // possibly with an empty song list.
                        sections.add(
                            Section(
                                null,
                                "song_list_2",
                                ArrayList(songs)
                            )
                        )
                    }
            }
        } finally {
            realm?.commitTransaction()
            realm = null
        }

        return sections
    }

    /**
     * Builds a Playlists for every stored PlaylistModel; unlike getPlaylist, it does not decode
     * the user.
     */
    val allPlaylists: RealmList<Playlists> get() {
        val playlistsList = RealmList<Playlists>()
        try {
            realm = Realm.getDefaultInstance()
            realm?.let { realm: Realm ->
                if (!realm.isInTransaction)
                    realm.beginTransaction()

                realm
                    .where(PlaylistModel::class.java)
                    .findAll().filterNotNull().map { playlist ->
                        Playlists(
                            playlist.playlistData?.path, playlist.playlistID, playlist.playlistData?.title,
                            playlist.playlistData?.type, playlist.playlistData?.hash
                        )
                    }.let {
                        playlistsList.addAll(it)
                    }
            }
        } finally {
            realm?.commitTransaction()
            realm = null
        }
        return playlistsList
    }

    /**
     * Same mapping as allPlaylists, filtered to one playlistID and with the stored user JSON
     * parsed back into a User; Gson gives null for a null string.
     */
    fun getPlaylist(playlistId: Int): RealmList<Playlists> {
        val playlistsList = RealmList<Playlists>()
        try {
            realm = Realm.getDefaultInstance()
            realm?.let { realm: Realm ->
                if (!realm.isInTransaction)
                    realm.beginTransaction()

                realm
                    .where(PlaylistModel::class.java)
                    .equalTo("playlistID", playlistId)
                    .findAll().filterNotNull().map { playlist ->

                        val user = Gson().fromJson(playlist.playlistData?.user, User::class.java)

                        Playlists(
                            playlist.playlistData?.path, playlist.playlistID, playlist.playlistData?.title,
                            playlist.playlistData?.type, playlist.playlistData?.hash,
                            user = user
                        )
                    }.let {
                        playlistsList.addAll(it)
                    }
            }
        } finally {
            realm?.commitTransaction()
            realm = null
        }
        return playlistsList
    }

    /**
     * Returns null for a null id or a song not yet stored; downloadSongsInDownlandQueue relies on
     * this to pick which songs to queue.
     */
    fun checkSongInDatabase(songId: Int?): SongModel? {
        if (songId == null) return null
        try {
            realm = Realm.getDefaultInstance()
            if (!realm!!.isInTransaction)
                realm?.beginTransaction()
            realmObjectsSongs = realm?.where(SongModel::class.java)?.equalTo("id", songId)
                ?.findFirst()
        } finally {
            realm?.commitTransaction()
            realm = null
        }
        return realmObjectsSongs
    }

    /**
     * Matches songs through the nested artist.id link field.
     */
    fun getArtistSongs(artistModel: ArtistModel): RealmResults<SongModel>? {
        try {
            realm = Realm.getDefaultInstance()
            if (!realm!!.isInTransaction)
                realm?.beginTransaction()
            realmObjectsArtistSongs = realm?.where(SongModel::class.java)
                ?.equalTo("artist.id", artistModel.id)?.findAll()
        } finally {
            realm?.commitTransaction()
            realm = null
        }
        return realmObjectsArtistSongs
    }

    /**
     * A null song writes nothing; the Song is converted to its Realm form and saved
     * asynchronously.
     */
    fun insertOrUpdateSongInDatabase(song: Song?) {
        try {
            if (song != null) {
                realm = Realm.getDefaultInstance()
                realm?.executeTransactionAsync {
                    it.insertOrUpdate(DataModelsConverter.convertSongDataToRealmSongObject(song))
                }
            }
        } finally {
            realm = null
        }
    }

    /**
     * Matches albums through the nested artist.id link field.
     */
    fun getArtistAlbums(artistModel: ArtistModel): RealmResults<AlbumModel>? {
        try {
            realm = Realm.getDefaultInstance()
            if (!realm!!.isInTransaction)
                realm?.beginTransaction()
            realmObjectAlbums = realm?.where(AlbumModel::class.java)
                ?.equalTo("artist.id", artistModel.id)
                ?.findAll()

        } finally {
            realm?.commitTransaction()
            realm = null
        }
        return realmObjectAlbums
    }

    /**
     * Keeps the result in a local variable, not a shared field.
     */
    fun getAlbumSongs(albumId: Int): RealmResults<SongModel>? {

        var realmResult: RealmResults<SongModel>? = null
        try {
            realm = Realm.getDefaultInstance()
            if (!realm!!.isInTransaction)
                realm?.beginTransaction()

            realmResult = realm?.where(SongModel::class.java)
                ?.equalTo("album.id", albumId)
                ?.findAll()

        } finally {
            realm?.commitTransaction()
            if (realm != null)
                realm = null
        }
        return realmResult
    }

    /**
     * Unlike the other reads, begins a transaction without first checking isInTransaction.
     */
    fun getAlbumFromDatabase(albumId: Int): AlbumModel? {
        try {
            realm = Realm.getDefaultInstance()
            realm?.beginTransaction()
            realmObjectsAlbums = realm?.where(AlbumModel::class.java)
                ?.equalTo("id", albumId)
                ?.findFirst()
        } finally {
            // Commits only if a transaction is open, and clears the field only when it was set.
            realm?.let {
                if (it.isInTransaction)
                    it.commitTransaction()
                realm = null
            }
        }
        return realmObjectsAlbums
    }

    companion object {
        /**
         * Returns a new RealmUtils on every call, so callers never share the realm field or the
         * cached result fields.
         */
        fun getRealmUtilsInstance(): RealmUtils {
            return RealmUtils()
        }
    }
}
