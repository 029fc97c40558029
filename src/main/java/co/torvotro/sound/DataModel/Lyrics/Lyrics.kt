/*
 * Gson model of a song's lyrics. It holds a list of timed Lyric entries, a plain lyricsText
 * string, a sync flag, timestamps, and the song_id of the song it belongs to.
 */
package co.torvotro.sound.DataModel.Lyrics

import com.google.gson.annotations.SerializedName

data class Lyrics(
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("lyrics")
    val lyrics: ArrayList<Lyric>? = null,
    @SerializedName("lyricsText")
    val lyricsText: String? = null,
    @SerializedName("sync")
    val sync: Boolean? = false,
    @SerializedName("createdAt")
    val createdAt: String? = "",
    @SerializedName("updatedAt")
    val updatedAt: String? = "",
    @SerializedName("song_id")
    val songId: Int? = 0
)
