/*
 * Shows combo-offer products in a two-column grid, backed by the activity-scoped
 * HomePageViewModel. onCreate reads the vendor id, builds the combo-offer URL, starts the fetch
 * and registers observers for cart results. onCreateView builds the grid and adapter, and
 * onActivityCreated observes the paged list, the loading state and the empty flag to switch
 * between the shimmer, the grid and the empty layout. Cart actions from rows come back through the
 * SingleProductUIListener callbacks and go to the view model; their results refresh the affected
 * row and the cart count.
 */
package com.vallevik.ui.fragments

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.vallevik.R
import com.vallevik.listeners.ValleVikListener.CommonFragmentToActivityListeners
import com.vallevik.listeners.ValleVikListener.SingleProductUIListener
import com.vallevik.listeners.ValleVikListener.setToolbarListener
import com.vallevik.retrofit.response.AddToCartResponse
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

import dagger.hilt.android.AndroidEntryPoint

/**
 * Bundle key under which newInstance stores the title and onCreate reads it back.
 */
private const val ToolbarTitle = "toolbarTitle"
/**
 * Relative path that onCreate appends to Constants.BASE_WEB_URL.
 */
private const val comboOfferUrl = "/index.php?route=feed/api/v1/product/comboOffers"

@AndroidEntryPoint
class ViewAllListingFragment : Hilt_ViewAllListingFragment(),
    SingleProductUIListener {

    /**
     * Stays empty when the fragment has no arguments bundle.
     */
    private var toolbarTitle: String = ""

    private lateinit var viewModel: HomePageViewModel
    private lateinit var adapter: ProductListAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyLayout: RelativeLayout
    /**
     * Reset to an empty list in onCreateView; the rows actually shown come from
     * adapter.submitList.
     */
    private var productList: ArrayList<ProductDataResponse>? = null

    /**
     * Created in onCreateView, so onDetach checks isInitialized before dismissing it.
     */
    lateinit var progressBar: CustomProgressBar
    /**
     * Set by newInstance; if it is not set, onCreateView falls back to casting the host activity
     * to HomePageActivity.
     */
    lateinit var productClickListener: CommonFragmentToActivityListeners
    /**
     * Assigned only by newInstance, so a fragment built any other way skips the toolbar update in
     * onCreateView.
     */
    lateinit var listener_toolbar: setToolbarListener

    private lateinit var shimmerFrameLayout: ShimmerFrameLayout
    private lateinit var prefs: SharedPreferences
    /**
     * Vendor id read from preferences in onCreate and sent with every cart add and update.
     */
    private var vendor_id = ""

    /**
     * Runs after onCreateView, so the adapter, grid and shimmer views already exist;
     * viewLifecycleOwner drops these observers when the view is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.mediatorLiveDataComboOffers.observe(viewLifecycleOwner, {
            Log.e("onChanged", it.size.toString())
            adapter.submitList(it)
        })
        viewModel.progressBarPagingStatusComboOffer.observe(viewLifecycleOwner, {
            // The first-page-loaded and loading states swap the shimmer and the grid; every other
            // state goes to the adapter.
            when (it) {
                Constants.NETWORK_FIRST_PAGE_LOADED -> {
                    Log.e("comingSubcategories", "false")
                    shimmerFrameLayout.stopShimmer()
                    shimmerFrameLayout.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                }
                Constants.NETWORK_LOADING -> {
                    recyclerView.visibility = View.GONE
                    shimmerFrameLayout.visibility = View.VISIBLE
                    shimmerFrameLayout.startShimmer()
                    Log.e("comingSubcategories", "true")
                }
                else -> {
                    adapter.setNetworkState(it)
                }
            }
        })
        // True hides the grid and shows the empty layout; false does the reverse.
        viewModel.zeroItemsLiveDataComboOffers.observe(viewLifecycleOwner, {
            if (it) {
                recyclerView.visibility = View.GONE
                emptyLayout.visibility = View.VISIBLE
            } else {
                recyclerView.visibility = View.VISIBLE
                emptyLayout.visibility = View.GONE
            }
        })
    }

    override fun onAddToCart(id: String?, moogoQuantity: Int, category_id: String?, category_name: String?, quantity: Int, actual_quantity: Int, productName: String, unitPrice: String, vendors: Vendors?, sourceAddToCart: String, map: HashMap<String, Any>) {
        // The token and device id are read from Helper at call time; the result arrives through
        // addToCartResponseLiveData, observed in onCreate.
        val auth_token = Helper.customer.auth_token
        val deviceId = Helper.deviceId
        viewModel.addToCartV2(id, moogoQuantity, category_id, category_name, actual_quantity, auth_token, vendor_id, deviceId, productName, unitPrice, sourceAddToCart, requireContext(), map)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this fragment shares data with the activity's other fragments
        // and keeps it across view recreation.
        viewModel = ViewModelProvider(requireActivity()).get(HomePageViewModel::class.java)
        prefs = SharedPreferencesHelper.defaultPrefs()
        arguments?.let {
            // The !! throws if the bundle lacks the title; newInstance always puts one.
            toolbarTitle = it.getString(ToolbarTitle)!!
        }
        // A missing preference gives an empty string.
        vendor_id = prefs.getString(Constants.VENDOR_ID, "")!!
        val getComboOfferProducts = "${Constants.BASE_WEB_URL}${comboOfferUrl}"
        // Started in onCreate, so the fetch runs once per fragment instance, not once per view.
        viewModel.getComboOfferProducts(getComboOfferProducts, prefs.getString(Constants.VENDOR_ID, "") ?: "")
        // Owned by the fragment itself, so it stays active until the fragment is destroyed. Both
        // branches redraw the row at adapterPosition; only a success posts the new product total.
        viewModel.addToCartResponseLiveData.observe(this, EventObserver<AddToCartResponse> {
            if (it.success) {
                adapter.notifyItemChanged(it.adapterPosition)
                viewModel.cartCountLiveData.postValue(it.data.totalProducts)
            } else {
                adapter.notifyItemChanged(it.adapterPosition)
            }
        })
        // Receives the results of updateCartV2, which onUpdateCart hands this LiveData.
        updateCartLiveData.observe(this, {
            if (it.success) {
                adapter.notifyItemChanged(it.adapterPosition)
                viewModel.cartCountLiveData.postValue(it.data.totalProducts)
            } else {
                adapter.notifyItemChanged(it.adapterPosition)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.fragment_banner_click, container, false)
        if (::listener_toolbar.isInitialized) {
            listener_toolbar.onFragmentChangeToolbar(BannerClickFragment(), toolbarTitle)
        }
        recyclerView = root.findViewById(R.id.rec_banner_click_list)
        progressBar = CustomProgressBar(requireContext())
        emptyLayout = root.findViewById(R.id.empty_banner_products)
        shimmerFrameLayout = root.findViewById(R.id.shimmerViewContainer)
        // Two columns; the field type can be LinearLayoutManager because GridLayoutManager extends
        // it.
        layoutManager = GridLayoutManager(requireContext(), 2)
        recyclerView.layoutManager = layoutManager
        productList = arrayListOf()
        if (!::productClickListener.isInitialized) {
            productClickListener = requireActivity() as HomePageActivity
        }
        // Passing this fragment as the SingleProductUIListener routes row cart actions to
        // onAddToCart and onUpdateCart.
        adapter = ProductListAdapter(requireContext(), this, productClickListener, viewModel, "bogo")
        recyclerView.adapter = adapter
        return root
    }

    override fun onDetach() {
        super.onDetach()
        if (::progressBar.isInitialized) {
            progressBar.dismiss()
        }
    }

    /**
     * A property initializer, so it is set at construction and is ready in onCreate even though it
     * is declared further down.
     */
    private val updateCartLiveData = MutableLiveData<UpdateCartResponse>()

    override fun onUpdateCart(product_id: String?, quantity: Int, category_id: String?, category_name: String?, actual_quantity: Int, adapterPosition: Int, vendors: Vendors?, map: HashMap<String, Any>) {
        // Adds the screen name to the caller's map before forwarding it.
        map.put("Screen Name", "View All Page")
        // The !! throws on a null product id.
        viewModel.updateCartV2(product_id!!, quantity, category_id, category_name, Constants.SELECTED_SPINNER_POSITION, adapterPosition, vendor_id, Helper.customer.auth_token, Helper.deviceId, updateCartLiveData, requireContext(), map)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(
            toolbarTitle: String,
            fragmentToActivityListener: CommonFragmentToActivityListeners,
            listener_toolbar: setToolbarListener
        ): ViewAllListingFragment {
            // Only the title goes into the arguments bundle; the listeners are plain fields, so
            // only the title survives when the system recreates the fragment.
            return ViewAllListingFragment().apply {
                arguments = Bundle().apply {
                    putString(ToolbarTitle, toolbarTitle)
                }
                this.listener_toolbar = listener_toolbar
                this.productClickListener = fragmentToActivityListener
            }
        }
    }

}
