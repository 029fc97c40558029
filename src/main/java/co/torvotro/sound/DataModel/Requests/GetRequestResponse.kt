package co.torvotro.sound.DataModel.Requests

/**
 * Response of GET "request": the request and the server's answer to it (null while unanswered).
 */
data class GetRequestResponse(
    val request: Request? = null,
    val response: String? = null
)
