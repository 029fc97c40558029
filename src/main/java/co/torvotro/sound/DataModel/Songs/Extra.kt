/*
 * Carries optional song extras; its songs field nests a whole Song, which may nest Extra again.
 */
package co.torvotro.sound.DataModel.Songs

import com.google.gson.annotations.SerializedName

data class Extra(
    @SerializedName("youtube_url")
    val youtubeUrl: String? = null,
    @SerializedName("grid_cover")
    val gridCover: Boolean?,
    @SerializedName("songs")
    val songs: Song?
)
