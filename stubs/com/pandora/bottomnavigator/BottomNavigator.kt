// Stands in for Pandora's BottomNavigator (com.pandora.bottomnavigator is not served): a ViewModel keeping one fragment stack per bottom tab, shown in the activity's container.
package com.pandora.bottomnavigator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

open class BottomNavigator : ViewModel() {
    // tab -> tags of its fragments, root first; the fragments live in the activity's FragmentManager
    private val stacks = LinkedHashMap<Int, MutableList<String>>()
    private val detachable = HashMap<String, Boolean>()
    private val events = PublishSubject.create<NavigatorAction>()
    private var rootFragmentsFactory: Map<Int, () -> FragmentInfo> = emptyMap()
    private var containerId = 0
    private var defaultTab = 0
    private var activity: FragmentActivity? = null
    private var bottomNavView: BottomNavigationView? = null
    private var counter = 0

    var currentTab: Int = 0
        private set

    private val fragmentManager get() = checkNotNull(activity) { "BottomNavigator used without an activity" }.supportFragmentManager
    private fun stack(tab: Int) = stacks.getOrPut(tab) { mutableListOf() }

    fun infoEvents(): Observable<NavigatorAction> = events

    fun currentFragment(): Fragment? = stacks[currentTab]?.lastOrNull()?.let { fragmentManager.findFragmentByTag(it) }

    fun currentStackSize(): Int = stacks[currentTab]?.size ?: 0

    /** Puts [fragment] on top of the current tab's stack and shows it. */
    @JvmOverloads
    fun addFragment(fragment: Fragment, detachable: Boolean = true) {
        val previous = currentFragment()
        transaction {
            previous?.let { conceal(it) }
            push(currentTab, FragmentInfo(fragment, detachable))
        }
        leaving(previous)
        events.onNext(NavigatorAction.NewFragmentAdded(fragment, currentTab))
    }

    fun switchTab(tab: Int) {
        if (tab == currentTab && currentStackSize() > 0) return
        val previousTab = currentTab
        val previous = currentFragment()
        currentTab = tab
        transaction {
            previous?.let { conceal(it) }
            showTop(tab)
        }
        leaving(previous)
        bottomNavView?.takeIf { it.selectedItemId != tab }?.selectedItemId = tab
        events.onNext(NavigatorAction.TabSwitched(tab, previousTab))
    }

    /**
     * Pops the current tab's top fragment. At the root of another tab it goes back to the default
     * tab. false: nothing to pop (the root of the default tab).
     */
    fun pop(): Boolean {
        val stack = stack(currentTab)
        if (stack.size > 1) {
            val top = fragmentManager.findFragmentByTag(stack.removeAt(stack.size - 1))
            detachable.remove(top?.tag)
            // as the library's pop, committed (not committed now): the popped fragment is still
            // attached while the code that called pop() goes on
            transaction(now = false) {
                top?.let { remove(it) }
                showTop(currentTab)
            }
            leaving(top)
            events.onNext(NavigatorAction.FragmentRemoved(currentTab))
            return true
        }
        if (currentTab != defaultTab) {
            switchTab(defaultTab)
            return true
        }
        return false
    }

    /** Clears [tab] down to its root (a new root if [resetRootFragment]) and shows it. */
    fun reset(tab: Int, resetRootFragment: Boolean) {
        val previous = currentFragment()
        val previousTab = currentTab
        val stack = stack(tab)
        val keep = if (resetRootFragment) 0 else minOf(1, stack.size)
        currentTab = tab
        transaction {
            while (stack.size > keep) {
                val tag = stack.removeAt(stack.size - 1)
                detachable.remove(tag)
                fragmentManager.findFragmentByTag(tag)?.let { remove(it) }
            }
            if (previous != null && previousTab != tab) conceal(previous)
            showTop(tab)
        }
        if (previous !== currentFragment()) leaving(previous)
        bottomNavView?.takeIf { it.selectedItemId != tab }?.selectedItemId = tab
        if (previousTab != tab) events.onNext(NavigatorAction.TabSwitched(tab, previousTab))
    }

    /** Removes every fragment of every tab. */
    fun clearAll() {
        transaction {
            for (tag in stacks.values.flatten()) fragmentManager.findFragmentByTag(tag)?.let { remove(it) }
        }
        stacks.clear()
        detachable.clear()
    }

    private inline fun transaction(now: Boolean = true, block: FragmentTransaction.() -> Unit) {
        fragmentManager.beginTransaction().apply(block).run { if (now) commitNow() else commit() }
    }

    private fun FragmentTransaction.push(tab: Int, info: FragmentInfo) {
        val tag = "$tab|${info.fragment.javaClass.name}|${++counter}"
        stack(tab).add(tag)
        detachable[tag] = info.isDetachable
        add(containerId, info.fragment, tag)
    }

    // shows the top of the tab's stack, making its root first if it has none
    private fun FragmentTransaction.showTop(tab: Int) {
        val top = stack(tab).lastOrNull()?.let { fragmentManager.findFragmentByTag(it) }
        when {
            top == null -> push(tab, rootFragmentsFactory.getValue(tab)())
            top.isDetached -> attach(top)
            else -> show(top)
        }
    }

    private fun FragmentTransaction.conceal(fragment: Fragment) {
        if (detachable[fragment.tag] != false) detach(fragment) else hide(fragment)
    }

    private fun leaving(fragment: Fragment?) {
        if (fragment != null) ActivityDelegate.previousScreenName = fragment.javaClass.simpleName
    }

    private fun bind(containerId: Int, bottomNavView: BottomNavigationView, rootFragmentsFactory: Map<Int, () -> FragmentInfo>, defaultTab: Int, activity: FragmentActivity) {
        this.containerId = containerId
        this.bottomNavView = bottomNavView
        this.rootFragmentsFactory = rootFragmentsFactory
        this.defaultTab = defaultTab
        this.activity = activity
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && this.activity === activity) {
                this.activity = null
                this.bottomNavView = null
            }
        })
        bottomNavView.setOnNavigationItemSelectedListener { switchTab(it.itemId); true }
        if (stacks.isEmpty()) {
            currentTab = defaultTab
            transaction { showTop(defaultTab) }
        }
        // after a recreation the fragment manager has restored the fragments themselves
        bottomNavView.selectedItemId = currentTab
    }

    companion object {
        /** The activity's navigator, bound to its container and bottom bar; it outlives recreation. */
        @JvmStatic
        fun onCreate(
            fragmentContainer: Int,
            bottomNavigationView: BottomNavigationView,
            rootFragmentsFactory: Map<Int, () -> FragmentInfo>,
            defaultTab: Int,
            activity: FragmentActivity
        ): BottomNavigator = ViewModelProvider(activity).get(BottomNavigator::class.java).also {
            it.bind(fragmentContainer, bottomNavigationView, rootFragmentsFactory, defaultTab, activity)
        }
    }
}
