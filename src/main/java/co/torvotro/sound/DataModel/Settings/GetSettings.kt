package co.torvotro.sound.DataModel.Settings

import c.i.b.x.c_2

/**
 * Every field defaults to null, so both GetSettings() and a missing settings value leave settings
 * null. Callers must null-check it.
 */
data class GetSettings(
    @c_2("settings")
    val settings: Settings? = null
)
