/*
 * Marks the tapped row as the adapter's selected option, then rebinds every row so both the new
 * and the old selection redraw.
 */
package com.vallevik.ui.adapters

import android.view.View

class OptionsSelectClickListener(val holder: ProductListOptionsDialogAdapter.ViewHolder, val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.adapter.selectedPosition=position
        holder.adapter.notifyDataSetChanged()
    }


}
