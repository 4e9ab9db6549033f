package com.vallevik.ui.fragments

import android.content.Intent
import com.vallevik.retrofit.response.SmartPick
import com.vallevik.ui.activities.CommonWebView
import com.vallevik.utilities.Constants
import kotlin.jvm.internal.Lambda

class PlaceOrderFragmentObserveData2SpecialInlinedLetLambda9 (
	val smartPick: SmartPick,
	val observer: PlaceOrderFragmentSmartPickObserver
): Lambda<Unit>(1), (String) -> Unit {
	override fun invoke(it: String) {
		

Intent(observer.fragment.requireContext(), CommonWebView::class.java).apply {
                    // A value that passes the "http" check is sent as the URL; any other value
                    // only as the title.
                    if (it.startsWith("http")) {
                      putExtra(Constants.WEBVIEW_URL, it)
                    } else {
                      putExtra(Constants.WEBVIEW_TITLE, it)
                    }
                    // The activity starts either way, carrying just one of the two extras.
                    observer.fragment.startActivity(this)
                  }

	}
}
