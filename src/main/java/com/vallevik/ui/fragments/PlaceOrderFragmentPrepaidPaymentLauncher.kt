/*
 * Requests a prepaid order and reacts to the result on the fragment's view lifecycle. On success
 * it reads the bill, wallet and order fields from the fragment at the moment each response
 * arrives. If the wallet covers the whole amount, it clears the cart and local database, logs the
 * order event and opens PlaceOrderActivity. Otherwise it packs the gateway fields and order
 * details into a WebPayActivity intent and starts it for a result. On failure it shows either an
 * error dialog or a toast.
 */
package com.vallevik.ui.fragments

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.Observer
import com.vallevik.R
import com.vallevik.retrofit.request.PlaceOrderRequest
import com.vallevik.retrofit.response.CheckoutResponse
import com.vallevik.ui.activities.PlaceOrderActivity
import com.vallevik.ui.activities.WebPayActivity
import com.vallevik.ui.dialog.RevampDialog
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import kotlin.jvm.internal.Lambda

/**
 * The request is fixed at construction, so each invoke call subscribes one more observer to
 * whatever placePrepaidOrder returns for that same request.
 */
class PlaceOrderFragmentPrepaidPaymentLauncher(private val fragment: PlaceOrderFragment,
                                             private val request: PlaceOrderRequest) : Lambda<Unit>(1), (Context) -> Unit {
   override fun invoke(context: Context) {
      // Observer is tied to the fragment's view lifecycle and runs again on every emission for as
      // long as that view is alive.
      fragment.checkoutViewModel.placePrepaidOrder(request).observe(fragment.viewLifecycleOwner, Observer { response ->
         if (response.success) {

            // Only the payment-page branch forwards these four values; the direct branch reads
            // response.data.orderId again.
            val encRequest = response.data.encRequest
            val access_code = response.data.access_code
            val action = response.data.action
            val orderId = response.data.orderId

            val intent = Intent(fragment.requireActivity(), WebPayActivity::class.java)

            // The bill amount has the rupee symbol resource stripped first, so a label of that
            // symbol followed by 120.50 is passed as "120.50". The returned total decides the
            // branch below.
            val updatedTotalOrderAmount = fragment.checkoutViewModel.setIntentForPrepaidOrder(intent,
                fragment.billDetailAdapter.getAmount()?.removePrefix(fragment.requireContext().getString(R.string.rupee_symbol)),
                fragment.couponApplied,
                fragment.productCount,
                fragment.chosenAddress,
                fragment.deliveryTypeInAction,
                fragment.checkoutResponse,
                fragment.productCount
            )

            // A null or unparsable total counts as 0.0. For example, walletAmount 50 with
            // walletAmountUsed set and a total of "0" takes the direct branch, while "12.5" goes
            // to the payment page. Only NumberFormatException is caught here; other exceptions
            // leave the observer.
            try {
                // Wallet covers the whole order: skip the payment page and place the order directly
                if (fragment.walletAmount > 0 && fragment.walletAmountUsed != null && (updatedTotalOrderAmount?.toDoubleOrNull() ?: 0.0) == 0.0) {

                    // This header carries the current customer's token for the server-side cart
                    // clear below.
                    val header = HashMap<String, String>()
                    header["Content-Type"] = "application/json"
                    header["Authorization"] = "Bearer ${Helper.customer.auth_token}"

                    // Both the server cart and the local database are cleared in this branch
                    // before the order screen opens.
                    fragment.homeViewModel.clearCustomerCart(header)
                    fragment.homeViewModel.deleteDatabase()

                    // The event is logged with mode "prepaid" and the same symbol-stripped bill
                    // amount used above.
                    fragment.checkoutViewModel.placeOrderEventWithMode("prepaid", response.data.orderId,
                        fragment.deliveryTypeInAction, fragment.checkoutResponse,
                        fragment.productCount,
                        fragment.billDetailAdapter.getAmount()?.removePrefix(fragment.requireContext().getString(R.string.rupee_symbol)),
                        fragment.couponApplied, fragment.totalOrderWeight,
                        fragment.productIds, fragment.discount,
                        fragment.chosenAddress, fragment.context, fragment.productPrice, fragment.totalProductMRP,
                        fragment.binding.smartPickCheck.isChecked, fragment.binding.consentCheck.isChecked,
                        fragment.vendorDistance, fragment.customerDistance
                    )
                    val placeOrderIntent = Intent(fragment.requireActivity(), PlaceOrderActivity::class.java)
                    placeOrderIntent.putExtra(Constants.ORDER_ID, response.data.orderId)
                    placeOrderIntent.putExtra(Constants.ITEM_COUNT, fragment.productCount)
                    placeOrderIntent.putExtra("consent", fragment.binding.consentCheck.isChecked)
                    placeOrderIntent.putExtra("isCod", false)
                    placeOrderIntent.putExtra("deliveryType", fragment.deliveryTypeInAction)
                    placeOrderIntent.putExtra("smart-pick", fragment.binding.smartPickCheck.isChecked)
                    // It is started from the Context given to invoke, not for a result, so nothing
                    // comes back to the fragment.
                    context.startActivity(placeOrderIntent)
                } else {


                    intent.putExtra("consent", fragment.binding.consentCheck.isChecked)
                    // checkoutResponse.data must be a CheckoutData here, or a ClassCastException
                    // escapes the NumberFormatException catch.
                    intent.putExtra("slots", (fragment.checkoutResponse.data as CheckoutResponse.CheckoutData).standardDelivery)
                    intent.putExtra("encRequest", encRequest)
                    intent.putExtra("access_code", access_code)
                    intent.putExtra("order_id", orderId)
                    intent.putExtra(
                        "product_ids",
                        fragment.productIds
                    )
                    intent.putExtra(
                        "product_ids",
                        fragment.productIds
                    )
                    intent.putExtra(
                        "totalOrderWeight",
                        fragment.totalOrderWeight
                    )
                    intent.putExtra("product_price", fragment.productPrice)
                    intent.putExtra("product_mrp", fragment.totalProductMRP)
                    intent.putExtra("smart-pick", fragment.binding.smartPickCheck.isChecked)
                    // With a zero or negative discount the extra is left out rather than sent as
                    // 0.
                    if (fragment.discount > 0)
                        intent.putExtra("coupon_discount", fragment.discount)

                    // A null comment is sent as an empty string.
                    intent.putExtra("order_comment", fragment.orderComment ?: "")
                    intent.putExtra(Constants.ACTION_URL_VALUE, action)
                    intent.putExtra("merchant_id", "YOUR_MERCHANT_ID")
                    intent.putExtra(Constants.WEBVIEW_TITLE, "Payment")
                    // This is true only for a positive amount; null or 0 gives false.
                    if (fragment.walletAmountUsed != null && fragment.walletAmountUsed!! > 0) {
                        intent.putExtra(Constants.WALLET_AMAOUNT_USED, true)
                    } else {
                        intent.putExtra(Constants.WALLET_AMAOUNT_USED, false)
                    }
                    intent.putExtra(Constants.WEBVIEW_TITLE, "Payment")

                    // This logs the updated total returned above, not the raw bill-adapter amount.
                    fragment.checkoutViewModel.logMoengagePaymentInitiated(orderId, updatedTotalOrderAmount, fragment.couponApplied,
                        fragment.productPrice, fragment.discount, fragment.requireContext()
                    )

                    // It is started through the fragment so the payment result returns to it under
                    // PAYMENT_INITIATE.
                    fragment.startActivityForResult(intent, fragment.PAYMENT_INITIATE)

                }

            } catch (e: NumberFormatException) {
                // The log tag is the class name of the Context passed to invoke.
                Log.e(context.javaClass.simpleName, e.message.toString())
            }

        } else {
            // A non-empty errors list shows errorIfNotMsg in a dialog; a null or empty list falls
            // through to a generic toast.
            if (!response.errors.isNullOrEmpty()) {
                val openDeliveryDialog =
                    RevampDialog.Builder().setMessage(response.errorIfNotMsg)
                openDeliveryDialog.rightButtonText = "Ok"
                // The listener receives the builder itself and the same button text.
                openDeliveryDialog.rightListener = PlaceOrderFragmentRightButtonListener(openDeliveryDialog, "Ok")
                openDeliveryDialog
                    .build()
                    .show(fragment.requireActivity().supportFragmentManager, "payment_failed_dialog")
            } else {
                Toast.makeText(fragment.requireContext(), "Api Response Failure", Toast.LENGTH_SHORT).show()
            }
        }
    })
}
}
