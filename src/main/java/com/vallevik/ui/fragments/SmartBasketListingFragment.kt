/*
 * Shows a paged two-column grid of smart-basket products and keeps its rows in step with cart
 * changes. onFragmentAdded reads the listing type from the arguments, and getListing asks the
 * shared HomePageViewModel for a three-part result: a progress LiveData, a paged-list LiveData and
 * a data source factory. observeData wires these to the shimmer, retry button, empty group and
 * adapter. When a type 1 or 3 listing comes back empty, the type is switched to 4 or 5 and
 * requested again. Add-to-cart and update-cart calls from the adapter go through the view model,
 * and their responses refresh the affected row and post the cart total.
 */
package com.vallevik.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager

import com.vallevik.databinding.FragmentSmartBasetListingBinding
import com.vallevik.datasource.BasketDataSourceFactory
import com.vallevik.listeners.ValleVikListener
import com.vallevik.retrofit.response.CartDataResponse
import com.vallevik.retrofit.response.ProductDataResponse
import com.vallevik.retrofit.response.UpdateCartResponse
import com.vallevik.retrofit.response.Vendors
import com.vallevik.ui.activities.HomePageActivity
import com.vallevik.ui.adapters.ProductListAdapter
import com.vallevik.ui.dialog.RevampDialog
import com.vallevik.utilities.Constants
import com.vallevik.utilities.EventObserver
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.viewmodel.HomePageViewModel
import com.vallevik.viewmodel.ReferEarnViewModel

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SmartBasketListingFragment: Hilt_SmartBasketListingFragment(), ValleVikListener.SingleProductUIListener{
    
    companion object {
        @JvmStatic
        fun getInstance(bundle: Bundle?) = SmartBasketListingFragment().apply {
            arguments = bundle
        }
    }

    /**
     * Set through setListeners; onCreateView checks isInitialized before using it, so the toolbar
     * update is skipped when it was never set.
     */
    lateinit var listener_toolbar: ValleVikListener.setToolbarListener

    private val viewModel: HomePageViewModel by activityViewModels()
    private val prefs = SharedPreferencesHelper.defaultPrefs()
    private lateinit var binding: FragmentSmartBasetListingBinding
    private var adapter: ProductListAdapter? = null
    private var progressLiveData: MutableLiveData<ReferEarnViewModel.ProgressInfo>?= null
    private var listLiveData: LiveData<PagedList<ProductDataResponse>>? = null
    /**
     * Keeps getListing from requesting twice. The first progress update sets it to true, and the
     * NO_DATA fallback resets it so the retyped request can pass the guard.
     */
    private var onceApiCalled = false
    private val updateCartLiveData = MutableLiveData<UpdateCartResponse>()
    /**
     * True between onResume and onPause; the lastAddedToCartId observer refreshes a row only while
     * this is false.
     */
    private var resumedState = false

    private var type = 1 // for all = 1 and for buy it again = 2

    private var dataSourceFactory: BasketDataSourceFactory? = null

    /**
     * If setListeners was not called before onCreateView, this falls back to the host activity
     * cast to HomePageActivity.
     */
    lateinit var listener: ValleVikListener.CommonFragmentToActivityListeners

    private fun getListing() {
        // observeData registers with viewLifecycleOwner, which throws when there is no view, so
        // the request waits until a view exists.
        view ?: return
        if (onceApiCalled)
            return
        // The result is read by position: 0 is progress, 1 is the paged list and 2 is the factory.
        // A different order or type would throw ClassCastException at these casts.
        viewModel.getSmartBasketListing(type, prefs.getString(Constants.VENDOR_ID, "")!!).run {
            progressLiveData = this[0] as MutableLiveData<ReferEarnViewModel.ProgressInfo>
            listLiveData = this[1] as LiveData<PagedList<ProductDataResponse>>
            dataSourceFactory = this[2] as BasketDataSourceFactory
            observeData()
        }
    }

    /**
     * Scans the adapter's current list in order and returns the first index whose id matches. For
     * ids [a, b, c] and "c" the result is 2. A null id, no adapter or no match gives -1.
     */
    fun getIndexChanged(cartProductId: String?):Int {
        if (cartProductId == null) return -1
        adapter?.currentList?.forEachIndexed { index, productDataResponse ->
            if (productDataResponse.id == cartProductId) {
                return index
            }
        }
        return -1
    }

    private fun observeData() {
        // Called from onActivityCreated and from getListing, and each call adds observers to
        // whatever LiveData the fields hold at that moment. In onActivityCreated the fields are
        // usually still null, so the safe calls skip registration.
        progressLiveData?.observe(viewLifecycleOwner, { p ->
            adapter?.setNetworkState(p.networkState)
            onceApiCalled = true
            // The toast is suppressed for NO_DATA because that state is handled by the fallback or
            // the empty group below.
            if (!p.errorMsg.isNullOrEmpty() && p.networkState != Constants.NO_DATA) {
                Toast.makeText(requireContext(), p.errorMsg, Toast.LENGTH_SHORT).show()
            }
            when (p.networkState) {
                Constants.NETWORK_LOADING -> {
                    binding.shimmerViewContainer.visibility = View.VISIBLE
                    binding.shimmerViewContainer.startShimmer()
                    binding.productList.visibility = View.GONE
                }
                Constants.NETWORK_FIRST_PAGE_LOADED -> {
                    binding.shimmerViewContainer.stopShimmer()
                    binding.shimmerViewContainer.visibility = View.GONE
                    binding.productList.visibility = View.VISIBLE
                }
                Constants.NETWORK_FAILURE_FIRST_PAGE -> {
                    binding.retryBtn.visibility = View.VISIBLE
                    binding.shimmerViewContainer.stopShimmer()
                    binding.shimmerViewContainer.visibility = View.GONE
                    binding.productList.visibility = View.GONE
                    binding.emptyGroup.visibility = View.GONE
                }
                Constants.NO_DATA -> {
                    binding.shimmerViewContainer.stopShimmer()
                    binding.shimmerViewContainer.visibility = View.GONE
                    binding.productList.visibility = View.GONE
                    // types 1 and 3 fall back to another listing type when empty
                    if (type == 1 || type == 3) {
                        onceApiCalled = false
                        // Type 1 becomes 4 and type 3 becomes 5, then a new listing is fetched and
                        // observed. If the new type is also empty, it takes the else branch and
                        // shows the empty group, so the fallback happens at most once.
                        type = if (type == 3)
                            5
                        else
                            4
                        getListing()
                    } else {
                        binding.emptyGroup.visibility = View.VISIBLE
                    }
                }
            }
        })
        listLiveData?.observe(viewLifecycleOwner, {
            adapter?.submitList(it)
        })
    }

    override fun onFragmentAdded() {
        super.onFragmentAdded()
        type = arguments?.getInt("type") ?: 1
        getListing()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // LiveData delivers only once the view lifecycle is started, after the adapter below has
        // been assigned, so the progress callback's adapter call does not hit null on first
        // delivery.
        observeData()
        binding.productList.setLayoutManager(GridLayoutManager(requireContext(),2))
        adapter = ProductListAdapter(requireContext(), this,
            listener, viewModel, "subcategories")
        binding.productList.adapter = adapter
        binding.retryBtn.setOnClickListener {
            binding.productList.visibility = View.GONE
            binding.retryBtn.visibility = View.GONE
            binding.shimmerViewContainer.visibility = View.VISIBLE
            binding.shimmerViewContainer.startShimmer()
            // Puts the views back into the loading look, then asks the factory to invalidate.
            // Later state changes arrive through the progress observer.
            dataSourceFactory?.invalidateData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment's own lifecycle in onCreate, so the observer survives view
        // recreation. The row is refreshed on success and on failure, but only success posts the
        // new totalProducts.
        viewModel.addToCartResponseLiveData.observe(this, EventObserver {
            if (it.success) {
                adapter?.notifyItemChanged(it.adapterPosition)
                viewModel.cartCountLiveData.postValue((it.data as CartDataResponse).totalProducts)
            } else {
                adapter?.notifyItemChanged(it.adapterPosition)
            }
            // Types 1 and 4 report "all", 2 reports "buy again", and every other value, including
            // 3, 5 and 0, reports "recommended". The cast below throws if the parent is not a
            // SmartBasketFragment.
            val name = when(type) {
                1 -> "all"
                2 -> "buy again"
                4 -> "all"
                else -> "recommended"
            }
            (parentFragment as SmartBasketFragment).addSmartBasketEvent(name, true)
        })

        // This LiveData belongs to this fragment and is passed into updateCartV2, so only updates
        // started here arrive in this observer.
        updateCartLiveData.observe(this) {
            if (it.success) {
                adapter?.notifyItemChanged(it.adapterPosition)
                viewModel.cartCountLiveData.postValue((it.data as CartDataResponse).totalProducts)
            } else {
                // The null check on activity keeps requireActivity from throwing. Only the first
                // error is shown, capitalized, in a dialog whose single Ok button dismisses it.
                if (!it.errors.isNullOrEmpty() && activity != null) {
                    requireActivity().let { listener ->
                        RevampDialog.Builder().setMessage(it.errors!![0].capitalize()).run {
                            rightButtonText = "Ok"
                            rightListener = object :
                                RevampDialog.OnActionPerformedListener {
                                override fun onLeftBtnClicked() {}
                                override fun onMidBtnClicked() {}
                                override fun onRightBtnClicked() {
                                    dialog.dismiss()
                                }
                            }
                            build()
                        }.show(listener.supportFragmentManager, "apply_coupon_dialog")
                    }
                }
                adapter?.notifyItemChanged(it.adapterPosition)
            }
        }

        viewModel.lastAddedToCartId.observe(this, {
            // While resumed the refresh is skipped. An unknown id gives an index of -1 from
            // getIndexChanged.
            if (!resumedState)
                adapter?.notifyItemChanged(getIndexChanged(it))
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter, and
        // without attaching to the container.
        binding = FragmentSmartBasetListingBinding.inflate(layoutInflater)
        
        if (this::listener_toolbar.isInitialized) {
            // Passes a new SmartBasketListingFragment instance to the toolbar listener, not this
            // one.
            listener_toolbar.onFragmentChangeToolbar(SmartBasketListingFragment(), prefs.getString(Constants.PARENT_CATEGORY_NAME, ""))
        }
        if (!this::listener.isInitialized) {
            listener = requireActivity() as HomePageActivity
        }
        return binding.root
    }

    override fun onAddToCart(
        productId: String?, quantity: Int, variantId: String?, categoryId: String?, unitCount: Int,
        optionIndex: Int, productName: String, unitPrice: String, vendors: Vendors?, sourceAddToCart: String,
        map: HashMap<String, Any>
    ) {

        val authToken = Helper.customer.auth_token
        // A missing vendor id is sent as an empty string.
        val vendorId = prefs.getString(Constants.VENDOR_ID, "") ?: ""
        val deviceID = Helper.deviceId
        viewModel.addToCartV2(
            productId,
            quantity,
            variantId,
            categoryId,
            optionIndex,
            authToken,
            vendorId,
            deviceID,
            productName,
            unitPrice,
            sourceAddToCart,
            requireContext(),
            map
        )
    }

    override fun onUpdateCart(
        productId: String?, quantity: Int, variantId: String?, categoryId: String?,
        unitCount: Int, optionIndex: Int, vendors: Vendors?, map: HashMap<String, Any>
    ) {
        // Writes into the caller's map, so the screen name is visible to the caller after this
        // returns.
        map["Screen Name"] = "Subcategory Products Page"
        // The id sent is the constant SELECTED_SPINNER_POSITION, not a value taken from this
        // call's arguments.
        val id = Constants.SELECTED_SPINNER_POSITION
        val vendorId = prefs.getString(Constants.VENDOR_ID, "") ?: ""
        viewModel.updateCartV2(
            productId,
            quantity,
            variantId,
            categoryId,
            id,
            optionIndex,
            vendorId,
            Helper.customer.auth_token,
            Helper.deviceId,
            updateCartLiveData,
            requireContext(),
            map
        )
    }

    /**
     * Must be called before onCreateView for these listeners to be used instead of the activity
     * fallback and to enable the toolbar update.
     */
    fun setListeners(
        listener: ValleVikListener.CommonFragmentToActivityListeners,
        listener_toolbar: ValleVikListener.setToolbarListener
    ) {
        this.listener = listener
        this.listener_toolbar = listener_toolbar
    }

    override fun onPause() {
        super.onPause()
        resumedState = false
    }

    override fun onResume() {
        super.onResume()
        resumedState = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
