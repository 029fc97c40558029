/*
 * Downloads queued songs to external storage, each with its lyrics, artist images and album cover,
 * and records the results through RealmUtils. The flow starts at downloadSongs(id), which fetches
 * the song's metadata with Retrofit and stores it in the shared downlandSongData. It then starts
 * the audio download (downloadSong), the lyrics request and four image downloads. The audio
 * download's listeners walk songsListIds at downlandSongIndex, calling downloadSongs for the next
 * id until the list ends, then reset the queue state. That queue state and the badge live in
 * Tools, and playback flags live in SongInfo, so every instance of this class works on the same
 * queue.
 */
package co.torvotro.sound.DownLoader

import android.content.Context
import android.os.Environment

import com.downloader.OnDownloadListener
import com.downloader.OnStartOrResumeListener
import com.downloader.request.DownloadRequest
import com.orhanobut.hawk.Hawk

import co.torvotro.sound.DataModel.Lyrics.GetLyrics
import co.torvotro.sound.DataModel.Lyrics.Lyrics
import co.torvotro.sound.DataModel.Songs.GetSong
import co.torvotro.sound.DataModel.Songs.Song
import co.torvotro.sound.Interfaces.RequestsInterface
import co.torvotro.sound.Player.PlayerUtilities.SongInfo
import co.torvotro.sound.R
import co.torvotro.sound.RealmDataBase.RealmDataTables.LyricsModel
import co.torvotro.sound.RealmDataBase.RealmUtils
import co.torvotro.sound.Utilities.Paths
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.Utilities.Tools.donutProgressBar
import co.torvotro.sound.Utilities.Tools.donutProgressBarSlider
import co.torvotro.sound.Utilities.Tools.downlandSongData
import co.torvotro.sound.Utilities.Tools.downlandSongIndex
import co.torvotro.sound.Utilities.Tools.downloadBottomBarTab
import co.torvotro.sound.Utilities.Tools.downloadId
import co.torvotro.sound.Utilities.Tools.isDownloaderRunning as downloaderRunning
import co.torvotro.sound.Utilities.Tools.initializeRequest
import co.torvotro.sound.Utilities.Tools.songsListIds
import co.torvotro.sound.Utilities.Tools.toast

import retrofit2.Callback
import retrofit2.Response

import java.io.File

/**
 * Each instance holds only a context and the RealmUtils handle; all queue progress is kept in
 * Tools and SongInfo, so a new instance continues where the last one stopped.
 */
public class DownloadManager {
    /**
     * May be null; every toast is skipped through context?.let when it is, and the other helper
     * calls get it as it is.
     */
    private val context: Context?
    private val realmUtils: RealmUtils
    var isAlbumsArtistsFolders: Boolean = false
    /**
     * Holds the JSON of the most recent lyrics response; each response overwrites it before it is
     * stored in a LyricsModel.
     */
    var gsonToStringLyricsModel: String = ""

    /**
     * Unlike getInstance, this constructor does not call Paths.init, so path helpers depend on it
     * having been called earlier.
     */
    constructor(context: Context?) {
        this.context = context
        realmUtils = RealmUtils.getRealmUtilsInstance()
    }

    /**
     * Saves the image at Albums/<albumHash>/Cover/<type>, with type used as the file name, so the
     * "original" and "small" calls land side by side in one Cover folder. Because &&
     * short-circuits, the album folder is made before Cover, which mkdir needs since it creates
     * only one level.
     */
    fun downloadAlbumImage(url: String?, type: String?, albumHash: String?) {
        if (!url.isNullOrBlank() && !albumHash.isNullOrBlank() && createAlbumFile(albumHash) && createCoverFile(albumHash)) {
            val getAlbumPhotoDownloadRequest: DownloadRequest =
                com.downloader.PRDownloader.download(url, Paths.getAbsolutePath() + "/Albums/" + albumHash + "/Cover", type).build()
            // The start listener is empty, so nothing is shown while an image starts.
            getAlbumPhotoDownloadRequest.setOnStartOrResumeListener(object : OnStartOrResumeListener {
                override fun onStartOrResume() {

                }
            })


            getAlbumPhotoDownloadRequest.start(object : OnDownloadListener {
                override fun onError(error: com.downloader.Error?) {
                    // deleteAlbumFile removes the whole Cover folder, so an error in one type also
                    // removes the other type's image if it was already saved.
                    deleteAlbumFile(albumHash)

                }

                // Nothing is recorded on success; the file on disk is the only result.
                override fun onDownloadComplete() {

                }
            })
        }

    }

