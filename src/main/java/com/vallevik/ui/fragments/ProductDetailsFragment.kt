/*
 * Shows one product for a vendor, lets the user add the selected option to the cart and change its
 * quantity, and shows a related-products carousel. onCreateView binds the views and starts the
 * product, related-product and cart requests on the activity-scoped HomePageViewModel.
 * onViewCreated observes the results: ProductDetailObserver fills the product views, and the cart
 * observers switch between the Add to Cart button and the plus/minus stepper. Taps go from onClick
 * to addToCart, which tracks cartUpdateQuantity, previousCartQuantity and cartFinalized, so a
 * failed server answer can put back the last confirmed count. Option taps come through
 * onProductOptionSelected, which updates prices, offers, images and cart controls for that option.
 */
package com.vallevik.ui.fragments

import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.vallevik.R
import com.vallevik.listeners.ValleVikListener
import com.vallevik.repository.CartDbRepository
import com.vallevik.retrofit.response.AddToCartResponse
import com.vallevik.retrofit.response.OptionImageResponse
import com.vallevik.retrofit.response.OptionValue
import com.vallevik.retrofit.response.ProductDataResponse
import com.vallevik.retrofit.response.RelatedProductResponse
import com.vallevik.retrofit.response.UpdateCartResponse
import com.vallevik.retrofit.response.Vendors
import com.vallevik.room.AddToCartTable
import com.vallevik.ui.activities.HomePageActivity
import com.vallevik.ui.adapters.ProductCarouselAdapter
import com.vallevik.ui.adapters.ProductDetailImageAdapter
import com.vallevik.ui.adapters.ProductOptionsAdapter
import com.vallevik.ui.dialog.RevampDialog
import com.vallevik.utilities.Constants.Companion.SELECTED_SPINNER_POSITION
import com.vallevik.utilities.Constants.Companion.VENDOR_ID
import com.vallevik.utilities.CustomProgressBar
import com.vallevik.utilities.EventObserver
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.utilities.ViewPagerFixed
import com.vallevik.utilities.formatDecimal
import com.vallevik.viewmodel.HomePageViewModel
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator
import dagger.hilt.android.AndroidEntryPoint
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.moengage.core.Properties
import javax.inject.Inject

private const val addToCart = 0
private const val plusCart = 1
private const val minusCart = 2
private const val removeCart = 3
private const val screenName="screenName"
private const val vendorId="vendorId"
private const val productId="productId"
private const val productName="productName"


/**
 * Hilt field injection fills dbRepository, which onCreateView passes to the carousel adapter. The
 * class also serves as the options-adapter listener, the click handler for the add, plus and minus
 * buttons, and the related-products observer.
 */
