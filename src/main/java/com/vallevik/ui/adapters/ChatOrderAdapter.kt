/*
 * Shows a list of chat orders with an optional trailing "Loading.." footer row and reports the
 * tapped order's id to a chat listener. The footer is not stored in the list: while showLoader is
 * true it is counted as one extra row after the last order, and the view type separates the two
 * kinds of row. Callers append pages with updateList and switch the footer with
 * showLoader(Boolean), and both send the matching insert or remove notifications.
 */
package com.vallevik.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.vallevik.databinding.LoadMoreLayoutBinding
import com.vallevik.databinding.OrderChatLayoutBinding
import com.vallevik.retrofit.response.ChatOrder
import com.vallevik.ui.activities.ChatActivity

class ChatOrderAdapter():RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val list = ArrayList<ChatOrder>()
    /**
     * Set through setChatParamListener; while it is null, row taps do nothing.
     */
    var listener: ChatActivity.OpenChatParams? = null
    /**
     * Starts true, so a new adapter shows the footer before any orders arrive.
     */
    var showLoader : Boolean = true

    override fun getItemCount(): Int {
        // With 10 orders and the loader on this returns 11, and position 10 is the footer.
        return if(showLoader) list.size +1 else list.size
    }

    override fun getItemViewType(position: Int) :Int {
      // Type 1 is the footer and only the last position when the loader is on; every other row is
      // type 0, an order.
      return  if(position==itemCount -1 && showLoader) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder -> holder.bind(list[position])
            is FooterViewHolder -> holder.bind()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            0 -> ViewHolder(OrderChatLayoutBinding.inflate(LayoutInflater.from(parent.context),parent,false))
            else -> FooterViewHolder(LoadMoreLayoutBinding.inflate(LayoutInflater.from(parent.context),parent,false))
        }
    }

    fun setChatParamListener(chatparamlistener: ChatActivity.OpenChatParams){
        listener = chatparamlistener
    }

    inner class ViewHolder(private val binding: OrderChatLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data : ChatOrder) {
           binding.orderId.text = data.order_id
           binding.amount.text = data.total
           binding.date.text = data.date
           binding.status.text = data.status

        }

        init {
            itemView.setOnClickListener {
               listener?.apply {
                   // The order is read from the list at tap time through adapterPosition, so it
                   // follows appended rows; the second argument is a fixed string.
                   onParamsRecived(list.get(adapterPosition).order_id.toString() ,"main%20instance")
               }
            }
        }
    }

    inner class FooterViewHolder(private val binding: LoadMoreLayoutBinding):RecyclerView.ViewHolder(binding.root){
        fun bind(){
        binding.aviProgress.smoothToShow()
            binding.loadMoreText.text = "Loading.."
        }

    }

    fun showLoader(show : Boolean){
        showLoader = show
        if(show){
            // list.size is the footer's index, because the footer sits right after the last order.
            notifyItemInserted(list.size)
        }else {
            notifyItemRemoved(list.size)
        }
    }

    fun updateList(newList : ArrayList<ChatOrder>? ) {
        // Null or empty pages are ignored and send no notification.
        if (newList == null || newList.isEmpty())
            return
        val startInsertion = list.size
        list.addAll(newList)
        // New rows are added after the old last order, so with 10 orders and 5 new ones the range
        // is 10 to 14 and the footer moves below them.
        notifyItemRangeInserted(startInsertion, newList.size)
    }
}
