package co.torvotro.sound.Activities

import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.error.ErrorHandler

/**
 * Errors in closing a connectivity probe's socket are dropped; they change no status.
 */
internal object ConnectionProbeErrorHandler : ErrorHandler {
    /**
     * Both the exception and the message, which may be null, are ignored.
     */
    override fun handleError(exception: Exception, message: String?) {

    }
}
