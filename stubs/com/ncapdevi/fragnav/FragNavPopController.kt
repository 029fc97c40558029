// Stand-in for FragNav 3.x (com.ncapdevi:frag-nav) FragNavPopController: pops fragments off the current tab's stack.
package com.ncapdevi.fragnav

interface FragNavPopController {
    /** Pops up to [popDepth] fragments and returns how many were popped. */
    @Throws(UnsupportedOperationException::class)
    fun tryPopFragments(popDepth: Int, transactionOptions: FragNavTransactionOptions?): Int
}
