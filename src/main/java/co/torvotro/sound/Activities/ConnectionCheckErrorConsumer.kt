/*
 * Consumer of Throwable that ignores every error passed to it.
 */
package co.torvotro.sound.Activities

import io.reactivex.functions.Consumer

internal object ConnectionCheckErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {

    }
}
