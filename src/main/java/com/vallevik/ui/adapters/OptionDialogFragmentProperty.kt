/*
 * Mutable property reference bound to one ProductCarouselAdapter. Its get and set cast the stored
 * receiver back to the adapter and read or write its optionDialogFragment directly.
 */
package com.vallevik.ui.adapters

import com.vallevik.ui.fragments.dialogfragment.ProductListOptionDialogFragment

import kotlin.jvm.internal.MutablePropertyReference0Impl

class OptionDialogFragmentProperty(adapter: ProductCarouselAdapter) :
    MutablePropertyReference0Impl(
        adapter, ProductCarouselAdapter::class.java,
        "optionDialogFragment",
        "getOptionDialogFragment()Lcom/vallevik/ui/fragments/dialogfragment/ProductListOptionDialogFragment;",
        0
    ) {
    public override fun get(): Any? {
        return (this.receiver as ProductCarouselAdapter).optionDialogFragment
    }

    /**
     * Null is accepted and clears the field; a value of any other type makes the cast throw
     * ClassCastException.
     */
    public override fun set(value: Any?) {
        (this.receiver as ProductCarouselAdapter).optionDialogFragment = value as ProductListOptionDialogFragment?
    }
}
