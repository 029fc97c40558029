package fragnav.pop

import android.os.Bundle
import com.ncapdevi.fragnav.FragNavPopController
import com.ncapdevi.fragnav.FragNavTransactionOptions

internal class PopOperator(popController: FragNavPopController) : PopBase(popController) {
    override fun saveState(outState: Bundle) {
        // nothing to do here
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // nothing to do here
    }

    @Throws(UnsupportedOperationException::class)
    override fun popTo(index: Int, transactionListener: FragNavTransactionOptions?): Boolean {
        // True only when the controller popped at least one fragment. A result of zero or less
        // counts as nothing popped. The controller may throw UnsupportedOperationException.
        return popController.tryPopFragments(index, transactionListener) > 0
    }

    override fun onPopTo(index: Int) {
        // Nothing to do here
    }
}
