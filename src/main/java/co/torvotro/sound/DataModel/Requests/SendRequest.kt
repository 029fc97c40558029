package co.torvotro.sound.DataModel.Requests

/**
 * Response of POST "request": the request as stored.
 */
data class SendRequest(
    val request: Request? = null
)
