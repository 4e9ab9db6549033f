/*
 * Calls the multi-vendor search on the activity held by its scroll listener.
 */
package com.vallevik.ui.activities

class ScrollSearchRunnable(private var listener: SearchScrollListener): Runnable {
    override fun run() {
        listener.activity.callMultiVendorSearchAPI()
    }
}
