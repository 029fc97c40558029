/*
 * Wraps the settings object at the top of a Gson-parsed JSON settings response.
 */
package co.torvotro.sound.DataModel.Settings

import com.google.gson.annotations.SerializedName

data class GetSettings(
    @SerializedName("settings")
    val settings: Settings? = null
)
