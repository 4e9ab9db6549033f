/*
 * Signs a customer in, starts ReferEarnActivity directly and checks the referral coupon the server
 * supplied and the amounts shown beside it. It then checks that tapping the coupon card copies the
 * code to the clipboard and that the More button opens a share chooser whose text quotes that
 * code.
 */
package com.vallevik.account

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.vallevik.AppTestRunner
import com.vallevik.R
import com.vallevik.ui.activities.ReferEarnActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J29: refer and earn (ReferEarnActivity, started directly): the customer's referral coupon, copying and sharing it. */
@RunWith(AppTestRunner::class)
class ReferEarnTest {
    @Test
    fun referralCouponIsShownCopiedAndShared() {
        Flow.signedIn("9876500061")
        val refer = Robolectric.buildActivity(ReferEarnActivity::class.java).setup().get()
        val coupon = refer.findViewById<TextView>(R.id.couponText)
        Flow.waitFor("referral coupon") { coupon.text.isNotEmpty() }
        // The server's code for this customer (VV + the number's last four + the customer id) and its referral amounts
        assertTrue(coupon.text.toString(), coupon.text.matches(Regex("VV0061\\d+")))
        assertEquals("Refer and Earn up to ₹500/-*", refer.findViewById<TextView>(R.id.title).text.toString())
        assertTrue(refer.findViewById<View>(R.id.toolbar).height > 0 && !refer.findViewById<View>(R.id.retryBtn).isShown) // the bar shows, Retry only after a failure
        assertEquals("₹50", refer.findViewById<TextView>(R.id.friendGetsAmount).text.toString())
        // The three text views are joined with spaces so they read as one sentence.
        assertEquals("Your friend gets ₹50 off on their first order", listOf(R.id.friendGetsAmountText, R.id.friendGetsAmount, R.id.friendGetsAmountText2).joinToString(" ") { refer.findViewById<TextView>(it).text })

        refer.findViewById<View>(R.id.couponCard).performClick()
        val clipboard = refer.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Reads the first item of the system clipboard, which the card tap must have filled with
        // exactly the coupon's text.
        assertEquals(coupon.text.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())
        refer.findViewById<View>(R.id.more).performClick()
        // The started activity is a chooser, and the share intent itself rides in its
        // EXTRA_INTENT.
        val share = shadowOf(refer).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Use coupon code ${coupon.text} and get ₹50 off"))
    }
}
