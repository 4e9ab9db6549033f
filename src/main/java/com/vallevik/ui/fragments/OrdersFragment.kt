/*
 * Shows the user's orders in a paged RecyclerView, either active orders or all orders depending on
 * orderScreen. loadOrders asks LoginSignupViewModel for the page after lastId and appends it to
 * orderList. setVisibilityOfData then switches between the loading, empty, error and content
 * views. The scroll listener, swipe-to-refresh and retry button all go back through loadOrders,
 * sharing orderList, lastId, isLoading and moreItemAvailable. Row actions from OrdersAdapter
 * arrive here for viewing, cancelling, tracking and rating, each ending in a dialog, a server
 * request and analytics events. onAttach requires the host listener, onCreate restores the screen
 * and view models, and onViewCreated runs init, which registers observers and loads the first
 * page.
 */
package com.vallevik.ui.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.moengage.core.Properties
import com.vallevik.R
import com.vallevik.listeners.ValleVikListener
import com.vallevik.retrofit.request.CancelOrderRequest
import com.vallevik.retrofit.request.SubmitFeedbackRequest
import com.vallevik.retrofit.response.ActiveOrdersResponse
import com.vallevik.retrofit.response.BaseResponse
import com.vallevik.retrofit.response.CancelOrderResponse
import com.vallevik.retrofit.response.CancelReasonResponse
import com.vallevik.retrofit.response.CheckOrderCancelHoldStatusResponse
import com.vallevik.retrofit.response.MyOrdersResponse
import com.vallevik.retrofit.response.Order
import com.vallevik.retrofit.response.OrderTracking
import com.vallevik.retrofit.response.RatingQuestionnaireData
import com.vallevik.retrofit.response.ShowRatingForOrder
import com.vallevik.retrofit.response.TrackOrderResponse
import com.vallevik.ui.activities.CustomerSupportActivity
import com.vallevik.ui.activities.HomePageActivity
import com.vallevik.ui.adapters.OrdersAdapter
import com.vallevik.ui.dialog.RevampDialog
import com.vallevik.ui.fragments.dialogfragment.CancelReasonOrderDialog
import com.vallevik.ui.fragments.dialogfragment.RateUsDialog
import com.vallevik.ui.fragments.dialogfragment.TrackingOrderDialog2
import com.vallevik.utilities.Constants
import com.vallevik.utilities.CustomProgressBar
import com.vallevik.utilities.Helper
import com.vallevik.utilities.MyDividerItemDecoration
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.viewmodel.LoginSignupViewModel
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dagger.hilt.android.AndroidEntryPoint


/**
 * Implements three callback interfaces, so adapter row actions, tracking dialog CTAs and rating
 * dialog results all come back to this fragment.
 */
