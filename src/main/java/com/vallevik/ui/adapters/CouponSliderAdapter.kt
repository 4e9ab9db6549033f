/*
 * Shows coupon cards with a name, a minimum order and a description, one card per entry in the
 * coupon list given to the constructor. It extends PagedListAdapter, but both the item count and
 * the binding read that constructor list directly, so rows follow that list by position. The
 * nested callback compares coupons by couponId.
 */
package com.vallevik.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.vallevik.R
import com.vallevik.retrofit.response.HomeCoupon

class CouponSliderAdapter(
        val context: Context,
        val couponList: ArrayList<HomeCoupon>
) : PagedListAdapter<HomeCoupon, CouponSliderAdapter.ViewHolder>(ItemCallBack){

    override fun getItemCount(): Int {
        // The count comes from couponList and not from a submitted paged list.
        return couponList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.coupon_slider_item, parent,false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val heading = itemView.findViewById<TextView>(R.id.heading)
        val subHeading = itemView.findViewById<TextView>(R.id.sub_heading)
        val couponText = itemView.findViewById<TextView>(R.id.coupon_text)

        fun bind(position: Int) {
            // The minimum order value is shown as the sub-heading text as it is.
            heading.text = couponList[position].name
            subHeading.text = couponList[position].minimumOrder
            couponText.text = couponList[position].description
        }
    }

    object ItemCallBack : DiffUtil.ItemCallback<HomeCoupon>(){
        override fun areItemsTheSame(oldItem: HomeCoupon, newItem: HomeCoupon): Boolean {
            // Two coupons count as the same item when their couponId values are equal.
            return oldItem.couponId == newItem.couponId
        }

        override fun areContentsTheSame(oldItem: HomeCoupon, newItem: HomeCoupon): Boolean {
            // Contents are compared by couponId alone, so a coupon whose other fields change while
            // its id stays the same counts as unchanged.
            return oldItem.couponId == newItem.couponId
        }

    }
}
