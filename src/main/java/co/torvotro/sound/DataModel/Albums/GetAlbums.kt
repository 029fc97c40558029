package co.torvotro.sound.DataModel.Albums

/**
 * Response of "albums": one page of albums.
 */
data class GetAlbums(
    val albums: ArrayList<Album>? = null
)
