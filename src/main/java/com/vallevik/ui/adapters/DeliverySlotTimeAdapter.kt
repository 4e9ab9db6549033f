/*
 * Shows delivery time slots as tappable text rows and tracks a single selected row by its index.
 * notifyCompleteListDataChange replaces the slot list wholesale, and each bound row compares its
 * own position with selectedPosition to choose the highlighted or plain background. A tap, or a
 * call to setSelectedPosition, moves the index, rebinds the old and new rows and reports the
 * chosen slot to a TimeSelectedListener. setSelectedTime moves the index silently, with no rebind
 * and no callback.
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
import com.vallevik.retrofit.response.CheckoutResponse

class DeliverySlotTimeAdapter(
    var context: Context,
    var listener: TimeSelectedListener,

    ) : RecyclerView.Adapter<DeliverySlotTimeAdapter.ViewHolder>() {

    /**
     * -1 means no slot is selected. The index is not reset when the list is replaced, so it can
     * point past the end of a shorter new list.
     */
    private var selectedPosition = -1
    private var timeList: ArrayList<CheckoutResponse.Slot> = arrayListOf()

    /**
     * Copied from the constructor argument. Taps report through this field, while
     * setSelectedPosition uses the public listener property, so reassigning listener later changes
     * only the second path.
     */
    private var timeListener: TimeSelectedListener = listener


    override fun getItemCount(): Int {
        return timeList.size
    }

    /**
     * Range-checks the index, so a stale selection yields null. For example, index 3 after the
     * list shrinks to 2 slots returns null.
     */
    fun getSelectedTime(): CheckoutResponse.Slot? {
        return if (selectedPosition > -1 && selectedPosition < timeList.size) {
            timeList[selectedPosition]
        } else {
            null
        }
    }

    /**
     * Empties and refills the same list instance instead of swapping it, then rebinds every row;
     * the current selection index is kept.
     */
    fun notifyCompleteListDataChange(paramTimeList: ArrayList<CheckoutResponse.Slot>) {

            timeList.clear()
            Log.d("hashcode", "" + timeList.hashCode())
            timeList.addAll(paramTimeList)
            if (selectedPosition > -1 && timeList.isNotEmpty()) {
                Log.d("timelist notifyChange", timeList[0].startTime)
            }

            notifyDataSetChanged()

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        private lateinit var tvTime: TextView


        init {
            tvTime = itemView.findViewById(R.id.slot_text_view)
            tvTime.setOnClickListener(this)
        }


        fun bind(time: CheckoutResponse.Slot) {

            // This literal start text marks a slot shown without an end time. Every other slot
            // renders as "start - end".
            if(time.startTime=="Immediate Pickup"){
                tvTime.text = time.startTime
            }
            else{
                Log.e("item_details","D "+ time.startTime+time.endTime)
                tvTime.text = time.startTime + " - " + time.endTime
            }

            // Comparing with adapterPosition at each bind lets the highlight follow the selection
            // as rows are recycled.
            if (selectedPosition == adapterPosition) {
                tvTime.background = ContextCompat.getDrawable(context, R.drawable.checkout_slot_bg)
            } else {
                tvTime.background =
                    ContextCompat.getDrawable(context, R.drawable.delivery_date_bg_unselected)
            }
        }

        override fun onClick(p0: View?) {

            when (p0?.id) {
                R.id.slot_text_view -> {
                    val previous = selectedPosition
                    selectedPosition = adapterPosition
                    Log.e("positions", "selected" + selectedPosition + "previous" + previous)
                    // The previous row is rebound only if one existed, which clears its highlight.
                    if (previous > -1) notifyItemChanged(previous)

                    notifyItemChanged(selectedPosition)
                    // The callback fires only when the tapped position lies inside the current
                    // list.
                    if (timeList.size > adapterPosition) {
                         timeListener.onDeliveryTimeSelected(adapterPosition, timeList[adapterPosition])
                    }
                }
            }

        }
    }

    /**
     * Rebinds the previously and newly selected rows and calls the listener only for an in-range index.
     * Passing -1 clears the selection without a callback.
     */
    fun setSelectedPosition(position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        notifyItemChanged(previous)
        if (position > -1 && position < timeList.size) notifyItemChanged(position)
        if (timeList.size > position && position != -1) {
            listener.onDeliveryTimeSelected(position, timeList[position])
        }
        if (selectedPosition > -1 && timeList.isNotEmpty()) {
            Log.d("timelist setPosition", timeList[0].startTime)
        }
    }

    /**
     * Sets the index only. The highlight appears at the next bind, for example after
     * notifyCompleteListDataChange, and no listener is called.
     */
    fun setSelectedTime(position: Int) {
        selectedPosition = position

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val time = timeList[position]
        holder.bind(time)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.delivery_slot_time_layout, parent, false)
        return ViewHolder(view)
    }

    interface TimeSelectedListener {
        fun onDeliveryTimeSelected(position: Int, selectedSlot: CheckoutResponse.Slot)
    }
}
