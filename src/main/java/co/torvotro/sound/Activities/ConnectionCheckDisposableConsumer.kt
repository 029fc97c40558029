package co.torvotro.sound.Activities

import e.a.q.b_2
import e.a.s.d_2

/**
 * The subscription handle is not kept, so nothing here disposes it.
 */
internal object ConnectionCheckDisposableConsumer : d_2<b_2> {
    override fun accept(disposable: b_2) {

    }
}
