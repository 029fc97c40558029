package co.torvotro.sound.DataModel.PlayLists

import com.google.gson.annotations.SerializedName
import co.torvotro.sound.DataModel.Songs.Extra

/**
 * Disk accepts any JSON shape because its type is Any; user defaults to an empty User rather than
 * null.
 */
data class Playlist(
    @SerializedName("path")
    val path: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("hash")
    val hash: String? = "",
    @SerializedName("disk")
    val disk: Any? = Any(),
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null,
    @SerializedName("user")
    val user: User? = User(),
    @SerializedName("extra")
    val extra: Extra? = null
)
