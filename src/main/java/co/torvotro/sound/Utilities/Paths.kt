package co.torvotro.sound.Utilities

import android.content.Context
import java.io.File

/**
 * Storage root for downloads: the app's external files folder + "/SoundBox", with "Albums/" and
 * "Artists/" under it. init must run before the first use (SoundBox.onCreate, MainActivity and
 * DownloadManager.getInstance call it). The two folder paths are plain fields and also have
 * getters, since callers use both forms.
 */
object Paths {
    @JvmField
    var albumsPath = ""
    @JvmField
    var artistPath = ""
    /**
     * This stays empty until init runs, so nothing may build a path from these fields before init.
     */
    private var absolutePath = ""

    fun init(context: Context) {
        absolutePath = File(context.getExternalFilesDir(null), "SoundBox").absolutePath
        // Both folder paths end with a slash so callers can append a file name directly.
        albumsPath = "$absolutePath/Albums/"
        artistPath = "$absolutePath/Artists/"
    }

    fun getAbsolutePath() = absolutePath

    fun getAlbumsPath() = albumsPath

    fun getArtistPath() = artistPath
}
