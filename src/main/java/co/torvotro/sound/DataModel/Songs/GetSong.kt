/*
 * Wraps a single-song response; a missing song key leaves an empty Song().
 */
package co.torvotro.sound.DataModel.Songs

import com.google.gson.annotations.SerializedName

data class GetSong(
    @SerializedName("song")
    val song: Song? = Song()
)
