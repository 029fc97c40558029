package co.torvotro.sound.Activities

import e.a.s.a_2

/**
 * Completion of the connection check needs no follow-up work.
 */
internal object ConnectionCheckEmptyAction : a_2 {
    override fun run() {

    }
}
