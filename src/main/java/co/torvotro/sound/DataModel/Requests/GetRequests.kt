package co.torvotro.sound.DataModel.Requests

/**
 * Response of "requests": one page of the user's requests.
 */
data class GetRequests(
    val requests: ArrayList<Request>? = null
)
