/*
 * Shows the current vendor's review summary and a paged list of its reviews. The summary counts
 * and rating are read once from default shared preferences. The list comes from ReviewViewModel:
 * getReviewPagingData starts loading for the vendor id, reviewData feeds pages to ReviewsAdapter,
 * and reviewNetworkState switches between the list, the empty message and the progress bar. The
 * observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
 */
package com.vallevik.ui.fragments

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.vallevik.R
import com.vallevik.ui.adapters.ReviewsAdapter
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.utilities.formatDecimal
import com.vallevik.viewmodel.ReviewViewModel
import dagger.hilt.android.AndroidEntryPoint
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

@AndroidEntryPoint
class ReviewFragment : Fragment() {

    /**
     * Scoped to the activity, so it is shared with any other fragment of the same activity that
     * asks for ReviewViewModel.
     */
    private val vModel: ReviewViewModel by activityViewModels()
    private val prefs: SharedPreferences = SharedPreferencesHelper.defaultPrefs()
    /**
     * Each of these getters calls findViewById on every access, and requireView throws outside the
     * window between onCreateView and onDestroyView.
     */
    private val progress_bar: ProgressBar get() = requireView().findViewById(R.id.progress_bar)
    private val review_list: RecyclerView get() = requireView().findViewById(R.id.review_list)
    private val reviews_value: TextView get() = requireView().findViewById(R.id.reviews_value)
    private val store_rating: TextView get() = requireView().findViewById(R.id.store_rating)
    private val top_reviews: TextView get() = requireView().findViewById(R.id.top_reviews)
    private val total_reviews: TextView get() = requireView().findViewById(R.id.total_reviews)
    private val emptyMessage: TextView get() = requireView().findViewById(R.id.empty_message)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.review_layout, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        Helper.addMoEngageEvent(requireContext(), "Review Page", Helper.commonProperties)

        val adapter = ReviewsAdapter(requireContext())

        review_list.adapter = adapter

        // A missing or empty "reviews" value shows "0"; otherwise every space is stripped, so "1
        // 234" is shown as "1234".
        reviews_value.text = if (prefs.getString("reviews", "0").isNullOrEmpty()) "0"
        else prefs.getString("reviews", "0")?.replace(" ", "")?.trim()

        store_rating.text = prefs.getFloat("vendor_rating", 0f).toString().formatDecimal()
        total_reviews.text = prefs.getInt("total_reviews", 0).toString()

        // Starts loading for the stored vendor id; an unset id is passed as "".
        vModel.getReviewPagingData(prefs.getString(Constants.VENDOR_ID, "")!!)

        // NO_DATA swaps the list for the empty message, the first loaded page shows the list and
        // header, and a failure hides only the header and spinner. Every state, including ones not
        // matched here, is also forwarded to the adapter.
        vModel.reviewNetworkState.observe(viewLifecycleOwner, Observer {
            if (it == Constants.NO_DATA) {
                review_list.visibility = View.GONE
                emptyMessage.visibility = View.VISIBLE
                emptyMessage.text = "There is no review yet"
                top_reviews.visibility = View.GONE
                progress_bar.visibility = View.GONE
            } else if (it == Constants.NETWORK_FIRST_PAGE_LOADED){
                review_list.visibility = View.VISIBLE
                top_reviews.visibility = View.VISIBLE
                progress_bar.visibility = View.GONE
            } else if (it == Constants.NETWORK_FAILURE) {
                top_reviews.visibility = View.GONE
                progress_bar.visibility = View.GONE
            }
            adapter.setNetworkState(it)
        })

        vModel.reviewData.observe(viewLifecycleOwner, Observer { adapter.submitList(it) })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The bundle becomes the fragment's arguments, so the framework keeps it when it recreates
         * the fragment.
         */
        fun newInstance(bundle: Bundle): ReviewFragment {
            val frag = ReviewFragment()
            frag.arguments= bundle
            return frag
        }
    }

}