@AndroidEntryPoint
class OrdersFragment : Hilt_OrdersFragment(), OrdersAdapter.OnOrderActionListener,
    TrackingOrderDialog2.TrackOrderCtaListener, RateUsDialog.RatingDialogListener {
    /**
     * Scoped to this fragment through ViewModelProvider(this), and used for every order, cancel,
     * tracking and feedback request made here.
     */
    private lateinit var ordersViewModel: LoginSignupViewModel
    private lateinit var ordersAdapter: OrdersAdapter
    /**
     * These extension properties call findViewById on every read, with no caching, so each use
     * goes through requireView() and only works while the fragment has a view.
     */
    private val View.order_swipe_refresh_layout: SwipeRefreshLayout get() = findViewById(R.id.order_swipe_refresh_layout)
    private val View.orders_rv: RecyclerView get() = findViewById(R.id.ordersRv)
    private val View.retry_btn: Button get() = findViewById(R.id.retryBtn)
    private val View.start_shopping_btn: Button get() = findViewById(R.id.startShoppingBtn)
    private val View.start_shopping_btn_active: Button get() = findViewById(R.id.startShoppingBtnActive)
    private val View.progress_bar: ProgressBar get() = findViewById(R.id.progressBar)
    private val View.retry_info_tv: TextView get() = findViewById(R.id.retryInfoTv)
    private val View.no_active_order_found_tv: LinearLayout get() = findViewById(R.id.noActiveOrderFoundTv)
    private val View.no_order_found_tv: LinearLayout get() = findViewById(R.id.noOrderFoundTv)
    private var TAG = "OrdersFragment"
    // Defaults to ACTIVE_ORDERS. newInstance assigns it on the instance and also stores it in the
    // arguments bundle, which onCreate reads back after recreation.
    private var orderScreen: Constants.OrderScreen = Constants.OrderScreen.ACTIVE_ORDERS
    /**
     * Holds every loaded page in display order. It is handed to OrdersAdapter in init, so each
     * change here is followed by an adapter notify call. Only the swipe-to-refresh handler clears
     * it.
     */
    private var orderList = ArrayList<Order>()
    private var orderActionListener: ValleVikListener.OrderActionListener? = null
    /**
     * Paging cursor sent with each list request, where empty means the first page. It is replaced
     * by the lastId of each non-empty page and kept unchanged when a page comes back empty.
     */
    private var lastId = ""
    /**
     * The scroll listener sets this before a page request, and any emission of the response clears
     * it, so scrolling cannot start a second request while one is pending.
     */
    private var isLoading = false
    /**
     * Turns false once a page comes back empty. From then on the scroll listener stops requesting
     * pages until refresh sets it back to true.
     */
    private var moreItemAvailable = true
    /**
     * Number of rows from the end at which the next page is requested; the scroll listener in init
     * shows a worked example.
     */
    private var visibleThreshold = 3


    private var cancelItemPosition = -1
    /**
     * Kept so a successful feedback result can remove the rate button from this dialog while it is
     * still added.
     */
    private var trackingOrderDialog: TrackingOrderDialog2? = null
    private lateinit var accountViewModel: LoginSignupViewModel
    /**
     * Reused while it is visible, because rateUsClicked only creates a new one when this is null
     * or not visible.
     */
    private var ratingDialog: RateUsDialog? = null

    /**
     * Holds the rating from the last submitFeedback call until the submit result arrives; 4 or
     * more can lead to the Play Store prompt. It is reset to 0 when submission fails.
     */
    private var currentRating=0


    /**
     * Read once at construction, and used for analytics attributes, the cached rating
     * questionnaire and the Play Store redirect flag.
     */
    private var prefs: SharedPreferences =
        SharedPreferencesHelper.defaultPrefs()


    /**
     * Needs the fragment's view, so it runs from onViewCreated. It wires the list and pagination,
     * the observers for progress, questionnaire and feedback results, and the retry, refresh and
     * start-shopping buttons, then requests the first page.
     */
    private fun init() {
        if (context != null) {
            // progressBar is lateinit and only assigned here, and the progress observer below
            // calls it without a check.
            progressBar = CustomProgressBar(requireContext())
        }
        ordersAdapter = OrdersAdapter(context, orderList, orderScreen, this)
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
        requireView().orders_rv.layoutManager = layoutManager
        requireView().orders_rv.addItemDecoration(
            MyDividerItemDecoration(
                requireContext(),
                ContextCompat.getDrawable(requireContext(), R.drawable.order_item_rec_divider)
            )
        )
        requireView().orders_rv.adapter = ordersAdapter
        // Only downward scrolls (dy > 0) are checked. With 20 items, 6 visible and the first
        // visible at 11, 20 - 6 = 14 is at most 11 + 3 = 14, so the next page loads. At position
        // 10, 14 is more than 13 and nothing happens.
        requireView().orders_rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (moreItemAvailable) {
                    if (dy > 0) {
                        val visibleItemCount = requireView().orders_rv.layoutManager?.childCount
                        val totalItemCount: Int? =
                            requireView().orders_rv.layoutManager?.itemCount
                        val firstVisibleItemPosition =
                            (requireView().orders_rv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        // isLoading and moreItemAvailable are checked again here, so a pending
                        // request or an exhausted list blocks a new load.
                        if (totalItemCount != null && visibleItemCount != null && !isLoading && moreItemAvailable) {
                            if (totalItemCount - visibleItemCount <= firstVisibleItemPosition + visibleThreshold) {
                                isLoading = true
                                loadOrders()
                            }
                        }
                    }
                }
            }
        })

        // Maps the view model's network states onto the full-screen CustomProgressBar: it is shown
        // for NETWORK_LOADING and dismissed on either loaded state or on failure. Subsequent page
        // loading leaves it as it is, so paging does not cover the screen.
        ordersViewModel.progressDialogStatusOrders.observe(viewLifecycleOwner, Observer{
            if (it != null) {
                when (it) {
                    Constants.NETWORK_LOADING -> {
                        progressBar.show()
                    }
                    Constants.NETWORK_SUBSEQUENT_PAGE_LOADING -> {

                    }
                    Constants.NETWORK_FIRST_PAGE_LOADED -> {
                        progressBar.dismiss()
                    }
                    Constants.NETWORK_SUBSEQUENT_PAGE_LOADED -> {
                        progressBar.dismiss()
                    }
                    Constants.NETWORK_FAILURE -> {
                        progressBar.dismiss()
                    }
                }
            }
        })

        // Whether or not the questionnaire request succeeded, the list comes from the copy cached
        // in prefs under RATING_QUESTIONAIRRE_DATA and is pushed into the open rating dialog. A
        // cache that cannot be read as that list ends in an exception that is only logged, and the
        // dialog is left unchanged.
        ordersViewModel.questionairreResponseLiveData.observe(viewLifecycleOwner, Observer {
            if (it.success) {
                try {
                    val ratingQuestionaireArrayList =
                        Gson().fromJson<Any>(
                            prefs.getString(
                                Constants.RATING_QUESTIONAIRRE_DATA,
                                ""
                            ),
                            object :
                                TypeToken<java.util.ArrayList<RatingQuestionnaireData?>?>() {}.type
                        ) as ArrayList<RatingQuestionnaireData>
                    ratingDialog?.updateQuestionnaire(ratingQuestionaireArrayList)
                } catch (e: Exception) {
                    Log.e("rating Questionairre", e.toString())
                }
            } else {
                try {
                    val ratingQuestionaireArrayList =
                        Gson().fromJson<Any>(
                            prefs.getString(
                                Constants.RATING_QUESTIONAIRRE_DATA,
                                ""
                            ),
                            object :
                                TypeToken<java.util.ArrayList<RatingQuestionnaireData?>?>() {}.type
                        ) as ArrayList<RatingQuestionnaireData>
                    ratingDialog?.updateQuestionnaire(ratingQuestionaireArrayList)
                } catch (e: Exception) {
                    Log.e("rating Questionairre", e.toString())
                }
            }
        })

        // Handles the result of submitFeedback. On success it shows the server message, closes the
        // rating dialog and drops the rate button from a tracking dialog that is still added. It
        // then picks the follow-up: a rating of 4 or more with no earlier store redirect opens the
        // Play Store prompt, and anything else opens the investigate dialog. For example, a first
        // rating of 5 gives the prompt, while a rating of 3 gives the investigate dialog.
        ordersViewModel.submitFeedbackResponseLiveData.observe(viewLifecycleOwner, object : Observer<BaseResponse<Any>?> {
            override fun onChanged(baseResponse: BaseResponse<Any>?) {
                if (baseResponse != null) {
                    if (baseResponse.success) {
                        Toast.makeText(
                            requireContext(),
                            baseResponse.message,
                            Toast.LENGTH_SHORT
                        ).show()
                        if (ratingDialog != null) {
                            ratingDialog!!.dismiss()
                        }
                        if (trackingOrderDialog != null && trackingOrderDialog?.isAdded!!) {
                            trackingOrderDialog?.removeRateButton()
                        }
                        if (currentRating>=4 && !prefs.getBoolean(Constants.PLAYSTORE_REDIRECTED,false)) {
                            showRateOnPlaystoreDialog()
                        } else {
                            Helper.showWillInvestigateDialog(requireContext())
                        }
                    } else {
                        // On failure the rating dialog is notified only while it is added and
                        // visible. The first server error is shown if there is one; otherwise a
                        // fixed message appears.
                        if (ratingDialog != null && ratingDialog?.isAdded!! && ratingDialog?.isVisible!!) {
                            ratingDialog?.notifyErrorOccured()
                        }
                        currentRating = 0
                        if (baseResponse.errors.size > 0) {
                            Toast.makeText(
                                requireContext(),
                                baseResponse.errors[0],
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Toast.makeText(
                                requireContext(),
                                "Sorry , your rating could not be submitted .Please try again later",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    // After handling, null is posted, so any later observer (such as one for a
                    // re-created view) receives null, which the null check skips. This stops the
                    // same result from being handled twice.
                    ordersViewModel.submitFeedbackResponseLiveData.postValue(null)

                }
            }
        })

        // Both outcomes of the not-now request simply close the rating dialog.
        ordersViewModel.notNowFeedbackLiveData.observe(viewLifecycleOwner, Observer { baseResponse ->
            if (baseResponse.success) {
                if (ratingDialog != null) {
                    ratingDialog!!.dismiss()
                }
            } else {
                if (ratingDialog != null) {
                    ratingDialog!!.dismiss()
                }
            }
        })


        // Retry requests the page at the current lastId, so a failure partway through the list
        // resumes where it stopped instead of starting over.
        requireView().retry_btn.setOnClickListener {
            setVisibilityOfData(true, false, false)
            loadOrders()
        }

        requireView().order_swipe_refresh_layout.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(),
                R.color.app_gradient_start_color
            )
        )
        // Refresh restarts paging from the beginning. The swipe spinner is hidden at once, and
        // with the list now empty, loadOrders shows the central progress bar instead. lastId and
        // moreItemAvailable are reset before the request, so it asks for the first page again.
        requireView().order_swipe_refresh_layout.setOnRefreshListener {
            requireView().order_swipe_refresh_layout.isRefreshing = false
            lastId = ""
            moreItemAvailable = true
            orderList.clear()
            ordersAdapter.notifyDataSetChanged()
            loadOrders()
        }
        requireView().start_shopping_btn.setOnClickListener {
            onStartShoppingClick()
        }
        requireView().start_shopping_btn_active.setOnClickListener {
            onStartShoppingClick()
        }


        // Initial load, made only after every observer above is registered.
        loadOrders()
    }

    /**
     * Requests the page after lastId for the current screen and registers an observer on the
     * LiveData the view model returns, tied to viewLifecycleOwner. Both branches follow the same
     * steps: clear isLoading, stop the swipe spinner, then either append a non-empty page and
     * advance lastId or mark the end on an empty one, and finally choose the empty, content or
     * error view. A null emission only clears isLoading.
     */
    private fun loadOrders() {
        setVisibilityOfData(true, false, false)

        if (orderScreen == Constants.OrderScreen.ACTIVE_ORDERS) {
            ordersViewModel.getAllOrders(lastId)
                .observe(viewLifecycleOwner, object : Observer<ActiveOrdersResponse?> {
                    override fun onChanged(activeOrdersResponse: ActiveOrdersResponse?) {
                        isLoading = false
                        if (activeOrdersResponse != null) {
                            requireView().order_swipe_refresh_layout.isRefreshing = false
                            if (activeOrdersResponse.success) {
                                // An empty page marks the end of the list but leaves lastId as it
                                // was; if nothing was loaded before, the empty-state view follows.
                                if (activeOrdersResponse.data.orders.size == 0) {
                                    moreItemAvailable = false
                                } else {
                                    lastId = activeOrdersResponse.data.lastId
                                    orderList.addAll(activeOrdersResponse.data.orders)
                                    ordersAdapter.setOrderScreen(orderScreen)
                                    // Refreshes the whole list here, whereas the MY_ORDERS branch
                                    // notifies only the inserted range.
                                    ordersAdapter.notifyDataSetChanged()
                                }
                                // Checked after appending, so the empty view shows only when no
                                // page has ever returned orders.
                                if (orderList.isEmpty()) {
                                    setVisibilityOfData(false, true, false)
                                } else {
                                    setVisibilityOfData(false, false, false)
                                }
                            } else {
                                // A failure keeps any loaded rows visible and adds the retry
                                // views; when nothing is loaded, only the retry views show.
                                setVisibilityOfData(false, false, true)
                            }
                        }
                    }
                })
        } else if (orderScreen == Constants.OrderScreen.MY_ORDERS) {
            // Same cursor handling as the active-orders branch, but against getMyOrders.
            ordersViewModel.getMyOrders(lastId)
                .observe(viewLifecycleOwner, object : Observer<MyOrdersResponse?> {
                    override fun onChanged(myOrdersResponse: MyOrdersResponse?) {

                        isLoading = false
                        if (myOrdersResponse != null) {
                            requireView().order_swipe_refresh_layout.isRefreshing = false
                            if (myOrdersResponse.success) {
                                if (myOrdersResponse.data.orders.size == 0) {
                                    moreItemAvailable = false
                                } else {
                                    lastId = myOrdersResponse.data.lastId
                                    orderList.addAll(myOrdersResponse.data.orders)
                                    ordersAdapter.setOrderScreen(orderScreen)
                                    // the new page was already appended, so it starts at the old item count
                                    ordersAdapter.notifyItemRangeInserted(
                                        ordersAdapter.itemCount - myOrdersResponse.data.orders.size,
                                        myOrdersResponse.data.orders.size
                                    )
                                    Log.d(TAG, requireView().orders_rv.visibility.toString())
                                }
                                if (orderList.isEmpty()) {
                                    setVisibilityOfData(false, true, false)
                                } else {
                                    setVisibilityOfData(false, false, false)
                                }
                            } else {
                                setVisibilityOfData(false, false, true)
                            }
                        }
                    }
                })
        }
    }

    /**
     * Sends an Order_cancel event with location and vendor attributes read from prefs, each
     * falling back to empty when missing, plus the order id and amounts. It then logs a second
     * event through Helper.logAdjustEvents with the order id and net value, and returns the
     * properties it built.
     */
    private fun logMoengageCancelorder(orderid: String, total: String?): Properties {
        val properties = Properties()
        properties.addAttribute(
            "User_Pincode", prefs.getString(
                Constants.USER_POSTCODE,
                ""
            ) ?: ""
        )
        properties.addAttribute(
            "User_city", prefs.getString(
                Constants.MAIN_CITY,
                ""
            ) ?: ""
        )
        properties.addAttribute(
            "vendor_id", prefs.getString(
                Constants.VENDOR_ID,
                ""
            ) ?: ""
        )
        properties.addAttribute(
            "vendor_name", prefs.getString(
                Constants.SHOP_NAME,
                ""
            ) ?: ""
        )
        properties.addAttribute(
            "vendor_pincode", prefs.getString(
                Constants.VENDOR_PINCODE,
                ""
            ) ?: ""
        )
        properties.addAttribute("Order_id", orderid)
        // A leading Rs. is removed before parsing, so Rs.250 becomes 250 and 250.0f. If the rest
        // does not parse as a float, the exception ends the block before either amount is added,
        // and the event goes out without them. A null total adds both attributes with null.
        try {
            properties.addAttribute("Total Cart Value", if (total == null) null else java.lang.Float.valueOf(
                total.removePrefix("Rs.").toFloat()))
            properties.addAttribute("Total Payable amount",
                if (total == null) null else total.removePrefix("Rs."))
        } catch (e: java.lang.Exception) {
        }
        // Store status is reported as open when MOENGAGE_STORE_STATUS was never saved.
        properties.addAttribute(
            "Store status",
            if (prefs.getBoolean(
                    Constants.MOENGAGE_STORE_STATUS,
                    true
                )
            ) "open" else "close"
        )
        Helper.addMoEngageEvent(requireContext(), "Order_cancel", properties)
        // order_id and net_cart_value are set on the map from Helper.adjustBasicParams. The net
        // value uses the same Rs. stripping but falls back to empty when total is null.
        val adjustEventParams = Helper.adjustBasicParams
        adjustEventParams["order_id"] = orderid
        adjustEventParams["net_cart_value"] =
            total?.removePrefix("Rs.") ?: ""
        Helper.logAdjustEvents("ytnah6", adjustEventParams)
        return properties
    }

    /**
     * Builds the same order details twice: a Bundle for the Firebase order_track event and a
     * Properties set for the Track Order event. Both are sent only when selectedPosition indexes
     * into trackList; otherwise nothing is sent. trackList must not be empty, because last()
     * throws on an empty list.
     */
    private fun logTrackOrderEvent(orderTracking: OrderTracking, product_count: String?) {
        val bundle = Bundle()
        if (Helper.customer.customer_id.isNotEmpty()) bundle.putString(
            "customer_id",
            Helper.customer.customer_id
        )
        bundle.putString("order_eta", orderTracking.eta)
        bundle.putString(
            "order_text",
            orderTracking.trackList.last().order_text
        )
        bundle.putString("vendor_id", prefs.getString(Constants.VENDOR_ID, ""))
        bundle.putString("vendor_name", prefs.getString(Constants.SHOP_NAME, ""))
        bundle.putString("pincode", prefs.getString(Constants.USER_POSTCODE, ""))
        bundle.putString("order_id", orderTracking.orderId)
        bundle.putString("total_amount", orderTracking.total)
        bundle.putString("section", "my orders")
        // toString() on a null count stores the text null rather than leaving the key out.
        bundle.putString("product_count", product_count.toString())


        //moengage

        val properties = Helper.commonProperties
        properties.addAttribute("order_eta", orderTracking.eta)
        properties.addAttribute("order_id", orderTracking.orderId)
        properties.addAttribute(
            "order_text", orderTracking.trackList
                .last().order_text
        )
        if (Helper.customer.customer_id.isNotEmpty()) properties.addAttribute(
            "customer_id",
            Helper.customer.customer_id
        )
        properties.addAttribute("vendor_id", prefs.getString(Constants.VENDOR_ID, ""))
        properties.addAttribute("vendor_name", prefs.getString(Constants.SHOP_NAME, ""))
        properties.addAttribute("pincode", prefs.getString(Constants.USER_POSTCODE, ""))
        properties.addAttribute("total_amount", orderTracking.total)
        properties.addAttribute("Screen Name", "my orders")

        // For example, with three tracking steps, selectedPosition 0 to 2 sends both events with
        // that step's order_status, while -1 or 3 sends neither.
        if (orderTracking.selectedPosition > -1 && (orderTracking.selectedPosition < orderTracking.trackList.size)) {
            properties.addAttribute(
                "order_status",
                orderTracking.trackList
                    .get(orderTracking.selectedPosition).order_status
            )
            bundle.putString(
                "status",
                orderTracking.trackList[orderTracking.selectedPosition].order_status
            )
            Helper.sendFirebaseEvent("order_track", bundle);

            Helper.addMoEngageEvent(requireContext(), "Track Order", properties)
        }
    }


    /**
     * Shows a dialog with the server's reason for refusing a cancel, returning early when there is
     * no context or the fragment has no activity. Only the right button is labelled, and it
     * dismisses the dialog; the left and middle callbacks do nothing.
     */
    private fun promptOrderCancelDenied(context: Context?, msg: String?) {
        if (context == null || activity == null) return

        val dialogView = RevampDialog.Builder()
            .setIcon(R.drawable.cancel_order_icon)
            .setTitle("Order Cancellation")
            .setMessage(msg ?: "")

        dialogView.rightButtonText = "OK"
        dialogView.rightListener = object : RevampDialog.OnActionPerformedListener {
            override fun onRightBtnClicked() {
                dialogView.dialog.dismiss()
            }

            override fun onLeftBtnClicked() {
            }

            override fun onMidBtnClicked() {
            }
        }

        val dialog: DialogFragment = dialogView.build()

        if (activity != null) {
            dialog.show(activity!!.supportFragmentManager, "order_cancel_dialog")
        }
    }

    /**
     * Sets the visibility of the progress bar, list, retry views and empty-state views from three
     * flags, read in priority order loading, empty, error; all false means show the content. Once
     * orders are loaded, the list stays visible in every case and the empty flag just shows the
     * list. For example, a failed next page keeps the rows on screen and adds the retry button
     * below them.
     */
    private fun setVisibilityOfData(showLoading: Boolean, showEmpty: Boolean, showError: Boolean) {
        if (orderList.isEmpty()) {
            if (showLoading) {
                requireView().progress_bar.visibility = View.VISIBLE
                requireView().orders_rv.visibility = View.GONE
                requireView().retry_btn.visibility = View.GONE
                requireView().retry_info_tv.visibility = View.GONE
                showNoOrder(false)
            } else if (showEmpty) {
                requireView().progress_bar.visibility = View.GONE
                requireView().orders_rv.visibility = View.GONE
                requireView().retry_btn.visibility = View.GONE
                requireView().retry_info_tv.visibility = View.GONE
                showNoOrder(true)
            } else if (showError) {
                requireView().progress_bar.visibility = View.GONE
                requireView().orders_rv.visibility = View.GONE
                requireView().retry_btn.visibility = View.VISIBLE
                requireView().retry_info_tv.visibility = View.VISIBLE
                showNoOrder(false)
            } else {
                requireView().progress_bar.visibility = View.GONE
                requireView().orders_rv.visibility = View.VISIBLE
                requireView().retry_btn.visibility = View.GONE
                requireView().retry_info_tv.visibility = View.GONE
                showNoOrder(false)
            }
        } else {
            if (showLoading) {
                requireView().progress_bar.visibility = View.VISIBLE
                requireView().orders_rv.visibility = View.VISIBLE
                requireView().retry_btn.visibility = View.GONE
                requireView().retry_info_tv.visibility = View.GONE
                showNoOrder(false)
            } else if (showEmpty) {
                requireView().progress_bar.visibility = View.GONE
                requireView().orders_rv.visibility = View.VISIBLE
                requireView().retry_btn.visibility = View.GONE
                requireView().retry_info_tv.visibility = View.GONE
                showNoOrder(false)
            } else if (showError) {
                requireView().progress_bar.visibility = View.GONE
                requireView().orders_rv.visibility = View.VISIBLE
                requireView().retry_btn.visibility = View.VISIBLE
                requireView().retry_info_tv.visibility = View.VISIBLE
                showNoOrder(false)
            } else {
                requireView().progress_bar.visibility = View.GONE
                requireView().orders_rv.visibility = View.VISIBLE
                requireView().retry_btn.visibility = View.GONE
                requireView().retry_info_tv.visibility = View.GONE
                showNoOrder(false)
            }
        }
    }

    /**
     * Showing picks the empty-state view that matches orderScreen, while hiding clears both
     * whatever the screen is.
     */
    private fun showNoOrder(isEmpty: Boolean) {
        if (isEmpty) {
            if (orderScreen == Constants.OrderScreen.ACTIVE_ORDERS) {
                requireView().no_active_order_found_tv.visibility = View.VISIBLE
            } else {
                requireView().no_order_found_tv.visibility = View.VISIBLE
            }
        } else {
            requireView().no_active_order_found_tv.visibility = View.GONE
            requireView().no_order_found_tv.visibility = View.GONE
        }
    }

    /**
     * Restores orderScreen from the arguments by enum name, and an unknown name makes valueOf
     * throw. Both view models are created here, before init needs them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("orderScreen")?.let { orderScreen = Constants.OrderScreen.valueOf(it) }
        ordersViewModel = ViewModelProvider(this).get(LoginSignupViewModel::class.java)
        accountViewModel = ViewModelProvider(requireActivity())[LoginSignupViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        val view = inflater.inflate(R.layout.fragment_orders, container, false)

        // Without this call onCreateOptionsMenu is not invoked, and the support action never
        // appears.
        setHasOptionsMenu(true)

        return view
    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.orders_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The support item opens CustomerSupportActivity, but the return value still comes from super,
     * so the item is not reported as handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId){
            R.id.action_support->{
                startActivity(Intent(requireContext(),CustomerSupportActivity::class.java))
            }
        }
        return super.onOptionsItemSelected(item)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init relies on requireView(), which is available from this point on.
        init()
    }

    /**
     * The host activity must implement OrderActionListener, or attaching fails with a
     * RuntimeException. viewOrder forwards row taps to it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ValleVikListener.OrderActionListener) {
            orderActionListener = context
        } else {
            throw RuntimeException(
                context.toString()
                        + " must implement  OrderActionListener"
            )
        }
    }

    /**
     * Both screens set the same title on the activity, its action bar and the activity-scoped
     * titleLiveData. The cast to AppCompatActivity throws if the host is not one, and the catch
     * only logs the error.
     */
    override fun onStart() {
        super.onStart()
        try {
            if (orderScreen == Constants.OrderScreen.ACTIVE_ORDERS) {
                activity?.title = "My Orders"
                (activity as AppCompatActivity).supportActionBar?.title = "My Orders"
                accountViewModel.titleLiveData.postValue("My Orders")
            } else if (orderScreen == Constants.OrderScreen.MY_ORDERS) {
                activity?.title = "My Orders"
                (requireActivity() as AppCompatActivity).supportActionBar?.title = "My Orders"
                accountViewModel.titleLiveData.postValue("My Orders")
            }
        } catch (e: Throwable) {
            Log.e("titleError", e.toString())
        }
    }

    /**
     * Logs a screen view on every resume, adding vendor_id only when a non-blank vendor is saved.
     */
    override fun onResume() {
        super.onResume()
        val vendorId = SharedPreferencesHelper.defaultPrefs().getString(Constants.VENDOR_ID, "")
        Helper.moEngageScreenViewEvent(requireContext(), "Orders Listing Page")
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Orders Listing Page")
            param(FirebaseAnalytics.Param.SCREEN_CLASS, this@OrdersFragment.javaClass.name)
            if (!vendorId.isNullOrBlank()) {
                param("vendor_id", vendorId)
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Finishes the host activity with REFRESH_HOME_PAGE as its result, leaving the activity that
     * started it to act on that code.
     */
    fun onStartShoppingClick() {
        val intent = Intent(requireContext(), HomePageActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity?.setResult(Constants.REFRESH_HOME_PAGE)
        activity?.finish()
    }



    
    /**
     * Assigned in init, and used by the progress observer, so it must be set before any network
     * state arrives.
     */
    private lateinit var progressBar: CustomProgressBar

    /**
     * Passes the tapped row's order id, invoice URL and views to the host listener set in
     * onAttach; a null order passes null values.
     */
    override fun viewOrder(
        order: Order?,
        position: Int,
        storeName: TextView,
        statusTextView: TextView,
        clParent: ConstraintLayout
    ) {
        orderActionListener?.onViewOrderClicked(
            order?.orderId,
            order?.paymentInvoiceUrl,
            storeName,
            statusTextView,
            clParent
        )
    }

    /**
     * For a hold cancel, the server is asked first whether cancelling is still allowed, and a null
     * order id returns at once. Only success with statusCancel true opens the reason dialog.
     * Otherwise the denial dialog shows the server message, or the first error when the request
     * failed with errors. Other cancels go straight to the reason dialog.
     */
    override fun cancelOrder(order: Order?, position: Int, isHoldCancel: Boolean) {
        if (isHoldCancel) {
            val orderId = order?.orderId ?: return
            ordersViewModel.getCancelHoldStatus(orderId)
                .observe(viewLifecycleOwner, Observer<CheckOrderCancelHoldStatusResponse> { response ->
                    if (response.success) {
                        if (response.data!!.statusCancel) {
                            showOrderCancelDialogWithReasons(order, position, isHoldCancel)
                        } else {
                            promptOrderCancelDenied(requireContext(), response.message)
                        }
                    } else if (response.errors.size > 0) {
                        promptOrderCancelDenied(requireContext(), response.errors[0])
                    } else {
                        promptOrderCancelDenied(requireContext(), response.message)
                    }
                })
        } else {
            showOrderCancelDialogWithReasons(order, position, isHoldCancel)
        }
    }

    /**
     * Fetches cancel reasons and builds the dialog from a bundle with the order's name, total, id,
     * cancellation charge text and reasons. This happens only when the response, its data and the
     * reason list are all present; otherwise nothing is shown. position is carried through to
     * cancelOrderConfirm so the right row is updated.
     */
    private fun showOrderCancelDialogWithReasons(
        order: Order?,
        position: Int,
        isHoldCancel: Boolean
    ) {
        if (order == null || order.orderId == null) return

        ordersViewModel.getCancelReason().observe(viewLifecycleOwner, object : Observer<CancelReasonResponse?> {
            override fun onChanged(response: CancelReasonResponse?) {
                var cancelReaonsString: CancelReasonOrderDialog? = null
                val responseData = response?.data
                val cancelReasons=responseData?.cancelReasons
                    cancelReaonsString = if (response != null && responseData != null && cancelReasons != null) {
                        val bundle = Bundle()
                        bundle.putString("orderName", order.name)
                        bundle.putString("orderTotal", order.total)
                        bundle.putString("orderId", order.orderId)
                        bundle.putString(
                            "cancellationCharges",
                            responseData.cancelChangesString
                        )
                        bundle.putStringArrayList(
                            "list",
                            cancelReasons
                        )

                        CancelReasonOrderDialog.getInstance(bundle)
                    } else null

                cancelReaonsString?.show(childFragmentManager, "CancelDialog")
                // The listener is attached after show. Its callback hands the dialog's values
                // back, and the !! calls require the id, name and total to be non-null.
                cancelReaonsString?.setClickListener(object :
                    CancelReasonOrderDialog.CancelReasonClicked {
                    override fun cancelConfirmed(
                        reasons: HashSet<String>,
                        orderName: String?,
                        orderTotal: String?,
                        orderId: String?
                    ) {
                        cancelOrderConfirm(
                            reasons,
                            orderId!!,
                            orderName!!,
                            orderTotal!!,
                            position
                        )
                    }
                })
            }
        })
    }

    /**
     * Joins the chosen reasons with a pipe and a space, in the set's iteration order: for example,
     * Late and Wrong item give Late| Wrong item. It then sends the cancel request. On success the
     * row at position is updated in place instead of reloading the page, so position must still
     * index orderList.
     */
    fun cancelOrderConfirm(
        reasons: HashSet<String>,
        orderId: String,
        orderName: String,
        orderTotal: String,
        position: Int
    ) {
        val stringBuilder = StringBuilder()
        var separator = ""
        for (s in reasons) {
            stringBuilder.append("$separator$s")
            separator = "| "
        }
        val cancelReasonString = stringBuilder.toString()
        val cancelOrderRequest = CancelOrderRequest(orderId, orderTotal, orderName, cancelReasonString)
        ordersViewModel.cancelOrders(cancelOrderRequest)
            .observe(this, object : Observer<CancelOrderResponse?> {
                override fun onChanged(response: CancelOrderResponse?) {
                    if (response != null) {
                        var message: String
                        if (response.success) {
                            if (response.message.isEmpty()) {
                                message = "Order Cancelled Successfully"
                            } else {
                                message = response.message
                            }

                            // The row is marked canceled locally with status id "7" and its cancel
                            // action hidden, and then only that item is redrawn.
                            orderList.get(position).orderStatusId = "7"
                            orderList.get(position).status = "Canceled"
                            orderList.get(position).showCancel = false
                            ordersAdapter.notifyItemChanged(position)
                            if (orderList.isEmpty()) {
                                setVisibilityOfData(false, true, false)
                            }
                            // The cancel event is logged only after a successful cancel.
                            logMoengageCancelorder(orderId, orderTotal)
                        } else {
                            // On failure all errors are joined with commas; if there are none, a
                            // generic message is used.
                            message = response.errors?.joinToString() ?: ""
                            if (message.isEmpty()) message = "Something went wrong"
                        }
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    }
                }
            })
    }

    /**
     * Remembers the rating before sending it, so the result observer in init can choose the
     * follow-up dialog.
     */
    override fun submitFeedback(submitFeedbackRequest: SubmitFeedbackRequest) {
        currentRating=submitFeedbackRequest.ratingId
        ordersViewModel.submitUserFeedback(submitFeedbackRequest)
    }

    /**
     * The result arrives on notNowFeedbackLiveData, whose observer in init closes the rating
     * dialog.
     */
    override fun notNow(showRatingForOrder: ShowRatingForOrder) {
       ordersViewModel.notNowFeedback(showRatingForOrder)
    }
    /**
     * Each response with order_tracking creates a fresh TrackingOrderDialog2, registers this
     * fragment as its CTA listener, shows it and logs the track event with the order's product
     * count. Responses without tracking data show nothing.
     */
    override fun trackOrder(order: Order?, position: Int) {
        if (order == null || order.orderId == null) return
        ordersViewModel.trackOrder(order.orderId)
            .observe(viewLifecycleOwner, object : Observer<TrackOrderResponse?> {
                override fun onChanged(response: TrackOrderResponse?) {
                    if (response != null && response.data != null && response.data.order_tracking != null) {
                        trackingOrderDialog = TrackingOrderDialog2()
                        trackingOrderDialog?.setData(response.data.order_tracking!!)
                        trackingOrderDialog?.setListener(this@OrdersFragment)
                        trackingOrderDialog?.show(
                            childFragmentManager,
                            "TrackingOrder"
                        )
                        logTrackOrderEvent(response.data.order_tracking!!, order.productsCount)
                    }
                }
            })
    }

    /**
     * A tap while the dialog is visible is ignored. Otherwise a new dialog for orderId is shown
     * under RateUsDialog's simple name, this fragment becomes its listener, and the questionnaire
     * is requested; the observer in init then fills the dialog from the cached list.
     */
    override fun rateUsClicked(orderId: String) {
        if (ratingDialog == null || !ratingDialog!!.isVisible) {
            ratingDialog = RateUsDialog.newInstance(orderId)
            ratingDialog?.show(
                childFragmentManager,
                if (ratingDialog != null) RateUsDialog::class.java.simpleName else null
            )
            ratingDialog?.setDialogListener(this@OrdersFragment)
            ordersViewModel.getQuestionaireList()
        }
    }
    /**
     * Does nothing once the fragment is detached. The positive button saves PLAYSTORE_REDIRECTED
     * first, so later high ratings get the investigate dialog instead. It then opens the store app
     * through a market URI, falling back to the store's web page when no app handles that URI. The
     * negative button only dismisses.
     */
    private fun showRateOnPlaystoreDialog() {
        if (!isAdded || context == null) {
            return
        }
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Rate on Playstore")
        builder.setMessage(resources.getString(R.string.rate_on_playstore_msg))
        builder.setNegativeButton("Maybe Later", object : DialogInterface.OnClickListener {
            override fun onClick(dialogInterface: DialogInterface, i: Int) {
                dialogInterface.dismiss()
            }
        })
        builder.setPositiveButton("Yes, Sure!", object : DialogInterface.OnClickListener {
            override fun onClick(dialogInterface: DialogInterface, i: Int) {
                SharedPreferencesHelper.set(prefs,Constants.PLAYSTORE_REDIRECTED,true)

                val marketUri = Uri.parse("market://details?id=" + Helper.context?.packageName)
                val marketIntent = Intent(Intent.ACTION_VIEW, marketUri)
                marketIntent.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                )
                try {
                    startActivity(marketIntent)
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                "https://play.google.com/store/apps/details?id=" + Helper.context?.packageName
                            )
                        )
                    )
                }
            }
        })
        builder.show()
    }
    companion object {
        /**
         * Only the enum's name goes in the bundle, and onCreate turns it back with valueOf, so
         * both places must use the same orderScreen key.
         */
        @JvmStatic
        fun newInstance(orderScreen: Constants.OrderScreen): OrdersFragment {

            val args = Bundle()
            args.putString("orderScreen", orderScreen.name)

            val fragment = OrdersFragment()
            fragment.arguments = args
            fragment.orderScreen = orderScreen
            return fragment
        }

    }
}
