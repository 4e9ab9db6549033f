/*
 * Lists offer strings in a RecyclerView, one inflated offer_item row per string, writing each
 * string into that row's offer TextView. The adapter holds the list it was given, not a copy, so
 * changes to that list show only after a notify call.
 */
package com.vallevik.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vallevik.R

import java.util.ArrayList

class OffersAdapter(list:ArrayList<String>): RecyclerView.Adapter<OffersAdapter.ViewHolder>() {
    val list=list
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.offer_item, parent, false)
        return ViewHolder(v)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        fun bind(offer: String){
            itemView.findViewById<TextView>(R.id.offer).text=offer
        }
    }
}
