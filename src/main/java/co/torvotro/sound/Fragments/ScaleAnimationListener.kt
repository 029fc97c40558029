/*
 * Listener that swaps two views when an animation ends, hiding the first with GONE and showing the
 * second, while start and repeat events are ignored.
 */
package co.torvotro.sound.Fragments

import android.view.View
import android.view.animation.Animation

class ScaleAnimationListener(private val element1: View, private val element2: View) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation?) {
        element1.visibility = View.GONE
        element2.visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationStart(animation: Animation?) {}

}
