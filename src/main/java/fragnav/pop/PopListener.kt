package fragnav.pop

import android.os.Bundle
import com.ncapdevi.fragnav.FragNavTransactionOptions

/**
 * Pop behaviour for a navigation controller: state save and restore, plus popping to a given
 * index.
 */
interface PopListener {
    fun saveState(outState: Bundle)
    fun restoreState(savedInstanceState: Bundle?)
    fun popTo(index: Int, transactionListener: FragNavTransactionOptions?): Boolean
    fun onPopTo(index: Int)

    companion object Singleton
}