    /**
     * Saves the image at Artists/<artistHash>/<type>, with type as the file name.
     */
    fun downloadArtistImage(url: String?, type: String?, artistHash: String?) {

        // createArtistFile makes only the last folder level, so the Artists folder must already
        // exist, for example from checkAlbumsArtistsFolders.
        if (!url.isNullOrBlank() && !artistHash.isNullOrBlank() && createArtistFile(artistHash)) {
            val getArtistPhotoRequest: DownloadRequest =
                com.downloader.PRDownloader.download(url, Paths.getAbsolutePath() + "/Artists/" + artistHash, type).build()
            getArtistPhotoRequest.setOnStartOrResumeListener(object : OnStartOrResumeListener {
                override fun onStartOrResume() {

                }
            })

            getArtistPhotoRequest.start(object : OnDownloadListener {
                override fun onError(error: com.downloader.Error?) {
                    // Removes the artist's folder, which also holds the other image type.
                    deleteArtistFile(artistHash)
                }

                override fun onDownloadComplete() {

                }
            })
        }

    }

    /**
     * Returns true whenever storage is mounted, even if mkdir fails, so true does not prove the
     * folder exists.
     */
    private fun createArtistFile(hashCode: String?): Boolean {
        var result = false
        val state: String = Environment.getExternalStorageState()

        if (Environment.MEDIA_MOUNTED == state) {
            result = true
            // Callers here pass only a non-blank hash, since File(parent, child) throws on a null
            // child.
            val Artist = File(Paths.getAbsolutePath() + "/Artists", hashCode)
            if (!Artist.exists()) {
                Artist.mkdir()

            }
        }
        return result
    }

    /**
     * Same rule as createArtistFile; the path is built by concatenation, so a null hash becomes
     * part of the folder name.
     */
    private fun createAlbumFile(hashCode: String?): Boolean {
        var result = false
        val state: String = Environment.getExternalStorageState()

        if (Environment.MEDIA_MOUNTED == state) {
            result = true
            val Album = File(Paths.getAbsolutePath() + "/Albums/" + hashCode)
            if (!Album.exists()) {
                Album.mkdir()
            }
        }
        return result
    }

    /**
     * Cover sits inside the album folder, so createAlbumFile has to succeed first for mkdir to
     * work here.
     */
    private fun createCoverFile(hashCode: String?): Boolean {
        var result = false
        val state: String = Environment.getExternalStorageState()

        if (Environment.MEDIA_MOUNTED == state) {
            result = true
            val Cover = File(Paths.getAbsolutePath() + "/Albums/" + hashCode, "Cover")
            if (!Cover.exists()) {
                Cover.mkdir()

            }
        }
        return result

    }

    /**
     * Does nothing when storage is not mounted; otherwise deletes through Tools.deleteFromStorage.
     */
    private fun deleteArtistFile(hashCode: String?) {
        val state: String = Environment.getExternalStorageState()
        if (Environment.MEDIA_MOUNTED == state) {
            val Artist = File(Paths.getArtistPath() + hashCode);
            Tools.deleteFromStorage(Artist)
        }

    }

    /**
     * Deletes only the album's Cover subfolder; the album folder and any song files in it stay.
     */
    private fun deleteAlbumFile(hashCode: String?) {
        val state: String = Environment.getExternalStorageState()
        if (Environment.MEDIA_MOUNTED == state) {
            val Album = File(Paths.getAlbumsPath() + hashCode + "/Cover");
            Tools.deleteFromStorage(Album)
        }

    }

    /**
     * Creates the root, then Albums, then Artists, in that order, because mkdir makes one level at
     * a time. Returns true only when storage is mounted, whatever mkdir returned.
     */
    fun checkAlbumsArtistsFolders(): Boolean {
        var result = false
        val state: String = Environment.getExternalStorageState()
        if (Environment.MEDIA_MOUNTED == state) {

            val folder = File(Paths.getAbsolutePath())
            if (!folder.exists()) {
                folder.mkdir()
            }

            val Albums = File(Paths.getAbsolutePath(), "Albums")
            if (!Albums.exists()) {
                Albums.mkdir()
            }

            val Artists = File(Paths.getAbsolutePath(), "Artists")
            if (!Artists.exists()) {
                Artists.mkdir()
            }



            result = true
        }
        return result

    }

