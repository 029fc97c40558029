package co.torvotro.sound.Activities

import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.error.ErrorHandler

/**
 * Settings-check errors are dropped, so no update prompt appears.
 */
internal object ConnectionCheckSettingsErrorHandler : ErrorHandler {
    override fun handleError(exception: Exception, message: String?) {

    }
}
