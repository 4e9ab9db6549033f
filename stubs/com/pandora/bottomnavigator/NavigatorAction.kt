// Stands in for Pandora's NavigatorAction (com.pandora.bottomnavigator is not served): what BottomNavigator.infoEvents() tells.
package com.pandora.bottomnavigator

import androidx.fragment.app.Fragment

sealed class NavigatorAction {
    data class NewFragmentAdded(val fragment: Fragment, val tab: Int) : NavigatorAction()
    data class FragmentRemoved(val tab: Int) : NavigatorAction()
    data class TabSwitched(val newTab: Int, val previousTab: Int) : NavigatorAction()
}
