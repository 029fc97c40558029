package co.torvotro.sound.DataModel.User

/**
 * The signed-in account, kept in Hawk under ACCOUNT. id and token are sent as the auth headers.
 */
data class User(
    val id: Int? = null,
    val name: String? = null,
    val username: String? = null,
    val path: String? = null,
    val token: String? = null
)
