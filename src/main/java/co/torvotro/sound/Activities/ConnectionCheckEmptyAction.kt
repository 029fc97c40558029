/*
 * RxJava Action whose run body is empty, so invoking it does nothing.
 */
package co.torvotro.sound.Activities

import io.reactivex.functions.Action

internal object ConnectionCheckEmptyAction : Action {
    override fun run() {

    }
}
