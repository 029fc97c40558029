// Stand-in for FragNav 3.x (com.ncapdevi:frag-nav) FragNavController: one fragment stack per tab in one container.
package com.ncapdevi.fragnav

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Unlike FragNav 3.x, this stub has no transactionListener, so no callback follows a tab switch,
 * push or pop.
 */
class FragNavController(private val fragmentManger: FragmentManager, private val containerId: Int) {

    var rootFragmentListener: RootFragmentListener? = null
    var defaultTransactionOptions: FragNavTransactionOptions? = null
    /** When true, initialize adds every tab's root fragment at once instead of on first switch. */
    var createEager = false
    /** How a fragment leaves the screen: DETACH, HIDE, REMOVE or DETACH_ON_NAVIGATE_HIDE_ON_SWITCH. */
    var fragmentHideStrategy = DETACH

    var currentStackIndex: Int = NO_TAB
        private set

    private val fragmentStacks = ArrayList<ArrayList<Fragment>>()
    private var tagCount = 0

    private val fragNavPopController: FragNavPopController = object : FragNavPopController {
        override fun tryPopFragments(popDepth: Int, transactionOptions: FragNavTransactionOptions?): Int =
            tryPopFragmentsFromCurrentStack(popDepth, transactionOptions)
    }

    private val currentStack: List<Fragment>?
        get() = fragmentStacks.getOrNull(currentStackIndex)

    private val currentFrag: Fragment?
        get() = currentStack?.lastOrNull()

    /** True while the current tab shows only its root fragment. */
    val isRootFragment: Boolean
        get() = (currentStack?.size ?: 0) <= 1

    val isStateSaved: Boolean
        get() = fragmentManger.isStateSaved

    /** Builds the stacks (or restores them from [savedInstanceState]) and shows tab [index]. */
    fun initialize(index: Int = TAB1, savedInstanceState: Bundle? = null) {
        // Only rootFragmentListener can supply root fragments here, whereas FragNav 3.x also takes
        // a rootFragments list.
        val listener = rootFragmentListener ?: throw IllegalStateException("rootFragmentListener must be set before initialize")
        if (savedInstanceState != null && restoreFromBundle(savedInstanceState, listener.numberOfRootFragments)) return

        fragmentStacks.clear()
        repeat(listener.numberOfRootFragments) { fragmentStacks.add(ArrayList()) }
        currentStackIndex = index
        val ft = beginTransaction()
        if (createEager) {
            for (i in fragmentStacks.indices) {
                val root = listener.getRootFragment(i)
                fragmentStacks[i].add(root)
                ft.add(containerId, root, generateTag(root))
                if (i != index) removeOrHide(ft, root, true)
            }
        } else {
            val root = listener.getRootFragment(index)
            fragmentStacks[index].add(root)
            ft.add(containerId, root, generateTag(root))
        }
        commit(ft, defaultTransactionOptions)
    }

    fun switchTab(index: Int, transactionOptions: FragNavTransactionOptions? = null) {
        if (index < 0 || index >= fragmentStacks.size) {
            throw IndexOutOfBoundsException("Can't switch to a tab that hasn't been initialized, Index : $index")
        }
        if (index == currentStackIndex) return
        val ft = beginTransaction()
        currentFrag?.let { removeOrHide(ft, it, true) }
        currentStackIndex = index
        val stack = fragmentStacks[index]
        val top = stack.lastOrNull()
        if (top == null) {
            val root = rootFragmentListener!!.getRootFragment(index)
            stack.add(root)
            ft.add(containerId, root, generateTag(root))
        } else {
            showOrAdd(ft, top)
        }
        commit(ft, transactionOptions)
    }

    fun pushFragment(fragment: Fragment?, transactionOptions: FragNavTransactionOptions? = null) {
        val stack = fragmentStacks.getOrNull(currentStackIndex)
        if (fragment == null || stack == null) return
        val ft = beginTransaction()
        stack.lastOrNull()?.let { removeOrHide(ft, it, false) }
        ft.add(containerId, fragment, generateTag(fragment))
        stack.add(fragment)
        commit(ft, transactionOptions)
    }

    fun popFragment(transactionOptions: FragNavTransactionOptions? = null): Boolean =
        popFragments(1, transactionOptions)

    fun popFragments(popDepth: Int, transactionOptions: FragNavTransactionOptions? = null): Boolean =
        fragNavPopController.tryPopFragments(popDepth, transactionOptions) > 0

    private fun tryPopFragmentsFromCurrentStack(popDepth: Int, transactionOptions: FragNavTransactionOptions?): Int {
        if (popDepth < 1) throw IllegalArgumentException("popFragments parameter needs to be greater than 0")
        val stack = fragmentStacks.getOrNull(currentStackIndex)
            ?: throw UnsupportedOperationException("You can not pop fragments when no tab is selected")
        val popped = minOf(popDepth, stack.size - 1)
        if (popped <= 0) return 0
        val ft = beginTransaction()
        repeat(popped) { ft.remove(stack.removeAt(stack.size - 1)) }
        showOrAdd(ft, stack.last())
        commit(ft, transactionOptions)
        return popped
    }

