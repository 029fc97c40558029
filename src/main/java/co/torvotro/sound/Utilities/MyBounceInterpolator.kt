package co.torvotro.sound.Utilities

import android.view.animation.Interpolator
import kotlin.math.cos
import kotlin.math.exp

/**
 * A damped bounce: amplitude sets how fast the bounce dies down, frequency how many bounces.
 */
class MyBounceInterpolator(private val amplitude: Double, private val frequency: Int) : Interpolator {
    override fun getInterpolation(time: Float): Float {
        // At time 0 this gives 0, since exp and cos are both 1. It settles toward 1 as the exp
        // term decays, e.g. amplitude 0.2 at time 1 leaves under 1% of a bounce.
        return (-1 * exp(-time / amplitude) * cos(frequency * time.toDouble()) + 1).toFloat()
    }
}
