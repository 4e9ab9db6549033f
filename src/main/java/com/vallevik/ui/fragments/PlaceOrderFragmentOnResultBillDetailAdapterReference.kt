/*
 * Wraps a PlaceOrderFragment as a bound, mutable Kotlin property reference to its
 * billDetailAdapter, so callers can read or replace that adapter through the reflective property
 * API.
 */
package com.vallevik.ui.fragments

import com.vallevik.ui.adapters.BillDetailAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

class PlaceOrderFragmentOnResultBillDetailAdapterReference(fragment: PlaceOrderFragment): MutablePropertyReference0Impl(
    fragment,
    PlaceOrderFragment::class.java,
    "billDetailAdapter",
    "getBillDetailAdapter()Lcom/vallevik/ui/adapters/BillDetailAdapter;",
    0
) {
    override fun get(): Any? {
        return (receiver as PlaceOrderFragment).billDetailAdapter
    }

    /**
     * The unchecked cast means a null or non-adapter value throws instead of being stored.
     */
    override fun set(value: Any?) {
        (receiver as PlaceOrderFragment).billDetailAdapter = value as BillDetailAdapter
    }
}