    /**
     * Fetches the lyrics asynchronously and stores them as a LyricsModel of the song id, lyrics
     * id, sync flag and full JSON. A null id skips the request, and failures or empty bodies store
     * nothing. The result is independent of whether the audio download succeeds.
     */
    fun downloadLyrics(songId: Int?) {

        if (songId != null) {
            val lyricsService: RequestsInterface = initializeRequest().create(RequestsInterface::class.java)
            // Leading request parameters keep their defaults
            val lyricsCall: retrofit2.Call<GetLyrics> = lyricsService.getLyrics(
                acceptLanguage = Tools.getDeviceLanguage(),
                songId = songId
            )
            lyricsCall.enqueue(object : Callback<GetLyrics> {
                override fun onResponse(call: retrofit2.Call<GetLyrics>?, response: Response<GetLyrics>?) {
                    // A null response or body yields null here, so nothing is stored.
                    val lyricsFromServer: Lyrics? = response?.body()?.lyrics

                    if (lyricsFromServer != null) {
                        gsonToStringLyricsModel = com.google.gson.Gson().toJson(lyricsFromServer)
                        // A missing sync value is stored as false.
                        realmUtils.addLyricsToDataBase(
                            LyricsModel(
                                lyricsFromServer.songId, lyricsFromServer.id,
                                lyricsFromServer.sync ?: false, gsonToStringLyricsModel
                            )
                        )

                    }
                }

                override fun onFailure(call: retrofit2.Call<GetLyrics>?, t: Throwable?) {

                }
            })

        }
    }

