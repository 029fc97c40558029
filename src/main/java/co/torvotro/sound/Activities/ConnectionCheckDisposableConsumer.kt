/*
 * Consumer of a Disposable whose accept body is empty, so receiving one changes nothing.
 */
package co.torvotro.sound.Activities

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal object ConnectionCheckDisposableConsumer : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {

    }
}
