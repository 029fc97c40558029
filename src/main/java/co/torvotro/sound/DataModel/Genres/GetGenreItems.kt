package co.torvotro.sound.DataModel.Genres

import co.torvotro.sound.DataModel.Albums.Album

/**
 * Response of "genre": one page of the genre's albums.
 */
data class GetGenreItems(
    val albums: ArrayList<Album>? = null
)
