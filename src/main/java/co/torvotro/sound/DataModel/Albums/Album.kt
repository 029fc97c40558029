package co.torvotro.sound.DataModel.Albums

import co.torvotro.sound.DataModel.Artist.Artist
import com.google.gson.annotations.SerializedName

/**
 * An album. artistId is the album's own artist id; artist may be absent from the JSON.
 */
data class Album(
    val path: String? = null,
    val id: Int? = null,
    val title: String? = null,
    val hash: String? = null,
    @SerializedName("release_date")
    val releaseDate: String? = null,
    @SerializedName("artist_id")
    val artistId: Int? = null,
    val artist: Artist? = null
)
