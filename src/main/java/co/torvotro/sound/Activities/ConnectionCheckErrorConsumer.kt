package co.torvotro.sound.Activities

import e.a.s.d_2

/**
 * Receives connection-check errors and drops them, so the status banner keeps its last state.
 */
internal object ConnectionCheckErrorConsumer : d_2<Throwable> {
    override fun accept(throwable: Throwable) {

    }
}
