package com.vallevik.checkout

import android.view.View
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.vallevik.AppTestRunner
import com.vallevik.R
import com.vallevik.Shopper
import com.vallevik.TestServer
import com.vallevik.Shopper.found
import com.vallevik.Shopper.texts
import com.vallevik.Shopper.until
import com.vallevik.retrofit.request.AddAddressRequest
import com.vallevik.retrofit.response.ShoppingCartRequest
import com.vallevik.ui.activities.HomePageActivity
import com.vallevik.ui.activities.PlaceOrderActivity
import com.vallevik.ui.activities.WebPayActivity
import com.vallevik.ui.fragments.PlaceOrderFragment
import com.vallevik.ui.fragments.dialogfragment.DeliveryAddressesDialog
import com.vallevik.ui.fragments.dialogfragment.PaymentOptionDialog
import com.vallevik.ui.fragments.dialogfragment.TrackingOrderDialog2
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import com.vallevik.viewmodel.CheckoutViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** J17 checkout and place order (cash on delivery), J18 online payment, J19 the order placed screen. */
@RunWith(AppTestRunner::class)
class CheckoutTest {

    /**
     * A new customer with 2 x 1 kg atta in the cart and a saved home address near the store picks
     * that address in the cart, taps Confirm and waits on the checkout screen for its delivery
     * types and the express bill: ₹116 of atta, ₹30 delivery, ₹146 to pay: the ₹25 sign-up bonus
     * in the wallet is for carts of ₹400 or more.
     */
    private fun checkout(phone: String): Pair<HomePageActivity, PlaceOrderFragment> {
        val home = Shopper.home()
        Shopper.signUp(Shopper.homeViewModel(home), phone)
        Shopper.add(home, "101", "1011", 2)
        val addresses = ViewModelProvider(home)[CheckoutViewModel::class.java]
        addresses.addAddress(AddAddressRequest().apply {
            name = "Asha Rao"; address_1 = "14, 5th Cross, 4th Block"; mobile = phone; city = "Bengaluru"
            postcode = "560034"; state = "Karnataka"; country = "India"; addressType = "Home"; area = "Koramangala"
            latitude = "12.9355"; longitude = "77.6241"
        })
        Shopper.await(addresses.addAddressLiveData)

        val cart = Shopper.cartTab(home)
        until("the cart", { texts(cart) }) { texts(cart).containsAll(listOf("Items in your cart", "Choose Delivery Address")) }
        cart.findViewById<View>(R.id.bottom_button).performClick()
        found("the saved addresses") {
            home.supportFragmentManager.fragments.filterIsInstance<DeliveryAddressesDialog>().firstOrNull()
                ?.view?.takeIf { texts(it).containsAll(listOf("Add new address", "Set as default")) }?.findViewById<RecyclerView>(R.id.rv_checkout_delivery_address)?.getChildAt(0)
        }.performClick()
        until("the chosen address", { texts(cart) }) { texts(cart).containsAll(listOf("Confirm", "Change")) }
        cart.findViewById<View>(R.id.confirm_button).performClick()

        until("the checkout screen") { home.navigator.currentFragment() is PlaceOrderFragment }
        val checkout = home.navigator.currentFragment() as PlaceOrderFragment
        val bar = checkout.requireView().findViewById<View>(R.id.bottom_sheet) // Place order stays at the bottom; no offline box online
        assertTrue(bar.bottom == checkout.requireView().height && !texts(checkout.requireView()).contains("No internet connection"))
        val bill = checkout.requireView().findViewById<RecyclerView>(R.id.billDetailRv)
        until("the delivery types and bill", { texts(checkout.requireView()) + Shopper.rowTexts(bill) }) {
            texts(checkout.requireView()).containsAll(listOf("Express Delivery", "Your order will reach you in 30 mins", "Standard Delivery", "Pickup From Store", "Get updates about this order on WhatsApp"))
                && Shopper.rowTexts(bill).zipWithNext().containsAll(listOf("Sub-Total" to "₹ 116", "Delivery charge" to "₹ 30", "You Pay" to "₹ 146"))
        }
        return home to checkout
    }

