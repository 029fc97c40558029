package co.torvotro.sound.DataModel.PlayLists

/**
 * A playlist's owner, as other users see them.
 */
data class User(
    val id: Int? = null,
    val name: String? = null,
    val username: String? = null,
    val path: String? = null
)
