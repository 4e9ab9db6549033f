/*
 * Opens MyAccountActivity straight on its active-orders list and compares what it shows with the
 * test server. The first test places an order through Flow, then goes from the list to the detail,
 * back to the list, and into the cancel dialog, where Confirm needs a chosen reason; at the end it
 * checks the row's status against the server's. The second test signs in a customer who has no
 * orders and checks the empty state and its Start shopping button.
 */
package com.vallevik.account

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.vallevik.AppTestRunner
import com.vallevik.Phone
import com.vallevik.R
import com.vallevik.TestServer
import com.vallevik.ui.activities.MyAccountActivity
import com.vallevik.utilities.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J20: the customer's orders: the list, an order's detail, cancelling with a reason, and the empty list. */
@RunWith(AppTestRunner::class)
class OrdersTest {
    @Test
    fun ordersListShowsTheOrderItsDetailAndCancelsItWithAReason() {
        // Only the second element of the pair from Flow.ordered is used: the order id that the
        // list shows and that the server is asked about later.
        val orderId = Flow.ordered("9876500041").second
        val account = Robolectric.buildActivity(MyAccountActivity::class.java, Intent(Phone.app, MyAccountActivity::class.java)
            .putExtra("accountSource", Constants.MyAccountOptions.ACTIVE_ORDERS.name)).setup().get()
        // Functions rather than values, so each check reads whatever list and first row are on
        // screen at that moment, including after coming back from the detail.
        fun list() = account.findViewById<RecyclerView>(R.id.ordersRv)
        fun row() = list().getChildAt(0)
        Flow.waitFor("orders listed") { list().childCount > 0 }
        assertEquals(orderId, row().findViewById<TextView>(R.id.order_id_tv).text.toString())
        assertEquals("Order Placed", row().findViewById<TextView>(R.id.status_tv).text.toString())
        assertTrue(com.vallevik.Shopper.texts(row()).containsAll(listOf("Order ID", orderId, "Cancel order")))
        // Once an order is listed, the empty state's text must be absent.
        assertFalse(com.vallevik.Shopper.texts(account.window.decorView).contains("Start shopping"))

        row().performClick()
        // The ?. chain lets the wait run before the detail layout exists; it ends once the payment
        // mode has text.
        Flow.waitFor("order detail") { account.findViewById<TextView>(R.id.payment_mode_tv)?.text?.isNotEmpty() == true }
        assertEquals("Cash On Delivery", account.findViewById<TextView>(R.id.payment_mode_tv).text.toString())
        // takeIf turns a hidden title into null, and null?.text.toString() gives "null", so the
        // assertion also fails when the title is not shown.
        assertEquals("Estimated delivery", account.findViewById<TextView>(R.id.eta_title).takeIf { it.isShown }?.text.toString())
        assertTrue(account.findViewById<TextView>(R.id.shipping_address_tv).text.startsWith("12 Rose Apartments"))
        account.onBackPressed()

        // Waits until the list is shown again and has rows before Cancel is tapped in the first
        // row.
        Flow.waitFor("orders list again") { list()?.isShown == true && list().childCount > 0 }
        row().findViewById<View>(R.id.cancel_order_tv).performClick()
        var dialog: DialogFragment? = null
        Flow.waitFor("cancel reasons") {
            // The cancel dialog is searched for among the child fragments of each fragment in the
            // activity, not in the activity's own manager; the wait ends once its reason list has
            // rows.
            dialog = account.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>().firstOrNull()
            (dialog?.view?.findViewById<RecyclerView>(R.id.reason_list)?.childCount ?: 0) > 0
        }
        val dialogView = dialog!!.requireView()
        assertTrue(dialogView.findViewById<View>(R.id.reason_list).bottom <= dialogView.findViewById<View>(R.id.confirm_button).top) // Confirm under the reasons
        dialogView.findViewById<View>(R.id.confirm_button).performClick()
        // Confirming with no reason picked only raises this toast.
        assertEquals("Please select a reason", ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // Confirm takes one tap a second
        dialogView.findViewById<RecyclerView>(R.id.reason_list).getChildAt(0).findViewById<View>(R.id.tvReasonItem).performClick()
        dialogView.findViewById<View>(R.id.confirm_button).performClick()
        // The row shows "Canceled" while the server reports "Cancelled"; each spelling is checked
        // against its own side.
        Flow.waitFor("order cancelled") { row().findViewById<TextView>(R.id.status_tv).text.toString() == "Canceled" }
        assertEquals("Cancelled", TestServer.server.orderStatus(orderId))
        assertFalse(row().findViewById<View>(R.id.cancel_order_tv).isShown)
    }

    /** J20, no orders yet: the list says so and offers Start shopping, which leaves for the shop. */
    @Test
    fun noOrdersOfferStartShopping() {
        // Signed in but with no order placed, so the active list stays empty.
        Flow.signedIn("9876500042")
        val account = Robolectric.buildActivity(MyAccountActivity::class.java, Intent(Phone.app, MyAccountActivity::class.java)
            .putExtra("accountSource", Constants.MyAccountOptions.ACTIVE_ORDERS.name)).setup().get()
        Flow.waitFor("the empty state") { com.vallevik.Shopper.texts(account.window.decorView).containsAll(listOf("No active orders", "Start shopping")) }
        account.findViewById<View>(R.id.startShoppingBtnActive).performClick()
        // Start shopping is checked only through the account activity finishing.
        assertTrue(account.isFinishing)
    }
}
