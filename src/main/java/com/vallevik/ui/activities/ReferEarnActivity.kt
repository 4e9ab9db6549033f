/*
 * Shows a refer-and-earn screen: it asks the ViewModel for the user's referral coupon, shows the
 * amounts and terms, and lets the user copy or share the referral message. The coupon is requested
 * once in onCreate and again each time retry is tapped. A success fills the views and stores the
 * share message in shareText. A failure or null result shows the retry button. The copy and share
 * listeners read what the last successful load left in the views and in shareText.
 */
package com.vallevik.ui.activities

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.vallevik.databinding.ActivityReferEarnBinding
import com.vallevik.utilities.Helper
import com.vallevik.viewmodel.ReferEarnViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReferEarnActivity : Hilt_ReferEarnActivity() {

    private lateinit var binding: ActivityReferEarnBinding
    /**
     * The provider is scoped to this activity, so the same ViewModel instance is returned on every
     * access while the activity is alive.
     */
    private val vModel: ReferEarnViewModel by lazy {
        ViewModelProvider(this)[ReferEarnViewModel::class.java]
    }
    /**
     * Stays empty until a successful response arrives, so tapping a share button before then sends
     * empty text.
     */
    private var shareText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReferEarnBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Refer and Earn"
        binding.toolbar.visibility = View.VISIBLE
        getCoupon()

        initialiseComponents()
    }

    private fun initialiseComponents() {
        binding.couponCard.setOnClickListener {
            // Copies the coupon text currently displayed, not a value held in a field.
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(
                ClipData.newPlainText(
                    "coupon_code", binding.couponText.text.toString()
                )
            )
            Toast.makeText(this, "Coupon Code Copied", Toast.LENGTH_SHORT).show()
        }
        binding.whatsapp.setOnClickListener {
            val whatsappIntent = Intent(Intent.ACTION_SEND)
            whatsappIntent.type = "text/plain"
            // Limiting the intent to this one package makes startActivity throw
            // ActivityNotFoundException when that app is absent, which the catch below turns into
            // a toast.
            whatsappIntent.setPackage("com.whatsapp")
            whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareText)
            try {
                startActivity(whatsappIntent)
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(this, "Whatsapp is not installed", Toast.LENGTH_SHORT).show()
            }
        }
        binding.more.setOnClickListener {
            genericShareIntent()
        }
        binding.retryBtn.setOnClickListener {
            // Requests the coupon again and shows the progress bar. The observer hides the
            // progress bar and shows retry again if this attempt also fails.
            getCoupon()
            binding.retryBtn.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    private fun getCoupon() {
        // The activity is the lifecycle owner of this observer. The progress bar is hidden on
        // every emission, whether the result succeeded, failed or was null.
        vModel.getReferCoupon().observe(this) {
            binding.progressBar.visibility = View.GONE
            // Comparing success with true sends both false and null to the failure branch.
            it?.let { it1 ->
                if (it1.success == true) {
                    binding.mainContainer.visibility = View.VISIBLE
                    binding.couponText.text = it1.data.coupon_code
                    // For example, earn_upto = 500 gives the title "Refer and Earn up to ₹500/-*".
                    binding.title.text = "Refer and Earn up to ₹${it1.data.earn_upto}/-*"
                    binding.youGetAmount.text = "₹${it1.data.you_get_back}"
                    binding.friendGetsAmount.text = "₹${it1.data.your_friend_get}"
                    shareText =
                        "Hey, I am gifting you ₹${it1.data.your_friend_get} to start shopping on ShopLocal !\n" +
                                "1. Download the ShopLocal app https://app.shoplocal.example/refer-earn\n" +
                                "2. Build your cart with your favourite groceries\n" +
                                "3. Use coupon code ${it1.data.coupon_code} and get ₹${it1.data.your_friend_get} off on your 1st order.\n" +
                                "Get 2 hr delivery of your groceries from nearby kirana store. Order now"
                    val tnc = "•  Use referral code as a coupon. Applicable only on 1st home " +
                            "delivery order (min value ₹300)\n\n" +
                            "•  You will get back ₹${it1.data.you_get_back} worth MK Cash within 2 " +
                            "days after your friend's order is delivered."
                    val x = Helper.getTextWithRupeeSymbol(tnc)
                    binding.tnc.text = x
                }
                else {
                    binding.retryBtn.visibility = View.VISIBLE
                    if (it1.errors.isNotEmpty()) {
                        // Only the first error in the list is shown; any others are ignored.
                        Toast.makeText(this, it1.errors[0], Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, "Some error occurred", Toast.LENGTH_SHORT).show()

                    }
                }
            }?: run{
                // A null result is treated like a failure with no message, so a generic toast is
                // shown.
                binding.retryBtn.visibility = View.VISIBLE
                Toast.makeText(this, "Some error occurred", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        // Returns true for every menu item, so the event is consumed even for items other than
        // home.
        return true
    }


    private fun genericShareIntent() {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        // The chooser lists every app that accepts plain-text ACTION_SEND, unlike the
        // single-package intent above.
        startActivity(Intent.createChooser(sharingIntent, "Share"))
    }
}
