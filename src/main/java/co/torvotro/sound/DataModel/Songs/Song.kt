package co.torvotro.sound.DataModel.Songs

import c.i.b.x.c_2

import co.torvotro.sound.DataModel.Albums.Album
import co.torvotro.sound.DataModel.Artist.Artist

/**
 * hash is the only var field, so it is the one value that can change after construction. Strings
 * default to "" and numbers to 0, while artist and album default to empty objects. An empty title
 * therefore cannot be told apart from an omitted one. duration, size and bitrate are Strings, so
 * arithmetic on them needs parsing first.
 */
data class Song(
    @c_2("path")
    val path: String? = "",
    @c_2("id")
    val id: Int? = 0,
    @c_2("title")
    val title: String? = "",
    @c_2("hash") var hash: String? = "",
    @c_2("duration")
    val duration: String? = "",
    @c_2("size")
    val size: String? = "",
    @c_2("bitrate")
    val bitrate: String? = "",
    @c_2("release_date")
    val releaseDate: String? = "",
    @c_2("tags")
    val tags: String? = "",
    @c_2("extra")
    val extra: Extra? = null,
    @c_2("played")
    val played: Int? = 0,
    @c_2("daily_played")
    val dailyPlayed: Int? = 0,
    @c_2("createdAt")
    val createdAt: String? = "",
    @c_2("updatedAt")
    val updatedAt: String? = "",
    @c_2("artist")
    val artist: Artist? = Artist(),
    @c_2("album")
    val album: Album? = Album()
)
