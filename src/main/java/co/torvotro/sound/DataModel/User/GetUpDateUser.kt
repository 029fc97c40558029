package co.torvotro.sound.DataModel.User

/**
 * Response of the profile update (PUT "user"): the account; user stays null on an error.
 */
data class GetUpDateUser(
    val user: User? = null
)
