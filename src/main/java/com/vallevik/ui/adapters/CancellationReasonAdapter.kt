/*
 * Shows cancellation reasons as checkable rows and keeps the set of ticked reasons across taps.
 * addCancellationReasons replaces the list and refreshes it. Each row click toggles that row's
 * text in selectedItems and tells the listener whether an "Other" reason is now ticked. It then
 * rebinds matching rows so that bind draws the check from the set.
 */
package com.vallevik.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.vallevik.R

class CancellationReasonAdapter : RecyclerView.Adapter<CancellationReasonAdapter.ViewHolder>() {
    var listOfReasons: ArrayList<String>? = null
    /**
     * Selection is keyed by reason text, not position, so rows with identical text tick and untick
     * together. Ticked reasons also stay in the set after addCancellationReasons loads a new list.
     */
    var selectedItems: HashSet<String> = HashSet()
    private var listener : ItemSelectedListener? = null


    fun setOnItemSelectedListener(itemListener : ItemSelectedListener){
        listener = itemListener
    }


    /**
     * Reuses the existing list object when there is one, so code holding listOfReasons sees the
     * new contents. Items from the passed list are copied in; the list itself is not kept.
     */
    fun addCancellationReasons(list: ArrayList<String>) {
        if (listOfReasons == null)
            listOfReasons = ArrayList()
        else
            listOfReasons!!.clear()


        listOfReasons!!.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (listOfReasons != null) listOfReasons!!.size else return 0
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        listOfReasons?.get(i)?.let { holder.bind(it,i) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_cancelation_reason, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val radioReason: CheckedTextView
        init {
            radioReason = v.findViewById<View>(R.id.tvReasonItem) as CheckedTextView

            radioReason?.setOnClickListener(View.OnClickListener {
                val item = listOfReasons?.get(adapterPosition) ?: ""

                if (selectedItems.contains(item)) {
                    selectedItems.remove(item)
                } else {
                    selectedItems.add(item)
                }


                // Sends true only while "Other" or "other" is in the set. For example, ticking
                // "Other" from an empty set sends true, and ticking it again sends false.
                listener?.onItemSelectedChanged(selectedItems.contains("Other") || selectedItems.contains("other") )
                // Rebinds every row with the tapped text so its checked state follows selectedItems.
                listOfReasons?.forEachIndexed { index, reason -> if (reason == item) notifyItemChanged(index) }
            })
        }

        fun bind(value: String, i: Int) {
            this.radioReason.text = value

            // The checked state is recomputed from selectedItems on every bind, so a recycled view
            // never keeps the tick of the row it showed before.
            radioReason.isChecked = selectedItems.contains(value)

        }
    }


    interface ItemSelectedListener{

        fun onItemSelectedChanged(selected : Boolean)
    }
}
