package co.torvotro.sound.DataModel.Artist

import co.torvotro.sound.DataModel.Home.Section

/**
 * Response of "artist": the artist and its sections; sections defaults to an empty list.
 */
data class GetArtistInfo(
    val artist: Artist? = null,
    val sections: ArrayList<Section> = arrayListOf()
)
