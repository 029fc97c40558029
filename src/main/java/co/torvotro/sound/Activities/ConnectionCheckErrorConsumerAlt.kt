package co.torvotro.sound.Activities

import e.a.s.d_2

/**
 * Drops errors from the second connection check, so the banner keeps its last state.
 */
internal object ConnectionCheckErrorConsumerAlt : d_2<Throwable> {
    override fun accept(throwable: Throwable) {

    }
}
