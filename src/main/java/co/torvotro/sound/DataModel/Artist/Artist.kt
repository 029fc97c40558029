package co.torvotro.sound.DataModel.Artist

/**
 * An artist; callers pass (path, id, name, hash) positionally.
 */
data class Artist(
    val path: String? = null,
    val id: Int? = null,
    val name: String? = null,
    val hash: String? = null
)
