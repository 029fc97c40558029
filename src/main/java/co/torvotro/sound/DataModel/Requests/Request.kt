package co.torvotro.sound.DataModel.Requests

import com.google.gson.annotations.SerializedName

/**
 * A song request. status is "pending", "in_review", "finished" or "rejected"; createdAt is
 * "yyyy-MM-dd HH:mm:ss".
 */
data class Request(
    @SerializedName("id")
    val requestId: Int? = null,
    val title: String? = null,
    val status: String? = null,
    val createdAt: String? = null
)
