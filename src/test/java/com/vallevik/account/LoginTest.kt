/*
 * Drives the login dialog's OTP step under Robolectric and checks the outcome in the app's
 * "customer_sp" preferences, in Helper's login state and on the test server. The first test puts a
 * guest cart row in Room before logging in, then waits for the saved token and for the server's
 * cart; the second answers with a wrong code and checks the dialog's error, its labels and that
 * the OTP step fits the screen.
 */
package com.vallevik.account

import android.content.Context
import android.view.View
import android.widget.TextView
import com.vallevik.AppTestRunner
import com.vallevik.R
import com.vallevik.Phone
import com.vallevik.TestServer
import com.vallevik.di.DbModule
import com.vallevik.room.AddToCartTable
import com.vallevik.utilities.Helper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** J23: sign-up / login with an OTP from the login dialog, and the guest cart going up after it. */
@RunWith(AppTestRunner::class)
class LoginTest {
    @Test
    fun guestSignsUpWithOtpAndTheGuestCartGoesToTheServer() {
        val app = RuntimeEnvironment.getApplication()
        // Chains the module's providers, app database then DAO then cart repository, so a guest
        // cart row can be written before anyone logs in.
        val db = DbModule().run { provideCartDbRepo(providesCartDao(provideAppDatabase(app))) }
        // The row's option "1011" and quantity 2 are what the server cart must hold after login,
        // as the map "1011" to 2 below.
        db.insert(AddToCartTable(0, "101", 0, 2, "1011", "1", "1"))
        val home = Phone.home()
        Flow.login(home, "9876500001")
        val customer = app.getSharedPreferences("customer_sp", Context.MODE_PRIVATE)
        // Login completes asynchronously, so the check polls until the token saved in
        // "customer_sp" equals the token the server issued for this number.
        Flow.waitFor("login") { customer.getString("auth_token", "") == TestServer.server.tokenOf("9876500001") }
        assertTrue(Helper.isUserLoggedIn() > 0)
        Flow.waitFor("guest cart sync") { TestServer.server.cart("9876500001", "1") == mapOf("1011" to 2) }
    }

    @Test
    fun wrongOtpIsRefused() {
        val home = Phone.home()
        // The answer is the real code plus one, wrapped to four digits: "0427" gives "0428", and
        // "9999" gives 10000 % 10000 = 0, padded to "0000", so it never equals a four-digit code.
        val dialog = Flow.login(home, "9876500002") { otp -> ((otp.toInt() + 1) % 10000).toString().padStart(4, '0') }
        val error = dialog.findViewById<TextView>(R.id.otpErrorTv)
        assertEquals(listOf("Get OTP", "Verify OTP", "Resend OTP", "Get OTP on WhatsApp", "By signing up you agree to our User Agreement"),
            listOf(R.id.btNext, R.id.proceedBtn, R.id.resendOtpTv, R.id.whatsappOtpTv, R.id.tandcTv).map { dialog.findViewById<TextView>(it).text.toString() })
        Flow.waitFor("error text") { error.isShown }
        assertEquals("Invalid OTP. Please try again", error.text.toString())
        // A view counts as on the phone when it is shown and its top in the window plus its height
        // does not pass the root view's height.
        val onPhone = { id: Int -> dialog.findViewById<View>(id).run { isShown && IntArray(2).also { getLocationInWindow(it) }[1] + height <= rootView.height } }
        assertTrue(onPhone(R.id.otp_et_4) && onPhone(R.id.proceedBtn) && !dialog.findViewById<View>(R.id.etMobileNumber).isShown) // the OTP step fits a phone's sheet
        assertEquals(0, Helper.isUserLoggedIn())
    }
}
