package com.vallevik.cart

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.vallevik.AppTestRunner
import com.vallevik.Phone
import com.vallevik.R
import com.vallevik.Shopper
import com.vallevik.Shopper.billRow
import com.vallevik.Shopper.dialogTexts
import com.vallevik.Shopper.texts
import com.vallevik.Shopper.until
import com.vallevik.ui.activities.HomePageActivity
import com.vallevik.ui.fragments.ApplyCouponFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J16: apply and remove a coupon from the cart. */
@RunWith(AppTestRunner::class)
class CouponTest {

    /** A new customer with [packs] x 1 kg atta (₹58) in the cart types [code] on the cart's Apply Coupon screen. */
    private fun applyOnCart(phone: String, packs: Int, code: String): HomePageActivity {
        val home = Shopper.home()
        Shopper.signUp(Shopper.homeViewModel(home), phone)
        Shopper.add(home, "101", "1011", packs)
        val cart = Shopper.cartTab(home)
        until("the cart", { texts(cart) }) { texts(cart).contains("Apply Coupon") }
        cart.findViewById<View>(R.id.apply_coupon_b).performClick()
        until("the coupon screen") { home.navigator.currentFragment() is ApplyCouponFragment }
        val screen = home.navigator.currentFragment()!!.requireView()
        until("the coupon list") { Shopper.rowTexts(screen.findViewById(R.id.applicable_coupon_rv)).containsAll(listOf("WELCOME50", "Apply", "Know more")) }
        val row = Phone.waitFor("a coupon row") { screen.findViewById<RecyclerView>(R.id.applicable_coupon_rv).getChildAt(0) }
        assertTrue(screen.findViewById<View>(R.id.hide_coupon_layout).height > 0 && !row.findViewById<View>(R.id.full_coupon_description).isShown)
        row.findViewById<View>(R.id.know_more).performClick(); assertEquals(listOf("Flat ₹50 off on your first order on orders above ₹300. Valid till 2030-12-31."), texts(row).filter { it.endsWith(".") })
        screen.findViewById<EditText>(R.id.coupon_et).setText(code)
        assertEquals("Apply", screen.findViewById<TextView>(R.id.apply_coupon_btn).text.toString())
        screen.findViewById<View>(R.id.apply_coupon_btn).performClick()
        return home
    }

    /**
     * A valid coupon's discount appears in the bill; removing it restores the bill. The "Coupon removed" note
     * closing by itself while the app is in the background does no harm.
     */
    @Test
    fun couponDiscountInTheBillAndRemoved() {
        val home = applyOnCart("9876500111", 6, "WELCOME50")
        until("the cart again", { dialogTexts() }) { home.navigator.currentFragment() !is ApplyCouponFragment }
        val cart = home.navigator.currentFragment()!!.requireView()
        until("the discounted bill", { texts(cart) }) { billRow(cart, "Order Total") == "₹ 298" }
        assertTrue(dialogTexts().toString(), dialogTexts().any { it.startsWith("Coupon WELCOME50 applied") })
        assertEquals("₹ 50", billRow(cart, "Coupon (WELCOME50)"))

        Shopper.inRow(cart, "Coupon (WELCOME50)", R.id.ivRemove).performClick()
        until("the full bill", { texts(cart) }) { billRow(cart, "Order Total") == "₹ 348" }
        assertTrue(dialogTexts().contains("Coupon removed"))

        // the phone goes to the home screen while the note is up, and the note's time runs out
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(home); callActivityOnStop(home) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    /** An expired coupon: the server's message, and the customer stays on the coupon screen. */
    @Test
    fun expiredCouponShowsTheServersMessage() {
        val home = applyOnCart("9876500112", 4, "DIWALI20")
        until("the answer", { dialogTexts() }) { dialogTexts().contains("This coupon has expired") }
        assertTrue(home.navigator.currentFragment() is ApplyCouponFragment)
    }
}
