package co.torvotro.sound.Fragments

import co.torvotro.sound.DataModel.Albums.Album
import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.DataModel.PlayLists.Playlists
import co.torvotro.sound.Utilities.Tools
import kotlin.jvm.internal.Lambda

internal class DialogOptionClickListener (private val `$songToDownload`: Data?, private val `$titleOnToolBar`: String?, private val this_: AlbumPlayListFragment,
                                                                   private val `$mainResponse`: Any?, private val `$edit`: Boolean, private val `$sectionsResponse`: ArrayList<*>) :
    Lambda<Unit>(2), Function2<String, Int, Unit> {
    override fun invoke(item: String, index: Int) {
        // The kind tag is "album" or "playlist" by the type of mainResponse, and empty for
        // anything else. A null context throws.
        Tools.setDialogOptions(this_.context!!, item,`$songToDownload`,this_.realmUtils,this_.downloadManager,if (`$mainResponse` is Album) "album" else if (`$mainResponse` is Playlists) "playlist" else "",`$titleOnToolBar`
        )
        // The dialog is closed after the option runs, and only if one was stored.
        this_.dialogPlus?.dismiss()
    }
}
