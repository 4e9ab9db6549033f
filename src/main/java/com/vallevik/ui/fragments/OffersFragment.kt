/*
 * Shows one vendor's offer products in a two-column paged grid with a sort-direction toggle, and
 * passes add-to-cart and cart-update taps from the adapter to the shared HomePageViewModel.
 * onCreate reads the vendor id, starts the offers query in descending order and registers
 * observers for cart results, paging status and the empty-list flag. onCreateView builds the views
 * and the adapter, and onActivityCreated attaches the paged list and wires the sort toggle. The
 * view model is scoped to the activity, so its LiveData and query state outlive this fragment's
 * view. Cart results carry an adapter position, so only that cell is redrawn.
 */
package com.vallevik.ui.fragments

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.vallevik.R
import com.vallevik.listeners.ValleVikListener
import com.vallevik.retrofit.response.ProductDataResponse
import com.vallevik.retrofit.response.UpdateCartResponse
import com.vallevik.retrofit.response.Vendors
import com.vallevik.ui.activities.HomePageActivity
import com.vallevik.ui.adapters.ProductListAdapter
import com.vallevik.utilities.Constants
import com.vallevik.utilities.CustomProgressBar
import com.vallevik.utilities.EventObserver
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.viewmodel.HomePageViewModel


import java.util.HashMap
import android.widget.ImageView
import dagger.hilt.android.AndroidEntryPoint



/**
 * The fragment is the adapter's single-product callback, so the cart taps in ProductListAdapter
 * land in onAddToCart and onUpdateCart below.
 */
@AndroidEntryPoint
class OffersFragment : Hilt_OffersFragment(), ValleVikListener.SingleProductUIListener {

    private lateinit var noOffersTv: TextView
    /**
     * This is looked up through requireView() on every read, so any access while the fragment has
     * no view throws IllegalStateException.
     */
    private val list_layout: RelativeLayout get() = requireView().findViewById(R.id.list_layout)
    /**
     * This extension property runs findViewById on each access; the sort code calls it repeatedly
     * on requireView().
     */
    private val View.toggle_btn: ImageView get() = findViewById(R.id.toggle_btn)
    lateinit var productOffersRv: RecyclerView
    /**
     * The fragment owns this LiveData and hands it to updateCartV2, so update results reach only
     * the observer registered in onCreate.
     */
    private val updateCartLiveData =
        MutableLiveData<UpdateCartResponse>()

    lateinit var progressBar: CustomProgressBar
    private lateinit var shimmerFrameLayout: ShimmerFrameLayout

    lateinit var productOffersAdapter: ProductListAdapter

    /**
     * Both listeners are assigned only by getInstance; when the system recreates the fragment with
     * its no-argument constructor they stay unset, which is why later code checks isInitialized.
     */
    lateinit var listener: ValleVikListener.CommonFragmentToActivityListeners

    lateinit var listener_toolbar: ValleVikListener.setToolbarListener

    private lateinit var productOffersViewModel: HomePageViewModel
    /**
     * This starts empty and is filled once in onCreate; the analytics event in onResume reports
     * this cached value.
     */
    private var vendorId: String = ""
    private lateinit var prefs: SharedPreferences
    private lateinit var emptyOfferView: RelativeLayout

