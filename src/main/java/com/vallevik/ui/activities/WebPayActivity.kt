/*
 * Hosts a payment page in a WebView. onCreate posts the access code and encrypted request from the
 * launching intent to an action URL, and the page reports its outcome by calling the "Payment"
 * JavaScript bridge. The bridge routes callSuccess and callFailure to onSuccess and onFailed
 * through PaymentStatus, and both switch to the UI thread because WebView calls bridge methods on
 * a background thread. Success logs purchase analytics, clears the server and local cart and opens
 * PlaceOrderActivity, while failure swaps the page for a failure panel and logs a failed-payment
 * event. Leaving by back, Up or the continue button returns RESULT_CANCELED with the coupon name
 * and wallet flag, and nearly every value comes from the launching intent's extras.
 */
package com.vallevik.ui.activities

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Intent
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.vallevik.R
import com.vallevik.retrofit.response.CheckoutResponse
import com.vallevik.ui.dialog.RevampDialog
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.viewmodel.CheckoutViewModel
import com.vallevik.viewmodel.HomePageViewModel

import dagger.hilt.android.AndroidEntryPoint

import java.util.Timer
import java.util.TimerTask

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WebPayActivity : Hilt_WebPayActivity(), PaymentStatus {
  var myBrowser: WebView? = null
  var manager: FragmentManager? = null
  private var dialog: ProgressDialog? = null
  var timer: Timer? = Timer()
  var webSettings: WebSettings? = null
  var timerTask: TimerTask? = null
  var html: String? = null
  var loadCounter = 0
  var MyDeviceAPI = 0
  var bankUrl = ""
  var actionDialog = RevampDialog()
  var encVal: String? = null
  /**
   * SupervisorJob keeps one failing coroutine from cancelling the scope. It must be declared
   * before scope, because the scope's initializer reads it through getCoroutineContext.
   */
  private val parentJob = SupervisorJob()
  private val scope = CoroutineScope(getCoroutineContext())
  private lateinit var viewModel: CheckoutViewModel
  private var mIntentReceiver: BroadcastReceiver? = null
  val handler = Handler()
  private val homeViewModel: HomePageViewModel by viewModels()

  @SuppressLint("AddJavascriptInterface")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.payment_web_view_activity)
    val toolbar: Toolbar = findViewById(R.id.toolbar)
    setSupportActionBar(toolbar)
    supportActionBar?.setTitle(R.string.makePaymentPageTitle)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    manager = supportFragmentManager
    myBrowser = findViewById(R.id.web_view)
    webSettings = myBrowser!!.settings
    // Page script can only reach the Payment bridge with JavaScript enabled.
    webSettings?.javaScriptEnabled = true
    MyDeviceAPI = Build.VERSION.SDK_INT
    viewModel = ViewModelProvider(this)[CheckoutViewModel::class.java]
    // Gives the same cancelled result as onBackPressed and echoes the coupon name and wallet-used
    // flag back to the caller.
    findViewById<Button>(R.id.continueAfterFailure).setSafeOnClickListener {
      val intent = Intent()
      intent.putExtra("coupon_name", getIntent().getStringExtra("coupon_name"))
      intent.putExtra(
        Constants.WALLET_AMAOUNT_USED,
        getIntent().getBooleanExtra(Constants.WALLET_AMAOUNT_USED, false),
      )
      setResult(RESULT_CANCELED, intent)
      finish()
    }
    // Page script reaches the bridge as Payment.callSuccess() and Payment.callFailure(), which end
    // in onSuccess or onFailed on this activity.
    myBrowser!!.addJavascriptInterface(MyJavaScriptInterface(this), "Payment")
    myBrowser!!.webViewClient = object : WebViewClient() {
      override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(myBrowser, url)
        var returnString: String? = null
        if (url.contains("Failure")) {
          returnString = "Transaction Declined!"
        } else if (url.contains("Success")) {
          returnString = getString(R.string.transaction_success)
        } else if (url.contains("Aborted")) {
          returnString = "Transaction Cancelled!"
        } else {
          returnString = "Status Not Known!"
        }
        if (getString(R.string.transaction_success) == returnString) {
        } else {
        }
      }

      // Shows the WebView's error description to the user and does not retry the load.
      override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        Toast.makeText(applicationContext, "Oh no! $description", Toast.LENGTH_SHORT).show()
      }

      // Every SSL error shows this dialog, and both buttons cancel the load. The handler is never
      // told to proceed, so a page with a certificate error is not shown.
      override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
        val builder = AlertDialog.Builder(this@WebPayActivity)
        builder.setTitle(getText(R.string.notification_error_ssl_cert_invalid));
        builder.setMessage(getText(R.string.notification_error_ssl_cert_invalid_description));
        builder.setPositiveButton("ok") { dialog, which ->
          handler.cancel()
        }
        builder.setNegativeButton("cancel") { dialog, which ->
          handler.cancel()
        }
        val dialog = builder.create();
        dialog.show();
      }

      // Stores the most recent navigation target in bankUrl and returns false so the WebView loads
      // the URL itself.
      override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        bankUrl = url
        return false
      }
    }
    // Builds a form body of the form "access_code=<value>&encRequest=<value>&". Values are
    // inserted as they are, and a missing extra becomes the text null.
    var postData = ""
    postData += addToPostParams("access_code", getIntent().getStringExtra("access_code"))
    postData += addToPostParams("encRequest", getIntent().getStringExtra("encRequest"))
    try {
      val actionUrl = getIntent().getStringExtra(Constants.ACTION_URL_VALUE)
      // Without an action URL nothing is posted and the WebView stays blank.
      if (actionUrl != null) {
        myBrowser?.postUrl(actionUrl, postData.toByteArray())
      }
    } catch (e: Exception) {
      showToast("Exception occured while opening webview.")
    }
  }

  /**
   * Cancels the payment and passes back the coupon name and wallet flag, so the caller can restore
   * what it had applied.
   */
  override fun onBackPressed() {
    val intent = Intent()
    intent.putExtra("coupon_name", getIntent().getStringExtra("coupon_name"))
    intent.putExtra(
      Constants.WALLET_AMAOUNT_USED,
      getIntent().getBooleanExtra(Constants.WALLET_AMAOUNT_USED, false),
    )
    setResult(RESULT_CANCELED, intent)
    finish()
  }

  /**
   * For example, ("access_code", "abc") gives "access_code=abc&". Pieces are concatenated, so the
   * body ends with a trailing &.
   */
  private fun addToPostParams(paramName: Any?, paramVal: String?): String {
    return "$paramName=$paramVal&"
  }

  /**
   * Returns true for every item, so all menu items are consumed here, but only Up acts, and it
   * acts like back.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      onBackPressed()
    }
    return true
  }

  override fun onSuccess() {

    // Runs on the UI thread because the bridge calls this method from a background thread.
    runOnUiThread {
      // Runs before the local intent below is declared, so it reads the activity's launching
      // intent.
      placeOrderEventWithMode(intent.getStringExtra("order_id") ?: "")
      // This local intent shadows the activity's intent, so the launching extras from here on are
      // read with getIntent().
      val intent = Intent(this, PlaceOrderActivity::class.java)
      intent.putExtra(Constants.ORDER_ID, getIntent().getStringExtra("order_id"))
      intent.putExtra(Constants.ITEM_COUNT, getIntent().getStringExtra("product_count"))
      intent.putExtra("consent", getIntent().getBooleanExtra("consent", false))
      intent.putExtra("smart-pick", getIntent().getBooleanExtra("smart-pick", false))
      val topHeaders = HashMap<String, String>()
      topHeaders["Content-Type"] = "application/json"
      topHeaders["Authorization"] = "Bearer " + Helper.customer.auth_token
      // Clears the cart on the server with the customer's bearer token, then deletes the local
      // database.
      homeViewModel.clearCustomerCart(topHeaders)
      homeViewModel.deleteDatabase()
      startActivity(intent)
      // Finishing keeps back navigation from returning to the payment page.
      finish()
    }
  }

  override fun onFailed() {
    runOnUiThread(Runnable {
      showFailedTransactionDialog()
      logMoengageOrderFailed()
    })
  }

  open class MyJavaScriptInterface internal constructor(val paymentStatusListener: PaymentStatus) {
    @JavascriptInterface
    fun callFailure() {
      paymentStatusListener.onFailed()
    }

    @JavascriptInterface
    fun callSuccess() {
      paymentStatusListener.onSuccess()
    }
  }

  private fun logMoengageOrderFailed() {
    // Attributes are added to the object that Helper.commonProperties returns.
    val eventProperties = Helper.commonProperties
    val orderId = getIntent().getStringExtra("order_id") ?: ""
    eventProperties.addAttribute("Order_id", orderId)
    val productPrice = getIntent().getDoubleExtra("product_price", 0.0)
    val productMRP = getIntent().getDoubleExtra("product_mrp", 0.0)
    try {
      // A revenue string that is not a number skips only this attribute, and the event is still
      // sent.
      val revenue = getIntent().getStringExtra("revenue")?.toDouble() ?: 0.0
      eventProperties.addAttribute("Total Payable amount", revenue)
    } catch (e: NumberFormatException) {
    }
    eventProperties.addAttribute("Total Cart Value", productPrice)
    if (getIntent().hasExtra("coupon_discount"))
      eventProperties.addAttribute("Coupon Discount", getIntent().getDoubleExtra("coupon_discount", 0.0))
    if (getIntent().hasExtra("coupon_name"))
      eventProperties.addAttribute("Coupon applied", getIntent().getStringExtra("coupon_name"))
    // Express wins over slotted, and pickup is the fallback. For example, express 0 and slotted 1
    // give standard_delivery.
    if (getIntent().getIntExtra("express_delivery_available", 0) == 1)
      eventProperties.addAttribute("Delivery Type", "express_delivery")
    else if (getIntent().getIntExtra("slotted_delivery_available", 0) == 1)
      eventProperties.addAttribute("Delivery Type", "standard_delivery")
    else eventProperties.addAttribute("Delivery Type", "pickup_delivery")
    Helper.addMoEngageEvent(this, "Payment failed", eventProperties)
  }

  private fun showFailedTransactionDialog() {
    // Fading alpha to 0 leaves the WebView in the layout but invisible, and clearing focus stops
    // it taking input.
    findViewById<View>(R.id.web_view).animate().alpha(0f)
    findViewById<View>(R.id.web_view).clearFocus()
    findViewById<FrameLayout>(R.id.otpFrame).visibility = View.GONE
    findViewById<View>(R.id.failedTransactionView).visibility = View.VISIBLE
    supportActionBar?.setTitle("Payment Status")
  }

  override fun onPause() {
    super.onPause()
  }

  override fun onDestroy() {
    // Cancels the timer before the activity is torn down.
    timer?.cancel()
    super.onDestroy()
  }

  fun showToast(msg: String) {
    Toast.makeText(this, "Toast: $msg", Toast.LENGTH_LONG).show()
  }

  private fun placeOrderEventWithMode(order_id: String) {
    // The launching intent must carry "slots" as a StandardDelivery. Otherwise this cast throws on
    // the UI thread before the rest of onSuccess runs.
    val checkoutSlots = getIntent().getParcelableExtra<Parcelable>("slots") as CheckoutResponse.StandardDelivery
    // Main-dispatcher launch queues this block, so it runs after onSuccess has started
    // PlaceOrderActivity and called finish. It still reads the retained launching intent.
    scope.launch {
      val expressDeliveryAvailable = getIntent().getIntExtra("express_delivery_available", 0)
      val pickUpFromStoreAvailable = getIntent().getIntExtra("pickup_from_store_available", 0)
      val eventsData = viewModel.getEventParams(checkoutSlots, expressDeliveryAvailable, pickUpFromStoreAvailable)
      // Nothing in the coroutine is logged without an order id.
      if (order_id.isNotEmpty()) {
        // A non-numeric revenue throws NumberFormatException at the Total Payable amount step,
        // which skips every later step, including all the purchase events.
        try {
          eventsData?.bundle?.putString("order_id", order_id)
          eventsData?.props?.addAttribute("Order_id", order_id)
          eventsData?.props?.addAttribute("Screen Name", "Checkout Page")
          eventsData?.bundle?.putString("delivery_type", getIntent().getStringExtra("delivery_type"))
          eventsData?.bundle?.putString("vendor_id", getIntent().getStringExtra("vendor_id"))
          eventsData?.bundle?.putString("vendor_name", getIntent().getStringExtra("vendor_name"))
          eventsData?.bundle?.putString("revenue", getIntent().getStringExtra("revenue"))
          // Revenue " 499.00 " is trimmed to 499.0, and a missing revenue records the Int 0
          // instead.
          eventsData?.props?.addAttribute(
            "Total Payable amount",
            getIntent().getStringExtra("revenue")?.trim()?.toDouble() ?: 0,
          )
          // Coupon discount is recorded only with a coupon name, unlike in logMoengageOrderFailed.
          if (getIntent().hasExtra("coupon_name")) {
            eventsData?.bundle?.putString("coupon_name", getIntent().getStringExtra("coupon_name"))
            eventsData?.props?.addAttribute("Coupon applied", getIntent().getStringExtra("coupon_name"))
            if (getIntent().hasExtra("coupon_discount")) {
              eventsData?.props?.addAttribute("Coupon Discount", getIntent().getDoubleExtra("coupon_discount", 0.0))
            }
          }
          eventsData?.bundle?.putString("product_count", getIntent().getStringExtra("product_count"))
          eventsData?.props?.addAttribute("Items in Cart", getIntent().getStringExtra("product_count"))
          if (getIntent().hasExtra("coupon_id")) {
            eventsData?.bundle?.putString("coupon_id", getIntent().getStringExtra("coupon_id"))
          }
          if (Helper.customer.customer_id.isNotEmpty()) {
            eventsData?.bundle?.putString("customer_id", Helper.customer.customer_id)
          }
          if (getIntent().hasExtra("user_latitude")) {
            // Uses get(...).toString() so a latitude stored as any type becomes text. hasExtra
            // guards against the null case.
            eventsData?.bundle?.putString("user_latitude", intent?.extras?.get("user_latitude").toString())
          }
          if (getIntent().hasExtra("user_longitude")) {
            eventsData?.bundle?.putString("user_longitude", intent?.extras?.get("user_longitude").toString())
          }
          if (getIntent().hasExtra("products_info")) {
            eventsData?.bundle?.putString("products_info", getIntent().getStringExtra("products_info"))
            eventsData?.props?.addAttribute("Product ID", getIntent().getStringExtra("product_ids"))
            eventsData?.props?.addAttribute("Product Weight ", getIntent().getDoubleExtra("totalOrderWeight", 0.0))
            eventsData?.props?.addAttribute("Product Price ", getIntent().getDoubleExtra("product_price", 0.0))
            eventsData?.props?.addAttribute("Product MRP ", getIntent().getDoubleExtra("product_mrp", 0.0))
          }
          // Uses the same delivery-type priority as logMoengageOrderFailed: express, then
          // standard, then pickup.
          if (getIntent().getIntExtra("express_delivery_available", 0) == 1) {
            eventsData?.props?.addAttribute("Delivery Type", "express_delivery")
          } else if (getIntent().getIntExtra("slotted_delivery_available", 0) == 1) {
            eventsData?.props?.addAttribute("Delivery Type", "standard_delivery")
          } else {
            eventsData?.props?.addAttribute("Delivery Type", "pickup_delivery")
          }
          eventsData?.bundle?.putInt(
            "express_delivery_available",
            getIntent().getIntExtra("express_delivery_available", 0),
          )
          eventsData?.bundle?.putInt(
            "slotted_delivery_available",
            getIntent().getIntExtra("slotted_delivery_available", 0),
          )
          eventsData?.bundle?.putInt(
            "pickup_from_store_available",
            getIntent().getIntExtra("pickup_from_store_available", 0),
          )
          eventsData?.bundle?.putString("payment_mode", "prepaid")
          eventsData?.bundle?.putString("timestamp", Helper.currentTimeStamp)
          // Sent before fb_content_id is added, so only the following call sees that key.
          Helper.sendFirebaseEvent("ecommerce_purchase_native", eventsData?.bundle)
          eventsData?.bundle?.putString("fb_content_id", order_id)

          Helper.logFBPixelPurchase(getIntent().getStringExtra("revenue"), eventsData?.bundle)
          // Store status is "open" when the preference is true or was never set.
          eventsData?.props?.addAttribute(
            "Store status",
            if (SharedPreferencesHelper.defaultPrefs().getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) {
              "open"
            } else {
              "close"
            },
          )
          // The bundle-based events are sent whatever props is, but this event needs props to be
          // non-null.
          if (eventsData?.props != null) {
            Helper.addMoEngageEvent(
              this@WebPayActivity,
              "Purchase",
              eventsData!!.props!!,
            )
          }
          eventsData?.params?.let {
            it.put(
              "store_status",
              if (SharedPreferencesHelper.defaultPrefs().getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) {
                "open"
              } else {
                "close"
              },
            )
          }
          eventsData?.params?.let {
            it.put("item_in_cart", getIntent().getStringExtra("product_count"))
          }

          // Logged only when revenue is present and params exist, with revenue parsed to a Double.
          getIntent().getStringExtra("revenue")?.toDouble()?.let { revenueAccurate ->
            eventsData?.params?.let { param ->
              Helper.logAdjustEvents("YOUR_ADJUST_EVENT_TOKEN", param, revenueAccurate, order_id)
            }
          }
        } catch (nfe: NumberFormatException) {
        }
      }
    }
    if (order_id.isNotEmpty()) {
      Helper.adjustBasicParams
      Bundle()
      Helper.commonProperties
    }
  }

  /**
   * All scope coroutines run on the main thread under parentJob.
   */
  private fun getCoroutineContext(): CoroutineContext = parentJob + Dispatchers.Main
}
