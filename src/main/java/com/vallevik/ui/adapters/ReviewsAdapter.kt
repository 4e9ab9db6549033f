/*
 * Shows paged reviews in a RecyclerView, with an optional footer row placed after the review rows.
 * The paging base class supplies the items and diffs them through ItemCallBack. setNetworkState
 * stores an Int state, and hasExtraRow turns that state into the footer decision. getItemCount,
 * getItemViewType and setNetworkState all use that same decision, so the row count, the view types
 * and the change notifications agree. Each review row colours its rating badge according to the
 * rating value.
 */
package com.vallevik.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.vallevik.R
import com.vallevik.retrofit.response.ReviewListData
import com.vallevik.utilities.Constants
import com.vallevik.utilities.formatDecimal

import com.vallevik.databinding.LoadMoreLayoutBinding
import com.vallevik.databinding.ReviewItemBinding

class ReviewsAdapter(val context: Context) :
    PagedListAdapter<ReviewListData, RecyclerView.ViewHolder>(ItemCallBack) {

    /**
     * View type ids returned by getItemViewType; onCreateViewHolder treats any value other than
     * ITEM_TYPE as the footer.
     */
    companion object {
        private const val PROGRESS_TYPE = 1
        private const val ITEM_TYPE = 2

    }

    /**
     * Stays null until setNetworkState is first called, so there is no footer before then.
     */
    private var networkState: Int? = null

    // The footer row is shown only for a known state other than loading, loaded or failed
    private fun hasExtraRow(): Boolean {
        return networkState != null && networkState != Constants.NETWORK_LOADING && networkState != Constants.NETWORK_FIRST_PAGE_LOADED && networkState != Constants.NETWORK_SUBSEQUENT_PAGE_LOADED && networkState != Constants.NETWORK_FAILURE
    }

    /**
     * Adds one row after the paged items while a footer is needed, so 20 reviews plus a footer
     * give 21 rows.
     */
    override fun getItemCount(): Int {
        return if (hasExtraRow()) super.getItemCount() + 1 else super.getItemCount()
    }

    /**
     * Only the final position can be the footer, and only while hasExtraRow holds: with 20 reviews
     * and a footer, position 20 is PROGRESS_TYPE and positions 0 to 19 are ITEM_TYPE.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1 && hasExtraRow()) {
            PROGRESS_TYPE
        } else {
            ITEM_TYPE

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            // getItem can return null for a placeholder that has not loaded yet, and bind then
            // leaves the row untouched.
            holder.bind(getItem(position))
        } else if (holder is FooterViewHolder) {
            holder.bind()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_TYPE) {
            ItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.review_item, parent, false)
            )
        } else FooterViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.load_more_layout, parent, false)
        )
    }


    /**
     * Compares footer visibility before and after the new state, so the RecyclerView gets the
     * matching single-row notification.
     */
    fun setNetworkState(newNetworkState: Int) {
        // The old state has to be read before it is overwritten, because the changed-row branch
        // compares old and new.
        val previousState = this.networkState
        val hadExtraRow = hasExtraRow()
        this.networkState = newNetworkState
        val hasExtraRow = hasExtraRow()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                // super.getItemCount() leaves out the footer, so it equals the footer's index:
                // with 20 reviews, the footer at position 20 is removed or inserted.
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            // The footer stays but its state differs, so only that last row is rebound.
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * Both checks rely on ReviewListData.equals. Because DiffUtil asks areContentsTheSame only for
     * pairs already judged the same item, that method always returns true when called.
     */
    object ItemCallBack : DiffUtil.ItemCallback<ReviewListData>() {
        override fun areItemsTheSame(oldItem: ReviewListData, newItem: ReviewListData): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ReviewListData, newItem: ReviewListData): Boolean {
            return oldItem == newItem
        }

    }

   inner class ItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(data: ReviewListData?) {
            data?.let {
                val itemView = ReviewItemBinding.bind(itemView)
                when {
                    // Ratings below 3 get the red badge, exactly 3 gets orange, and anything
                    // higher gets green: 2.5 is red, 3.0 is orange and 4.2 is green.
                    data.rating < 3.0 -> {

                        itemView.rating.background =
                            ContextCompat.getDrawable(context, R.drawable.red_rating_bg)
                    }
                    data.rating == 3.0f -> {
                        itemView.rating.background =
                            ContextCompat.getDrawable(context, R.drawable.rect_rounded_orange_bg)
                    }
                    else -> {

                        itemView.rating.background = ContextCompat.getDrawable(context, R.drawable.green_rating_bg)
                    }
                }
                // The rating is converted to text first, and formatDecimal is then applied to that
                // string.
                itemView.rating.text = data.rating.toString().formatDecimal()
                itemView.review.text = data.comment
                itemView.date.text = data.date
            }
        }

    }

    inner class FooterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind() {
            with(LoadMoreLayoutBinding.bind(itemView)) {
                aviProgress.smoothToShow()
                loadMoreText.text = "Loading.."
            }
        }
    }
}
