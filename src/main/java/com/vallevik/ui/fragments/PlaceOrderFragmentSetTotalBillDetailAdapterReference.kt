/*
 * Exposes the fragment's billDetailAdapter as a readable and writable property bound to one
 * fragment instance, casting the receiver to PlaceOrderFragment on each access.
 */
package com.vallevik.ui.fragments

import com.vallevik.ui.adapters.BillDetailAdapter
import kotlin.jvm.internal.MutablePropertyReference0

class PlaceOrderFragmentSetTotalBillDetailAdapterReference(fragment: PlaceOrderFragment) : MutablePropertyReference0(fragment,
    PlaceOrderFragment::class.java, "billDetailAdapter",
    "getBillDetailAdapter()Lcom/vallevik/ui/adapters/BillDetailAdapter;", 0) {
    override fun get(): Any? = (receiver as PlaceOrderFragment).billDetailAdapter
    /**
     * The !! throws NullPointerException for a null value, so null is never assigned.
     */
    override fun set(value: Any?) {
        (receiver as PlaceOrderFragment).billDetailAdapter = (value as BillDetailAdapter?)!!
    }
}
