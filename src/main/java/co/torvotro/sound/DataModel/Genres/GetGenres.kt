package co.torvotro.sound.DataModel.Genres

/**
 * Response of "genres".
 */
data class GetGenres(
    val genres: ArrayList<Genre>? = null
)
