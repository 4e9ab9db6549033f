/*
 * Shows a product's option values in a dialog list and relays the list adapter's cart actions to
 * the screen that opened it. getInstance puts the product name, product id, option id, row
 * position and vendor into the arguments bundle, which onCreate reads back. The listener, option
 * list, product-click handler, view model and location are set directly on the fields instead.
 * onCreateView builds the adapter with this fragment as its callback, and optionAddToCart and
 * optionUpdateCart forward each action with the stored row position, vendor and source.
 */
package com.vallevik.ui.fragments.dialogfragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.vallevik.R
import com.vallevik.listeners.ValleVikListener.CommonFragmentToActivityListeners
import com.vallevik.listeners.ValleVikListener.OptionsDialogAdapterListener
import com.vallevik.listeners.ValleVikListener.SingleProductUIListener
import com.vallevik.retrofit.response.LatLngAndArea
import com.vallevik.retrofit.response.OptionValue
import com.vallevik.retrofit.response.Options
import com.vallevik.retrofit.response.Vendors
import com.vallevik.ui.adapters.ProductListOptionsDialogAdapter
import com.vallevik.utilities.CustomProgressBar
import com.vallevik.viewmodel.RecommendedShopsViewModel

/**
 * Argument keys: getInstance writes with them and onCreate reads with them, so each put and get
 * pair must use the same constant.
 */
private const val adapterPositionArg = "adapterPositionArg"
private const val optionsProductId = "optionsProductId"
private const val productNameArg = "productName"
private const val productOptionIdArg = "productOptionId"
private const val vendorArg = "vendorArg"

class ProductListOptionDialogFragment : DialogFragment(), OptionsDialogAdapterListener {
    private var adapterPosition = 0
    private lateinit var optionsList: ArrayList<OptionValue>
    private lateinit var thumbImage: ImageView
    private lateinit var tvproductName: TextView
    private lateinit var tvProductDetail: TextView
    private lateinit var adapter: ProductListOptionsDialogAdapter
    private var viewModel: RecommendedShopsViewModel? = null
    private lateinit var progressBar: CustomProgressBar
    private var optionsProductID : String = ""
    /**
     * Starts as an empty Vendors, but onCreate replaces it with the bundle value, which is null if
     * the key is absent.
     */
    private var vendor: Vendors? =  Vendors()
    private var productName : String = ""
    private var productOptionId : String = ""
    private lateinit var recyclerView: RecyclerView
    private lateinit var linearLayoutManager: LinearLayoutManager
    private var optionDataList = ArrayList<OptionValue>()

    private var location: LatLngAndArea? = null
    private lateinit var listener : SingleProductUIListener
    /**
     * Stays empty unless setSource is called. It is forwarded only by optionAddToCart.
     */
    private var source = ""
    private lateinit var productClick: CommonFragmentToActivityListeners

    companion object {
        @JvmStatic
        fun getInstance(productName: String, optionsProduct: Options,
                        productId: String,
                        productOptionId: String, holder: Int,
                        mSelectedListener: SingleProductUIListener,
                        productClick: CommonFragmentToActivityListeners, vendor: Vendors = Vendors(),
                        viewModel: RecommendedShopsViewModel?, location: LatLngAndArea?): ProductListOptionDialogFragment {
            // Only the strings, the row position and the vendor go into the bundle. The listener,
            // option list, click handler, view model and location are assigned as plain fields on
            // the new instance.
            val args = Bundle()
            val productFragment = ProductListOptionDialogFragment()
            args.putString(optionsProductId, productId)
            args.putString(productNameArg, productName)
            args.putString(productOptionIdArg, productOptionId)
            args.putInt(adapterPositionArg, holder)
            args.putParcelable(vendorArg, vendor)
            productFragment.arguments = args
            productFragment.listener = mSelectedListener
            // Keeps the same list reference as optionsProduct.optionValue, and onCreateView hands
            // that list on to the adapter.
            productFragment.optionDataList = optionsProduct.optionValue
            productFragment.productClick = productClick
            productFragment.viewModel = viewModel
            productFragment.location = location

            return productFragment
        }
    }

    /**
     * The adapter exists only after onCreateView, so a call before then does nothing.
     */
    fun notifyAdapaterForUpdateCart(){
        if (this::adapter.isInitialized)
            adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate. Missing strings fall back to "", and a missing position
        // falls back to 0.
        arguments?.let {
            productName = it.getString(productNameArg) ?: ""
            optionsProductID = it.getString(optionsProductId) ?: ""
            productOptionId = it.getString(productOptionIdArg) ?: ""
            adapterPosition = it.getInt(adapterPositionArg)
            vendor =  it.getParcelable(vendorArg)
        }

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.dialog_product_option, container, false);
        recyclerView = view.findViewById(R.id.rec_product_quantities);

