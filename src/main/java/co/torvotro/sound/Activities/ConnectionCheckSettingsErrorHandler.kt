package co.torvotro.sound.Activities

import c.h.b.a.a.a.c.a.c.b_2

/**
 * Settings-check errors are dropped, so no update prompt appears.
 */
internal object ConnectionCheckSettingsErrorHandler : b_2 {
    override fun handleError(exception: Exception, message: String?) {

    }
}
