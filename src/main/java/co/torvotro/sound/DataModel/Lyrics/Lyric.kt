/*
 * One lyric line with its text and time strings, both empty by default.
 */
package co.torvotro.sound.DataModel.Lyrics

import com.google.gson.annotations.SerializedName

data class Lyric(
    @SerializedName("text")
    val text: String? = "",
    @SerializedName("time")
    val time: String? = ""
)
