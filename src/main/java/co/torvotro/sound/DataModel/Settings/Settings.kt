package co.torvotro.sound.DataModel.Settings

import c.i.b.x.c_2

/**
 * The update field defaults to null, not to an empty Update. A null check is how a caller tells
 * whether update details are present.
 */
data class Settings(
    @c_2("update")
    val update: Update? = null
)
