/*
 * Dialog button callback that asks PlaylistTools to delete the receiver's playlist under the
 * "DELETE_PLAYLIST" tag; the dialog and the pressed action are not read.
 */
package co.torvotro.sound.Fragments

import android.content.Context
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import co.torvotro.sound.Utilities.PlaylistTools

internal class DeleteCallback (private val receiver: PlaylistReceiver, private val context: Context) :
    MaterialDialog.SingleButtonCallback {

    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        PlaylistTools.deletePlaylist(context,"DELETE_PLAYLIST", receiver.playlistInt.id!!)
    }
}
