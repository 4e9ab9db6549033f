package com.vallevik.account

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.vallevik.AppTestRunner
import com.vallevik.Phone
import com.vallevik.R
import com.vallevik.TestServer
import com.vallevik.di.DbModule
import com.vallevik.retrofit.request.AddAddressRequest
import com.vallevik.retrofit.request.PlaceOrderRequest
import com.vallevik.room.AddToCartTable
import com.vallevik.ui.activities.MyAccountActivity
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import com.vallevik.viewmodel.CheckoutViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** J20: the customer's orders: the list, an order's detail, cancelling with a reason. */
@RunWith(AppTestRunner::class)
class OrdersTest {
    /** A signed-in customer with one cash order placed through the app's checkout calls (guest cart synced at login, an address, express delivery). */
    private fun customerWithAnOrder(phone: String): String {
        DbModule().run { provideCartDbRepo(providesCartDao(provideAppDatabase(Phone.app))) }.insert(AddToCartTable(0, "101", 0, 2, "1011", "1", "1"))
        val home = Flow.signedIn(phone)
        Flow.waitFor("guest cart sync") { TestServer.server.cart(phone, "1").isNotEmpty() }
        val checkout = ViewModelProvider(home)[CheckoutViewModel::class.java]
        checkout.addAddress(AddAddressRequest().apply {
            name = "Asha Rao"; address_1 = "12 Rose Apartments"; landmark = "Near Forum Mall"; city = "Bengaluru"
            state = "Karnataka"; postcode = "560034"; area = "Koramangala 4th Block"; addressType = "Home"; mobile = phone
        })
        Flow.waitFor("address") { checkout.addAddressLiveData.value != null }
        checkout.placeOrder(PlaceOrderRequest().apply {
            vendorId = "1"; deviceId = Helper.deviceId; shippingMethod = "express"; payment_code = "cod"
            addressId = checkout.addAddressLiveData.value!!.data.allAddress!![0].addressId
        })
        Flow.waitFor("order placed") { checkout.placeOrderLiveData.value != null }
        return checkout.placeOrderLiveData.value!!.data.orderId
    }

    @Test
    fun ordersListShowsTheOrderItsDetailAndCancelsItWithAReason() {
        val orderId = customerWithAnOrder("9876500041")
        val account = Robolectric.buildActivity(MyAccountActivity::class.java, Intent(Phone.app, MyAccountActivity::class.java)
            .putExtra("accountSource", Constants.MyAccountOptions.ACTIVE_ORDERS.name)).setup().get()
        fun list() = account.findViewById<RecyclerView>(R.id.ordersRv)
        fun row() = list().getChildAt(0)
        Flow.waitFor("orders listed") { list().childCount > 0 }
        assertEquals(orderId, row().findViewById<TextView>(R.id.order_id_tv).text.toString())
        assertEquals("Order Placed", row().findViewById<TextView>(R.id.status_tv).text.toString())

        row().performClick()
        Flow.waitFor("order detail") { account.findViewById<TextView>(R.id.payment_mode_tv)?.text?.isNotEmpty() == true }
        assertEquals("Cash On Delivery", account.findViewById<TextView>(R.id.payment_mode_tv).text.toString())
        assertTrue(account.findViewById<TextView>(R.id.shipping_address_tv).text.startsWith("12 Rose Apartments"))
        account.onBackPressed()

        Flow.waitFor("orders list again") { list()?.isShown == true && list().childCount > 0 }
        row().findViewById<View>(R.id.cancel_order_tv).performClick()
        var dialog: DialogFragment? = null
        Flow.waitFor("cancel reasons") {
            dialog = account.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>().firstOrNull()
            (dialog?.view?.findViewById<RecyclerView>(R.id.reason_list)?.childCount ?: 0) > 0
        }
        val dialogView = dialog!!.requireView()
        dialogView.findViewById<RecyclerView>(R.id.reason_list).getChildAt(0).findViewById<View>(R.id.tvReasonItem).performClick()
        dialogView.findViewById<View>(R.id.confirm_button).performClick()
        Flow.waitFor("order cancelled") { row().findViewById<TextView>(R.id.status_tv).text.toString() == "Canceled" }
        assertEquals("Cancelled", TestServer.server.orderStatus(orderId))
        assertFalse(row().findViewById<View>(R.id.cancel_order_tv).isShown)
    }
}
