/*
 * Opens CommonWebView for a link string passed to this one-argument function.
 */
package com.vallevik.ui.fragments

import android.content.Intent
import com.vallevik.retrofit.response.SmartPick
import com.vallevik.ui.activities.CommonWebView
import com.vallevik.utilities.Constants
import kotlin.jvm.internal.Lambda

class PlaceOrderFragmentSmartPickSubtitleLinkHandler (
	val smartPick: SmartPick,
	val observer: PlaceOrderFragmentSmartPickObserver
): Lambda<Unit>(1), (String) -> Unit {
	override fun invoke(link: String) {
		

Intent(observer.fragment.requireContext(), CommonWebView::class.java).apply {
                    // Because the check is a plain prefix match, both "http" and "https" links go
                    // as the URL extra; any other text is sent as the page title.
                    if (link.startsWith("http")) {
                      putExtra(Constants.WEBVIEW_URL, link)
                    } else {
                      putExtra(Constants.WEBVIEW_TITLE, link)
                    }
                    observer.fragment.startActivity(this)
                  }

	}
}
