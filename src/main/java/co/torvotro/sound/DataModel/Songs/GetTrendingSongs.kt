package co.torvotro.sound.DataModel.Songs

import c.i.b.x.c_2

import co.torvotro.sound.DataModel.Data.Data

/**
 * The list defaults to empty, not null, so loops need no null check. Its items are Data, not Song.
 */
data class GetTrendingSongs(
    @c_2("songs")
    val songs: ArrayList<Data> = arrayListOf()
)
