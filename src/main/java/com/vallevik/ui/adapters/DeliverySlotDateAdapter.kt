/*
 * Shows a list of delivery dates, marks today and tomorrow in their labels, and highlights at most
 * one selected date. The selection lives in selectedPosition, where -1 means none, and changes
 * either when a row is tapped or when setSelectedPosition is called from outside. Both paths
 * redraw the old and new rows through notifyItemChanged so bind can swap their backgrounds, and
 * both report the chosen index and date string to the DateSelectedListener. The whole list is
 * replaced through notifyCompleteListDataChange.
 */
package com.vallevik.ui.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.vallevik.R

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class DeliverySlotDateAdapter(var context: Context, var listener: DateSelectedListener) :
    RecyclerView.Adapter<DeliverySlotDateAdapter.ViewHolder>() {

    /**
     * The adapter keeps its own copy, so later changes to the caller's list show only after they
     * are passed in again.
     */
    private var dateList = ArrayList<String>()
    private var selectedPosition = -1
    private var dateListener: DateSelectedListener = listener

    override fun getItemCount(): Int {
        return dateList.size
    }

    /**
     * selectedPosition is not reset here, so the same index stays highlighted in the new list.
     */
    fun notifyCompleteListDataChange(paramDateList: ArrayList<String>) {
        dateList.clear()
        dateList.addAll(paramDateList)
        notifyDataSetChanged()
    }

    interface DateSelectedListener {
        fun onDeliveryDateSelected(position: Int, slot: String)
    }

    fun setSelectedPosition(position: Int) {
        val previous: Int = selectedPosition
        selectedPosition = position
        notifyItemChanged(previous)
        // Position -1 clears the highlight; the guard below stops it from reaching the listener or
        // indexing the list.
        if (position > -1) {
            notifyItemChanged(position)
        }
        // The listener is called only for an index inside the current list, so selecting before
        // the dates are loaded is silent.
        if (dateList.size > position && position != -1)
            listener.onDeliveryDateSelected(position, dateList[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        private val tvDate: TextView = itemView.findViewById(R.id.slot_text_view)

        init {
            tvDate.setOnClickListener(this)
        }

        fun bind(date: String) {
            // Input must be in yyyy-MM-dd form; any other string makes parse throw ParseException.
            val simpleDateFormatInput = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val simpleDateFormatOutput = SimpleDateFormat("dd MMM", Locale.ENGLISH)
            val inputDate = simpleDateFormatInput.parse(date)!!
            val calendar = Calendar.getInstance()
            val todayDate = simpleDateFormatOutput.format(calendar.time)
            val selectedDate = simpleDateFormatOutput.format(inputDate)
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            val tomorrowDate = simpleDateFormatOutput.format(calendar.time)
            // Today and tomorrow are found by comparing the "dd MMM" text, which holds only the
            // day and the short English month.
            if (todayDate.equals(selectedDate))
                tvDate.text = "Today $selectedDate"
            else if (tomorrowDate.equals(selectedDate))
                tvDate.text = "Tomorrow $selectedDate"
            else tvDate.text = selectedDate
            
            // Only the selected row gets the checkout_slot_bg background; every other row is reset
            // to the unselected one.
            if (selectedPosition == adapterPosition) {
                tvDate.background = ContextCompat.getDrawable(context, R.drawable.checkout_slot_bg)
            } else {
                tvDate.background =
                    ContextCompat.getDrawable(context, R.drawable.delivery_date_bg_unselected)
            }
        }

        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.slot_text_view -> {
                    val previous: Int = selectedPosition
                    // Unlike setSelectedPosition, a tap always calls the listener, using the row's
                    // current position.
                    selectedPosition = adapterPosition
                    Log.e("positions", "selected" + selectedPosition + "previous" + previous)
                    if (previous > -1) {
                        notifyItemChanged(previous)
                    }
                    notifyItemChanged(selectedPosition)
                    listener.onDeliveryDateSelected(adapterPosition, dateList[adapterPosition])
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val deliverySlot = dateList[position]
        holder.bind(deliverySlot)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.delivery_slot_raw_layout, parent, false)
        return ViewHolder(itemView)
    }
}
