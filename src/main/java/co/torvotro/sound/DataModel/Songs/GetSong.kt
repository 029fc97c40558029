package co.torvotro.sound.DataModel.Songs

import c.i.b.x.c_2

/**
 * song defaults to an empty Song() rather than null. Code that reads GetSong() gets blank fields
 * unless null was passed explicitly.
 */
data class GetSong(
    @c_2("song")
    val song: Song? = Song()
)
