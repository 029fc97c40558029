package co.torvotro.sound.Activities

import io.reactivex.functions.Consumer

/**
 * Drops errors from the second connection check, so the banner keeps its last state.
 */
internal object ConnectionCheckErrorConsumerAlt : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {

    }
}
