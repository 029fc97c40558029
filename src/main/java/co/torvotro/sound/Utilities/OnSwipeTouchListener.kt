/*
 * Turns touches into swipe callbacks: onTouch feeds each event to a GestureDetector. Its listener
 * claims every down event so that the later fling is delivered, then calls the overridable
 * onSwipeRight or onSwipeLeft.
 */
package co.torvotro.sound.Utilities

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Touch listener that reports a horizontal fling on its view as a swipe left or right.
 */
open class OnSwipeTouchListener(ctx: Context) : View.OnTouchListener {
    private val gestureDetector = GestureDetector(ctx, GestureListener())

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    open fun onSwipeRight() {}

    open fun onSwipeLeft() {}

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        private val swipeThreshold = 100
        private val swipeVelocityThreshold = 100

        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (e1 == null) return false
            val diffX = e2.x - e1.x
            val diffY = e2.y - e1.y
            // A fling counts when horizontal travel beats vertical and both distance and speed
            // exceed 100; e.g. dx=150, dy=40 at 300 px/s fires onSwipeRight.
            if (abs(diffX) > abs(diffY) && abs(diffX) > swipeThreshold && abs(velocityX) > swipeVelocityThreshold) {
                if (diffX > 0) onSwipeRight() else onSwipeLeft()
                return true
            }
            return false
        }
    }
}