    /**
     * Saves the audio at Albums/<albumHash>/<songHash>. A blank path or hash only shows a toast.
     * The listeners below decide when the queue moves on, so each song's outcome starts the next
     * song.
     */
    fun downloadSong(songPath: String?, songHashCode: String?, albumHash: String?) {
        if (!songPath.isNullOrBlank() && !songHashCode.isNullOrBlank()) {
            if (createAlbumFile(albumHash)) {
                val getSongDownloadRequest: DownloadRequest =
                    com.downloader.PRDownloader.download(songPath, Paths.getAbsolutePath() + "/Albums/" + albumHash, songHashCode).build()
                getSongDownloadRequest.setOnStartOrResumeListener(object : OnStartOrResumeListener {
                    override fun onStartOrResume() {

                        // On start or resume, the library views are refreshed, then the SongInfo
                        // song is compared with the id at the queue's current index.
                        Tools.upDateLibraryFragmentViews(null, context, null, null)
                         // Marks the SongInfo song as downloading only when it is the one in
                         // progress; otherwise its entry in currentlyDownloading is set to false.
                         if (SongInfo.songId == songsListIds[downlandSongIndex]) {
                            SongInfo.isDownloadingNow = true
                            SongInfo.songId?.let { songId ->
                                SongInfo.currentlyDownloading.put(songId, true)
                            }
                            Tools.sendSongIdColored(context)
                        } else {
                            SongInfo.isDownloadingNow = false
                            SongInfo.songId?.let { songId ->
                                SongInfo.currentlyDownloading.put(songId, false)
                            }
                        }
                    }
                })
                // The donut bar always follows progress; the slider bar follows it only while the
                // SongInfo song is the one downloading.
                getSongDownloadRequest.setOnProgressListener(object : com.downloader.OnProgressListener {
                    override fun onProgress(progress: com.downloader.Progress) {
                        if (donutProgressBar != null) {
                            // Progress is turned into a percentage from the two counters. For
                            // example, currentBytes = 512 and totalBytes = 2048 gives 512 * 100 / 2048 = 25. The
                            // multiplication comes before the division so that Long division does
                            // not round to 0 first.
                            donutProgressBar?.setProgress((progress.currentBytes * 100 / progress.totalBytes).toInt())
                        }

                        if (SongInfo.songId == songsListIds[downlandSongIndex]) {
                            if (donutProgressBarSlider != null) {
                                donutProgressBarSlider?.setProgress((progress.currentBytes * 100 / progress.totalBytes).toInt())
                            }
                        }
                    }
                })
                getSongDownloadRequest.start(object : OnDownloadListener {
                    override fun onError(error: com.downloader.Error) {
                        // Connection error: drop the whole queue
                        if (error.isConnectionError) {
                            context?.let {
                                toast(
                                    "error",
                                    it.getString(R.string.no_internet_connection),
                                    it, true
                                )
                            }
                            // Full reset: clear the ids, drop the song data, zero the badge, mark
                            // the downloader stopped and rewind the index. The same five steps
                            // close every path that ends the queue, and downloadSongs relies on
                            // the index staying below the list size.
                            songsListIds.clear()
                            downlandSongData = null
                            downloadBottomBarTab?.setBadgeCount(0)
                            downloaderRunning = false
                            downlandSongIndex = 0
                            Tools.upDateLibraryFragmentViews(null, context, null, null)
                        } else if (error.isServerError) {
                            // Server error: clean up this song's files and continue with the next one
                            context?.let {
                                toast(
                                    "error",
                                    it.getString(R.string.song_not_found), it, true
                                )
                            }
                            // Rebuilds the song file's path from downlandSongData, matching the
                            // Albums/<albumHash>/<songHash> path downloadSong used.
                            val file =
                                File(Paths.getAbsolutePath() + "/Albums/" + downlandSongData?.album?.hash + "/" + downlandSongData?.hash)
                            file.delete()
                            // Removes the artist folder and album Cover folder the image downloads
                            // made for this song. The album folder itself is removed only if it is
                            // then empty, so other songs in it survive.
                            deleteArtistFile(downlandSongData?.artist?.hash)
                            deleteAlbumFile(downlandSongData?.album?.hash)

                            val dir = File(Paths.getAbsolutePath() + "/Albums/" + downlandSongData?.album?.hash);
                            val contents = dir.listFiles()
                            // listFiles returns null when the path is not a readable folder, so
                            // only an empty array leads to deletion.
                            if (contents != null && contents.isEmpty()) {
                                File(Paths.getAbsolutePath() + "/Albums/" + downlandSongData?.album?.hash).delete()
                            }

                            if (downlandSongData != null) {
                                var songId: Int? = downlandSongData?.id
                                if (songId != null) {
                                    // Removes the id by value, which is why the index stays put
                                    // below.
                                    songsListIds.remove(songId)
                                }

                            }

                            // Drops the id from the queue kept in the database so it is not
                            // retried.
                            realmUtils.removeFromDownlandQueue(downlandSongData?.id)
                            downlandSongData = null
                            // The badge is set from the list size and index; the failed id left
                            // the list, so the index already points at the next one.
                            downloadBottomBarTab?.setBadgeCount(songsListIds.size - downlandSongIndex)

                            // The same index now names the id after the failed one.
                            if (!songsListIds.isNullOrEmpty() && downlandSongIndex < songsListIds.size) {
                                downloadSongs(songsListIds[downlandSongIndex])
                            } else {
                                songsListIds.clear()
                                downlandSongData = null
                                downloadBottomBarTab?.setBadgeCount(0)
                                downloaderRunning = false
                                downlandSongIndex = 0
                                Tools.upDateLibraryFragmentViews(null, context, null, null)
                            }
                        }
                    }

                    // Marks the SongInfo song as downloaded only when it is the one that just
                    // finished.
                    override fun onDownloadComplete() {
                        if (SongInfo.songId == songsListIds[downlandSongIndex]) {
                            SongInfo.isDownloaded = true
                            SongInfo.isDownloadingNow = false
                            SongInfo.songId?.let { songId ->
                                SongInfo.currentlyDownloading.put(songId, false)
                            }
                            Tools.sendSongIdColored(context)
                        }

                        // The song's record is saved, then its id is removed from the stored
                        // queue.
                        realmUtils.insertOrUpdateSongInDatabase(downlandSongData)
                        realmUtils.removeFromDownlandQueue(downlandSongData?.id)

                        // Stores the IS_NEW flag in Hawk and the finished song's id in downloadId
                        // before the song list is refreshed.
                        Hawk.put("IS_NEW", true)
                        downloadId = downlandSongData?.id
                        Tools.updatingSongList(context)

                        // The badge is set before the index advances.
                        downloadBottomBarTab?.setBadgeCount(songsListIds.size - downlandSongIndex)
                        // The index advances, and the next id is fetched only after this one
                        // finishes, so the chain runs one song at a time.
                        downlandSongIndex = downlandSongIndex + 1
                        // When no ids remain, the queue is reset and a success toast is shown.
                        if (!songsListIds.isNullOrEmpty() && downlandSongIndex < songsListIds.size) {
                            downloadSongs(songsListIds[downlandSongIndex])
                        } else {
                            songsListIds.clear()
                            downlandSongData = null
                            downloadBottomBarTab?.setBadgeCount(0)
                            downloaderRunning = false
                            downlandSongIndex = 0
                            context?.let { toast("success", it.getString(R.string.complete), it, true) }
                            Tools.upDateLibraryFragmentViews(null, context, null, null)
                        }
                    }
                })
            } else {
                // Folder creation fails only when storage is not mounted; no request is started,
                // so no listener runs.
                context?.let {
                    Tools.toast(
                        "error",
                        it.getString(R.string.canot_create_album_folder), it, true
                    )
                }
            }
        } else {
            context?.let {
                Tools.toast(
                    "error",
                    it.getString(R.string.song_information_not_completed), it, true
                )
            }
        }
    }

