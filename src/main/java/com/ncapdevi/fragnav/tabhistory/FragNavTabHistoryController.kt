package com.ncapdevi.fragnav.tabhistory

import android.os.Bundle
import com.ncapdevi.fragnav.FragNavTransactionOptions

/**
 * Pop behaviour for a navigation controller: state save and restore, plus popping a given
 * number of fragments.
 */
interface FragNavTabHistoryController {
    fun onSaveInstanceState(outState: Bundle)
    /**
     * This is null when there is no saved state, as on a first start.
     */
    fun restoreFromBundle(savedInstanceState: Bundle?)
    fun popFragments(popDepth: Int, transactionOptions: FragNavTransactionOptions?): Boolean
    fun switchTab(index: Int)

    companion object Singleton
}
