/*
 * Shows three fixed chat topics and reports the tapped one to an OpenChatParams listener. bind
 * chooses each row's label and topic key from its position. The row's click handler then passes
 * that key to the listener.
 */
package com.vallevik.ui.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallevik.databinding.NotRelatedIssuesItemBinding
import com.vallevik.ui.activities.ChatActivity
import com.vallevik.ui.activities.ChatBotWebView

class ChatNotRelatedAdapter : RecyclerView.Adapter<ChatNotRelatedAdapter.ViewHolder>() {

    /**
     * The listener is read at click time, so it can be set after rows are bound. If no listener is
     * set, taps do nothing.
     */
    var listener: ChatActivity.OpenChatParams? = null


    fun setChatParamListener(chatparamlistener : ChatActivity.OpenChatParams){
        listener = chatparamlistener
    }


    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        holder.bind(i)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val binding: NotRelatedIssuesItemBinding = NotRelatedIssuesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
       // The row count is fixed at three to match the cases in bind.
       return 3
    }

    inner class ViewHolder(val binding: NotRelatedIssuesItemBinding) : RecyclerView.ViewHolder(binding.root) {


        fun bind(i: Int) {

            val context = binding.root.context
            val  intent = Intent(context, ChatBotWebView::class.java)

            var UrlId = ""
            // Position 2, and any position past it, becomes the "Other Query" row with the key
            // "other_query".
            binding.showMore.text = when(i){
                0  ->  {
                    UrlId = "coupon"
                    "I have a coupon related query"

                }
                1  -> {
                    UrlId = "vallevik_cash"
                    "I have a ValleVik cash related query"
                }
                else -> {
                    UrlId = "other_query"
                    "Other Query"
                }
            }

            itemView.setOnClickListener {
                // The first argument is always null here; only the topic key varies.
                listener?.onParamsRecived(null,UrlId)
            }
        }
    }
}