    companion object {

        private val TAG: String = OffersFragment::class.java.simpleName

        fun getInstance(
            listener: ValleVikListener.CommonFragmentToActivityListeners,
            listener_toolbar: ValleVikListener.setToolbarListener
        ): OffersFragment {

            val fragment =
                OffersFragment()
            fragment.listener = listener
            fragment.listener_toolbar = listener_toolbar
            return fragment

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        prefs = SharedPreferencesHelper.defaultPrefs()
        // A missing key yields the empty default, so the `!!` throws only if a null was stored
        // under the key.
        vendorId = prefs.getString(Constants.VENDOR_ID, "")!!
        // The provider is the activity, so this is the same HomePageViewModel instance that the
        // activity's other fragments get.
        productOffersViewModel =
            ViewModelProvider(requireActivity()).get(HomePageViewModel::class.java)
        productOffersViewModel.getProductOffers(vendorId, "DESC")
        // Both branches redraw the row at adapterPosition so the cell shows the outcome, but only
        // a success pushes the new total into cartCountLiveData.
        productOffersViewModel.addToCartResponseLiveData.observe(this, EventObserver {
            if (it.success) {
                productOffersAdapter.notifyItemChanged(it.adapterPosition)
                productOffersViewModel.cartCountLiveData.postValue(
                    it.data.totalProducts
                )
            } else {
                productOffersAdapter.notifyItemChanged(it.adapterPosition)
            }
        })

        updateCartLiveData.observe(this) {
            if (it.success) {
                productOffersAdapter.notifyItemChanged(it.adapterPosition)
                productOffersViewModel.cartCountLiveData.postValue(
                    it.data.totalProducts
                )
            } else {
                productOffersAdapter.notifyItemChanged(it.adapterPosition)
            }
        }

        // NETWORK_LOADING swaps the grid for the shimmer, NETWORK_FIRST_PAGE_LOADED swaps it back,
        // and every other status goes to the adapter through setNetworkState.
        productOffersViewModel.progressBarPagingStatus.observe(this, {
            if (it == Constants.NETWORK_LOADING) {
                productOffersRv.visibility = View.GONE
                list_layout.visibility = View.GONE
                shimmerFrameLayout.visibility = View.VISIBLE
                shimmerFrameLayout.startShimmer()
                Log.e("comingSubcategories", "true")
            } else if (it == Constants.NETWORK_FIRST_PAGE_LOADED) {
                Log.e("comingSubcategories", "false")
                shimmerFrameLayout.stopShimmer()
                list_layout.visibility = View.VISIBLE
                shimmerFrameLayout.visibility = View.GONE
                productOffersRv.visibility = View.VISIBLE
            } else {
                productOffersAdapter.setNetworkState(it)
            }
        })


        // A true value shows the empty-offer view in place of the grid; false restores the grid
        // and hides it.
        productOffersViewModel.zeroItemsLiveDataOffers.observe(this, {
            if (it) {
                productOffersRv.visibility = View.GONE
                emptyOfferView.visibility = View.VISIBLE
                list_layout.visibility = View.GONE
            } else {
                productOffersRv.visibility = View.VISIBLE
                emptyOfferView.visibility = View.GONE
                list_layout.visibility = View.VISIBLE
            }
        })

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_offers, container, false)

        productOffersRv = view.findViewById(R.id.product_offers_rv)

        noOffersTv = view.findViewById(R.id.no_offer_tv)

        noOffersTv.visibility = View.GONE

        // The grid uses two columns, so items fill the list in pairs row by row.
        productOffersRv.layoutManager = GridLayoutManager(requireContext(), 2)

        // The dialog is created here but not shown anywhere in this class; onPause and onDetach
        // only dismiss it.
        progressBar = CustomProgressBar(requireContext())

        emptyOfferView = view.findViewById(R.id.empty_offer_view)

        shimmerFrameLayout = view.findViewById(R.id.shimmer_view_container)

        // When getInstance was not used, the host activity stands in as the listener; this cast
        // throws ClassCastException if the host is not a HomePageActivity.
        if (!::listener.isInitialized) {
            listener = requireActivity() as HomePageActivity
        }

        // The adapter receives the fragment, the activity listener, the shared view model and the
        // "offers" tag as its source.
        productOffersAdapter = ProductListAdapter(
            requireContext(),
            this,
            listener,
            productOffersViewModel,
            "offers"
        )
        productOffersRv.adapter = productOffersAdapter

        if (::listener_toolbar.isInitialized) {
            listener_toolbar.onFragmentChangeToolbar(
                OffersFragment(),
                ""
            )
        }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The paged list is attached only when no observer is active. Observing with
        // viewLifecycleOwner removes the observer when the view is destroyed, so a rebuilt view
        // passes this check again, invalidates productOffers to reload it, and subscribes once
        // more.
        if (!productOffersViewModel.mediatorLiveDataOffers.hasActiveObservers()) {
            productOffersViewModel.productOffers.invalidate()
            productOffersAdapter.notifyDataSetChanged()
            productOffersViewModel.mediatorLiveDataOffers.observe(
                viewLifecycleOwner
            ) { productDataResponseList: PagedList<ProductDataResponse> ->
                Log.d(TAG, "offers list")
                productOffersAdapter.submitList(productDataResponseList)
            }
        }

        // The arrow shows the current sort of productOffers, compared without regard to case. DESC
        // gives the up arrow and an unselected button; anything else gives the down arrow and a
        // selected button, so isSelected means ascending.
        if ("DESC".equals(productOffersViewModel.productOffers.sort, true)) {
            requireView().toggle_btn.setImageResource(R.drawable.ic_baseline_arrow_upward_24)
            requireView().toggle_btn.isSelected = false
        } else {
            requireView().toggle_btn.setImageResource(R.drawable.ic_baseline_arrow_downward_24)
            requireView().toggle_btn.isSelected = true
        }

        // Each tap flips the direction. A selected button (ascending) switches the query to DESC
        // and clears the selection; an unselected one switches it to ASC and sets the selection.
        requireView().toggle_btn.setOnClickListener { view ->
            if (requireView().toggle_btn.isSelected) {
                productOffersViewModel.productOffers.updateParams("DESC")
                requireView().toggle_btn.setImageResource(R.drawable.ic_baseline_arrow_upward_24)
                view.isSelected = false

            } else {
                productOffersViewModel.productOffers.updateParams("ASC")
                requireView().toggle_btn.setImageResource(R.drawable.ic_baseline_arrow_downward_24)
                view.isSelected = true
            }
            productOffersAdapter.notifyDataSetChanged()
        }

    }