    /** Pops the current tab back to its root fragment. */
    fun clearStack(transactionOptions: FragNavTransactionOptions? = null) {
        val stack = fragmentStacks.getOrNull(currentStackIndex) ?: return
        if (stack.size > 1) tryPopFragmentsFromCurrentStack(stack.size - 1, transactionOptions)
    }

    /** Puts [fragment] in place of the current tab's top fragment. */
    fun replaceFragment(fragment: Fragment, transactionOptions: FragNavTransactionOptions? = null) {
        val stack = fragmentStacks.getOrNull(currentStackIndex) ?: return
        val ft = beginTransaction()
        if (stack.isNotEmpty()) ft.remove(stack.removeAt(stack.size - 1))
        ft.add(containerId, fragment, generateTag(fragment))
        stack.add(fragment)
        commit(ft, transactionOptions)
    }

    fun executePendingTransactions() {
        fragmentManger.executePendingTransactions()
    }

    fun onSaveInstanceState(outState: Bundle?) {
        if (outState == null) return
        outState.putInt(EXTRA_CURRENT_STACK_INDEX, currentStackIndex)
        outState.putInt(EXTRA_TAG_COUNT, tagCount)
        fragmentStacks.forEachIndexed { i, stack ->
            outState.putStringArrayList(EXTRA_FRAGMENT_STACK + i, ArrayList(stack.map { it.tag }))
        }
    }

    private fun restoreFromBundle(savedInstanceState: Bundle, stackCount: Int): Boolean {
        if (!savedInstanceState.containsKey(EXTRA_CURRENT_STACK_INDEX)) return false
        val stacks = ArrayList<ArrayList<Fragment>>()
        for (i in 0 until stackCount) {
            val tags = savedInstanceState.getStringArrayList(EXTRA_FRAGMENT_STACK + i) ?: return false
            stacks.add(ArrayList(tags.map { fragmentManger.findFragmentByTag(it) ?: return false }))
        }
        fragmentStacks.clear()
        fragmentStacks.addAll(stacks)
        tagCount = savedInstanceState.getInt(EXTRA_TAG_COUNT)
        currentStackIndex = savedInstanceState.getInt(EXTRA_CURRENT_STACK_INDEX)
        return true
    }

    private fun beginTransaction(): FragmentTransaction = fragmentManger.beginTransaction()

    private fun commit(ft: FragmentTransaction, transactionOptions: FragNavTransactionOptions?) {
        val options = transactionOptions ?: defaultTransactionOptions
        if (options?.allowStateLoss == true) ft.commitNowAllowingStateLoss() else ft.commitNow()
    }

    private fun generateTag(fragment: Fragment): String = fragment.javaClass.name + ++tagCount

    private fun removeOrHide(ft: FragmentTransaction, fragment: Fragment, onSwitch: Boolean) {
        when (fragmentHideStrategy) {
            HIDE -> ft.hide(fragment)
            REMOVE -> ft.remove(fragment)
            DETACH_ON_NAVIGATE_HIDE_ON_SWITCH -> if (onSwitch) ft.hide(fragment) else ft.detach(fragment)
            else -> ft.detach(fragment)
        }
    }

    private fun showOrAdd(ft: FragmentTransaction, fragment: Fragment) {
        when {
            fragment.isDetached -> ft.attach(fragment)
            !fragment.isAdded -> ft.add(containerId, fragment, fragment.tag ?: generateTag(fragment))
            else -> ft.show(fragment)
        }
    }

    interface RootFragmentListener {
        val numberOfRootFragments: Int
        fun getRootFragment(index: Int): Fragment
    }

    companion object {
        const val NO_TAB = -1
        const val TAB1 = 0
        const val TAB2 = 1
        const val TAB3 = 2
        const val TAB4 = 3
        const val TAB5 = 4

        const val DETACH = 0
        const val HIDE = 1
        const val REMOVE = 2
        const val DETACH_ON_NAVIGATE_HIDE_ON_SWITCH = 3

        private const val EXTRA_TAG_COUNT = "com.ncapdevi.fragnav.FragNavController:EXTRA_TAG_COUNT"
        private const val EXTRA_CURRENT_STACK_INDEX = "com.ncapdevi.fragnav.FragNavController:EXTRA_CURRENT_STACK_INDEX"
        private const val EXTRA_FRAGMENT_STACK = "com.ncapdevi.fragnav.FragNavController:EXTRA_FRAGMENT_STACK"
    }
}
