package co.torvotro.sound.DataModel.Genres

/**
 * A genre; cover is an image URL that callers query with "?size=".
 */
data class Genre(
    val id: Int? = null,
    val title: String? = null,
    val cover: String? = null
)
