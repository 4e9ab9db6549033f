package com.vallevik.ui.activities

import f.n.a.d_2

/**
 * Reads and writes pass straight through to activity.navigator; nothing is cached here.
 */
class NavigatorProperty(val activity:HomePageActivity){
    var navigator: d_2
        get() = activity.navigator
        set(value) {
            activity.navigator = value
        }

}
