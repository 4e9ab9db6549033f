/*
 * Handles the server's answer to a cash-on-delivery order placed from PlaceOrderFragment. On
 * success it clears the customer's cart on the server, deletes the local database, logs the order
 * event with the fragment's checkout values and opens PlaceOrderActivity. On failure it shows
 * either a dialog, whose right button is handled by
 * PlaceOrderFragmentOrderFailedRightButtonListener, or a short toast. It keeps no state of its own
 * and reads every value from the fragment when the response arrives.
 */
package com.vallevik.ui.fragments

import android.content.Intent
import android.widget.Toast
import com.vallevik.R
import com.vallevik.retrofit.response.PlaceOrderResponse
import com.vallevik.ui.activities.PlaceOrderActivity
import com.vallevik.ui.dialog.RevampDialog
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import androidx.lifecycle.Observer

class PlaceOrderFragmentCodOrderObserver  (
	val fragment: PlaceOrderFragment
): Observer<PlaceOrderResponse>{

	override fun onChanged(response: PlaceOrderResponse) {
              //re-enable place order button
              fragment.checkoutViewModel.changePlaceOrderClickability(true, fragment.binding.placeOrderButton)
              if (response.success) {
                val headersMap: HashMap<String, String> =
                  HashMap<String, String>()
                headersMap.put("Content-Type", "application/json")
                // The token is read from Helper.customer at call time, so a token "abc" gives the
                // header "Bearer abc".
                headersMap.put("Authorization", "Bearer " + Helper.customer.auth_token)
                fragment.homeViewModel.clearCustomerCart(headersMap)
                // The server cart and the local database are both cleared before the event is
                // logged and the next screen opens.
                fragment.homeViewModel.deleteDatabase()
                fragment.checkoutViewModel.placeOrderEventWithMode(
                  "cod",
                  response.data.orderId,
                  fragment.deliveryTypeInAction,
                  fragment.checkoutResponse,
                  fragment.productCount,
                  fragment.billDetailAdapter.getAmount()?.let {
                    // The rupee_symbol string is dropped only if the amount starts with it;
                    // otherwise the text passes unchanged, and a null amount stays null.
                    it.removePrefix(fragment.requireContext().getString(
                      R.string.rupee_symbol
                    ))
                  },
                  fragment.couponApplied,
                  fragment.totalOrderWeight,
                  fragment.productIds,
                  fragment.discount,
                  fragment.chosenAddress,
                  fragment.context,
                  fragment.productPrice,
                  fragment.totalProductMRP,
                  fragment.binding.smartPickCheck.isChecked,
                  fragment.binding.consentCheck.isChecked,
                  fragment.vendorDistance,
                  fragment.customerDistance)

                // The order id, item count, both checkbox states, the delivery type and a fixed
                // isCod flag travel as extras to the confirmation screen.
                val goto = Intent(fragment.requireActivity(), PlaceOrderActivity::class.java).apply {
                  putExtra(Constants.ORDER_ID, response.data.orderId)
                  putExtra(Constants.ITEM_COUNT, fragment.productCount)
                  putExtra("consent", fragment.binding.consentCheck.isChecked)
                  putExtra("isCod", true)
                  putExtra("deliveryType", fragment.deliveryTypeInAction)
                  putExtra("smart-pick", fragment.binding.smartPickCheck.isChecked)
                }
                fragment.startActivity(goto)
              } else {
                // The dialog appears only when the errors list is present and non-empty, and it
                // shows errorIfNotMsg rather than the list; a null or empty list leads to the
                // toast.
                if (response.errors!= null && response.errors?.size!! >0) {
                  val builder: RevampDialog.Builder = RevampDialog.Builder().setMessage(response.errorIfNotMsg)
                  builder.rightButtonText = "Ok"
                  // The listener is given the builder so it can dismiss this dialog, and this
                  // observer so it can reach the fragment.
                  builder.rightListener = PlaceOrderFragmentOrderFailedRightButtonListener(builder, "Ok", this, response)
                  builder.build().show(fragment.requireActivity().supportFragmentManager, "order_placed_failed_dialog")
                } else {
                  Toast.makeText(fragment.requireContext(), "Api Response Failure", Toast.LENGTH_SHORT).show()
                }
              }

	}

}
