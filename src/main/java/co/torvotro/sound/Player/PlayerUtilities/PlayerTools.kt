/*
 * Builds MediaDescriptionCompat builders for playback and keeps shared playlist and service fields
 * on a singleton.
 */
package co.torvotro.sound.Player.PlayerUtilities

import android.net.Uri
import android.support.v4.media.MediaDescriptionCompat

import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.DataModel.Songs.Song

import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.ExoPlayer

import java.util.ArrayList

object  PlayerTools {


    /**
     * Only the media URI comes from the song argument. The id, title, subtitle, icon URI and
     * bitmap are read from the current SongInfo fields, and each null one is left unset on the
     * builder.
     */
    fun convertSongToPlayerModel(song : Song): MediaDescriptionCompat.Builder{
        val metadataBuilder = MediaDescriptionCompat.Builder()


        // SongInfo.songId defaults to 0, so this check passes unless it was set to null, and a
        // default id gives a media id of "0".
        if(SongInfo.songId != null) {
            metadataBuilder.setMediaId(SongInfo.songId.toString())
        }

        if(song.path != null) {
            metadataBuilder.setMediaUri(Uri.parse(song.path))
        }

        if(SongInfo.songTitle != null) {
            metadataBuilder.setTitle(SongInfo.songTitle)
        }

        if (SongInfo.artistName != null) {
            metadataBuilder.setSubtitle(SongInfo.artistName)

        }

        if(SongInfo.albumPosterUrl != null) {
            // The suffix is concatenated onto the raw string before parsing.
            metadataBuilder.setIconUri(Uri.parse(SongInfo.albumPosterUrl + "?size=small"))
        }

        if(SongInfo.bitmap != null) {
            metadataBuilder.setIconBitmap(SongInfo.bitmap)
        }

        return metadataBuilder

    }

    fun setUpPlayerNotificationManager(playerNotificationManager: PlayerNotificationManager, audioFocusPlayer: ExoPlayer){
        playerNotificationManager.apply { setUseNextAction(true); setUsePreviousAction(true) }

        throw NullPointerException()
    }




    var songs = ArrayList<Song>()
    var data = ArrayList<Data>()
    var position: Int = 0
    var songId: Int = 0
    var mediaDescriptionCompat = MediaDescriptionCompat.Builder()
    var checkService = true
    var timerForCheckingPreviousSong : Long? = 0





}
