/*
 * Lists saved addresses as cards, each showing a capitalised address type and a one-line full
 * address. Tapping a card's select text starts RecommendedShopsActivity with that address's
 * postcode, area and toLatLongArea value, and marks the source as a manual location. Every bind
 * looks up the views again and sets a new click listener.
 */
package com.vallevik.ui.adapters

import android.content.Intent
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vallevik.R
import com.vallevik.retrofit.response.AddressListResponse
import com.vallevik.ui.activities.RecommendedShopsActivity
import com.vallevik.utilities.Constants

import java.util.ArrayList

class SavedAddressAdapter(var context: Context, val savedAddressList: ArrayList<AddressListResponse.Address>, val listsize: Int) : RecyclerView.Adapter<SavedAddressAdapter.ViewHolder>() {


    override fun getItemCount(): Int {
        return savedAddressList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)

    }

    /**
     * Inflates with the adapter's context instead of the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context)
                .inflate(R.layout.card_saved_addresses, parent, false)
        return ViewHolder(itemView)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view fields are lateinit and are first assigned here, so they can only be used after
         * this holder has been bound once.
         */
        fun bind(i: Int) {
            tvSelect =  itemView.findViewById(R.id.tvSelect)
            tvFullAddress =  itemView.findViewById(R.id.tv_full_address)
            tvTitle =  itemView.findViewById(R.id.tv_address_title)

              // The listener captures the index i from this bind, and each rebind replaces the
              // previous listener.
              tvSelect.setOnClickListener(object:View.OnClickListener{
                  override fun onClick(v: View?) {
                      val intent = Intent(context, RecommendedShopsActivity::class.java)
                      intent.putExtra("pincode", savedAddressList[i].postcode)
                      intent.putExtra("source", Constants.SOURCE_MANUAL_LOCATION)
                      intent.putExtra("area_store", savedAddressList[i].area)
                      intent.putExtra(Constants.DELIVERY_LOCATION_NAME, savedAddressList[i].toLatLongArea())

                      context.startActivity(intent)
                  }
              })

            // capitalize upper-cases only the first character, so "home" becomes "Home".
            tvTitle.text = savedAddressList[i].addressType.capitalize()
            // Joins the fields with differing separators: address1 "A1", area "B2", city "C3" and
            // postcode "12345" give "A1, B2 , C3 - 12345".
            tvFullAddress.text =  savedAddressList[i].address1 + ", " + savedAddressList[i].area  + " , " + savedAddressList[i].city + " - " + savedAddressList[i].postcode

        }

        private lateinit var tvSelect: TextView
        private lateinit var tvFullAddress: TextView
        private lateinit var tvTitle: TextView
    }

}
