/*
 * Holds the update block of a settings response; a missing key leaves it null.
 */
package co.torvotro.sound.DataModel.Settings

import com.google.gson.annotations.SerializedName

data class Settings(
    @SerializedName("update")
    val update: Update? = null
)
