/*
 * Lists area names in a RecyclerView and reports the tapped area to a listener. Callers fill the
 * list through addData or empty it through clearAllData, and each change triggers a full rebind.
 * The inner ViewHolder reads the adapter's shared list both when binding text and when handling
 * clicks.
 */
package com.vallevik.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallevik.R
import com.vallevik.repository.LocationDataPlaceId

class AreaListAdapter(
    var context: Context,
    var listener: AreaClickListener
) :
    RecyclerView.Adapter<AreaListAdapter.ViewHolder>() {

    /**
     * Backing list for every row, and changed only through addData and clearAllData.
     */
    val areaList = ArrayList<LocationDataPlaceId>()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.area_list_item, parent, false)
        return ViewHolder(view)
    }

    fun addData(
        data: ArrayList<LocationDataPlaceId>?
    ) {
        // Null or empty input is ignored and the old rows stay, so emptying the list needs
        // clearAllData.
        if (data == null || data.isEmpty()) return
        // Replaces the rows instead of appending to them.
        areaList.clear()
        areaList.addAll(data)
        notifyDataSetChanged()
    }

    fun clearAllData() {
        areaList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return areaList.size
    }

    /**
     * Callback for handling area item clicks.
     * */
    interface AreaClickListener {
        fun onAreaClick(location: LocationDataPlaceId)
    }

    /**
     * View Holder class for handling area item views.
     * */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        private val tv: TextView

        init {
            itemView.setOnClickListener(this)
            tv = itemView.findViewById<TextView>(
                R.id.area_name
            )
        }

        fun bind(position: Int) {
            tv.text = areaList[position].area
        }

        override fun onClick(v: View) {
            // adapterPosition is -1 while a row is being removed or is not yet laid out, and this
            // guard prevents an out-of-range lookup.
            if (adapterPosition >= 0) {
                listener.onAreaClick(areaList[adapterPosition])
            }
        }
    }

}
