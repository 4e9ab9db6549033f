/*
 * Stock quantity entry with no defaults, so callers supply all four values.
 */
package com.vallevik.retrofit.response

class OutOfStock(
        var p_id: Int,
        var po_id: Int,
        var pov_id: Int,
        var q: Int
){

}
