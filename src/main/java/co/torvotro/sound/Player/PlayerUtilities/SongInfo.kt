/*
 * Holds the current song's metadata in mutable singleton fields, which PlayerTools reads when it
 * builds media descriptions.
 */
package co.torvotro.sound.Player.PlayerUtilities

import android.graphics.Bitmap

object SongInfo {
    var songTitle: String? = null
    var artistName: String? = null
    /**
     * Defaults to 0, not null.
     */
    var songId: Int? = 0
    var avatarUrl: String? = null
    var albumTitle: String? = null
    var albumPosterUrl: String? = null
    var bitmap: Bitmap? = null
    var duration : Long? = 0
    var youtubeUrl: String? = null
    var isDownloaded: Boolean = false
    var isDownloadingNow: Boolean = false
    var played : Int? = null
    var currentlyDownloading = mutableMapOf<Int, Boolean>()
}
