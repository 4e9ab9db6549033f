/*
 * Gives the same bound get and set access to the fragment's billDetailAdapter, with receiver cast
 * to PlaceOrderFragment.
 */
package com.vallevik.ui.fragments

import com.vallevik.ui.adapters.BillDetailAdapter
import kotlin.jvm.internal.MutablePropertyReference0

class PlaceOrderFragmentShowBillDetailAdapterReference(fragment: PlaceOrderFragment) : MutablePropertyReference0(fragment,
    PlaceOrderFragment::class.java, "billDetailAdapter",
    "getBillDetailAdapter()Lcom/vallevik/ui/adapters/BillDetailAdapter;", 0) {
    override fun get(): Any? = (receiver as PlaceOrderFragment).billDetailAdapter

    /**
     * The non-null cast throws on a null value instead of assigning it.
     */
    override fun set(value: Any?) {
        (receiver as PlaceOrderFragment).billDetailAdapter = value as BillDetailAdapter
    }
}