    /** The payment-mode sheet that Place order opens. */
    private fun paymentOptions(checkout: PlaceOrderFragment): View = found("the payment options", { texts(checkout.requireView()) }) {
        checkout.childFragmentManager.fragments.filterIsInstance<PaymentOptionDialog>().firstOrNull()?.view?.takeIf { texts(it).contains("Choose a payment method") }
    }

    /** J17: the delivery types and the bill; cash on delivery places the order, and the cart is emptied on the server and in Room. */
    @Test
    fun cashOnDeliveryPlacesTheOrder() {
        val (home, checkout) = checkout("9876500021")
        checkout.requireView().findViewById<View>(R.id.place_order_button).performClick()
        assertTrue(paymentOptions(checkout).findViewById<View>(R.id.cod).height > 0) // the row a user taps holds its label
        paymentOptions(checkout).findViewById<View>(R.id.cod).performClick()

        val placed = Shopper.started(home, PlaceOrderActivity::class.java)
        val orderId = placed.getStringExtra(Constants.ORDER_ID)!!
        assertEquals("Order Placed", TestServer.server.orderStatus(orderId))
        assertEquals(25.0, TestServer.server.walletBalance("9876500021"), 0.0) // the order carries no wallet money
        val vm = Shopper.homeViewModel(home)
        assertEquals(0, vm.getTotalCartCount())
        vm.getShoppingCart(ShoppingCartRequest(Helper.deviceId, "1", "0"))
        assertTrue(Shopper.await(vm.productList) { it.isEmpty() }.isEmpty())

        val screen = Robolectric.buildActivity(PlaceOrderActivity::class.java, placed).setup().get()
        assertTrue(texts(screen.window.decorView).containsAll(listOf(orderId, "Please pay the delivery rider at the time of delivery")))
    }

    /** J17: standard delivery needs a slot; Place order without one says so and places nothing, with a date and time picked it asks how to pay. */
    @Test
    fun standardDeliveryNeedsASlot() {
        val (_, checkout) = checkout("9876500024")
        val slotted = checkout.requireView().findViewById<View>(R.id.delivery_slotted)
        slotted.performClick()
        // the server's slot days (15 and 16 Dec) shown as such, "Today"/"Tomorrow" before them by the phone's date
        val dates = slotted.findViewById<RecyclerView>(R.id.deliveryDateRv)
        until("the slot dates", { Shopper.rowTexts(dates) }) { Shopper.rowTexts(dates).map { it.takeLast(6) } == listOf("15 Dec", "16 Dec") }
        assertEquals(listOf("Pick a date and time"), texts(checkout.requireView()).filter { it == "Pick a date and time" }) // the chosen card's only
        checkout.requireView().findViewById<View>(R.id.place_order_button).performClick()
        until("the answer") { ShadowToast.getTextOfLatestToast() == "Please select time for delivery" }
        assertTrue(checkout.childFragmentManager.fragments.none { it is PaymentOptionDialog })
        for (list in listOf(R.id.deliveryDateRv, R.id.deliveryTimeRv))
            found("a slot") { slotted.findViewById<RecyclerView>(list).getChildAt(0) }.findViewById<View>(R.id.slot_text_view).performClick()
        checkout.requireView().findViewById<View>(R.id.place_order_button).performClick()
        paymentOptions(checkout)
    }

    /** The customer chooses online payment on the checkout screen; the order's payment page opens (WebPayActivity). */
    private fun payOnline(phone: String): WebPayActivity {
        val (home, checkout) = checkout(phone)
        checkout.requireView().findViewById<View>(R.id.place_order_button).performClick()
        paymentOptions(checkout).findViewById<View>(R.id.online).performClick()
        return Robolectric.buildActivity(WebPayActivity::class.java, Shopper.started(home, WebPayActivity::class.java)).setup().get()
    }

