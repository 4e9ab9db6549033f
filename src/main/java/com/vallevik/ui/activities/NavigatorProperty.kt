package com.vallevik.ui.activities

import com.pandora.bottomnavigator.BottomNavigator

/**
 * Reads and writes pass straight through to activity.navigator; nothing is cached here.
 */
class NavigatorProperty(val activity:HomePageActivity){
    var navigator: BottomNavigator
        get() = activity.navigator
        set(value) {
            activity.navigator = value
        }

}
