/*
 * Copies whichever of the fragment's playlist, artist and offline data are non-null into the
 * shared intent object. It then pushes a new artist fragment numbered one past the current
 * fragment number.
 */
package co.torvotro.sound.Fragments

import android.view.View
import co.torvotro.sound.Utilities.FragmentsIntent
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.FragmentAlbumPlaylistBinding

internal class ArtistPageClickListener (private val intent: FragmentsIntent, private val binding: FragmentAlbumPlaylistBinding,
                                                              private val fragment: AlbumPlayListFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.newPlaylistData?.apply {
            intent.playListIntent = this
        }
        fragment.newArtistData?.apply {
            intent.artistIntent = this
        }
        fragment.offlineData?.apply {
            intent.offlineArtistIntent = if (fragment.offlineData != null) fragment.offlineData!!.artist else null
        }
        // Nothing is pushed when no navigation controller is set, but the intent fields have
        // already been written by then.
        if (Tools.fragNavController != null) Tools.fragNavController!!.pushFragment(ArtistFragment.getNewInstance(Tools.fragmentNumber+1))
    }
}
