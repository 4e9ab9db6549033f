package com.vallevik.ui.fragments

import android.view.View
import e.a.a.g_2
import e.a.a.l_2

object PlaceOrderFragmentInfoClickedOnInfoClicked6 : l_2 {
	/**
	 * Ignores the clicked view and acts only on the dialog passed in.
	 */
	override fun onClick(view: View, dialog: g_2) {
    dialog.a()
}

}
