/*
 * Describes an update entry parsed from JSON. The two flags default to false when their keys are
 * absent, but an explicit JSON null still makes them null.
 */
package co.torvotro.sound.DataModel.Settings

import com.google.gson.annotations.SerializedName

data class Update(
    @SerializedName("os")
    val os: String? = null,
    @SerializedName("version")
    val version: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("status")
    val status: Boolean? = false,
    @SerializedName("force")
    val force: Boolean? = false
)
