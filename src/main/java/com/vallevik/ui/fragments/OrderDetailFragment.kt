/*
 * Shows the details of one order. The order id and shared-element transition names come from the
 * fragment arguments, and the order summary and item lists are fetched through an activity-scoped
 * LoginSignupViewModel. The summary screen is built from the response, including a payment table
 * that is generated row by row. The enter transition is postponed in onCreate and started again
 * only when the order-details observer runs. Rating goes through RateUsDialog, with this fragment
 * as its listener: it asks HomePageViewModel for the questionnaire, submits feedback and reacts to
 * the results. Tracking opens TrackingOrderDialog2 and logs analytics events. orderDetailData and
 * orderItemData act as caches, so once they are set, later calls only switch layouts on or off.
 */
package com.vallevik.ui.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionInflater
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallevik.R
import com.vallevik.databinding.FragmentOrderDetailsBinding
import com.vallevik.retrofit.request.SubmitFeedbackRequest
import com.vallevik.retrofit.response.OrderDetailData
import com.vallevik.retrofit.response.OrderItemData
import com.vallevik.retrofit.response.OrderItemProduct
import com.vallevik.retrofit.response.OrderTracking
import com.vallevik.retrofit.response.RatingQuestionnaireData
import com.vallevik.retrofit.response.ShowRatingForOrder
import com.vallevik.ui.activities.CustomerSupportActivity
import com.vallevik.ui.activities.ZoomImageActivity
import com.vallevik.ui.adapters.OrderImageAdapter
import com.vallevik.ui.adapters.OrderItemAdapter
import com.vallevik.ui.fragments.dialogfragment.RateUsDialog
import com.vallevik.ui.fragments.dialogfragment.TrackingOrderDialog2
import com.vallevik.ui.views.SpacesItemDecoration
import com.vallevik.utilities.Constants
import com.vallevik.utilities.CustomProgressBar
import com.vallevik.utilities.FontText
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.viewmodel.HomePageViewModel
import com.vallevik.viewmodel.LoginSignupViewModel
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt-injected screen that acts as the listener for both RateUsDialog and TrackingOrderDialog2,
 * so their rate, submit, not-now and tracking callbacks land in the overrides below.
 */
@AndroidEntryPoint
class OrderDetailFragment: Hilt_OrderDetailFragment(), RateUsDialog.RatingDialogListener, TrackingOrderDialog2.TrackOrderCtaListener {
    /**
     * Obtained from the activity's ViewModelProvider in onCreate. It is therefore shared with any
     * other fragment of the same activity that asks for LoginSignupViewModel.
     */
    lateinit var ordersViewModel: LoginSignupViewModel
    private lateinit var homeViewModel: HomePageViewModel
    /**
     * Assigned in init only when a context is present. The progress observer calls show and
     * dismiss on it without checking.
     */
    private lateinit var progressBar: CustomProgressBar
    private lateinit var font_bold: Typeface
    lateinit var font_regular: Typeface
    lateinit var font_google_sans_regular: Typeface
    private val TAG = "OrderDetailFragment"
    lateinit var orderImageAdapter: OrderImageAdapter
    /**
     * Default preferences. They are read for vendor, shop, postcode, the cached questionnaire JSON
     * and the PLAYSTORE_REDIRECTED flag.
     */
    private var prefs = SharedPreferencesHelper.defaultPrefs()

    lateinit var binding : FragmentOrderDetailsBinding


    /**
     * Kept so repeated rate taps reuse one dialog. A new instance is made only when this is null
     * or not visible, and the feedback observers dismiss or notify whatever instance is stored
     * here.
     */
    private var ratingDialog: RateUsDialog?=null
    /**
     * Response cache for the summary. Once it is non-null, showOrderSummary skips the network call
     * and only restores layout visibility, so the payment rows are built once per fetch.
     */
    var orderDetailData:OrderDetailData?=null
    /**
     * Cache for the item lists. Once it is non-null, showOrderItems does not fetch again, which
     * keeps the four lists from receiving the same products twice.
     */
    private var orderItemData:OrderItemData?=null


    /**
     * An empty value makes showOrderSummary skip the details request entirely.
     */
    private var orderId : String=""




    /**
     * Transition names are given to the store card views in init so they match the shared elements
     * passed in by the caller.
     */
    private var storeNameTransitionName = ""
    private var statusTransitionName = ""
    private var constraintLayoutOrderSummaryName: String = ""


    /**
     * These four lists back the four item adapters. They are filled in place with addAll and then
     * notifyDataSetChanged, rather than replaced.
     */
    private var orderedItemList = ArrayList<OrderItemProduct>()
    private var removedOrderedItemList = ArrayList<OrderItemProduct>()
    private var returnedOrderedItemList = ArrayList<OrderItemProduct>()
    private var updatedOrderedItemList = ArrayList<OrderItemProduct>()
    /**
     * Decides which container showInvalidResponseLayout(false) reveals. It is set by
     * showOrderItems and showOrderSummary.
     */
    private var currentPage = PageType.SUMMARY

    private lateinit var orderedItemAdapter:OrderItemAdapter
    private lateinit var removedItemAdapter:OrderItemAdapter
    private lateinit var returnedItemAdapter:OrderItemAdapter
    private lateinit var updatedItemAdapter:OrderItemAdapter

