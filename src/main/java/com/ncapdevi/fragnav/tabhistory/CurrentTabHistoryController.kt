/*
 * Tab history that keeps no state of its own: saving, restoring and tab switches do nothing, and
 * popping is passed straight to the pop controller.
 */
package com.ncapdevi.fragnav.tabhistory

import android.os.Bundle
import com.ncapdevi.fragnav.FragNavPopController
import com.ncapdevi.fragnav.FragNavTransactionOptions

internal class CurrentTabHistoryController(fragNavPopController: FragNavPopController) : BaseFragNavTabHistoryController(fragNavPopController) {
    override fun onSaveInstanceState(outState: Bundle) {
        // nothing to do here
    }

    override fun restoreFromBundle(savedInstanceState: Bundle?) {
        // nothing to do here
    }

    @Throws(UnsupportedOperationException::class)
    override fun popFragments(popDepth: Int, transactionOptions: FragNavTransactionOptions?): Boolean {
        // Returns true only when at least one fragment was popped; a count of 0 means nothing
        // could be popped.
        return fragNavPopController.tryPopFragments(popDepth, transactionOptions) > 0
    }

    override fun switchTab(index: Int) {
        // Nothing to do here
    }
}
