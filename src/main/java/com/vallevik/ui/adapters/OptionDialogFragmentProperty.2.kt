package com.vallevik.ui.adapters

import com.vallevik.ui.fragments.dialogfragment.ProductListOptionDialogFragment
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference to the adapter's optionDialogFragment property
class OptionDialogFragmentProperty(receiver: ProductListAdapter) :
    MutablePropertyReference0Impl(
        receiver,
        ProductListAdapter::class.java,
        "optionDialogFragment",
        "getOptionDialogFragment()Lcom/vallevik/ui/fragments/dialogfragment/ProductListOptionDialogFragment;",
        0
    ) {
    /**
     * Reads go straight to the receiver adapter's property, so nothing is cached here.
     */
    override fun get(): Any? = (receiver as ProductListAdapter).optionDialogFragment
    /**
     * Any value that is not a ProductListOptionDialogFragment fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as ProductListAdapter).optionDialogFragment = value as ProductListOptionDialogFragment
    }
}
