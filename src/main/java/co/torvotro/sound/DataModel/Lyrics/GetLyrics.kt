/*
 * Gson model for a response whose "lyrics" key holds one Lyrics object.
 */
package co.torvotro.sound.DataModel.Lyrics

import com.google.gson.annotations.SerializedName

data class GetLyrics(
    @SerializedName("lyrics")
    val lyrics: Lyrics? = null
)