    /**
     * Star rating from the last submitted feedback. After a successful submit it is compared
     * against 4 to choose the follow-up dialog, and it is reset to 0 on failure.
     */
    private var currentRating=0

    /**
     * Set each time tracking data arrives. After a successful rating, its rate button is removed
     * if the dialog is still added.
     */
    var trackingOrderDialog: TrackingOrderDialog2?=null


    /**
     * Factory that writes the id and the three transition names into the arguments bundle and also
     * sets the fields directly. Only the bundle survives recreation, and onCreate restores the
     * fields from it.
     */
    companion object{
        @JvmStatic
        fun newInstance(orderId:String, storeNameTransitionName:String,statusTransitionName:String,constraintLayoutOrderSummaryName:String):OrderDetailFragment{
            val fragment=OrderDetailFragment();
            val args=Bundle()
            args.putString("order_id",orderId)
            args.putString("store_name_transition_name",storeNameTransitionName)
            args.putString("status_transition_name",statusTransitionName)
            args.putString("order_summary_transition_name",constraintLayoutOrderSummaryName)
            fragment.arguments=args;
            fragment.orderId=orderId
            fragment.storeNameTransitionName=storeNameTransitionName
            fragment.statusTransitionName=statusTransitionName
            fragment.constraintLayoutOrderSummaryName=constraintLayoutOrderSummaryName
            return fragment;
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getString with a default covers a missing key; the elvis covers a key stored with a
            // null value. Either way, the field keeps the value set by newInstance.
            orderId = it.getString("order_id", orderId) ?: orderId
            storeNameTransitionName = it.getString("store_name_transition_name", storeNameTransitionName) ?: storeNameTransitionName
            statusTransitionName = it.getString("status_transition_name", statusTransitionName) ?: statusTransitionName
            constraintLayoutOrderSummaryName = it.getString("order_summary_transition_name", constraintLayoutOrderSummaryName) ?: constraintLayoutOrderSummaryName
        }
        // Holds the enter transition until the order-details observer calls
        // startPostponedEnterTransition, so shared elements animate into filled views.
        postponeEnterTransition()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            sharedElementEnterTransition = TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
        }
        // Both view models are scoped to the activity, so LiveData results posted by other screens
        // of the same activity can also be observed here.
        ordersViewModel=ViewModelProvider(requireActivity()).get(LoginSignupViewModel::class.java)
        homeViewModel=ViewModelProvider(requireActivity())[HomePageViewModel::class.java]

    }

    /**
     * Which half of the screen is current. showInvalidResponseLayout uses it to pick the container
     * to restore.
     */
    enum class PageType{
        SUMMARY,ITEM_LIST
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

    }

    /**
     * init needs both binding, created in onCreateView, and requireView, so it runs only once the
     * view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()

    }

    /**
     * Returns true when the status id is null or is none of 10, 20, 27, 7 or 31. For example, 5
     * gives true and 27 gives false. The summary shows the ETA row only when this is true and the
     * ETA text is non-empty.
     */
    fun estimatedTimeVisiblityContarints(statusId:Int?):Boolean{
       return  statusId ==null ||((10 != statusId )&& (20 != statusId )
               && (27 != statusId )&& (7 != statusId )&& (31 != statusId ))

    }


    /**
     * Parses a year-month-day string in the default locale and formats it as weekday, day, month
     * name and year. If parsing or the pattern fails, the input string is returned unchanged.
     */
    private fun formatDeliveryDate(dateString: String): String {
        val patternForSubmit = "yyyy-MM-dd"
        val patternToSet2 = "EEE, dd MMM, yyyy"
        try {
            // SimpleDateFormats
            val formatterForSubmit = SimpleDateFormat(patternForSubmit, Locale.getDefault())
            val formatterToSet = SimpleDateFormat(patternToSet2, Locale.getDefault())
            // parse throws ParseException when the text does not match yyyy-MM-dd, which the
            // second catch turns into returning the raw input.
            val date: Date = formatterForSubmit.parse(dateString) // transfers your input string to the needed pattern
            Log.d("akt", formatterToSet.format(date))
            return formatterToSet.format(date)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            return dateString
        } catch (e: ParseException) {
            e.printStackTrace()
            return dateString
        }
    }

    /**
     * Wires views and observers, then starts loading. The adapters, fonts and recycler views are
     * all set up before showOrderSummary runs, because its observers fill those lists and use
     * those fonts.
     */
    private fun init(){
        if(context!=null){
            progressBar= CustomProgressBar(requireContext())
        }

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            Log.d("OrderDetailFragmentDebug","storeNameTransitionName ${storeNameTransitionName}")
            // These names must equal the ones the caller used on its own views, or the
            // shared-element move transition has nothing to match.
            binding.ilStore.storeNameTv.transitionName=storeNameTransitionName
            binding.ilStore.statusTv.transitionName=statusTransitionName
            binding.ilStore.clParent.transitionName=constraintLayoutOrderSummaryName

        }

        // One adapter per product group. The item type tells each adapter which kind of list it
        // renders.
        orderedItemAdapter= OrderItemAdapter(context,orderedItemList,OrderItemAdapter.OrderItemType.ALL)
        removedItemAdapter= OrderItemAdapter(context,removedOrderedItemList,OrderItemAdapter.OrderItemType.REMOVED)
        returnedItemAdapter= OrderItemAdapter(context,returnedOrderedItemList,OrderItemAdapter.OrderItemType.RETURNED)
        updatedItemAdapter= OrderItemAdapter(context,updatedOrderedItemList,OrderItemAdapter.OrderItemType.UPDATED)


        // The payment table rows use font_regular and font_google_sans_regular. These must be
        // assigned before the details response is handled.
        font_bold = Typeface.createFromAsset(context?.getAssets(), "fonts/GoogleSans-Medium.ttf")
        font_regular = Typeface.createFromAsset(context?.getAssets(), "fonts/poppins_regular.ttf")
        font_google_sans_regular = Typeface.createFromAsset(context?.getAssets(), "fonts/GoogleSans-Regular.ttf")

        val linearLayoutManager=LinearLayoutManager(context)


        requireView().findViewById<RecyclerView>(R.id.ordered_items_rv).layoutManager=linearLayoutManager

        requireView().findViewById<RecyclerView>(R.id.removed_items_rv).layoutManager=LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.returned_items_rv).layoutManager=LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.updated_items_rv).layoutManager=LinearLayoutManager(context)

        requireView().findViewById<RecyclerView>(R.id.ordered_items_rv).adapter=orderedItemAdapter
        requireView().findViewById<RecyclerView>(R.id.removed_items_rv).adapter=removedItemAdapter
        requireView().findViewById<RecyclerView>(R.id.returned_items_rv).adapter=returnedItemAdapter
        requireView().findViewById<RecyclerView>(R.id.updated_items_rv).adapter=updatedItemAdapter

        // The bill image thumbnails scroll horizontally and get spacing from SpacesItemDecoration.
        val linearLayoutManager2=LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL,false)
        requireView().findViewById<RecyclerView>(R.id.bill_images_list).layoutManager=linearLayoutManager2
        orderImageAdapter= OrderImageAdapter()
        requireView().findViewById<RecyclerView>(R.id.bill_images_list).adapter=orderImageAdapter

        val spacingItemDecoration = SpacesItemDecoration(20, 5)
        requireView().findViewById<RecyclerView>(R.id.bill_images_list).addItemDecoration(spacingItemDecoration)


        // Maps network-status constants to the progress bar. Loading shows it; first-page loaded,
        // subsequent-page loaded and failure dismiss it; any other value leaves it unchanged.
        ordersViewModel.progressDialogStatusOrders.observe(viewLifecycleOwner, Observer {
            when(it){
                Constants.NETWORK_LOADING ->{
                    progressBar.show()
                }
                Constants.NETWORK_SUBSEQUENT_PAGE_LOADING ->{
                    // progress stays as it is while further pages load
                }
                Constants.NETWORK_FIRST_PAGE_LOADED ->{
                    progressBar.dismiss()
                }
                Constants.NETWORK_SUBSEQUENT_PAGE_LOADED ->{
                    progressBar.dismiss()
                }
                Constants.NETWORK_FAILURE ->{
                    progressBar.dismiss()
                }
            }
        })

        // Refresh re-runs the whole summary flow. When data is already cached, this only restores
        // the visible container; otherwise it requests again.
        requireView().findViewById<Button>(R.id.refreshBtn).setOnClickListener {
            showOrderSummary()
        }

        // The dialog is created and shown only when none is visible, which prevents stacked rating
        // dialogs. Because ratingDialog was just assigned, the show tag is always the class's
        // simple name. The questionnaire is requested afterwards, and its result reaches the
        // dialog through questionairreResponseLiveData.
        requireView().findViewById<FontText>(R.id.rate_order).setSafeOnClickListener {
            if (ratingDialog == null || !ratingDialog!!.isVisible ) {
                ratingDialog = RateUsDialog.newInstance(orderId)
                ratingDialog?.show(childFragmentManager, if (ratingDialog != null) RateUsDialog::class.java.simpleName else null)
                ratingDialog?.setDialogListener(this)
                homeViewModel.getQuestionaireList()

            }
        }

        // Loads the order. The homeViewModel observers are registered after this call, but they
        // concern only rating and feedback results.
        showOrderSummary()

        // Both branches do the same thing: read the questionnaire JSON cached under
        // RATING_QUESTIONAIRRE_DATA and pass it to the dialog. A failed response still shows
        // whatever list was stored before. Parse and cast errors are only logged.
        homeViewModel.questionairreResponseLiveData.observe(viewLifecycleOwner, Observer { questionaireRes ->
            if (questionaireRes.success) {
                try {
                    // A TypeToken subclass keeps the generic list type at runtime, so Gson can
                    // build RatingQuestionnaireData elements instead of plain maps.
                    val listType: Type = object : TypeToken<ArrayList<RatingQuestionnaireData?>?>() {}.type
                    val questionaireList = Gson().fromJson<Any>(prefs.getString(Constants.RATING_QUESTIONAIRRE_DATA, ""), listType) as ArrayList<RatingQuestionnaireData>
                    ratingDialog?.updateQuestionnaire(questionaireList)
                } catch (e: Exception) {
                    Log.e("rating Questionairre", e.toString());
                }
            } else {
                try {
                    val listType: Type = object : TypeToken<ArrayList<RatingQuestionnaireData?>?>() {}.type
                    val questionaireList = Gson().fromJson<Any>(prefs.getString(Constants.RATING_QUESTIONAIRRE_DATA, ""), listType) as ArrayList<RatingQuestionnaireData>
                    ratingDialog?.updateQuestionnaire(questionaireList)
                } catch (e: Exception) {
                    Log.e("rating Questionairre", e.toString());
                }
            }
        })

       // A null value means the result was already handled. After handling, the value is reset to
       // null, so the last result is not replayed when the observer attaches again, for example
       // after the view is recreated.
       homeViewModel.submitFeedbackResponseLiveData.observe(viewLifecycleOwner, Observer {
           if(it!=null){
               if(it.success){
                   Toast.makeText(requireContext(),it.message,Toast.LENGTH_SHORT).show()
                   ratingDialog?.dismiss()

                   // If tracking is open, its rate button is removed too, so the order cannot be
                   // rated twice from that dialog.
                   if(trackingOrderDialog!=null && trackingOrderDialog?.isAdded==true){
                       trackingOrderDialog?.removeRateButton()
                   }
                   requireView().findViewById<TextView>(R.id.rate_order).visibility=View.GONE


                   // Only a rating of 4 or more, for a user never sent to the store before, gets
                   // the Play Store prompt. For example, 5 with the flag false shows the prompt; 5
                   // with the flag true, or 3, shows the investigate dialog.
                   if(currentRating>=4 && !prefs.getBoolean(Constants.PLAYSTORE_REDIRECTED,false)){
                      showRateOnPlaystoreDialog()
                   }else{
                       Helper.showWillInvestigateDialog(requireContext())
                   }
               }else{
                   // The dialog is told of the error only when it is actually on screen; a
                   // dismissed or detached dialog is left alone.
                   if(ratingDialog!=null && ratingDialog?.isAdded==true && ratingDialog?.isVisible==true)
                      ratingDialog?.notifyErrorOccured()

                   currentRating=0

                   // Shows the first server error if one exists, otherwise a generic message.
                   if(it.errors.size>0)
                       Toast.makeText(requireContext(),it.errors[0],Toast.LENGTH_SHORT).show()
                   else Toast.makeText(requireContext(),"Sorry , your rating could not be submitted .Please try again later",Toast.LENGTH_SHORT).show()
               }
               // postValue applies on the main thread later, so this observer then receives null
               // and skips it.
               homeViewModel.submitFeedbackResponseLiveData.postValue(null)
           }

       })

        // The dialog is dismissed on both success and failure of the not-now request.
        homeViewModel.notNowFeedbackLiveData.observe(viewLifecycleOwner, Observer {
            if (it.success) {
                ratingDialog?.dismiss()
            } else {
                ratingDialog?.dismiss()
            }
        })

    }


   /**
    * Builds one Firebase bundle and one property set from Helper.commonProperties with matching
    * order, vendor and location fields, then sends both. trackList must hold at least one entry,
    * since first() throws on an empty list.
    */
   internal fun logTrackOrderEvent(tracking: OrderTracking){
       val mFireBaseBundle = Bundle()
       // customer_id is included only when the customer has a non-empty id.
       if(Helper.customer.customer_id.isNotEmpty()){
           mFireBaseBundle.putString("customer_id",Helper.customer.customer_id)
       }
       mFireBaseBundle.putString("order_eta",tracking.eta)
       mFireBaseBundle.putString("order_text",tracking.trackList.first().order_text)
       mFireBaseBundle.putString("vendor_id",  prefs.getString(Constants.VENDOR_ID, ""))
       mFireBaseBundle.putString("vendor_name",  prefs.getString(Constants.SHOP_NAME, ""))
       mFireBaseBundle.putString("pincode",prefs.getString(Constants.USER_POSTCODE, ""))
       mFireBaseBundle.putString("order_id",tracking.orderId)
       mFireBaseBundle.putString("total_amount",tracking.total)
       // Counts only ordered items loaded so far, so it is 0 if the item list has not arrived yet.
       mFireBaseBundle.putString("product_count",orderedItemList.size.toString())
       mFireBaseBundle.putString("section","order detail")

       val mixPanelProperties = Helper.commonProperties
       mixPanelProperties.addAttribute("order_eta",tracking.eta)
       mixPanelProperties.addAttribute("order_id",tracking.orderId)
       mixPanelProperties.addAttribute("order_text",tracking.trackList.first().order_text)
       if(Helper.customer.customer_id.isNotEmpty()){
           mixPanelProperties.addAttribute("customer_id",Helper.customer.customer_id)
       }
       mixPanelProperties.addAttribute("vendor_id",  prefs.getString(Constants.VENDOR_ID, ""))
       mixPanelProperties.addAttribute("vendor_name",  prefs.getString(Constants.SHOP_NAME, ""))
       mixPanelProperties.addAttribute("pincode", prefs.getString(Constants.USER_POSTCODE, ""))
       mixPanelProperties.addAttribute("total_amount", tracking.total)
       mixPanelProperties.addAttribute("Screen Name", "order detail")
       // The current status is added only for an index inside trackList. With 4 entries, positions
       // 0 to 3 add it, while -1 or 4 skip it.
       if((tracking.selectedPosition>-1)&& (tracking.selectedPosition<tracking.trackList.size)){
           mixPanelProperties.addAttribute("order_status", tracking.trackList[tracking.selectedPosition].order_status);
           mFireBaseBundle.putString("status", tracking.trackList[tracking.selectedPosition].order_status);
       }

       Helper.sendFirebaseEvent("order_track",mFireBaseBundle)
       Helper.addMoEngageEvent(requireContext(), "Track Order", mixPanelProperties)

   }


    /**
     * true hides both content containers, shows the error layout and returns early. false reveals
     * only the container for currentPage and hides the error layout; it leaves the other container
     * as it was.
     */
    internal fun showInvalidResponseLayout(invalidResponseState:Boolean){
        if(invalidResponseState)
        {
            requireView().findViewById<ViewGroup>(R.id.order_summary_container).visibility=View.GONE
            requireView().findViewById<LinearLayout>(R.id.order_items_container).visibility=View.GONE
            requireView().findViewById<LinearLayout>(R.id.invalidResponseLayout).visibility=View.VISIBLE
            return
        }

        if(currentPage==PageType.SUMMARY){
            requireView().findViewById<ViewGroup>(R.id.order_summary_container).visibility=View.VISIBLE
        }else if(currentPage==PageType.ITEM_LIST) {
            requireView().findViewById<LinearLayout>(R.id.order_items_container).visibility=View.VISIBLE
        }

        requireView().findViewById<LinearLayout>(R.id.invalidResponseLayout).visibility=View.GONE
    }

    /**
     * Marks the item list as current. With cached data it only restores visibility. Otherwise it
     * observes a fresh LiveData from getOrderItems and fills the four lists from the response.
     */
    private fun showOrderItems(){
        currentPage=PageType.ITEM_LIST

        if(orderItemData!=null){
            showInvalidResponseLayout(false)
            return
        }else {
            ordersViewModel.getOrderItems(orderId).observe(viewLifecycleOwner, Observer {
                if(it!=null && it.success) {
                    showInvalidResponseLayout(false)
                    orderItemData=it.data
                    // addAll appends to the existing lists. The orderItemData check above is what
                    // keeps later calls from adding the same products again.
                    orderedItemList.addAll(orderItemData!!.orderedProducts)
                    removedOrderedItemList.addAll(orderItemData!!.removedProducts)
                    returnedOrderedItemList.addAll(orderItemData!!.returnedProducts)
                    updatedOrderedItemList.addAll(orderItemData!!.updatedProducts)

                    orderedItemAdapter.notifyDataSetChanged()
                    removedItemAdapter.notifyDataSetChanged()
                    returnedItemAdapter.notifyDataSetChanged()
                    updatedItemAdapter.notifyDataSetChanged()

                    // The ordered and removed cards are shown only when their list has entries.
                    // The returned and updated cards are always hidden, whatever their lists
                    // contain.
                    if(orderedItemList.isEmpty()){
                        requireView().findViewById<FrameLayout>(R.id.ordered_item_card).visibility = View.GONE
                    }else{
                        requireView().findViewById<FrameLayout>(R.id.ordered_item_card).visibility = View.VISIBLE
                    }

                    if(removedOrderedItemList.isEmpty()){
                        requireView().findViewById<FrameLayout>(R.id.removed_item_card).visibility = View.GONE
                    }else{
                        requireView().findViewById<FrameLayout>(R.id.removed_item_card).visibility = View.VISIBLE
                    }

                    requireView().findViewById<FrameLayout>(R.id.returned_item_card).visibility = View.GONE
                    requireView().findViewById<FrameLayout>(R.id.updated_item_card).visibility = View.GONE


                } else {
                    // joinToString uses ", " as separator, so ["a","b"] becomes "a, b". An empty
                    // errors list falls back to the generic message.
                    showInvalidResponseLayout(true)
                    //Show Toast
                    var errorMsg= it.errors.joinToString()
                    if(errorMsg.isEmpty()) {
                        errorMsg = "Something Went Wrong!"
                    }
                    Toast.makeText(context,errorMsg,Toast.LENGTH_LONG).show()
                }
            })
        }
    }

    /**
     * Starts the item fetch first, then marks SUMMARY as current, so a later
     * showInvalidResponseLayout(false) reveals the summary container. A cached summary returns
     * right away. Otherwise one details request builds the store card, ETA, address, payment table
     * and bill images.
     */
    private fun showOrderSummary(){

        showOrderItems()
        currentPage=PageType.SUMMARY
        // Used only for the home_delivery row, where the amount is rebuilt after its "Rs." prefix
        // is stripped.
        val rupeeSymbol=context?.getString(R.string.rupee_symbol)
        if(orderDetailData!=null) {
            showInvalidResponseLayout(false)
            return
        }else if (orderId.isNotEmpty()) {
            ordersViewModel.getOrderDetails(orderId).observe(viewLifecycleOwner, Observer {
                    // A response counts as valid only when it succeeded and carries a non-empty
                    // order id. Anything else shows the error layout and a toast.
                    if (it != null && it.success && it.data.orderInfo.orderId.isNotEmpty()) {
                        showInvalidResponseLayout(false)
                        orderDetailData = it.data
                        val orderInfo = orderDetailData?.orderInfo
                        val totals = orderInfo?.totalList
                        val orderStatusId = orderInfo?.orderStatusId
                        // The rate button is shown only when the status id equals 27 and the order
                        // is not yet rated. The non-empty id is parsed with toInt here, so it is
                        // expected to be numeric.
                        if (orderInfo != null && orderStatusId != null && orderStatusId.isNotEmpty()) {
                            if ((orderStatusId != null && orderStatusId.toInt() == 27) && (!orderInfo.ratingStatus)) {
                                requireView().findViewById<TextView>(R.id.rate_order).visibility = View.VISIBLE
                            } else {
                                requireView().findViewById<TextView>(R.id.rate_order).visibility = View.GONE
                            }

                        }else{
                            requireView().findViewById<TextView>(R.id.rate_order).visibility = View.GONE
                        }

                        // Hides the plain track and cancel controls and shows only the bordered
                        // track button.
                        if (orderInfo != null) {
                            binding.ilStore.trackOrderTv.visibility = View.GONE
                            binding.ilStore.cancelOrderTv.visibility = View.GONE
                            binding.ilStore.cancelButtonGroup.visibility=View.GONE
                            binding.ilStore.trackOrderTvBordered.visibility=View.VISIBLE
                            binding.ilStore.storeNameTv.text = orderInfo.storeName
                            binding.ilStore.orderAddedDateTv.text = orderInfo.dateAdded
                            binding.ilStore.orderIdTv.text = orderInfo.orderId
                            binding.ilStore.itemsTv.text = orderInfo.productCount.toString() + " Items, "
                            // Swaps the "Rs." text for the rupee symbol resource, so "Rs.250"
                            // becomes the symbol followed by 250.
                            binding.ilStore.orderAmountTv.text = orderInfo.total.replace("Rs.", requireContext().getString(R.string.rupee_symbol))
                            binding.ilStore.statusTv.text=orderInfo.status
                            // Status "27" picks the completed drawable, "7" the error drawable,
                            // and any other value the progress drawable.
                            if(orderInfo.orderStatusId.equals("27")){
                                binding.ilStore.ivStatusIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_completed_right_green))
                            }
                            else if (orderInfo.orderStatusId.equals("7")){
                                binding.ilStore.ivStatusIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_error_green))
                            }else{
                                binding.ilStore.ivStatusIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_progress_green))
                            }

                            // Each tap registers a new observer on a new trackOrder LiveData. The
                            // dialog opens and the event is logged only when order_tracking is
                            // present.
                            binding.ilStore.trackOrderTvBordered.setOnClickListener{
                               val orderId= orderInfo.orderId
                                ordersViewModel.trackOrder(orderId).observe(viewLifecycleOwner, Observer {
                                    if(it!=null){
                                        if (it.data != null) {
                                            if (it.data?.order_tracking != null) {
                                                trackingOrderDialog = TrackingOrderDialog2()
                                                trackingOrderDialog?.setData(it.data!!.order_tracking!!)
                                                trackingOrderDialog?.setListener(this )
                                                trackingOrderDialog?.show(childFragmentManager, "TrackingOrder")
                                                logTrackOrderEvent(it.data!!.order_tracking!!)

                                            }
                                        }
                                    }
                                })
                            }

                        }

                        requireView().findViewById<TextView>(R.id.delivery_slot_tv).text = orderInfo?.delivery_slot_new
                        // toIntOrNull gives null for a missing or non-numeric id, and
                        // estimatedTimeVisiblityContarints treats null as allowed.
                        val statusId = orderInfo?.orderStatusId?.toIntOrNull()
                        val eta=orderInfo?.eta
                        // The ETA row is hidden when the ETA is null or empty or the status is
                        // excluded. For example, a non-empty ETA with status 27 stays hidden,
                        // while with status 5 it is shown.
                        if((eta.isNullOrEmpty()) || (!estimatedTimeVisiblityContarints(statusId))){
                            requireView().findViewById<TextView>(R.id.delivery_date_tv).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.eta_title).visibility = View.GONE

                        }else{
                            requireView().findViewById<TextView>(R.id.delivery_date_tv).text = orderInfo?.eta
                            requireView().findViewById<TextView>(R.id.delivery_date_tv).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.eta_title).visibility = View.VISIBLE
                        }



                        requireView().findViewById<TextView>(R.id.shipping_name_tv).text = orderInfo?.name
                        // Parts are joined with commas, a dash before the postcode and a trailing
                        // space. Kotlin's nullable-string plus writes a null part as the text
                        // null.
                        val shipping_address = orderInfo?.shippingAddress1 + ", " + orderInfo?.shippingAddress2 + ',' + ' ' +  orderInfo?.shippingCity + ", " + orderInfo?.shippingZone + " - " + orderInfo?.shippingPostcode + ' '
                        requireView().findViewById<TextView>(R.id.shipping_address_tv).text = shipping_address
                        requireView().findViewById<TextView>(R.id.shipping_mobile_tv).text = orderInfo?.shippingMobile
                        requireView().findViewById<TextView>(R.id.payment_mode_tv).text = orderInfo?.paymentMethod
                        // One separator view, one pixel tall with 20 top and bottom margin. It is
                        // added to the payment container only when a non-empty "shipping" row is
                        // built.
                        val param = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1)
                        param.setMargins(1, 20, 1, 20)
                        val seperator = ImageView(context)
                        seperator.layoutParams = param
                        seperator.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.seperator_line) })
                        if (totals != null) {
                            // Each totals entry becomes a horizontal row of title and value with
                            // weights 1.5 and 2, so the title takes about 43% of the width and the
                            // value about 57%. Rows are added in the server's order.
                            for (i in totals.indices) {
                                val title = totals[i].title
                                var value = ""
                                value = totals[i].text.replace("Rs.", requireContext().getString(R.string.rupee_symbol))
                                val code = totals[i].code
                                // valueText keeps the number without "Rs." so the home_delivery
                                // branch can test it for zero.
                                var valueText = totals[i].value.replace("Rs.", "")
                                val linearLayout = LinearLayout(context)
                                linearLayout.orientation = LinearLayout.HORIZONTAL
                                val leftParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
                                leftParams.weight = 1.5f
                                val leftTextView = TextView(context)
                                leftTextView.layoutParams = leftParams
                                leftTextView.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                                leftTextView.text = title
                                leftTextView.setPadding(0, 5, 0, 5)
                                val rightParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
                                rightParams.weight = 2f
                                val rightTextView = TextView(context)
                                rightTextView.layoutParams = rightParams
                                rightTextView.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                                rightTextView.setPadding(0, 5, 0, 5)
                                rightTextView.text = value
                                val containerParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                                containerParams.setMargins(0, 0, 0, 10)
                                linearLayout.layoutParams = containerParams
                                linearLayout.addView(leftTextView)
                                linearLayout.addView(rightTextView)
                                leftTextView.typeface = font_regular
                                rightTextView.typeface = font_google_sans_regular
                                leftTextView.setText(title)
                                rightTextView.setText(value)
                                leftTextView.textSize = 12f
                                rightTextView.textSize = 12f
                                // The first matching case wins. Title checks are exact, except
                                // "wallet", which matches case-insensitively anywhere in the
                                // title. The last two cases test the entry's code instead of its
                                // title.
                                if (title == "Sub-Total" || title.contains("wallet",true)) {
                                    leftTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.revamp_primary))
                                    rightTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.revamp_dark_grey))
                                } else if (title == "Discount" && value.isNotEmpty()) {
                                    leftTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.revamp_primary))
                                    rightTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.revamp_dark_grey))
                                } else if (title == "shipping" && value.isNotEmpty()) {
                                    requireView().findViewById<LinearLayout>(R.id.order_summary_payment_container).addView(seperator)
                                    leftTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.revamp_primary))
                                    rightTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.revamp_dark_grey))
                                } else if (title == "Total") {
                                    leftTextView.typeface = font_regular
                                    rightTextView.typeface = font_google_sans_regular
                                    leftTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.revamp_accent))
                                    rightTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.revamp_accent))
                                } else if (code == "coupon") {
                                    leftTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.revamp_primary))
                                    rightTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.revamp_dark_grey))
                                    // Coupon rows keep their title but show an empty value.
                                    rightTextView.setText("")
                                } else if (code == "home_delivery") {
                                    leftTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.revamp_primary))
                                    rightTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.revamp_dark_grey))
                                    try {
                                        // "Rs.0" becomes "0", which parses to 0.0 and shows FREE
                                        // in the discount colour. "Rs.40" shows the symbol plus
                                        // 40, and non-numeric text also gets the symbol prefix.
                                        if (valueText.toFloat() == 0.0f) {
                                            valueText = "FREE"
                                            rightTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.product_discount_color))
                                        } else {
                                            valueText = rupeeSymbol + valueText
                                        }
                                    } catch (nfe: NumberFormatException) {
                                        valueText = rupeeSymbol + valueText
                                    }
                                    rightTextView.setText(valueText)
                                } else {
                                    leftTextView.typeface = font_regular
                                    rightTextView.typeface = font_google_sans_regular
                                    leftTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.revamp_primary))
                                    rightTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.revamp_dark_grey))
                                }
                                // Rows are appended, never cleared. Building them once per cached
                                // response keeps the table from repeating.
                                requireView().findViewById<LinearLayout>(R.id.order_summary_payment_container).addView(linearLayout)
                            }
                        }

                        // The bill section starts hidden and is shown only for a non-empty URL
                        // list. Tapping a thumbnail opens ZoomImageActivity with the URL in
                        // "bill_image_url".
                        requireView().findViewById<Group>(R.id.gp_bill_details).visibility = View.GONE

                        if(orderInfo!=null) {
                            val billImageUrls = orderInfo.billImageUrls
                            if(billImageUrls!=null){
                                if (billImageUrls.isNotEmpty()) {
                                    requireView().findViewById<Group>(R.id.gp_bill_details).visibility = View.VISIBLE
                                    orderImageAdapter.addImageUrlData(billImageUrls)
                                    orderImageAdapter.setListener(object : OrderImageAdapter.ImageClickListener{
                                        override fun imageClicked(url: String) {
                                            val intent = Intent(requireContext(), ZoomImageActivity::class.java)
                                            intent.putExtra("bill_image_url", url)
                                            startActivity(intent)
                                        }
                                    })
                                }
                            }

                        }

                    }else {
                        // Error path: the error layout replaces both containers, and the server
                        // errors or a fallback text are shown in a toast.
                        showInvalidResponseLayout(true)
                        //Show Toast
                        var errorMsg= it.errors.joinToString()
                        if(errorMsg.isNullOrEmpty()) {
                            errorMsg = "Something Went Wrong!"
                        }
                        Toast.makeText(context,errorMsg, Toast.LENGTH_LONG).show()
                    }

                // Runs after both the success and the error handling, so the postponed transition
                // is released either way.
                startPostponedEnterTransition()
            })
        }
    }

    /**
     * Sets the toolbar title and logs a screen view. vendor_id is added to the event only when it
     * is not blank. A failed cast to AppCompatActivity is caught and logged.
     */
    override fun onResume() {
        super.onResume()
        try {
            (requireActivity() as AppCompatActivity).supportActionBar?.title="Order Details"
        }catch(e:Throwable){
            Log.e("titleError",e.toString())
        }
        val vendor_id: String? = SharedPreferencesHelper.defaultPrefs().getString(Constants.VENDOR_ID, "")
        Helper.moEngageScreenViewEvent(requireContext(),"Order Detail Page")
        val mFirebaseAnalytics = Firebase.analytics
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, "Order Detail Page")
        }
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, OrderDetailFragment::class.java.name)
        if (vendor_id != null && vendor_id.isNotBlank()) bundle.putString("vendor_id", vendor_id)
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)

    }

    /**
     * Listener callback that follows the same flow as the rate_order button: reuse a visible
     * dialog, otherwise create one, show it and request the questionnaire.
     */
    override fun rateUsClicked(orderId: String) {
        if (ratingDialog == null || !ratingDialog!!.isVisible ) {
            ratingDialog = RateUsDialog.newInstance(orderId)
            ratingDialog?.show(childFragmentManager, if (ratingDialog != null) RateUsDialog::class.java.simpleName else null)
            ratingDialog?.setDialogListener(this)
            homeViewModel.getQuestionaireList()
        }
    }

    /**
     * Keeps the rating for the Play Store check in the submit observer, then submits. The outcome
     * arrives through submitFeedbackResponseLiveData.
     */
    override fun submitFeedback(submitFeedbackRequest: SubmitFeedbackRequest) {
        currentRating=submitFeedbackRequest.ratingId
        homeViewModel.submitUserFeedback(submitFeedbackRequest)

    }

    /**
     * Forwards the not-now choice. The dialog is dismissed when notNowFeedbackLiveData answers.
     */
    override fun notNow(request: ShowRatingForOrder) {
       homeViewModel.notNowFeedback(request)
    }

    /**
     * Asks only when the fragment is attached. Accepting stores PLAYSTORE_REDIRECTED before
     * leaving, which stops this prompt from being offered again. If no app handles the market URI,
     * the Play Store web page is opened instead.
     */
    private fun showRateOnPlaystoreDialog(){
        if(isAdded&&context!=null){
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle("Rate on Playstore")
            val message=resources.getString(R.string.rate_on_playstore_msg)
            builder.setMessage(message)
            builder.setNegativeButton("Maybe Later",) { dialog: DialogInterface, id: Int ->
                dialog.dismiss()
            }
            builder.setPositiveButton("Yes, Sure!") { dialog: DialogInterface, id: Int ->
                SharedPreferencesHelper.set(prefs,Constants.PLAYSTORE_REDIRECTED, true)
                val uri = Uri.parse("market://details?id=" +Helper.context?.packageName)
                val goToMarket =  Intent(Intent.ACTION_VIEW, uri)
                // NO_HISTORY keeps the store activity out of the back stack; MULTIPLE_TASK with
                // NEW_DOCUMENT opens it as a separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" +Helper.context?.packageName)))
                }
            }
            builder.show()
        }

    }

    /**
     * Called because onCreateView enables the options menu with setHasOptionsMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.orders_menu,menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The support item opens CustomerSupportActivity; every selection is still passed on to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId==R.id.action_support){
            val intent=Intent(requireContext(),CustomerSupportActivity::class.java)
            startActivity(intent)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The binding is inflated without a parent container. init later reads binding.ilStore, so
     * this must run first, as the fragment lifecycle guarantees.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding=FragmentOrderDetailsBinding.inflate(layoutInflater)
        activity?.title="Order Details"
        setHasOptionsMenu(true)
        return binding.getRoot()
    }
    /**
     * Same tracking flow as the store card's bordered button, but using the fragment's orderId
     * instead of the id from the response.
     */
    fun onOrderTrackBtnClicked(){
        val orderId= orderId
        ordersViewModel.trackOrder(orderId).observe(viewLifecycleOwner, Observer {
            if(it!=null){
                if(it.data!=null){
                    if (it.data?.order_tracking != null) {
                        trackingOrderDialog= TrackingOrderDialog2()
                        trackingOrderDialog?.setData(it.data!!.order_tracking!!)
                        trackingOrderDialog?.setListener(this)
                        trackingOrderDialog?.show(childFragmentManager, "TrackingOrder")
                        logTrackOrderEvent(it.data!!.order_tracking!!)


                    }
                }
            }

        })
    }

    /**
     * Only delegates to super; the binding and observers tied to viewLifecycleOwner are left as
     * they are.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }



}
