/*
 * Observes the transaction response and, on success, rebuilds the bill-detail list from it. It
 * parses the wallet amount and minimum cart value into the fragment and copies those values, along
 * with the fragment's cashback campaign fields, into the checkout view model. It then creates a
 * new BillDetailAdapter, attaches it to the RecyclerView and refreshes the totals and bill rows.
 * Null or unsuccessful responses do nothing.
 */
package com.vallevik.ui.fragments

import androidx.lifecycle.Observer
import com.vallevik.retrofit.response.TransactionResponse
import com.vallevik.ui.adapters.BillDetailAdapter

class PlaceOrderFragmentTransactionObserver(private val fragment: PlaceOrderFragment): Observer<TransactionResponse?> {
    override fun onChanged(t: TransactionResponse?) {
        if (t != null) {
            if (t.success) {
                try {
                    // Missing or unparseable amounts fall back to 0.0, for example "12.5" gives
                    // 12.5 and "abc" gives 0.0.
                    fragment.walletAmount = t.data.wallet_amount?.toDoubleOrNull() ?: 0.0
                    fragment.walletMinCart = t.data.minCartValue?.toDoubleOrNull() ?: 0.0
                    fragment.walletOrderType = t.data.getOrderToDeliveryType()

                    // Null campaign values become empty strings. These fields live in the view
                    // model, so the adapter's callback reads this response's values when it runs.
                    fragment.checkoutViewModel.mkCashCampaignId = fragment.mkCashCampaignId?:""
                    fragment.checkoutViewModel.mkCashCheckoutText = fragment.mkCashCheckoutText?:""
                    fragment.checkoutViewModel.mkCashCampaignOrderType = fragment.mkCashOrderType?:""
                    fragment.checkoutViewModel.mkCashWalletMinCart = fragment.walletMinCart
                    fragment.checkoutViewModel.mkCashWalletOrderType = fragment.walletOrderType
                    fragment.checkoutViewModel.subTotalValue = fragment.shoppingCartsubTotal
                    fragment.checkoutViewModel.mkCashApplicable = t.data.cashback_plan_applicable
                    fragment.checkoutViewModel.message = t.data.flash_msg
                    // Each successful response builds a fresh adapter and replaces the earlier
                    // one, taking the wallet amount, distance, delivery type, flash message,
                    // cashback flag and wallet check listener as they stand at this moment.
                    fragment.billDetailAdapter = BillDetailAdapter(
                        fragment.requireActivity(),
                        fragment.walletAmount,
                        fragment.customerDistance,
                        fragment.deliveryTypeInAction,
                        fragment.checkoutViewModel.message,
                        fragment.checkoutViewModel.mkCashApplicable,
                        fragment.walletCheckListener
                    ) {
                        // The callback re-checks wallet visibility from the view model's current
                        // subtotal; a non-numeric subtotal is passed on as null.
                        fragment.checkoutViewModel.showMkCashWallet(
                            fragment.checkoutViewModel.subTotalValue.toDoubleOrNull(),
                            fragment.deliveryTypeInAction,
                            fragment.checkoutViewModel.mkCashApplicable
                        )
                    }
                    fragment.binding.billDetailRv.adapter = fragment.billDetailAdapter
                    fragment.setTotalOrderAmount()
                    fragment.showBillDetailData(fragment.billData)
                    fragment.billDetailAdapter.addInfoClickedListener(fragment.infoClicked)
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
