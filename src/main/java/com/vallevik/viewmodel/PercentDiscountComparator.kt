/*
 * Orders OptionValue items by percentDiscount, highest first, because b is compared against a.
 */
package com.vallevik.viewmodel

import com.vallevik.retrofit.response.OptionValue

class PercentDiscountComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(
        (b as OptionValue).percentDiscount,
        (a as OptionValue).percentDiscount
    )

}