    /**
     * Fetches one song's metadata. On success it becomes downlandSongData and the audio, lyrics
     * and four image downloads start, all running asynchronously. On a missing song it is skipped
     * and the next id is tried.
     */
    fun downloadSongs(songId: Int) {
        val songsService: RequestsInterface = initializeRequest().create(RequestsInterface::class.java)

        // Leading request parameters keep their defaults
        val songs: retrofit2.Call<GetSong> = songsService.getSong(
            acceptLanguage = Tools.getDeviceLanguage(),
            id = songId
        )

        songs.enqueue(object : Callback<GetSong> {
            override fun onResponse(call: retrofit2.Call<GetSong>?, response: Response<GetSong>?) {
                val song: Song? = response?.body()?.song


                // The non-null assertion cannot throw here. The song is only non-null when the
                // response body was read, so the response is non-null whenever isSuccessful is reached.
                if (song != null && response!!.isSuccessful) {

                    // Must be set before downloadSong starts, since its listeners read
                    // downlandSongData when they run.
                    downlandSongData = song
                    downloadSong(
                        downlandSongData?.path,
                        downlandSongData?.hash,
                        downlandSongData?.album?.hash
                    )
                    downloadLyrics(downlandSongData?.id)
                    // Both artist calls use the same URL; the type only names the saved file.
                    downloadArtistImage(
                        downlandSongData?.artist?.path,
                        "original",
                        downlandSongData?.artist?.hash
                    )
                    downloadArtistImage(
                        downlandSongData?.artist?.path,
                        "small",
                        downlandSongData?.artist?.hash
                    )
                    downloadAlbumImage(
                        downlandSongData?.album?.path,
                        "original",
                        downlandSongData?.album?.hash
                    )
                    downloadAlbumImage(
                        downlandSongData?.album?.path,
                        "small",
                        downlandSongData?.album?.hash
                    )


                } else {

                    // The missing song is dropped from the stored queue and skipped. For example,
                    // with 3 ids and index 0 failing, the index becomes 1, the badge 3 - 1 = 2,
                    // and the second id is fetched.
                    realmUtils.removeFromDownlandQueue(songId)
                    Tools.toast("error", "Song not found", context, true)
                    downlandSongIndex = downlandSongIndex + 1
                    downloadBottomBarTab?.setBadgeCount(songsListIds.size - downlandSongIndex)

                    if (!songsListIds.isNullOrEmpty() && downlandSongIndex < songsListIds.size) {
                        downloadSongs(songsListIds[downlandSongIndex])
                    } else {
                        songsListIds.clear()
                        downlandSongData = null
                        downloadBottomBarTab?.setBadgeCount(0)
                        downloaderRunning = false
                        downlandSongIndex = 0
                        Tools.upDateLibraryFragmentViews(null, context, null, null)
                    }
                }
            }

            override fun onFailure(call: retrofit2.Call<GetSong>?, t: Throwable?) {
                // The request failed, e.g. on a network drop: drop the whole queue as a connection
                // error does, so that the next download, or the queue kept in the database, starts
                // again.
                context?.let { toast("error", it.getString(R.string.no_internet_connection), it, true) }
                songsListIds.clear()
                downlandSongData = null
                downloadBottomBarTab?.setBadgeCount(0)
                downloaderRunning = false
                downlandSongIndex = 0
                Tools.upDateLibraryFragmentViews(null, context, null, null)
            }
        })


    }

    /**
     * Each call sets up Paths with the context and then builds a new instance; nothing is cached.
     */
    companion object {
        fun getInstance(context: Context): DownloadManager {
            Paths.init(context)

            return DownloadManager(context)
        }
    }
}
