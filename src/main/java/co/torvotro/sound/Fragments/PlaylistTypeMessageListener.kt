/*
 * Keeps the playlist dialog's explanatory message in step with the public or private radio choice.
 */
package co.torvotro.sound.Fragments

import android.widget.RadioGroup
import com.afollestad.materialdialogs.MaterialDialog
import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.R
import co.torvotro.sound.databinding.DialogPlaylistBinding

internal class PlaylistTypeMessageListener (private val binding: DialogPlaylistBinding,
                                                                private val fragment: AlbumPlayListFragment,
                                                                private val playlist: Data?,
                                                                private val materialDialog: Lazy<MaterialDialog>,
                                                                private val playlistBinding: Lazy<DialogPlaylistBinding>) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // The text follows the public button's checked state rather than checkedId, so every
        // change in the group rereads it. When the fragment has no context, the message is set to
        // null.
        binding.message.text = if (binding.publicButton.isChecked) {
            fragment.context?.getString(R.string.playlist_public)
        } else {
            fragment.context?.getString(R.string.playlist_private)
        }
    }
}
