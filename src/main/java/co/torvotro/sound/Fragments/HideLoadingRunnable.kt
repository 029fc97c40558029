/*
 * Hides the loading overlay by removing its background from the layout and stopping the loading
 * animation.
 */
package co.torvotro.sound.Fragments

import android.view.View
import co.torvotro.sound.databinding.FragmentAlbumPlaylistBinding

internal class HideLoadingRunnable (private val binding: FragmentAlbumPlaylistBinding) : Runnable {
    override fun run() {
        binding.loadingBackground.visibility = View.GONE
        binding.loadingAnimation.cancelAnimation()
    }
}
