/*
 * Paged RecyclerView adapter that lists wallet history entries and, for some network state values,
 * adds a loading footer as the last row. getItemCount and getItemViewType both consult
 * hasExtraRow, so the footer sits at position itemCount - 1 whenever it is shown. setNetworkState
 * compares footer presence before and after a state change and sends the matching insert, remove
 * or change notification.
 */
package com.vallevik.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.vallevik.R
import com.vallevik.databinding.TransactionItemBinding
import com.vallevik.retrofit.response.WalletHistory
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import com.wang.avi.AVLoadingIndicatorView

class TransactionItemAdapter : PagedListAdapter<WalletHistory, ViewHolder>(ItemCallBack) {
    /**
     * Stays null until setNetworkState is first called, and no footer is counted while it is null.
     */
    private var networkState: Int?= null

    object ItemCallBack: DiffUtil.ItemCallback<WalletHistory>() {

        override fun areItemsTheSame(
            oldItem: WalletHistory,
            newItem: WalletHistory
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: WalletHistory,
            newItem: WalletHistory
        ): Boolean {
            // Rows with an equal datetime count as unchanged, so a change only in other fields
            // does not rebind the row.
            return oldItem.datetime == newItem.datetime
        }
    }

    companion object {
        private const val PROGRESS_TYPE: Int = 1
        private const val ITEM_TYPE: Int = 2
    }

    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
            itemView.findViewById<AVLoadingIndicatorView>(R.id.avi_progress).smoothToShow()
            itemView.findViewById<TextView>(R.id.loadMoreText).text = "Loading.."
        }
    }

    inner class ItemHolder(private val binding: TransactionItemBinding) : RecyclerView.ViewHolder(binding.root) {


        fun bind(it: WalletHistory) {


            // Any result other than true is shown as a debit, and the minus icon gets a 2dp top
            // padding.
            if (it.is_credited() == true) {
                binding.icon.setImageResource(R.drawable.ic_cash_plus)
                binding.icon.setPadding(0, 0, 0, 0)
            } else {
                binding.icon.setImageResource(R.drawable.ic_cash_minus)
                binding.icon.setPadding(0, Helper.convertDpToPixel(binding.icon.context,2F).toInt(),0,0)
            }
            // Example: amount "50" shows "₹50" when credited and "-₹50" otherwise. Blank fields
            // clear the text so a recycled view does not keep the previous row's values.
            if (!it.amount.isNullOrBlank()){
                if (it.is_credited() == true)
                    binding.amount.text = "₹" + it.amount
                else
                    binding.amount.text = "-₹" + it.amount
            } else binding.amount.text = ""
            if (!it.datetime.isNullOrBlank()){
                binding.time.text = it.datetime
            } else binding.time.text = ""
            if (!it.description.isNullOrBlank()){
                binding.text.text = it.description
            } else binding.text.text = ""
        }
    }

    // A footer row is shown only for states other than the known network states
    private fun hasExtraRow(): Boolean {
        return if (networkState != null ) {
            when (networkState) {

                Constants.NETWORK_LOADING ->false
                Constants.NETWORK_SUBSEQUENT_PAGE_LOADED -> false
                Constants.NETWORK_FIRST_PAGE_LOADED ->false
                Constants.NO_DATA -> false
                Constants.NETWORK_FAILURE ->false
               else -> true
            }

        } else
            false
    }

    override fun getItemViewType(position: Int): Int {
        // Example: 10 loaded items plus a footer give itemCount 11, so position 10 is
        // PROGRESS_TYPE.
        return if( position == itemCount-1  && hasExtraRow())
            PROGRESS_TYPE
        else
            ITEM_TYPE
    }

    override fun getItemCount(): Int {
        return if (hasExtraRow()) super.getItemCount() + 1
        else
            super.getItemCount()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is ItemHolder){
            // Footer positions never reach getItem, since their view type creates a
            // FooterViewHolder.
            holder.bind(getItem(position)!!)
        }else if (holder is FooterViewHolder){
            holder.bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Any view type other than ITEM_TYPE inflates the footer layout.
        return if (viewType == ITEM_TYPE) {
            ItemHolder(TransactionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else
            FooterViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.load_more_layout,
                    parent,
                    false
                )
            )

    }

    fun setNetworkState(newNetWorkState: Int) {
        val previousState = this.networkState
        // hasExtraRow reads networkState, so it must be called once before and once after the
        // assignment to see whether the footer appears or disappears.
        val hadExtrarow = hasExtraRow()
        this.networkState = newNetWorkState
        val hasExtraRow = hasExtraRow()
        if (hadExtrarow != hasExtraRow) {
            if (hadExtrarow)
                // super.getItemCount() is the number of real items, which is also the footer's
                // position. With 10 items the footer is at index 10.
                notifyItemRemoved(super.getItemCount())
            else notifyItemInserted(super.getItemCount())
        } else if (hasExtraRow && previousState != newNetWorkState) {
            // A footer is shown both before and after the change but the state differs, so only
            // the last row is rebound.
            notifyItemChanged(itemCount - 1)
        }

    }
}
