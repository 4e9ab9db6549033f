/*
 * Scroll listener for the shop search list. It hides the keyboard as soon as the user starts
 * dragging. While a vendor id is set for searching, it also requests more results when the list
 * nears its end.
 */
package com.vallevik.ui.activities

import androidx.recyclerview.widget.RecyclerView

import com.vallevik.utilities.Helper

class SearchScrollListener(val activity: RecommendedShopsActivity):RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> Helper.hideKeyboard(activity)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (activity.vProdSearchTracking.vendorIdToSearch.isNotEmpty()) {
            when {
                // visibleItemCount is the number of attached child rows, and pastVisibleItems is
                // the index of the first visible row.
                dy > 0 || activity.linearLayoutManagerForSearch.childCount <= activity.linearLayoutManagerForSearch.itemCount -> {
                    val visibleItemCount =
                        activity.linearLayoutManagerForSearch.childCount
                    val totalItemCount = activity.linearLayoutManagerForSearch.itemCount
                    val pastVisibleItems: Int =
                        activity.linearLayoutManagerForSearch.findFirstVisibleItemPosition()
                    // isVerticleRequestRunning keeps repeated scroll events from starting a second
                    // request while one is running.
                    if (activity.vProdSearchTracking.isVerticleRequestRunning) return
                    // Loads when at most two rows remain beyond the view. For example, with 20
                    // items, 5 visible and the first at index 13, 20 minus 5 is 15, which is no
                    // more than 13 plus 2.
                    if (activity.vProdSearchTracking.vendorIdToSearch.isNotEmpty()) if (totalItemCount - visibleItemCount <= pastVisibleItems + 2) {
                        // The flag is set before posting, so scroll events that arrive before the
                        // runnable runs do not queue another one.
                        activity.vProdSearchTracking.isVerticleRequestRunning = true
                        // Posting to the search list defers the API call until after the current
                        // scroll callback.
                        activity.searchRv.post(ScrollSearchRunnable(this))
                    }
                }

            }
        }
    }
}
