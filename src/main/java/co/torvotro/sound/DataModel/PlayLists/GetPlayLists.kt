/*
 * Gson model for a response listing playlists under "playlists", empty by default.
 */
package co.torvotro.sound.DataModel.PlayLists

import com.google.gson.annotations.SerializedName

data class GetPlayLists(
    @SerializedName("playlists")
    val playlists: ArrayList<Playlists> = arrayListOf()
)
