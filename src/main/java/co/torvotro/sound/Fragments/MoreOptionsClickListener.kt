package co.torvotro.sound.Fragments

import android.view.View
import co.torvotro.sound.Utilities.Tools

internal class MoreOptionsClickListener (private val `$titleOnToolBar`: String?, private val `$heading`: String?, private val `$secondaryHeading`: String?,
                                                                   private val `$imageURL`: String?, private val this_: AlbumPlayListFragment, private val `$mainResponse`: Any?, private val `$edit`: Boolean, private val `$sectionsResponse`: ArrayList<*>) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Any missing activity, adapter or context skips the dialog silently, and the old
        // dialogPlus stays as it was.
        if (this_.activity != null && this_.dialogAdapter != null && this_.context != null)
            // The result is stored on the fragment so the option handler can close this same
            // dialog later.
            this_.dialogPlus = Tools.showDialog(this_.activity!!,this_.dialogAdapter!!,Tools.bindDialogHeader(this_.context!!,`$titleOnToolBar`,`$heading`,`$secondaryHeading`,`$imageURL`,null
            ))
    }
}
