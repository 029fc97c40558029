package co.torvotro.sound.DataModel.Albums

import co.torvotro.sound.DataModel.Home.Section

/**
 * Response of "album": the album and its sections (the songs); either stays null when absent.
 */
data class GetAlbumInfo(
    val album: Album? = null,
    val sections: ArrayList<Section>? = null
)
