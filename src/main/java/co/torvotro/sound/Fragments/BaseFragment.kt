/*
 * Base fragment that keeps the host activity as a FragmentNavigation when the host implements it,
 * and on create passes the ARGS_INSTANCE integer from its arguments to Tools.setFragmentNumber.
 */
package co.torvotro.sound.Fragments

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import co.torvotro.sound.Utilities.Tools

open class BaseFragment : Fragment() {

    companion object {
        const val ARGS_INSTANCE = "ARGS_INSTANCE"
    }

    /**
     * Stays uninitialized if the host does not implement FragmentNavigation, and reading it then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var fragmentNavigation: FragmentNavigation

    interface FragmentNavigation {
        fun pushFragment(fragment: Fragment)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentNavigation) {
            fragmentNavigation = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        if (args != null) {
            // Bundle.getInt returns 0 when the key is absent, so arguments without ARGS_INSTANCE
            // still set fragment number 0.
            val numArg = args.getInt(ARGS_INSTANCE)
            Tools.setFragmentNumber(numArg)
        }
    }
}