@AndroidEntryPoint
class ProductDetailsFragment : Hilt_ProductDetailsFragment(),
    ValleVikListener.ProductDetailsAdapterListener, ValleVikListener.SingleProductUIListener, View.OnClickListener, Observer<RelatedProductResponse?> {

    lateinit var tvProductDetailOptionName: TextView
    private lateinit var tvCartMinus: ImageButton
    private lateinit var tvCartPlus: ImageButton
    private lateinit var cartView: LinearLayout
    private lateinit var tvCartQuantity: TextView
    /**
     * The quantity shown in the stepper and sent to the server; onClick reads it back from
     * tvCartQuantity before each plus or minus.
     */
    private var cartUpdateQuantity = 0
    /**
     * The count from before the current unconfirmed change, put back into tvCartQuantity when the
     * add or update call fails; 0 means the option was not in the cart, so the Add to Cart button
     * comes back.
     */
    private var previousCartQuantity = 0
    private var adapterPositionCurrent = 0
    /**
     * True while no change is waiting for a server answer. The first change of a burst clears it
     * and records previousCartQuantity, and the add and update result observers set it back to
     * true.
     */
    private var cartFinalized = true
    private var onResumeFragment = false
    private lateinit var relatedRecyclerView: RecyclerView
    private lateinit var relatedAdapter: ProductCarouselAdapter
    private lateinit var relatedLayoutManager: LinearLayoutManager
    private lateinit var relatedProducts: ArrayList<ProductDataResponse>
    private lateinit var viewAll: TextView
    private lateinit var btAddToCart: Button
    private lateinit var relatedProductsLayout: LinearLayout
    lateinit var tvSpecialPrice: TextView
    lateinit var tvPrice: TextView
    lateinit var tvDiscount: TextView
    private var selected_spinner_position = 0
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * This list is shared with ProductOptionsAdapter and refilled by ProductDetailObserver; it
     * must stay the same object for the adapter to see the changes.
     */
    lateinit var productOptionsList: java.util.ArrayList<OptionValue>
    private lateinit var selectedCartData: java.util.ArrayList<AddToCartTable>
    private lateinit var savedCartData: ArrayList<AddToCartTable>
    private lateinit var saveIndividualCartData: ArrayList<AddToCartTable>
    /**
     * Cart rows of this product keyed by option value id, rebuilt from individualCartLiveData and
     * shared with ProductOptionsAdapter. Whether a key is present decides if the stepper or the
     * button is shown.
     */
    private lateinit var cartHashMap: HashMap<String, AddToCartTable>
    @Inject
    lateinit var dbRepository: CartDbRepository
    lateinit var product: ProductDataResponse
    private lateinit var recProductOptions: RecyclerView
    lateinit var viewModel: HomePageViewModel
    lateinit var progressBar: CustomProgressBar
    var vendor_id = ""
    private val TAG = "ProductDetails"
    var product_id = ""
    var product_name =""
    var screeName = ""
    /**
     * The selected option value id. It stays empty until ProductDetailObserver or
     * onProductOptionSelected sets it, and addToCart refuses with a toast while it is empty.
     */
    var product_option_value_id = ""
    var product_option_id = ""
    lateinit var tvBuyOneGetOne: TextView
    lateinit var recAdapterProductOptions: ProductOptionsAdapter
    var props = Properties()
    /**
     * Taken from Helper.adjustBasicParams when the fragment is built; the product values are added
     * to it before each logAdjustEvents call.
     */
    val adjustParam = Helper.adjustBasicParams
    lateinit var pageIndicator: IndefinitePagerIndicator
    lateinit var viewpager: ViewPagerFixed
    /**
     * Image lists already fetched, keyed by option value id, so picking an option again reuses its
     * list instead of calling getOptionImages.
     */
    private val optionImagesMap = HashMap<String, ArrayList<String>>()
    var imageAdapter: ProductDetailImageAdapter? = null

    /**
     * Debounce for plus and minus: each tap cancels the pending timer, so only the last count
     * within about 500 ms reaches onUpdateCart.
     */
    var timer: CountDownTimer? = null
    lateinit var tvProductName: TextView
    lateinit var tvProductDescription: TextView
    lateinit var listenerProductClickAndCartCounter: ValleVikListener.CommonFragmentToActivityListeners

    /**
     * Passed into viewModel.updateCartV2 to carry the update result; it is observed in
     * onViewCreated and reset to null after each non-null result.
     */
    private var updateCartLiveData = MutableLiveData<UpdateCartResponse>()
    var prefs: SharedPreferences = SharedPreferencesHelper.defaultPrefs()


    /** this method will add product to the cart when clicked on Add to Cart button
     *and will update its cart count */
    private fun addToCart(source :Int){
        Log.e("cartUpdateQuantity", "inside fun AddTOCart source:" + source + cartUpdateQuantity)
        Log.e("source", source.toString())
        when (source) {
            /** 0 --> Add to cart
             * 1 --> Plus Button clicked
             * 2 --> minus button clicked
             * 3 --> removing product from the cart
             */
            0 -> {
                // A fresh add records 0 as the count to put back, so a failed add brings the Add
                // to Cart button back.
                if (cartFinalized) {
                    cartFinalized = false
                    previousCartQuantity = 0
                }
                cartUpdateQuantity = 1
                timer?.cancel()
                if (product_option_value_id.isNotEmpty()) {
                    val map = HashMap<String, Any>()
                    // Analytics use the option whose id matches the selection, or the first value
                    // when none matches; the cart request itself uses product_option_id and
                    // product_option_value_id.
                    val selectedOption = product.optionArray[0].optionValue.firstOrNull {
                        it.productOptionValueID == product_option_value_id
                    } ?: product.optionArray[0].optionValue[0]
                    // The MRP attribute is left out when price still does not parse as a float
                    // after "₹" and "Rs" are removed.
                    try {
                        map["Product MRP"] =
                            selectedOption.price.replace("₹", "")
                                .replace(
                                    "Rs",
                                    ""
                                )
                                .toFloat()
                    } catch (e: NumberFormatException) {

                    }
                    map["Discount%"] = selectedOption.percentDiscount
                    map["Product Weight"] = selectedOption.optionName
                    map["image URL"] = selectedOption.image
                    cartUpdateQuantity = 1
                    tvCartQuantity.text = (1).toString()
                    var productName = tvProductName.text.toString()
                    // Adds are sent at once without the timer, with quantity 1; the unit price
                    // sent is tvPrice's text, and SELECTED_SPINNER_POSITION comes from Constants
                    // rather than selected_spinner_position.
                    onAddToCart(
                        product_id,
                        1,
                        product_option_id,
                        product_option_value_id,
                        SELECTED_SPINNER_POSITION,
                        adapterPositionCurrent,
                        productName,
                        tvPrice.text.toString(),
                        Vendors(),
                        "product detail",
                        map
                    )
                } else {
                    Toast.makeText(
                        requireContext(),
                        "Please select a size first",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

                1 -> {
                    // Plus works only below Helper.basicSetting.addToCartLimit. Example with a
                    // limit of 5: a count of 4 goes to 5, and a tap at 5 opens the max_cart dialog
                    // instead.
                    if (cartUpdateQuantity <Helper.basicSetting.addToCartLimit)
                    {

                        timer?.cancel()
                        // Only the first tap of a burst records previousCartQuantity. After taps
                        // from 2 to 3 to 4, a failure puts back 2.
                        if (cartFinalized) {
                            cartFinalized = false
                            previousCartQuantity = cartUpdateQuantity
                        }
                        // The stepper text changes at once, before the server answers; a failure
                        // puts back previousCartQuantity.
                        cartUpdateQuantity++
                        tvCartQuantity.text = cartUpdateQuantity.toString()
                        if (product_option_value_id.isNotEmpty()) {
                            val map = HashMap<String, Any>()
                            try {
                                // Here the analytics map reads the first option value of the
                                // product, not the selected one.
                                map["Product MRP"] =
                                    product.optionArray[0].optionValue[0].price.replace("₹", "")
                                        .replace(
                                            "Rs",
                                            ""
                                        )
                                        .toFloat()
                            } catch (e: NumberFormatException) {

                            }
                            map["Discount%"] = product.optionArray[0].optionValue[0].percentDiscount
                            map["Product Weight"] = product.optionArray[0].optionValue[0].optionName
                            map["image URL"] = product.optionArray[0].optionValue[0].image
                            timer?.cancel()
                            // onFinish runs about 500 ms after start, and because it reads
                            // cartUpdateQuantity only then, it sends the latest count from the
                            // burst.
                            timer = object : CountDownTimer(500, 1000) {
                                override fun onTick(millisUntilFinished: Long) {}
                                override fun onFinish() {
                                    onUpdateCart(
                                        product_id,
                                        cartUpdateQuantity,
                                        product_option_id,
                                        product_option_value_id,
                                        SELECTED_SPINNER_POSITION,
                                        adapterPositionCurrent,
                                        Vendors(),
                                        map
                                    )
                                }
                            }.start()
                        } else {
                            Toast.makeText(
                                requireContext(),
                                "Please select a size first",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        RevampDialog.Builder()
                            .setMessage(
                                resources.getString(
                                    R.string.max_cart,
                                    Helper.basicSetting.addToCartLimit.toString()
                                )
                            )
                            .apply { rightButtonText = "Ok"; rightListener = ProductDetailsFragmentAddToCartRightButtonListener(this, "Ok") }
                            .build()
                            .show(
                                (Helper.activityContext(requireContext()) as AppCompatActivity).supportFragmentManager,
                                "apply_coupon_dialog"
                            )
                    }
            }

            // Minus acts only above 1 here; onClick sends a count of 1 to source 3 instead.
            2 -> {
                timer?.cancel()
                Log.e("cartUpdateQuantity", cartUpdateQuantity.toString() + "loop")
                if (cartUpdateQuantity > 1) {
                    if (cartFinalized) {
                        cartFinalized = false
                        previousCartQuantity = cartUpdateQuantity
                    }
                    cartUpdateQuantity--
                    tvCartQuantity.text = cartUpdateQuantity.toString()
                    timer?.cancel()
                    val map = HashMap<String, Any>()
                    try {
                        map["Product MRP"] =
                            product.optionArray[0].optionValue[0].price.replace("₹", "").replace(
                                "Rs",
                                ""
                            )
                                .toFloat()
                    } catch (e: NumberFormatException) {

                    }
                    map["Discount%"] = product.optionArray[0].optionValue[0].percentDiscount
                    map["Product Weight"] = product.optionArray[0].optionValue[0].optionName
                    map["image URL"] = product.optionArray[0].optionValue[0].image
                    timer = object : CountDownTimer(500, 1000) {
                        override fun onTick(millisUntilFinished: Long) {}
                        override fun onFinish() {
                            onUpdateCart(
                                product_id,
                                cartUpdateQuantity,
                                product_option_id,
                                product_option_value_id,
                                SELECTED_SPINNER_POSITION,
                                adapterPositionCurrent,
                                Vendors(),
                                map
                            )
                        }
                    }.start()
                }
            }
            // Removal sends quantity 0 at once, with no debounce, and runs only when the count is
            // 0 or 1.
            3 ->{
                if (cartUpdateQuantity == 0 || cartUpdateQuantity == 1) {
                    timer?.cancel()
                    if (cartFinalized) {
                        cartFinalized = false
                        previousCartQuantity = cartUpdateQuantity
                    }
                    cartUpdateQuantity = 0
                    val map = HashMap<String, Any>()
                    try {
                        map["Product MRP"] =
                            product.optionArray[0].optionValue[0].price.replace("₹", "").replace(
                                "Rs",
                                ""
                            )
                                .toFloat()
                    } catch (e: NumberFormatException) {

                    }
                    map["Discount%"] = product.optionArray[0].optionValue[0].percentDiscount
                    map["Product Weight"] = product.optionArray[0].optionValue[0].optionName
                    map["image URL"] = product.optionArray[0].optionValue[0].image
                    onUpdateCart(
                        product_id,
                        cartUpdateQuantity,
                        product_option_id,
                        product_option_value_id,
                        SELECTED_SPINNER_POSITION,
                        adapterPositionCurrent,
                        Vendors(),
                        map
                    )
                }

            }
        }
    }

    /**
     * Loads one option value's images, swaps them into the current pager adapter and caches them
     * in optionImagesMap. Each call registers its own observer on the returned LiveData, tied to
     * viewLifecycleOwner.
     */
    internal fun getOptionImages(productOptionValueID: String, fromCache: Boolean = false) {
        // getString falls back to "" when VENDOR_ID is missing.
        val vendorId = prefs.getString(VENDOR_ID, "")!!
        viewModel.getOptionImages(vendorId, productOptionValueID).observe(viewLifecycleOwner, object : Observer<OptionImageResponse>{
            override fun onChanged(response: OptionImageResponse) {
                // A failed response, null data or an empty image list leaves the images already on
                // screen in place.
                if(response!=null && response.success && response.data!=null){
                    if(response.data!!.images!=null && response.data!!.images!!.isNotEmpty())
                    {
                        if(imageAdapter!=null)
                        {
                            imageAdapter?.updateData(response.data!!.images!!)
                        }
                        optionImagesMap[productOptionValueID] = response.data!!.images!!
                        // A result with more than one image starts on its first page, so only the
                        // right arrow is shown.
                        if(response.data!!.images!!.size>1){
                            requireView().findViewById<ImageView>(R.id.left_arrow).visibility = View.GONE
                            requireView().findViewById<ImageView>(R.id.right_arrow).visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
        )
    }


    /**
     * Sends the add through viewModel.addToCartV2 with the customer's auth token, the device id
     * and this fragment's vendor_id; the result comes back on addToCartResponseLiveData, which
     * onViewCreated observes.
     */
    override fun onAddToCart(
        productId: String?, quantity: Int, productOptionId: String?,
        productOptionValueId: String?, selectedSpinnerPosition: Int, adapterPosition: Int,
        productName: String, unitPrice: String, vendors: Vendors?, sourcesAddToCart: String,
        map: HashMap<String, Any>
    ) {
        val auth_token = Helper.customer.auth_token
        val deviceId = Helper.deviceId
        viewModel.addToCartV2(
            productId, quantity, productOptionId, productOptionValueId, adapterPosition,
            auth_token, vendor_id, deviceId, productName, unitPrice, sourcesAddToCart,
            requireContext(), map
        )
    }

    /**
     * Ids and names go into the arguments bundle, which onCreate reads back, while the two
     * listeners are set as plain fields. After the fragment is recreated the listeners are unset,
     * and onCreateView falls back to HomePageActivity for one and skips the toolbar call for the
     * other.
     */
    companion object {
        @JvmStatic
        fun newInstance(vendor_id: String, product_id: String, product_name:String, listenerCartCounterAndProductClick: ValleVikListener.CommonFragmentToActivityListeners,
                        listener_toolbar: ValleVikListener.setToolbarListener, name : String

        ): ProductDetailsFragment {
            val productDetailsFragment = ProductDetailsFragment()
            val args = Bundle()
            args.putString("vendorId", vendor_id)
            args.putString("productId", product_id)
            args.putString("productName", product_name)
            args.putString("screenName", name)
            productDetailsFragment.arguments = args
            productDetailsFragment.listenerProductClickAndCartCounter = listenerCartCounterAndProductClick
            productDetailsFragment.listener_toolbar =listener_toolbar
            return productDetailsFragment
        }
    }
    lateinit var listener_toolbar : ValleVikListener.setToolbarListener
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! calls require all four keys whenever arguments exist, as newInstance always puts
        // them.
        if (arguments != null) {
            vendor_id = requireArguments().getString("vendorId")!!
            product_id = requireArguments().getString("productId")!!
            product_name = requireArguments().getString("productName")!!
            screeName = requireArguments().getString("screenName")!!
        }
        // The view model is scoped to the activity, so it is shared with the activity's other
        // fragments, and its LiveData can still hold values posted for earlier screens.
        viewModel = ViewModelProvider(requireActivity()).get(HomePageViewModel::class.java)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Any failure while building the view is logged and null is returned, so the fragment then
        // has no view.
        try {
            val v: View =
                inflater.inflate(R.layout.fragment_product_detail, container, false)

            viewpager = v.findViewById(R.id.product_detail_viewpager)
            pageIndicator = v.findViewById(R.id.pageIndicator)

            relatedRecyclerView = v.findViewById(R.id.rec_rel_products)
            relatedProducts = ArrayList()
            savedCartData = ArrayList()
            saveIndividualCartData = ArrayList()

            // Used when newInstance did not set the listener, for example after recreation; this
            // cast requires the host activity to be HomePageActivity.
            if (!::listenerProductClickAndCartCounter.isInitialized) {
                listenerProductClickAndCartCounter = requireActivity() as HomePageActivity
            }
            relatedAdapter = ProductCarouselAdapter(requireContext(), 0,
                this,
                listenerProductClickAndCartCounter, dbRepository
            )
            relatedAdapter!!.updateAddToCarSource("related product carousel")
            relatedLayoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )

            relatedRecyclerView.layoutManager = relatedLayoutManager
            relatedRecyclerView.adapter = relatedAdapter
            progressBar = CustomProgressBar(requireContext())
            viewAll = v.findViewById(R.id.tvBestSellerViewAll)


            selectedCartData = ArrayList<AddToCartTable>()
            cartHashMap = HashMap<String, AddToCartTable>()

            tvDiscount = v.findViewById(R.id.product_detail_discount)
            tvProductDetailOptionName = v.findViewById(R.id.product_detail_option_name)

            // The toolbar title uses the name from the arguments; ProductDetailObserver sets it
            // from the response when that name is empty.
            if (::listener_toolbar.isInitialized) {
                listener_toolbar.onFragmentChangeToolbar(ProductDetailsFragment(), product_name)
            }

            btAddToCart = v.findViewById(R.id.add_to_cart_product_detail)
            tvPrice = v.findViewById(R.id.tv_product_detail_price)
            tvSpecialPrice = v.findViewById(R.id.tv_product_detail_special_price)
            val typefaceBold = Typeface.createFromAsset(
                requireContext().assets,
                "fonts/GoogleSans-Bold.ttf"
            )
            val typefaceRegular = Typeface.createFromAsset(
                requireContext().assets,
                "fonts/GoogleSans-Regular.ttf"
            )

            val typefaceBoldItalic = Typeface.createFromAsset(
                requireContext().assets,
                "fonts/GoogleSans-BoldItalic.ttf"
            )

            tvProductName = v.findViewById(R.id.tv_product_detail_name)
            tvBuyOneGetOne = v.findViewById(R.id.tv_product_detail_buy_one_get_one_offer)
            tvProductDescription = v.findViewById(R.id.product_detail_about)

            relatedProductsLayout = v.findViewById(R.id.relatedProductsLayout)

            cartView = v.findViewById(R.id.cart_view)
            tvCartMinus = v.findViewById(R.id.cart_minus_quantity)
            tvCartPlus = v.findViewById(R.id.cart_plus_quantity)

            tvCartQuantity = v.findViewById(R.id.count_cart_qty)

            val seeMoreButton = v.findViewById<AppCompatTextView>(R.id.seeMoreButton)

            productOptionsList =
                ArrayList<OptionValue>()
            recProductOptions = v.findViewById<RecyclerView>(R.id.rec_product_detail_options)
            linearLayoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

            recProductOptions.layoutManager = linearLayoutManager
            // The options adapter gets the same productOptionsList and cartHashMap objects the
            // fragment changes, and this fragment as the listener that receives option taps.
            recAdapterProductOptions = ProductOptionsAdapter(requireContext(), productOptionsList,cartHashMap, this)

            Log.e("product_id",product_id)
            // The product result reaches ProductDetailObserver through productLiveData, which is
            // observed in onViewCreated; the related-products result is observed here with this
            // fragment as the Observer.
            viewModel.getProductDetails(vendor_id,product_id)
            viewModel.getRelatedProducts(vendor_id,product_id).observe(viewLifecycleOwner,this
            )
            // Cart rows are also requested here, so the stepper state is known even before the
            // product response arrives.
            viewModel.getIndividualCartData(vendor_id, product_id)
            recProductOptions.adapter = recAdapterProductOptions


            btAddToCart.setOnClickListener(this)


            // Tapping toggles the selected state between a 3-line description with a down arrow
            // and a 1000-line one with an up arrow.
            seeMoreButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    view!!.isSelected = !view!!.isSelected
                    if (!view!!.isSelected) {
                        tvProductDescription.maxLines = 3
                        requireView().findViewById<AppCompatTextView>(R.id.seeMoreButton)
                            .setBackground(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_arrow_down_green) })
                        view.isSelected = false
                    } else {
                        tvProductDescription.maxLines = 1000
                        requireView().findViewById<AppCompatTextView>(R.id.seeMoreButton)
                            .setBackground(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_arrow_up_green) })
                        view.isSelected = true
                    }
                }
            })

            viewpager.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Arrows change only for lists of two or more images. With 3 images, page 0 hides
                // the left arrow, page 2 hides the right, and page 1 shows both.
                override fun onPageSelected(position: Int) {
                    val list = imageAdapter?.getImageList()
                    if(list!=null && list.isNotEmpty() && list.size>1)
                    {
                        // left arrow hidden on the first page
                        if(position == 0)
                        {
                            requireView().findViewById<ImageView>(R.id.left_arrow).visibility = View.GONE
                        }
                        else{
                            requireView().findViewById<ImageView>(R.id.left_arrow).visibility = View.VISIBLE
                        }
                        // right arrow hidden on the last page
                        if(list.size -1 == position){
                            requireView().findViewById<ImageView>(R.id.right_arrow).visibility = View.GONE
                        }
                        else{
                            requireView().findViewById<ImageView>(R.id.right_arrow).visibility = View.VISIBLE
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })


            tvCartPlus.setOnClickListener(this)
            tvCartMinus.setOnClickListener(this)


            // The saved cart rows feed savedCartData through liveDataSavedCartList, which is
            // observed in onViewCreated.
            viewModel.getSavedAddToCartDataDetail(vendor_id)

            return v
        } catch (e: Throwable) {
            Log.d(
                ProductDetailsFragment::class.java.simpleName,
                "error inflating product detail view :" + e.message
            )
        }
        // Reached only when the try block threw.
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every observer here is bound to viewLifecycleOwner, so it is dropped when the view is
        // destroyed and registered again with the next view.
        viewModel.liveDataSavedCartList.observe(
            viewLifecycleOwner,
            object : Observer<List<AddToCartTable>> {
                override fun onChanged(response: List<AddToCartTable>) {
                    // The saved cart rows are copied and the related carousel is redrawn.
                    savedCartData!!.clear()
                    savedCartData!!.addAll(response)
                    relatedAdapter.notifyDataSetChanged()
                }
            })

        viewModel.individualCartLiveData.observe(
            viewLifecycleOwner,
            object : Observer<List<AddToCartTable>?> {
                // Rebuilds cartHashMap from the rows, then shows the stepper with the stored count
                // when the selected option is in the cart, or the Add to Cart button otherwise.
                override fun onChanged(response: List<AddToCartTable>?) {
                    if (response != null) {
                        Log.d(TAG, response.toString())
                        selectedCartData.clear()
                        selectedCartData.addAll(response)
                        cartHashMap.clear()
                        // When two rows share an option value id, the later row wins.
                        for (i in 0 until selectedCartData.size) {
                            cartHashMap[selectedCartData[i].cart_product_option_value_id] =
                                selectedCartData[i]
                            Log.e(
                                "hashmap", cartHashMap.get(
                                    selectedCartData[i].cart_product_option_value_id
                                ).toString()
                            )
                        }
                        Log.e(
                            "selected_cart_data",
                            response.toString() + "" + "product_option_value_id" + product_option_value_id
                        )
                        onResumeFragment = false
                        if (cartHashMap.containsKey(product_option_value_id)) {
                            btAddToCart.visibility = View.GONE
                            Log.e(
                                "cartHashmap",
                                cartHashMap.get(product_option_value_id)!!.cart_product_option_value_id
                            )
                            cartView.visibility = View.VISIBLE

                            // Sets the count from the stored cart row, which is what plus and
                            // minus build on.
                            cartUpdateQuantity = cartHashMap.get(product_option_value_id)!!.cart_count
                            tvCartQuantity.text = cartUpdateQuantity.toString()
                        } else {
                            Log.e("cartHashmap", "" + cartHashMap.size + "empty")

                            btAddToCart.visibility = View.VISIBLE
                            cartView.visibility = View.GONE
                        }
                        // The total cart count is posted for the shared cartCountLiveData. Posting
                        // null afterwards clears individualCartLiveData in the activity-scoped
                        // model, and the null check above skips that null.
                        viewModel.cartCountLiveData.postValue(viewModel.getTotalCartCount())
                        viewModel.individualCartLiveData.postValue(null)

                    }
                }
            })
        // Every add result, success or failure, marks the cart change as finished and redraws the
        // carousel.
        viewModel.addToCartResponseLiveData.observe(viewLifecycleOwner, EventObserver {
            response: AddToCartResponse ->
            cartFinalized = true
            relatedAdapter.notifyDataSetChanged()
            if (response.success) {
                viewModel.getIndividualCartData(vendor_id, product_id)
            } else {
                // A failed add puts back the count from before the burst: with a previous count
                // above 0 the stepper shows it, and with 0 the Add to Cart button returns.
                if (previousCartQuantity > 0) {
                    tvCartQuantity.text = previousCartQuantity.toString()
                    if (cartView.visibility != View.VISIBLE)
                        cartView.visibility = View.VISIBLE
                    if (btAddToCart.visibility == View.VISIBLE)
                        btAddToCart.visibility = View.GONE
                } else {
                    if (btAddToCart.visibility != View.VISIBLE)
                        btAddToCart.visibility = View.VISIBLE
                    if (cartView.visibility == View.VISIBLE)
                        cartView.visibility = View.GONE
                }
                Toast.makeText(
                    requireContext(),
                    response.message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
        // Mirrors the add observer for plus, minus and remove results delivered through
        // updateCartLiveData.
        updateCartLiveData.observe(viewLifecycleOwner, object :
            Observer<UpdateCartResponse?> {
            override fun onChanged(updateCartResponse: UpdateCartResponse?) {
                cartFinalized = true
                if (updateCartResponse != null) {
                    relatedAdapter.notifyDataSetChanged()
                    if (updateCartResponse.success) {
                        viewModel.getIndividualCartData(vendor_id, product_id)
                    } else {
                        if (previousCartQuantity > 0) {
                            tvCartQuantity.text = previousCartQuantity.toString()
                            if (cartView.visibility != View.VISIBLE)
                                cartView.visibility = View.VISIBLE
                            if (btAddToCart.visibility == View.VISIBLE)
                                btAddToCart.visibility = View.GONE
                        } else {
                            if (btAddToCart.visibility != View.VISIBLE)
                                btAddToCart.visibility = View.VISIBLE
                            if (cartView.visibility == View.VISIBLE)
                                cartView.visibility = View.GONE
                        }

                        // Only the first error string is shown, capitalized, in a dialog, and only
                        // while the fragment is attached to an activity.
                        if (updateCartResponse.errors != null && updateCartResponse.errors.isNotEmpty() && activity != null) {
                            RevampDialog.Builder()
                                .setMessage((updateCartResponse.errors[0] as String).capitalize())
                                .apply { rightButtonText = "Ok"; rightListener = ProductDetailsFragmentOnViewCreatedRightButtonListener(this, "Ok") }
                                .build()
                                .show(
                                    requireActivity().supportFragmentManager,
                                    "apply_coupon_dialog"
                                )
                        }
                    }
                    // Posting null is delivered to this observer later and skipped by the null
                    // check, though cartFinalized is set to true again first.
                    updateCartLiveData.postValue(null)
                }
            }
        })
        // The product views are filled by ProductDetailObserver, which needs the views bound in
        // onCreateView and this root view for the brand images.
        viewModel.productLiveData.observe(viewLifecycleOwner,ProductDetailObserver(this, view))
        // Both loading flags drive the same progressBar, so whichever emits last decides whether
        // it is showing.
        viewModel.progressBarLiveDataProductDetail.observe(viewLifecycleOwner,object: Observer<Boolean>{
            override fun onChanged(isLoading: Boolean) {
                if(isLoading){
                    progressBar.show()
                }
                else{
                    progressBar.dismiss()
                }
            }
        })
        viewModel.progressBarLIveData.observe(viewLifecycleOwner,object: Observer<Boolean>{
            override fun onChanged(isLoading: Boolean) {
                if(isLoading){
                    progressBar.show()
                }
                else{
                    progressBar.dismiss()
                }
            }
        })
    }



    /**
     * Called by ProductOptionsAdapter when an option is tapped. Prices are formatted with
     * formatDecimal and prefixed with the rupee_symbol string, in the same price-to-tvSpecialPrice
     * pairing as ProductDetailObserver.
     */
    override fun onProductOptionSelected(value: OptionValue?, position: Int) {
        tvSpecialPrice.text =
            requireContext().resources.getString(R.string.rupee_symbol) + value?.price?.let { it.formatDecimal() }
        tvPrice.text = requireContext().resources.getString(R.string.rupee_symbol) + value?.specialPrice?.let {
            it.formatDecimal()
        }
        // Each option tap sends Product_view again, with the new weight and weight clicks set to
        // 1.
        props.addAttribute("Product Weight", value?.optionName)
        props.addAttribute("weight clicks", 1)
        adjustParam["Product_weight"] = value?.optionName ?: ""
        Helper.logAdjustEvents("YOUR_ADJUST_EVENT_TOKEN", adjustParam)
        Helper.addMoEngageEvent(requireContext(), "Product_view", props)
        // Equal price strings, ignoring case, hide the struck-through price.
        if (value?.price.equals(value?.specialPrice, true)) {
            tvSpecialPrice.visibility = View.INVISIBLE
        } else {
            tvSpecialPrice.visibility = View.VISIBLE
        }
        if (value != null && value.comboOfferDetail != null && value.comboOfferDetail?.name != null && !value.comboOfferDetail?.name!!.isEmpty()) {
            tvBuyOneGetOne.text = value.comboOfferDetail?.name
            tvBuyOneGetOne.visibility = View.VISIBLE
        } else {
            tvBuyOneGetOne.visibility = View.GONE
        }
        if (value != null && value.percentDiscount > 0) {
            tvDiscount.visibility = View.VISIBLE
            tvDiscount.text = value.percentDiscount.toString() + "%\nOFF"

        } else {
            tvDiscount.visibility = View.GONE
        }

        // promo_qty is rendered as legacy-mode HTML; a null or blank value hides the ll_promo row.
        val promo_qty = value?.promo_qty
        if (promo_qty == null || promo_qty.isBlank()) {
            requireView().findViewById<LinearLayoutCompat>(R.id.ll_promo).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayoutCompat>(R.id.ll_promo).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_promo).text =
                promo_qty?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
        }
        // value must be non-null from here on, or this !! throws; the id set here is what later
        // cart calls send.
        product_option_value_id = value!!.productOptionValueID
        selected_spinner_position = position
        // Images already cached for this option are reused; with more than one, the pager starts
        // with only the right arrow shown.
        if(optionImagesMap.containsKey(value.productOptionValueID))
        {
            if(imageAdapter!=null) imageAdapter?.updateData(optionImagesMap[value.productOptionValueID]!!)
            if(optionImagesMap[value.productOptionValueID]!!.size>1){
                requireView().findViewById<ImageView>(R.id.left_arrow).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.right_arrow).visibility = View.VISIBLE
            }
        }
        else{
            // Until the fetch returns, the pager shows only this option's own image, with both
            // arrows hidden.
            if(imageAdapter!=null) imageAdapter?.updateData(arrayListOf(value.image))
            requireView().findViewById<ImageView>(R.id.left_arrow).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.right_arrow).visibility = View.GONE
            getOptionImages(value.productOptionValueID)
        }
        imageAdapter?.notifyDataSetChanged()
        // The pager goes back to the first page of the new image list.
        viewpager.currentItem = 0
        /** added check if selected option is present in cartHashmap or not, if yes then plus and minus option visible
         * otherwise Add to Cart button will appear*/
        if (cartHashMap.containsKey(value.productOptionValueID)) {
            btAddToCart.visibility = View.GONE
            Log.e(
                "cartHashmap",
                cartHashMap.get(value.productOptionValueID)!!.cart_product_option_value_id
            )
            cartView.visibility = View.VISIBLE
            // Only the text is set here; onClick reads cartUpdateQuantity back from this text
            // before plus or minus.
            tvCartQuantity.text =
                cartHashMap.get(value.productOptionValueID)!!.cart_count.toString()
        } else {
            Log.e("cartHashmap", "" + cartHashMap.size + "else")
            btAddToCart.visibility = View.VISIBLE
            cartView.visibility = View.GONE
        }
    }


    /**
     * The carousel is shown when related_products is non-empty. The list goes through
     * viewModel.getCarouselPagingData, and only the element at index 1, cast to a LiveData of
     * PagedList, is observed and submitted to the adapter.
     */
    override fun onChanged(response: RelatedProductResponse?) {
        if (response?.data != null && response.data!!.related_products != null && response.data!!.related_products!!.isNotEmpty()) {
            relatedProducts.clear()
            relatedProductsLayout.visibility = View.VISIBLE
            relatedProducts.addAll(response.data!!.related_products!!)
            viewAll.visibility = View.GONE
            val vendors = prefs.getString(VENDOR_ID,"")!!
            val list = viewModel.getCarouselPagingData(1,"",vendors,relatedProducts)
            if(list.size > 1) {
                (list[1] as LiveData<PagedList<ProductDataResponse>>).observe(
                    viewLifecycleOwner,
                    object : Observer<PagedList<ProductDataResponse>> {
                        override fun onChanged(i_: PagedList<ProductDataResponse>) {
                            relatedAdapter.submitList(i_)
                        }
                    })
            }
        } else {
            // INVISIBLE hides the related section but keeps its space in the layout.
            relatedProductsLayout.visibility = View.INVISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The progress dialog is dismissed on detach as well as on pause, whether or not a view was
     * ever created.
     */
    override fun onDetach() {
        super.onDetach()
        if (::progressBar.isInitialized) {
            progressBar.dismiss()
        }
    }

    /**
     * Plus and minus first read the count back from tvCartQuantity, so the number shown is what
     * they build on; toInt throws if that text is not a number.
     */
    override fun onClick(view: View?) {
        when(view?.id){
            R.id.add_to_cart_product_detail -> {
                addToCart(0)
            }
            R.id.cart_plus_quantity ->{
                cartUpdateQuantity = tvCartQuantity.text.toString().toInt()
                addToCart(1)
            }
            // At 1, minus goes to source 3 and removes the item; at 0 or below, nothing happens.
            R.id.cart_minus_quantity -> {
                cartUpdateQuantity = tvCartQuantity.text.toString().toInt()
                if (cartUpdateQuantity > 1) {
                    addToCart(2)
                }
                else if(cartUpdateQuantity==1){
                    addToCart(3)
                }
            }
        }
    }

    /**
     * Each resume logs a MoEngage screen view and a Firebase screen_view; vendor_id is added to
     * the Firebase event only when it is non-blank.
     */
    override fun onResume() {
        super.onResume()
        onResumeFragment = true
        val vendorId = SharedPreferencesHelper.defaultPrefs().getString(VENDOR_ID, "")
        Helper.moEngageScreenViewEvent(requireContext(), "Product Details Page")
        val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics
        val bundle = Bundle()
        bundle.putString("screen_name", "Product Details Page")
        bundle.putString("screen_class", ProductDetailsFragment::class.java.name);
        if(vendorId!=null && vendorId.isNotBlank()) {
            bundle.putString("vendor_id", vendorId);
        }
        firebaseAnalytics.logEvent("screen_view", bundle)
    }
    /**
     * Dismisses the progress dialog only when it is initialized and showing, so it does not stay
     * over another screen.
     */
    override fun onPause() {
        super.onPause()
        if(::progressBar.isInitialized){
            if(progressBar.isShowing) {
                progressBar.dismiss()
            }
        }
    }

    /**
     * Adds Screen Name to the analytics map and hands updateCartLiveData to updateCartV2, which
     * carries the result back to the observer set in onViewCreated.
     */
    override fun onUpdateCart(
        productId: String?,
        quantity: Int,
        productOptionId: String?,
        productOptionValueId: String?,
        selectedSpinnerPosition: Int,
        adapterPosition: Int,
        vendors: Vendors?,
        map: HashMap<String, Any>
    ) {
        map["Screen Name"] = "Product Details Page"
        val auth_token = Helper.customer.auth_token
        val deviceId = Helper.deviceId
        viewModel.updateCartV2(
            productId, quantity, productOptionId, productOptionValueId,
            SELECTED_SPINNER_POSITION, adapterPosition, vendor_id, auth_token, deviceId, updateCartLiveData, context?.applicationContext, map
        )
    }
}
