/*
 * Picks a song by id and fills the shared playback state for it. The song comes from the database,
 * from the in-memory session list, or from a server request. playSong is the entry point.
 * Next/previous navigation moves a shared index over the online or downloaded play list and then
 * calls playSong. playSong fills SongInfo through upDateSongInfoAndPlay and publishes the song on
 * RxJavaBuss. State that outlives a call sits in PlayerManagerTools, SongInfo and SeekTo; the two
 * fields here only serve one playSong call.
 */
package co.torvotro.sound.Player

import android.content.Context
import co.torvotro.sound.DataModel.Songs.GetSong
import co.torvotro.sound.DataModel.Songs.Song
import co.torvotro.sound.Interfaces.RequestsInterface
import co.torvotro.sound.Player.Buss.RxJavaBuss
import co.torvotro.sound.Player.Buss.RxJavaBuss.publishseekToPosition
import co.torvotro.sound.Player.PlayerUtilities.PlayerManagerTools
import co.torvotro.sound.Player.PlayerUtilities.PlayerManagerTools.sessionPlayList
import co.torvotro.sound.Player.PlayerUtilities.PlayerTools
import co.torvotro.sound.Player.PlayerUtilities.SeekTo
import co.torvotro.sound.Player.PlayerUtilities.SongInfo
import co.torvotro.sound.R
import co.torvotro.sound.RealmDataBase.RealmDataTables.SongModel
import co.torvotro.sound.RealmDataBase.RealmUtils
import co.torvotro.sound.Utilities.DataModelsConverter
import co.torvotro.sound.Utilities.Paths.albumsPath
import co.torvotro.sound.Utilities.Tools.deviceLanguage
import co.torvotro.sound.Utilities.Tools.getBitmap
import co.torvotro.sound.Utilities.Tools.initializeRequest
import co.torvotro.sound.Utilities.Tools.isConnected
import co.torvotro.sound.Utilities.Tools.sendSongIdColored
import co.torvotro.sound.Utilities.Tools.setSavedPlayListInHawk
import co.torvotro.sound.Utilities.Tools.showLyrics
import co.torvotro.sound.Utilities.Tools.toast
import co.torvotro.sound.Utilities.Tools.updatingSongList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PlayerManager {
    companion object {
        /**
         * Each call builds a new instance, so the fields below are not shared between callers;
         * only the objects in PlayerManagerTools, SongInfo and SeekTo are.
         */
        fun getInstance(): PlayerManager = PlayerManager()
    }

    /**
     * Set while one playSong call scans the session list and cleared when that call ends, so each
     * lookup starts from false.
     */
    private var isInSessionPlayList = false
    private var songFromDatabase: SongModel? = null
    private val realmUtils = RealmUtils.getRealmUtilsInstance()

    private fun playSongFromOnlineServer(songId: Int, context: Context) {
        val getSongService =
            initializeRequest().create(RequestsInterface::class.java)
        getSongService.getSong(
            acceptLanguage = deviceLanguage,
            id = songId
        )
            .enqueue(object : Callback<GetSong> {
                override fun onFailure(call: Call<GetSong>, t: Throwable) {
                    val msg = context.resources.getString(R.string.canot_play_this_song_No_internet_connection)
                    toast("error", msg, context, true)
                }

                override fun onResponse(
                    call: Call<GetSong>,
                    response: Response<GetSong>
                ) {
                    val song = response.body()?.song
                    if (song != null && response.isSuccessful) {
                        // Adding the fetched song to the session list lets a later playSong for
                        // the same id find it there instead of asking the server again.
                        PlayerManagerTools.sessionPlayList.add(song)
                        upDateSongInfoAndPlay(song, context, false)
                    } else {
                        toast("error", "Song not found", context, true)
                    }
                }
            })
    }

    /**
     * The online id list takes precedence; the downloaded list is used only when the online list
     * is empty, and both move the same currentPlayListIndex. A status other than "next" or
     * "previous" keeps the index and replays the current entry.
     */
    fun playNextPreviousSongInCurrentPlayList(status: String, context: Context?) {

        if (context == null) {
            return
        }
        // Online play list is not empty.
        if (PlayerManagerTools.currentPlayListIdS.isNotEmpty()) {
            when {
                // Wraps around at the ends: with three entries (lastIndex 2), "next" from index 2
                // gives 0, and "previous" from 0 gives 2.
                status == "next" -> PlayerManagerTools.currentPlayListIndex =
                    if (PlayerManagerTools.currentPlayListIndex < PlayerManagerTools.currentPlayListIdS.lastIndex) {
                        PlayerManagerTools.currentPlayListIndex + 1
                    } else {
                        0
                    }
                status == "previous" -> PlayerManagerTools.currentPlayListIndex =
                    if (PlayerManagerTools.currentPlayListIndex >= 1) {
                        PlayerManagerTools.currentPlayListIndex - 1
                    } else {
                        PlayerManagerTools.currentPlayListIdS.lastIndex
                    }
            }
            playSong(PlayerManagerTools.currentPlayListIdS[PlayerManagerTools.currentPlayListIndex].id, context)

        } else if(PlayerManagerTools.currentPlayListIdSDownload.isNotEmpty()){
            // Downloaded play list is not empty.
            when {
                status == "next" -> PlayerManagerTools.currentPlayListIndex =
                    if (PlayerManagerTools.currentPlayListIndex < PlayerManagerTools.currentPlayListIdSDownload.lastIndex) {
                        PlayerManagerTools.currentPlayListIndex + 1
                    } else {
                        0
                    }
                status == "previous" -> PlayerManagerTools.currentPlayListIndex =
                    if (PlayerManagerTools.currentPlayListIndex >= 1) {
                        PlayerManagerTools.currentPlayListIndex - 1
                    } else {
                        PlayerManagerTools.currentPlayListIdSDownload.lastIndex
                    }
            }
            // An entry that is no longer valid is played as id 0 rather than read.
            playSong(
                if (PlayerManagerTools.currentPlayListIdSDownload[PlayerManagerTools.currentPlayListIndex].isValid) PlayerManagerTools.currentPlayListIdSDownload[PlayerManagerTools.currentPlayListIndex].id
                else 0, context)
        }
    }

    fun playNextSong(context: Context?) {
        if (context == null) return
        playNextPreviousSongInCurrentPlayList("next", context)
    }

    fun playPreviousSong(context: Context?) {
        if (context == null) return
        // When the timer reads 5000 or more, "previous" restarts the current song by seeking to 0
        // instead of changing the song.
        if (PlayerTools.timerForCheckingPreviousSong != null) {
            //seek to start
            if (PlayerTools.timerForCheckingPreviousSong!! >= 5000) {
                SeekTo.seeking = false
                SeekTo.seekTo = 0L
                publishseekToPosition(SeekTo)
                return
            }
        }

        playNextPreviousSongInCurrentPlayList("previous", context)
    }

    private fun upDateSongInfoAndPlay(
        song: Song?,
        context: Context?,
        downloaded: Boolean = false
    ) {
        SongInfo.apply {
            songId = song?.id
            albumTitle = song?.album?.title
            songTitle = song?.title
            artistName = song?.artist?.name
            // Downloaded songs use local cover files under albumsPath keyed by the album hash;
            // online songs use the album path with a size query.
            albumPosterUrl = if (downloaded) "${albumsPath}${song?.album?.hash}/Cover/original"
            else "${song?.album?.path}?size=original"
            avatarUrl = if (downloaded) "${albumsPath}${song?.album?.hash}/Cover/small"
            else "${song?.album?.path}?size=small"
            if (downloaded) {
                // Dots are stripped before parsing, so "3.45" becomes 345, and text that does not
                // parse gives 0; for online songs the previous duration stays in SongInfo.
                duration =
                    (song?.duration?.replace(".", "")?.toIntOrNull()
                        ?: 0).toLong()
            }
            played = if (downloaded) 0
            else song?.played
            youtubeUrl = song?.extra?.youtubeUrl
            this.isDownloaded = downloaded
        }
        // SongInfo is updated even when song or context is null, but the saved list, bitmap,
        // coloring and bus event need both.
        if (context != null && song != null) {
            setSavedPlayListInHawk(song)
            SongInfo.avatarUrl?.let { getBitmap(it, context) }
            sendSongIdColored(context)
            RxJavaBuss.publishupDateSongList(PlayerTools.convertSongToPlayerModel(song))
        }
    }

    fun playSong(songId: Int?, context: Context?) {
        if (songId == null || context == null)
            return
        // The double-bang throws if the Realm helper instance is null.
        songFromDatabase = realmUtils!!.checkSongInDatabase(songId = songId)
        // The local path runs when the song is in the database or the device is online
        // (isConnected is false). A song that is not stored goes to the error branch below only
        // when offline.
        if (!isConnected || songFromDatabase != null) {
            SongInfo.songId = songId
            updatingSongList(context)
            sendSongIdColored(context = context)
            showLyrics = true
            // The seek target is reset to 0 before the new song's info is set, so the new song is
            // not started at the old song's position.
            SeekTo.seeking = false
            SeekTo.seekTo = 0L
            publishseekToPosition(SeekTo)
            if (songFromDatabase != null) {
                upDateSongInfoAndPlay(DataModelsConverter.convertSongModelToSong(songFromDatabase!!), context, true)
            } else {
                // The loop does not stop at the first match, so each session entry with this id
                // calls upDateSongInfoAndPlay again.
                sessionPlayList.forEach {
                    if (it.id == songId) {
                        isInSessionPlayList = true
                        upDateSongInfoAndPlay(it, context, false)
                    }
                }

                // Reached only while online and not stored, so the server is asked when the song is
                // also missing from the session list.
                if (!isInSessionPlayList) playSongFromOnlineServer(songId, context)
            }
        } else {
            val msg = context.resources.getString(R.string.canot_play_this_song_No_internet_connection)
            toast("error", msg, context, true)
        }
        isInSessionPlayList = false
    }
}
