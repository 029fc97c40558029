package co.torvotro.sound.Fragments

import android.view.View
import co.torvotro.sound.R
import co.torvotro.sound.Utilities.FragmentsIntent
import co.torvotro.sound.databinding.FragmentAlbumPlaylistBinding

internal class RetryClickListener (private val `$intent`: FragmentsIntent, private val `$binding`: FragmentAlbumPlaylistBinding,
                                                              private val this_: AlbumPlayListFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The flag marks this load as a retry before loadData runs, so loadData can see it.
        this_.isRetryClicked = true
        // The animation starts before loading, so the button shrinks even if loadData fails at
        // once.
        this_.scaleAnimation(`$binding`.retryBut, `$binding`.progressBarRetry, R.anim.scale_down)
        this_.loadData(this_.playlistInt,`$intent`.albumIntent,`$intent`.featuredIntent)
    }
}
