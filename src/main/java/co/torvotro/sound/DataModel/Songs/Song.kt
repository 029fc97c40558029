/*
 * Models one song as Gson reads it from JSON, including nested Extra, Artist and Album objects.
 * Every field has a default, so keys missing from the payload keep those defaults.
 */
package co.torvotro.sound.DataModel.Songs

import com.google.gson.annotations.SerializedName

import co.torvotro.sound.DataModel.Albums.Album
import co.torvotro.sound.DataModel.Artist.Artist

/**
 * Only hash is a var, so it alone can be changed after parsing, and because this is a data class
 * that changes equals and hashCode. An explicit JSON null still overrides a default, so callers
 * must null-check each field.
 */
data class Song(
    @SerializedName("path")
    val path: String? = "",
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("hash") var hash: String? = "",
    @SerializedName("duration")
    val duration: String? = "",
    @SerializedName("size")
    val size: String? = "",
    @SerializedName("bitrate")
    val bitrate: String? = "",
    @SerializedName("release_date")
    val releaseDate: String? = "",
    @SerializedName("tags")
    val tags: String? = "",
    @SerializedName("extra")
    val extra: Extra? = null,
    @SerializedName("played")
    val played: Int? = 0,
    @SerializedName("daily_played")
    val dailyPlayed: Int? = 0,
    @SerializedName("createdAt")
    val createdAt: String? = "",
    @SerializedName("updatedAt")
    val updatedAt: String? = "",
    @SerializedName("artist")
    val artist: Artist? = Artist(),
    @SerializedName("album")
    val album: Album? = Album()
)
