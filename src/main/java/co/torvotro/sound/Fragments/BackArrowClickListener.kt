package co.torvotro.sound.Fragments

import android.view.View
import co.torvotro.sound.Utilities.Tools

/**
 * Pops one fragment off the shared navigation stack, and does nothing at the root.
 */
internal object BackArrowClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null isRootFragment is treated like true, so nothing is popped.
        if (Tools.fragNavController?.isRootFragment != null && !Tools.fragNavController!!.isRootFragment) {
            Tools.fragNavController!!.popFragments(1)
        }
    }
}
