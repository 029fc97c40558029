package co.torvotro.sound.DataModel.Settings

import c.i.b.x.c_2

/**
 * status and force default to false but stay nullable, so they can still be null. Read them with
 * "== true" rather than treating null as false by accident.
 */
data class Update(
    @c_2("os")
    val os: String? = null,
    @c_2("version")
    val version: String? = null,
    @c_2("url")
    val url: String? = null,
    @c_2("status")
    val status: Boolean? = false,
    @c_2("force")
    val force: Boolean? = false
)
