// Stands in for Pandora's ActivityDelegate (com.pandora.bottomnavigator is not served): the screen the navigator showed before the current one.
package com.pandora.bottomnavigator

class ActivityDelegate private constructor() {
    companion object {
        /** Simple class name of the fragment shown before the current one, "" at first. */
        @JvmStatic
        var previousScreenName: String = ""
            internal set
    }
}