    /**
     * What the payment page's WebView does with [url] (posting [form] when given): loads it from
     * the server's gateway stand-in, tells the page's client it finished, and runs the page's
     * Payment.callSuccess()/callFailure() script against the interface the activity registered.
     */
    private fun browse(web: WebPayActivity, url: String, form: String? = null): String {
        val http = URL(url).openConnection() as HttpURLConnection
        http.instanceFollowRedirects = false
        if (form != null) {
            http.requestMethod = "POST"
            http.doOutput = true
            http.outputStream.use { it.write(form.toByteArray()) }
        }
        // the page's redirect (to /pay/Success or /pay/Failure) is followed as the WebView follows it
        if (http.responseCode == 303) return browse(web, URL(http.url, http.getHeaderField("Location")).toString())
        val page = http.inputStream.use { String(it.readBytes()) }
        val view = web.findViewById<WebView>(R.id.web_view)
        shadowOf(view).webViewClient.onPageFinished(view, http.url.toString())
        val script = shadowOf(view).getJavascriptInterface("Payment") as WebPayActivity.MyJavaScriptInterface
        if (page.contains("Payment.callSuccess()")) script.callSuccess()
        if (page.contains("Payment.callFailure()")) script.callFailure()
        return page
    }

    /** The form WebPayActivity posts to the gateway address the server returned. */
    private fun open(web: WebPayActivity) = browse(web, web.intent.getStringExtra(Constants.ACTION_URL_VALUE)!!,
        "access_code=${web.intent.getStringExtra("access_code")}&encRequest=${web.intent.getStringExtra("encRequest")}&")

    /** J18 → J19: the gateway page waits unpaid until the billing service reports the payment; then the order placed screen shows the order. */
    @Test
    fun paidOnlineOrderShowsTheOrderPlacedScreen() {
        val web = payOnline("9876500022")
        val orderId = web.intent.getStringExtra("order_id")!!
        assertTrue(open(web).contains("Waiting for the bank"))
        assertEquals("Payment Pending", TestServer.server.orderStatus(orderId))

        TestServer.server.markPaid(orderId)
        browse(web, "${TestServer.server.baseUrl()}/pay/status?order_id=$orderId")
        val placed = Shopper.started(web, PlaceOrderActivity::class.java)
        assertEquals("Order Placed", TestServer.server.orderStatus(orderId))
        val screen = Robolectric.buildActivity(PlaceOrderActivity::class.java, placed).setup().get()
        assertTrue(texts(screen.window.decorView).containsAll(listOf("Congratulations!", "Your order has been placed", orderId, "Thank you for paying online")))
        assertEquals(0, screen.findViewById<View>(R.id.place_order_toolbar).top) // the bar on top, Track order whole at the bottom
        assertTrue(screen.findViewById<View>(R.id.trackOrder).let { it.height >= it.minimumHeight })

        screen.findViewById<View>(R.id.trackOrder).performClick()
        val tracking = found("the order tracking") {
            screen.supportFragmentManager.fragments.filterIsInstance<TrackingOrderDialog2>().firstOrNull()?.view
        }
        assertTrue(texts(tracking, false).containsAll(listOf("Order ID", orderId, "Store", "Fresh Basket Koramangala", "Arriving in 30 mins")))
        assertTrue(listOf(R.id.tv_order_title, R.id.tv_store_name_title).all { tracking.findViewById<View>(it).height > 0 })
    }

    /** J18: a payment the billing service reports failed shows the payment page's failure view. */
    @Test
    fun failedOnlinePaymentShowsTheFailure() {
        val web = payOnline("9876500023")
        val orderId = web.intent.getStringExtra("order_id")!!
        TestServer.server.markPaymentFailed(orderId)
        assertFalse(web.findViewById<View>(R.id.failedTransactionView).isShown)
        open(web)
        assertTrue(texts(web.findViewById(R.id.failedTransactionView)).containsAll(listOf("Payment failed", "Back to checkout")))
        assertEquals("Payment Failed", TestServer.server.orderStatus(orderId))
    }
}
