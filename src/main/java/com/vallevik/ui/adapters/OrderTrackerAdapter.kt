/*
 * Shows an order's status steps as a vertical tracker and marks the steps up to a selected index
 * as reached. updateListAndSelectedPosition replaces the labels along with the state that bind
 * reads: the selected index, a subtitle shown only on that step, and a flag that sets how later
 * steps look. The first holder created captures the parent context, which later binds use for
 * colors and drawables. Each bind compares its index with the selected one to set the step icon,
 * label color and connector state, and it hides the connector under the last step.
 */
package com.vallevik.ui.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.vallevik.R
import java.util.ArrayList

class OrderTrackerAdapter : RecyclerView.Adapter<OrderTrackerAdapter.ViewHolder>() {

    private var trackList = ArrayList<String>()
    /**
     * Steps 0 through selectedPosition count as reached; with 4 steps and a value of 1, steps 0
     * and 1 are reached and steps 2 and 3 are later steps.
     */
    private var selectedPosition = 0
    /**
     * When true, later steps keep the layout's default icon in the unselected state instead of
     * getting the white tick drawable.
     */
    private var subsequentStatusNotReachable = false
    private var selectedPositionSubtitle = ""
    /**
     * Taken from the first parent in onCreateViewHolder and null until then; bind skips the color
     * and drawable changes that need it while it is null.
     */
    private var context:Context?=null

    override fun getItemCount(): Int {
        return trackList.size
    }

    fun updateListAndSelectedPosition(
        listeParam: ArrayList<String>,
        selectedPosition: Int,
        selectedPositionSubtitle: String,
        subsequentStatusNotReachable: Boolean
    ) {
        this.trackList.clear()
        trackList.addAll(listeParam)
        this.selectedPosition = selectedPosition
        this.subsequentStatusNotReachable = subsequentStatusNotReachable
        this.selectedPositionSubtitle = selectedPositionSubtitle
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if(context==null){
            context=parent.context
        }
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.tracking_item, parent, false)
        return ViewHolder(itemView)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * This is read from the freshly inflated layout before any bind changes the icon, so bind
         * can put it back on a holder that earlier showed the white tick.
         */
        private val defaultStepDrawable =
            itemView.findViewById<AppCompatImageView>(R.id.tv_step_drawable).drawable

        fun bind(i: Int) {
            itemView.findViewById<TextView>(R.id.orderStatus).text = trackList[i]
            // An empty subtitle hides the subtitle row, even on the selected step.
            if (i == selectedPosition && selectedPositionSubtitle.isNotEmpty()) {
                itemView.findViewById<TextView>(R.id.status_subtitle).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.status_subtitle).text =
                    selectedPositionSubtitle
            } else {
                itemView.findViewById<TextView>(R.id.status_subtitle).visibility = View.GONE
            }

            // Reached steps get the default icon, the selected state on the icon and connector,
            // and black label text.
            if (i <= selectedPosition) {
                // for reached status
                itemView.findViewById<AppCompatImageView>(R.id.tv_step_drawable)
                    .setImageDrawable(defaultStepDrawable)
                itemView.findViewById<AppCompatImageView>(R.id.tv_step_drawable).isSelected = true
                if(context!=null){
                    itemView.findViewById<TextView>(R.id.orderStatus)
                        .setTextColor(Color.BLACK)
                }

                itemView.findViewById<View>(R.id.vertical_view).isSelected = true
            } else {
                // for subsequent status
                if (subsequentStatusNotReachable) {
                    itemView.findViewById<AppCompatImageView>(R.id.tv_step_drawable)
                        .setImageDrawable(defaultStepDrawable)
                    // Every branch sets the icon and selection explicitly, because a recycled
                    // holder may still carry the state of another row.
                    itemView.findViewById<AppCompatImageView>(R.id.tv_step_drawable).isSelected = false
                } else {
                    if(context!=null){
                        itemView.findViewById<AppCompatImageView>(R.id.tv_step_drawable)
                            .setImageDrawable(
                                ContextCompat.getDrawable(
                                    context!!,
                                    R.drawable.white_tick
                                )
                            )
                    }

                }
                if(context!=null){
                    itemView.findViewById<TextView>(R.id.orderStatus)
                        .setTextColor(
                            ContextCompat.getColor(
                                context!!,
                                R.color.quantum_grey400
                            )
                        )
                }

                itemView.findViewById<View>(R.id.vertical_view).isSelected = false
            }
            // The last step has nothing below it, so its connector is hidden; with 4 steps, index
            // 3 hides it. The else branch shows the connector again on recycled holders.
            if (i == trackList.size - 1) {
                itemView.findViewById<View>(R.id.vertical_view).visibility = View.GONE
            } else {
                itemView.findViewById<View>(R.id.vertical_view).visibility = View.VISIBLE
            }
        }

    }
}
