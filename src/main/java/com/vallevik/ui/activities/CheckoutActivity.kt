package com.vallevik.ui.activities

import android.content.SharedPreferences
import android.os.Bundle
import com.vallevik.databinding.ActivityCheckoutBinding
import com.vallevik.retrofit.response.AddressListResponse
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import dagger.hilt.android.AndroidEntryPoint

/**
 * The checkout screen the cart opens with "cart_items_cookie" and the checkout URL. Its dialogs'
 * listeners read prefs and report the not-serviceable popup through it.
 */
@AndroidEntryPoint
class CheckoutActivity : Hilt_CheckoutActivity() {

    /**
     * The delivery types a ValleVik Cash offer applies to, compared by name with the server's
     * order type.
     */
    enum class AvailableDeliveryType { ALL, STANDARD_DELIVERY, PICKUP_FROM_STORE }

    lateinit var prefs: SharedPreferences
    private lateinit var binding: ActivityCheckoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCheckoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefs = SharedPreferencesHelper.defaultPrefs()
    }

    // The screen holds no cart totals, so the event carries none.
    fun nonServiceableAreaPopupEvent(action: String, chosenAddress: AddressListResponse.Address) {
        Helper.nonServiceableAreaPopupEvent(action, 0.0, "0", this)
    }
}
