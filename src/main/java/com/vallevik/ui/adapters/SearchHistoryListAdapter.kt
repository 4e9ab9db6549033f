/*
 * Lists stored search-history keywords and reports a tapped keyword through SearchHistoryListener.
 * The backing list comes from the constructor and is refilled in place by addAll, which then
 * redraws every row. onCreateViewHolder passes the same listener to each holder, and the holder
 * wires the tap once when it is created.
 */
package com.vallevik.ui.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallevik.databinding.ItemSearchHistoryBinding
import com.vallevik.room.searchhistory.SearchHistoryEntity

class SearchHistoryListAdapter(
    private val mSearchHistoryList: ArrayList<SearchHistoryEntity>?,
    private val mContext: Context,
    private val mSearchHistoryListener: SearchHistoryListener
) :
    RecyclerView.Adapter<SearchHistoryListAdapter.DataViewHolder>() {

    class DataViewHolder(
        private val binding: ItemSearchHistoryBinding,
        private val listener: SearchHistoryListener
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Replaced on every bind, so the click handler set once in init always reports the entry
         * the recycled holder currently shows.
         */
        private var searchHistory: SearchHistoryEntity? = null

        init {
            binding.root.setOnClickListener {
                // A null keyword is reported as an empty string. Before the first bind the entry
                // is null and a tap does nothing.
                searchHistory?.let { listener.onHistorySelected(it.keyword?:"") }
            }
        }


        fun bind(history: SearchHistoryEntity, context: Context) {
            searchHistory = history
            binding.tvHistoryText.setText(history.keyword)
        }
    }

    private fun getItem(position: Int): SearchHistoryEntity {
        return mSearchHistoryList!![position]
    }

    fun addAll(list: List<SearchHistoryEntity>?) {
        // Both the backing list and the argument must be non-null or the !! throws. An empty
        // argument clears all rows.
        mSearchHistoryList!!.clear()
        mSearchHistoryList!!.addAll(list!!)
        Log.d("SearchHistoryAdapter", "Add All " + list.size)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // A null backing list counts as zero rows, so no binding happens in that case.
        return if (mSearchHistoryList != null) {
            mSearchHistoryList!!.size
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        var mSearchHistoryEntity: SearchHistoryEntity? = null
        if (mSearchHistoryList != null) {
            mSearchHistoryEntity = mSearchHistoryList!![position]
        }
        // Reached only while the backing list is non-null, because getItemCount reports zero
        // otherwise.
        holder.bind(mSearchHistoryEntity!!, mContext)

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataViewHolder {
        val binding = ItemSearchHistoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DataViewHolder(
            binding,
            mSearchHistoryListener
        )
    }

    interface SearchHistoryListener {
        fun onHistorySelected(keyword: String)
    }

}
