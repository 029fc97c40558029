/*
 * Retry button handler that reloads the fragment's data.
 */
package co.torvotro.sound.Fragments

import android.view.View
import co.torvotro.sound.R
import co.torvotro.sound.Utilities.FragmentsIntent
import co.torvotro.sound.databinding.FragmentAlbumPlaylistBinding

internal class RetryClickListener (private val intent: FragmentsIntent, private val binding: FragmentAlbumPlaylistBinding,
                                                              private val fragment: AlbumPlayListFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The retry flag is set before the scale-down animation and before the reload, which uses
        // the fragment's playlist and the intent's album and featured data.
        fragment.isRetryClicked = true
        fragment.scaleAnimation(binding.retryBut, binding.progressBarRetry, R.anim.scale_down)
        fragment.loadData(fragment.playlistInt,intent.albumIntent,intent.featuredIntent)
    }
}
