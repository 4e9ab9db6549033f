/*
 * Opens an option picker dialog for a product row when that product offers a choice, and reads
 * everything it needs from the holder's adapter.
 */
package com.vallevik.ui.adapters

import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.vallevik.ui.fragments.dialogfragment.ProductListOptionDialogFragment
import com.vallevik.utilities.Helper

class OptionClickListener(val holder: ProductListAdapter.ViewHolder, val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The dialog opens only when the first option has two or more values, since a single value
        // leaves nothing to choose, so any other click is only logged.
        if (holder.adapter.getItem(position)!!.optionArray.isNotEmpty() && holder.adapter.getItem(position)!!.optionArray[0].optionValue.size > 1) {
            // The fragment is stored on the adapter, and it receives holder.adapterPosition rather
            // than the position captured when the listener was built.
            holder.adapter.optionDialogFragment =
                ProductListOptionDialogFragment.getInstance(
                    holder.adapter.getItem(position)!!.name,
                    holder.adapter.getItem(position)!!.optionArray[0],
                    holder.adapter.getItem(position)!!.id,
                    holder.adapter.getItem(position)!!.optionArray[0].productOptionID,
                    holder.adapterPosition,
                    holder.adapter.listener,
                    holder.adapter.productClick,
                    viewModel = null, location = null
                )
            holder.adapter.optionDialogFragment.show(
                (Helper.activityContext(holder.adapter.context) as AppCompatActivity).supportFragmentManager,
                "OptionDialog"
            )
        } else {
            Log.e("checkClickable", "not clickable")
        }
    }
}
