/*
 * Reports a tap on a product row to the adapter's product click handler, passing that product's id
 * and name.
 */
package com.vallevik.ui.adapters

import android.view.View

class ProductClickListener(val holder: ProductListAdapter.ViewHolder, val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Positions past the current list, or a null list, are ignored.
        if ((holder.adapter.currentList?.size ?: 0) > position
        ) {
            holder.adapter.productClick.onProductClick(
                holder.adapter.getItem(position)!!.id,
                holder.adapter.getItem(position)!!.name
            )
        }
    }
}
