package co.torvotro.sound.DataModel.User

/**
 * Response of "user/login": the account; user stays null on an error.
 */
data class GetLogIn(
    val user: User? = null
)
