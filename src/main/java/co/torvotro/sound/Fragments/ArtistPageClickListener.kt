package co.torvotro.sound.Fragments

import android.view.View
import co.torvotro.sound.Utilities.FragmentsIntent
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.FragmentAlbumPlaylistBinding

internal class ArtistPageClickListener (private val `$intent`: FragmentsIntent, private val `$binding`: FragmentAlbumPlaylistBinding,
                                                              private val this_: AlbumPlayListFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Each target is only overwritten when its source is non-null, so stale intent values from
        // earlier screens can remain.
        this_.newPlaylistData?.apply {
            `$intent`.playListIntent = this
        }
        this_.newArtistData?.apply {
            `$intent`.artistIntent = this
        }
        this_.offlineData?.apply {
            `$intent`.offlineArtistIntent = if (this_.offlineData != null) this_.offlineData!!.artist else null
        }
        // The next fragment number is one past the current, and nothing is pushed without a
        // controller.
        if (Tools.fragNavController != null) Tools.fragNavController!!.pushFragment(ArtistFragment.getNewInstance(Tools.fragmentNumber+1))
    }
}
