/*
 * Lists saved delivery addresses at checkout and sends row taps and "set default" taps, with the
 * address and its position, to an address callback. populateList swaps the backing list's
 * contents, and the RecyclerView then reads and binds from that list by position. Each row shows
 * the address type as its title, or "Other" when the type is empty, and joins the address fields
 * into one line. Rows whose addressId is empty stay in the count but are hidden.
 */
package com.vallevik.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import com.vallevik.R
import com.vallevik.listeners.CheckoutCallbacks
import com.vallevik.retrofit.response.AddressListResponse
import com.vallevik.utilities.FontText

class CheckoutDeliveryAddressAdapter(
    val context : Context
): RecyclerView.Adapter<CheckoutDeliveryAddressAdapter.ViewHolder>() {

    var addressesList :  ArrayList<AddressListResponse.Address> = arrayListOf()
    var listener : CheckoutCallbacks.AddressCallbacks? = null
    private var selectedPosition = -1// no selection by default
    /**
     * Neither selection field is read by the code shown here.
     */
    private var previousSelectedPosition = -2

    override fun getItemCount(): Int {
        return addressesList.size
    }

    /**
     * The backing list is cleared and refilled in place without a notify call, so the caller has
     * to refresh the RecyclerView after this.
     */
    fun populateList(addressListParam : ArrayList<AddressListResponse.Address>) {
        addressesList.clear()
        addressesList.addAll(addressListParam)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.checkout_address_item,parent,false)
        return ViewHolder(view)
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int){
            val radioButton: RadioButton = itemView.findViewById(R.id.checkout_address_selected_r_b)
            // Every row's radio button gets the same activated state, and the tap on the whole row
            // is what carries the choice.
            radioButton.isActivated = true

            addressesList[position].let { address ->
                val landmark = if(address.landmark.isNullOrEmpty()) ""   else address.landmark
                when {
                    address.isDefault -> {
                        val title = if(address.addressType.isNotEmpty()) address.addressType else "Other"
                        itemView.findViewById<FontText>(R.id.address_name_title).text = title
                        // The default address disables its own "set default" button; every other
                        // row enables it again, which matters because ViewHolders are reused.
                        itemView.findViewById<FontText>(R.id.default_cta).isEnabled = false
                    }
                    else -> {
                        itemView.findViewById<FontText>(R.id.address_name_title).text = if(address.addressType.isEmpty()) "Other" else address.addressType
                        itemView.findViewById<FontText>(R.id.default_cta).isEnabled = true
                    }
                }
                if (addressesList[position].addressId.isNotEmpty()) {
                    itemView.visibility = View.VISIBLE
                    // For example address1 "12 Main St", landmark "Park", area "North", city
                    // "Oslo", postcode "0150" and country "Norway" gives "12 Main St, Park, North,
                    // Oslo - 0150, Norway".
                    itemView.findViewById<FontText>(R.id.address_description).text = address.address1 + ", $landmark, ${address.area}, ${address.city} - ${address.postcode}, ${address.country}"
                } else {
                    // GONE removes the row from layout, but it still counts in getItemCount.
                    itemView.visibility = View.GONE
                }
            }
        }

        init {
            // Making the radio button unclickable lets the tap reach the row's click listener.
            itemView.findViewById<RadioButton>(R.id.checkout_address_selected_r_b).isClickable = false
            itemView.setOnClickListener {
                // adapterPosition is -1 (NO_POSITION) while the row is being removed or laid out,
                // so that tap is dropped and the list is not indexed with -1.
                if(adapterPosition > -1){
                    listener?.deliverHere(addressesList[adapterPosition],adapterPosition)
                }
            }

            itemView.findViewById<FontText>(R.id.default_cta).setOnClickListener{
                if(adapterPosition > -1){
                    // Only the addressId is sent here, while the row tap sends the whole address
                    // object.
                    listener?.onSetDefaultAddress(addressesList[adapterPosition].addressId, adapterPosition)
                }
            }
        }
    }

}
