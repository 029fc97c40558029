/*
 * Handles a pick from the fragment's option dialog by forwarding the chosen item text and the song
 * to Tools.setDialogOptions, then closing the dialog.
 */
package co.torvotro.sound.Fragments

import co.torvotro.sound.DataModel.Albums.Album
import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.DataModel.PlayLists.Playlists
import co.torvotro.sound.Utilities.Tools

internal class DialogOptionClickListener (private val songToDownload: Data?, private val titleOnToolBar: String?, private val fragment: AlbumPlayListFragment,
                                                                   private val mainResponse: Any?, private val edit: Boolean, private val sectionsResponse: ArrayList<*>) :
    (String, Int) -> Unit {
    override fun invoke(item: String, index: Int) {
        // The source type passed on is "album" or "playlist" according to mainResponse's runtime
        // type, and an empty string for anything else, null included.
        Tools.setDialogOptions(fragment.context!!, item,songToDownload,fragment.realmUtils,fragment.downloadManager,if (mainResponse is Album) "album" else if (mainResponse is Playlists) "playlist" else "",titleOnToolBar
        )
        fragment.dialogPlus?.dismiss()
    }
}
