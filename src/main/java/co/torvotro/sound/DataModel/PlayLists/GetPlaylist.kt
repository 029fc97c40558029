/*
 * Gson model for a single-playlist response, which may also carry an errors list of strings.
 */
package co.torvotro.sound.DataModel.PlayLists

import com.google.gson.annotations.SerializedName

data class GetPlaylist(
    @SerializedName("playlist")
    val playlist: Playlists? = Playlists(),
    @SerializedName("errors")
    val errors : ArrayList<String>? = null
)
