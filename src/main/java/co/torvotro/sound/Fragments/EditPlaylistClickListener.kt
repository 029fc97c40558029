/*
 * Saves the edit-playlist dialog: it closes and unbinds the dialog, then sends the playlist's id,
 * its new title and the chosen visibility to PlaylistTools under the "EDIT_PLAYLIST" tag.
 */
package co.torvotro.sound.Fragments

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.Utilities.PlaylistTools
import co.torvotro.sound.databinding.DialogPlaylistBinding

internal class EditPlaylistClickListener (private val binding: DialogPlaylistBinding,
                                                                private val fragment: AlbumPlayListFragment,
                                                                private val playlist: Data?,
                                                                private val materialDialog: Lazy<MaterialDialog>,
                                                                private val playlistBinding: Lazy<DialogPlaylistBinding>) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Reading value forces both Lazy holders, so the dialog and its binding are created at
        // this point if nothing has used them yet.
        materialDialog.value.dismiss()
        playlistBinding.value.unbind()

        playlist?.apply {
            // A blank input keeps the playlist's current title
            if (this.id != null && this.title != null)
                // Visibility is "public" when the public button is checked and "private"
                // otherwise; a playlist with no id or no title is not edited at all.
                PlaylistTools.editPlaylist(fragment.context!!,"EDIT_PLAYLIST", this.id!!,
                    if (binding.textInput.text.isNotBlank()) binding.textInput.text.toString() else this.title!!, if (binding.publicButton.isChecked) "public" else "private")

        }
    }
}
