/*
 * Dialog button callback that removes the fragment's currently modified song from the receiver's
 * playlist under the "DELETE_SONG" tag.
 */
package co.torvotro.sound.Fragments

import android.content.Context
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import co.torvotro.sound.Utilities.PlaylistTools

internal class DeleteSongCallback (private val receiver: PlaylistReceiver, private val context: Context) :
    MaterialDialog.SingleButtonCallback {

    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        // Does nothing when no song is set or the song has no id; the playlist id is not checked
        // before it is unwrapped.
        if (receiver.fragment.modifiedSong?.id != null)
        PlaylistTools.deleteSongFromPlaylist(receiver.playlistInt.id!!,receiver.fragment.modifiedSong!!.id!!,context,"DELETE_SONG")
    }
}
