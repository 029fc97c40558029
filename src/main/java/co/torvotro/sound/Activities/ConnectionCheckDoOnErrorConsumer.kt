package co.torvotro.sound.Activities

import io.reactivex.functions.Consumer

/**
 * Sees each connection-check error before ConnectionCheckErrorConsumer; it does nothing with it.
 */
internal object ConnectionCheckDoOnErrorConsumer : Consumer<Throwable> {
    /**
     * Does nothing, so the error reaches the later consumer unchanged.
     */
    override fun accept(throwable: Throwable) {

    }
}
