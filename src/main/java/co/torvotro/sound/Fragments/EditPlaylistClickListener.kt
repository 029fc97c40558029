package co.torvotro.sound.Fragments

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.Utilities.PlaylistTools
import co.torvotro.sound.databinding.DialogPlaylistBinding
import kotlin.reflect.KProperty

internal class EditPlaylistClickListener (private val `$binding`: DialogPlaylistBinding,
                                                                private val this_: AlbumPlayListFragment,
                                                                private val `$playlistInt`: Data?,
                                                                private val `$materialDialog$metadata`: Lazy<MaterialDialog>,
                                                                private val `$materialDialog$metadata$1`: KProperty<*>,
                                                                private val `$playlistBinding$metadata`: Lazy<DialogPlaylistBinding>,
                                                                private val `$playlistBinding$metadata$1`: KProperty<*>) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Dismiss and unbind first, so the dialog is closed before any edit request starts.
        // Reading value forces both lazies even if they were never shown.
        `$materialDialog$metadata`.value.dismiss()
        `$playlistBinding$metadata`.value.unbind()

        // With no playlist, or one missing an id or title, the click only closes the dialog and
        // nothing is sent.
        `$playlistInt`?.apply {
            // A blank input keeps the playlist's current title
            if (this.id != null && this.title != null)
                // A detached fragment has a null context here and this throws, after the dialog is
                // already dismissed.
                PlaylistTools.editPlaylist(this_.context!!,"EDIT_PLAYLIST", this.id!!,
                    if (`$binding`.textInput.text.isNotBlank()) `$binding`.textInput.text.toString() else this.title!!, if (`$binding`.publicButton.isChecked) "public" else "private")

        }
    }
}
