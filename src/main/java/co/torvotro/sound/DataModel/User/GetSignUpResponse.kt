package co.torvotro.sound.DataModel.User

/**
 * Response of "user/signup": the account; user stays null on an error.
 */
data class GetSignUpResponse(
    val user: User? = null
)
