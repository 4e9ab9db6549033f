package com.vallevik.cart

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.vallevik.AppTestRunner
import com.vallevik.R
import com.vallevik.Shopper
import com.vallevik.Shopper.await
import com.vallevik.Shopper.billRow
import com.vallevik.Shopper.texts
import com.vallevik.Shopper.until
import com.vallevik.retrofit.response.ShoppingCartRequest
import com.vallevik.retrofit.response.UpdateCartResponse
import com.vallevik.utilities.Helper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** J15 the cart tab, and the logged-in cart on the server through the app's view model and repository. */
@RunWith(AppTestRunner::class)
class CartTest {

    /** Issue 6: add, change the quantity, list with totals: HomePageViewModel → HomePageRepository → server. */
    @Test
    fun loggedInCartRoundTrip() {
        val home = Shopper.home()
        val vm = Shopper.homeViewModel(home)
        val token = Shopper.signUp(vm, "9876500101").auth_token

        vm.addToCartV2("101", 2, "101", "1011", 0, token, "1", Helper.deviceId,
            "Aashirvaad Whole Wheat Atta", "58", "Cart Test", home, HashMap())
        until("the add to reach the server") { vm.lastAddedToCartId.value == "101" }

        val updated = MutableLiveData<UpdateCartResponse>()
        vm.updateCartV2("101", 3, "101", "1011", 0, 0, "1", token, Helper.deviceId, updated, home, HashMap())
        assertTrue(await(updated).success)

        vm.cartSummary.value = null
        vm.getShoppingCart(ShoppingCartRequest(Helper.deviceId, "1", "0"))
        val totals = await(vm.cartSummary)
        val items = vm.productList.value!!
        assertEquals(listOf("101" to 3), items.map { it.product_id to it.quantity })
        assertEquals("1011", items[0].option.product_option_value_id)
        assertEquals(174.0, totals.first { it.code == "total" }.value.toDouble(), 0.001)
    }

    /** J15: a logged-in customer's cart tab shows the server's items, quantities and bill; plus changes it there. */
    @Test
    fun cartTabShowsTheServerCartAndChangesAQuantity() {
        val home = Shopper.home()
        Shopper.signUp(Shopper.homeViewModel(home), "9876500102")
        Shopper.add(home, "101", "1011", 2)
        Shopper.add(home, "107", "1071", 1)

        val cart = Shopper.cartTab(home)
        until("the cart's bill", { texts(cart) }) { billRow(cart, "Order Total") == "₹ 140" }
        assertTrue(texts(cart).containsAll(listOf("Aashirvaad Whole Wheat Atta", "2", "Nandini Toned Milk", "1", "Choose Delivery Address")))
        assertTrue(cart.findViewById<View>(R.id.nested_scroll).height > cart.findViewById<View>(R.id.bottom_sheet).height) // no address yet: the items have the room

        // on a phone a row shows the name, price and the stepper within the screen
        val row = com.vallevik.Shop.around(Shopper.inRow(cart, "Aashirvaad Whole Wheat Atta", R.id.cart_view), R.id.cart_product_item)
        val parts = listOf(R.id.cart_product_name, R.id.cart_real_price, R.id.cart_minu_quantity, R.id.count_cart_qty, R.id.cart_plus_quantity).map { row.findViewById<View>(it) }
        assertTrue("${row.height} px: ${parts.map { it.height }}", parts.all { it.isShown && it.height > 0 } && row.height < cart.rootView.height)
        Shopper.inRow(cart, "Aashirvaad Whole Wheat Atta", R.id.cart_plus_quantity).performClick()
        until("the new bill", { texts(cart) }) { billRow(cart, "Order Total") == "₹ 198" }
        assertEquals("3", Shopper.inRow(cart, "Aashirvaad Whole Wheat Atta", R.id.count_cart_qty).let { (it as android.widget.TextView).text.toString() })
    }

    /** J15, guest: the cart tab prices the items kept in Room and asks the guest to log in. */
    @Test
    fun guestCartTabShowsTheRoomCart() {
        val home = Shopper.home()
        Shopper.add(home, "113", "1131", 2)
        Shopper.add(home, "111", "1111", 3)  // Parle-G, "Buy 2 Get 1 Free": three packs cost ₹50

        val cart = Shopper.cartTab(home)
        until("the guest cart's bill", { texts(cart) }) { billRow(cart, "Order Total") == "₹ 608" }
        assertTrue(texts(cart).containsAll(listOf("Tata Tea Gold", "2", "Buy 2 Get 1 Free", "Login to Proceed")))
    }

    /** J15: an empty cart shows its empty state and no bill. */
    @Test
    fun emptyCartShowsStartShopping() {
        val home = Shopper.home()
        val cart = Shopper.cartTab(home)
        until("the empty cart", { texts(cart) }) { texts(cart).contains("Start shopping") }
        assertFalse(texts(cart).contains("Order Total"))
    }
}
