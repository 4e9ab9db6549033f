/*
 * Renders an order's status steps as a vertical timeline in a RecyclerView, one card per
 * OrderStatusDetail. Each row's look comes from comparing its adapter position with
 * selectedPosition: earlier steps get solid grey connectors and a green inner icon, the selected
 * step a raised card coloured by state, and later steps dashed connectors and faded text. With
 * selectedPosition -1, every step is drawn as done and the last one is tinted by orderStatusId. A
 * row may show a button that opens the dialer, or a rate button that notifies the listener and
 * records its row so removeRateButton can later clear and rebind it.
 */
package com.vallevik.ui.adapters

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.vallevik.R
import com.vallevik.databinding.TrackOrderStatusItemBinding
import com.vallevik.retrofit.response.OrderStatusDetail
import com.vallevik.ui.fragments.dialogfragment.TrackingOrderDialog2
import com.vallevik.utilities.Helper

import androidx.core.widget.ImageViewCompat
import androidx.core.content.ContextCompat

import java.util.ArrayList

/**
 * trackList is shared with the caller and edited in place by removeRateButton. For state, 1 gives
 * the selected card the delayed colours, 2 the green ones, and any other value keeps
 * selected_card_bg_color.
 */
class TrackOrderItemAdapter(
    val trackList: ArrayList<OrderStatusDetail>?,
    val selectedPosition: Int,
    val orderStatusId: String?,
    val state: Int, val orderId:String, val listener:TrackingOrderDialog2.TrackOrderCtaListener?
) :
    RecyclerView.Adapter<TrackOrderItemAdapter.ViewHolder>() {

    /**
     * Stays -1 until a rate button is clicked, then holds the position of that row.
     */
    var rateButtonPosition=-1

    override fun getItemCount(): Int {
        return trackList?.size ?: 0
    }

    /**
     * The bounds check skips the case where no rate click happened (-1) and the case where the
     * list has since shrunk. Nulling button sends the next bind into the branch that hides both
     * buttons, and the empty order_text swaps the subtext for the spacer; notifyItemChanged
     * rebinds only that row.
     */
    fun removeRateButton() {
        if (trackList != null && rateButtonPosition >= 0 && trackList.size>rateButtonPosition){
            trackList.get(rateButtonPosition).button=null
            trackList.get(rateButtonPosition).order_text = ""
            notifyItemChanged(rateButtonPosition)
        }
    }

    override fun onBindViewHolder(holder: TrackOrderItemAdapter.ViewHolder, position: Int) {
        // The !! cannot fail, since getItemCount reports 0 for a null list, so no row is ever
        // bound.
        val trackOrderObject = trackList!![position]
        holder.bind(trackOrderObject)
    }

    inner class ViewHolder(val binding: TrackOrderStatusItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(orderStatusDetail: OrderStatusDetail) {
            if (selectedPosition != -1) {

                // With selectedPosition 2, rows 0 and 1 get a solid top line and a visible green
                // inner icon; rows 2 and later hide the icon and get a dashed top line padded 4dp
                // down.
                if (adapterPosition < selectedPosition) {
                   binding.topViewLine.setPadding(0,0,0,0)
                    binding.topViewLine.setBackgroundResource(R.color.grey_stores)
                    binding.innerIcon.visibility = View.VISIBLE
                    // INVISIBLE keeps the time's space in the layout, while the time text itself
                    // is shown under the status.
                    binding.time.visibility = View.INVISIBLE
                    binding.timeBelowStatus.visibility = View.VISIBLE

                    ImageViewCompat.setImageTintList(binding.innerIcon, ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.green_done_color)))

                } else {
                    binding.innerIcon.visibility = View.GONE
                    binding.time.visibility = View.INVISIBLE
                    binding.topViewLine.setPadding(0,Helper.convertDpToPixel(binding.root.context,4F).toInt(),0,0)
                    binding.topViewLine.setBackgroundResource(R.drawable.vertical_dashed_line)


                }

                // Only rows after the selected one are faded; the selected row and earlier rows
                // keep black status text.
                if (adapterPosition > selectedPosition) {
                    binding.orderStatus.setTextColor(
                        ContextCompat.getColor(binding.bottomtView.context, R.color.text_grey_update))
                    binding.subtext.setTextColor(
                        ContextCompat.getColor(binding.bottomtView.context, R.color.text_regular_too_light))
                } else {
                    binding.orderStatus.setTextColor(
                        ContextCompat.getColor(binding.bottomtView.context, R.color.black))
                    binding.subtext.setTextColor(ContextCompat.getColor(binding.bottomtView.context, R.color.grey_stores))
                }

                // The bottom line of row selectedPosition-1 leads into the selected step, so it
                // stays dashed. With selectedPosition 2, row 0 gets a solid bottom line and row 1
                // a dashed one.
                if(adapterPosition<selectedPosition-1){
                    binding.bottomtView.setBackgroundResource(R.color.grey_stores)
                }else{
                    binding.bottomtView.setBackgroundResource(R.drawable.vertical_dashed_line)
                }

                // The selected colour is set first and then replaced when state is 1 or 2.
                if (adapterPosition == selectedPosition) {
                    binding.card.setCardBackgroundColor(
                        ContextCompat.getColor(binding.root.context, R.color.selected_card_bg_color))
                    binding.card.cardElevation = 5f
                    if (state == 1) {

                        binding.icon.setImageResource(R.drawable.red_time_icon)

                        binding.card.setCardBackgroundColor(
                            ContextCompat.getColor(binding.root.context, R.color.track_order_delayed))
                    } else if (state == 2) {
                        binding.icon.setImageResource(R.drawable.green_time_icon)
                        binding.card.setCardBackgroundColor(
                            ContextCompat.getColor(binding.root.context, R.color.revamp_light_green))
                    }
                } else {
                    // Holders are recycled, so elevation, card colour and icon are reset here;
                    // otherwise a row that was once selected would keep its highlight.
                    binding.card.cardElevation = 0f
                    binding.card.setCardBackgroundColor(0)
                    binding.icon.setImageResource(R.drawable.unchecked_icon)
                }
            } else {
                // With no selected step, every connector is solid and no card is highlighted.
                binding.bottomtView.setBackgroundResource(R.color.grey_stores)
                binding.topViewLine.setBackgroundResource(R.color.grey_stores)
                binding.card.cardElevation = 0f
                binding.card.setCardBackgroundColor(0)
                binding.icon.setImageResource(R.drawable.unchecked_icon)
                if (trackList != null && adapterPosition == trackList.size - 1) {
                    // These status ids tint the last step red
                    if (orderStatusId.equals("7") ||
                        orderStatusId.equals("10")
                        || orderStatusId.equals("20") ||
                        orderStatusId.equals("21")
                        || orderStatusId.equals("26")
                        || orderStatusId.equals("31")
                    ) {
                        binding.innerIcon.visibility = View.VISIBLE
                        ImageViewCompat.setImageTintList(binding.innerIcon,
                            ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.red_cancelled_color)))
                    } else if(orderStatusId.equals("27")) {

                        binding.innerIcon.visibility = View.VISIBLE
                        binding.innerIcon.setImageResource(R.drawable.green_done_icon)

                        ImageViewCompat.setImageTintList(binding.innerIcon,
                            ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.green_done_color)))

                    }else{
                        binding.innerIcon.visibility = View.VISIBLE

                        ImageViewCompat.setImageTintList(binding.innerIcon,
                            ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.green_done_color)))

                    }

                } else {
                    binding.innerIcon.visibility = View.VISIBLE

                    ImageViewCompat.setImageTintList(binding.innerIcon,
                        ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.green_done_color)))
                }
            }
            // The last row hides its bottom connector but keeps its space.
            if (trackList != null && adapterPosition==trackList.size-1){
                binding.bottomtView.visibility=View.INVISIBLE
            }else{
                binding.bottomtView.visibility=View.VISIBLE

            }

            // viewToHide is shown only on the first row.
            if (adapterPosition==0){
                binding.viewToHide.visibility=View.VISIBLE
            }else{
                binding.viewToHide.visibility=View.GONE
            }

            // A blank status leaves the text view as it was.
            if(!orderStatusDetail.order_status.isNullOrBlank()){
                binding.orderStatus.text = orderStatusDetail.order_status
            }

            // Exactly one of subtext and spacer is visible, so the card keeps a similar height
            // either way.
            if(!orderStatusDetail.order_text.isNullOrBlank()){
                binding.subtext.text=orderStatusDetail.order_text
                binding.subtext.visibility=View.VISIBLE
                binding.spaceAdjustingView.visibility=View.GONE
            }else{
                binding.subtext.visibility=View.GONE
                binding.spaceAdjustingView.visibility=View.VISIBLE
            }
            // Newlines become commas, so "10:30\nToday" is shown as "10:30,Today".
            if (!orderStatusDetail.time.isNullOrEmpty()) {

                binding.time.text=""
                binding.timeBelowStatus.text = orderStatusDetail.time?.replace("\n",",")
            }

            // A button is shown only when the object exists and its text is non-empty. Both
            // buttons are hidden first and at most one is shown again, so an action other than
            // "call" or "rate" shows neither.
            if(orderStatusDetail .button != null && !orderStatusDetail.button?.button_text.isNullOrEmpty()){

                binding.callBtn.visibility=View.GONE
                binding.rateBtn.visibility=View.GONE

                // The "call" match ignores case. With subtext present the call button is used;
                // without it, the rate button's slot shows the same dial action.
                if(orderStatusDetail.button?.button_action.equals("call", true)) {

                    if (!orderStatusDetail.order_text.isNullOrBlank()) {
                        binding.callBtn.visibility = View.VISIBLE
                        binding.callBtn.text = orderStatusDetail.button?.button_text
                        binding.callBtn.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View) {

                                try {
                                    // ACTION_DIAL opens the dialer with the number filled in
                                    // rather than placing the call.
                                    val callIntent = Intent(
                                        Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + orderStatusDetail.button?.number)
                                    )
                                    binding.root.context.startActivity(callIntent)
                                } catch (e: ActivityNotFoundException) {
                                    Log.e("callActivity", e.message ?: "")

                                }
                            }
                        })
                    }else{
                        binding.rateBtn.visibility = View.VISIBLE
                        binding.rateBtn.text = orderStatusDetail.button?.button_text
                        binding.rateBtn.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View) {

                                try {
                                    val callIntent = Intent(
                                        Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + orderStatusDetail.button?.number)
                                    )
                                    binding.root.context.startActivity(callIntent)
                                } catch (e: ActivityNotFoundException) {
                                    Log.e("callActivity", e.message ?: "")

                                }
                            }
                        })
                    }
                }else if(orderStatusDetail.button?.button_action.equals("rate", true)){
                    binding.rateBtn.visibility = View.VISIBLE
                    binding.rateBtn.text = orderStatusDetail.button?.button_text
                    binding.rateBtn.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            // adapterPosition is read at click time, so the recorded position
                            // matches the row's current place in the list. The listener gets only
                            // orderId.
                            rateButtonPosition=adapterPosition
                            listener?.rateUsClicked(orderId)
                        }
                    })
                }
            }else{
                binding.callBtn.visibility=View.GONE
                binding.rateBtn.visibility=View.GONE
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): TrackOrderItemAdapter.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val rowBinding =
            TrackOrderStatusItemBinding.inflate(LayoutInflater.from(parent.context),
                parent,
                false)
        return ViewHolder(rowBinding)
    }

}
