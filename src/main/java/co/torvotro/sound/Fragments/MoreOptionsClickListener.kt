/*
 * Opens the fragment's options dialog with a header built from the toolbar title, both headings
 * and the image URL. The dialog is stored on the fragment so that a chosen option can dismiss it.
 */
package co.torvotro.sound.Fragments

import android.view.View
import co.torvotro.sound.Utilities.Tools

internal class MoreOptionsClickListener (private val titleOnToolBar: String?, private val heading: String?, private val secondaryHeading: String?,
                                                                   private val imageURL: String?, private val fragment: AlbumPlayListFragment, private val mainResponse: Any?, private val edit: Boolean, private val sectionsResponse: ArrayList<*>) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // The click is ignored until the fragment has an activity, a context and a dialog adapter.
        if (fragment.activity != null && fragment.dialogAdapter != null && fragment.context != null)
            fragment.dialogPlus = Tools.showDialog(fragment.activity!!,fragment.dialogAdapter!!,Tools.bindDialogHeader(fragment.context!!,titleOnToolBar,heading,secondaryHeading,imageURL,null
            ))
    }
}