    /**
     * This scrolls only when both the list and the adapter exist and the adapter holds at least
     * one item, so calling it before onCreateView does nothing.
     */
    fun setRecyclerViewPositionToZero() {
        if (this::productOffersRv.isInitialized) {
            if (this::productOffersAdapter.isInitialized) {
                if (productOffersAdapter.itemCount > 0) {
                    productOffersRv.smoothScrollToPosition(0)
                }
            }
        }
    }

    /**
     * A screen-view event is sent on every resume, both through Helper and through Firebase,
     * tagged with the cached vendor id.
     */
    override fun onResume() {
        super.onResume()
        Helper.moEngageScreenViewEvent(requireContext(), "Offers Page")

        var bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Offers Page")
        bundle.putString(
            FirebaseAnalytics.Param.SCREEN_CLASS,
            OffersFragment::class.java.simpleName
        )
        bundle.putString("vendor_id", vendorId)
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    override fun onStart() {
        super.onStart()
        activity?.title = "Offers"
    }

    /**
     * This forwards to addToCartV2 without adapterPosition or vendors. The vendor id is read fresh
     * from preferences, and the result comes back through addToCartResponseLiveData, observed in
     * onCreate.
     */
    override fun onAddToCart(
        productId: String?,
        productQtyCount: Int,
        packingId: String?,
        brandId: String?,
        adapterPosition: Int,
        maxQuantity: Int,
        productName: String,
        unitPrice: String,
        vendors: Vendors?,
        sourceAddToCart: String,
        map: HashMap<String, Any>
    ) {
        productOffersViewModel.addToCartV2(
            productId,
            productQtyCount,
            packingId,
            brandId,
            maxQuantity,
            Helper.customer.auth_token,
            prefs.getString(Constants.VENDOR_ID, "")!!,
            Helper.deviceId,
            productName,
            unitPrice, sourceAddToCart, requireContext(), map
        )
    }

    /**
     * This adds "Screen Name" to the caller's map before sending it. A null productId throws at
     * the `!!`, and the result is posted to updateCartLiveData.
     */
    override fun onUpdateCart(
        productId: String?,
        productCount: Int,
        packingId: String?,
        brandId: String?,
        adapterPosition: Int,
        availableQuantity: Int,
        vendors: Vendors?,
        map: HashMap<String, Any>
    ) {
        map["Screen Name"] = "Offers Page"
        productOffersViewModel.updateCartV2(
            productId!!,
            productCount,
            packingId,
            brandId,
            Constants.SELECTED_SPINNER_POSITION,
            availableQuantity,
            prefs.getString(Constants.VENDOR_ID, "")!!,
            Helper.customer.auth_token,
            Helper.deviceId,
            updateCartLiveData,
            requireContext(), map
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The isInitialized check covers the case where the fragment is paused before onCreateView has
     * created the dialog.
     */
    override fun onPause() {
        super.onPause()
        if (this::progressBar.isInitialized)
            progressBar.dismiss()
    }

    /**
     * The dialog is dismissed only when it is showing, and this happens before super.onDetach
     * runs.
     */
    override fun onDetach() {
        if (this::progressBar.isInitialized) {
            if (progressBar.isShowing) {
                progressBar.dismiss()
            }
        }
        super.onDetach()
    }
}