        //visible of option list same as product list option list
        optionsList = optionDataList
        // The casts match the view types the layout must declare for these ids.
        thumbImage = view.findViewById(R.id.ivOptionImage) as ImageView
        tvproductName = view.findViewById(R.id.product_name) as TextView
        tvProductDetail = view.findViewById(R.id.tvProductDetail) as TextView

        // The progress bar is passed to the adapter, which owns showing it during cart calls.
        progressBar = CustomProgressBar(context)
        // Passing this fragment as the OptionsDialogAdapterListener routes the adapter's add and
        // update events to optionAddToCart and optionUpdateCart below.
        adapter = ProductListOptionsDialogAdapter(requireContext(),productName, optionsProductID,productOptionId,
            optionsList, this@ProductListOptionDialogFragment,vendor,viewModel,progressBar,location)
        linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL,false)
        recyclerView.layoutManager = linearLayoutManager
        val dividerItemDecoration = DividerItemDecoration(recyclerView.context,
            linearLayoutManager.orientation)
        // The !! throws if the divider drawable cannot be resolved.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.rec_divider)!!)
        recyclerView.addItemDecoration(dividerItemDecoration)
        recyclerView.adapter = adapter
        tvproductName.text = productName

        // The cross-fade lasts 300 ms. Enabling cross-fade fades out the placeholder while the
        // loaded image fades in.
        val factory = DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
        // The thumbnail comes from the first option's image. With no options, the placeholder
        // itself is loaded, so the image view is never left blank.
        if (optionsList.isNotEmpty()){
            Glide.with(requireContext())
                .load(optionsList[0].image)
                .transition(DrawableTransitionOptions.withCrossFade(factory))
                .placeholder(R.drawable.product_placeholder_wrapper)
                .error(R.drawable.product_placeholder_wrapper)
                .into(thumbImage)
        }else{
            Glide.with(requireContext())
                .load(R.drawable.product_placeholder_wrapper)
                .transition(DrawableTransitionOptions.withCrossFade(factory))
                .placeholder(R.drawable.product_placeholder_wrapper)
                .error(R.drawable.product_placeholder_wrapper)
                .into(thumbImage)
        }
        adapter.notifyDataSetChanged()
        // Opens the product via the activity callback when one was supplied, then dismisses the
        // dialog in either case.
        tvProductDetail.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // productClick is lateinit and set only by getInstance, so it is checked before
                // use.
                if (this@ProductListOptionDialogFragment::productClick.isInitialized)
                    productClick.onProductClick(optionsProductID,productName)
                dismiss()
            }

        })
        return view
    }

    /**
     * Makes the dialog window full width with a height that wraps its content. The !! throws if
     * the dialog or its window is null.
     */
    override fun onResume() {
        val params = dialog?.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(params?.width!!, params?.height!!)
        super.onResume()
    }

    /**
     * Adds the adapter position and vendor to the adapter's values, then forwards them along with
     * source and eventMap unchanged. The literal 0 is passed as it stands.
     */
    override fun optionAddToCart(optionsProductId: String?, producyOptionId: String?,
                                 productOptionValueId: String?, productQuantity: Int,productName: String, unitPrice: String,
                                 eventMap: java.util.HashMap<String, Any>) {
        Log.e("addLinearLayout","inside BestsellerProduct options fragment listener")
        listener.onAddToCart(optionsProductId,productQuantity,productOptionValueId,producyOptionId,0,
            adapterPosition,productName,unitPrice,vendor,source,eventMap)
    }

    override fun optionUpdateCart(optionsProductId: String?, producyOptionId: String?,
                                  productOptionValueId: String?, productQuantity: Int,eventMap: java.util.HashMap<String, Any>) {
        // Writes the screen name into the caller's map before forwarding, so the same map object
        // reaches onUpdateCart.
        eventMap.put("Screen Name","Product option dialog")
        listener.onUpdateCart(optionsProductId,productQuantity,productOptionValueId,producyOptionId,0,
            adapterPosition,vendor,eventMap)
    }

    /**
     * Affects only add-to-cart calls made after this is set. Before that, source is "".
     */
    fun setSource(sourceAddToCart: String) {
        source = sourceAddToCart
    }

}
