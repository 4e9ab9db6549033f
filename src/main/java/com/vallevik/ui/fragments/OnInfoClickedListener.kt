package com.vallevik.ui.fragments

import android.view.View
import e.a.a.g_2
import e.a.a.l_2

/**
 * Declared as an object because it keeps no state; one instance serves every dialog.
 */
object OnInfoClickedListener : l_2 {
    override fun onClick(view:View?, dialog:g_2) {
        dialog.a()
    }
}
