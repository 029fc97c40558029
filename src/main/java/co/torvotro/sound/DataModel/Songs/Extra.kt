package co.torvotro.sound.DataModel.Songs

import c.i.b.x.c_2

/**
 * gridCover and songs have no defaults, so every constructor call must pass them, even as null.
 * Only youtubeUrl may be left out.
 */
data class Extra(
    @c_2("youtube_url")
    val youtubeUrl: String? = null,
    @c_2("grid_cover")
    val gridCover: Boolean?,
    @c_2("songs")
    val songs: Song?
)
