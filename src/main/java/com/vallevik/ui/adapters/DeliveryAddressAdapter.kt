/*
 * Shows saved delivery addresses in a RecyclerView, one card per Address, and sends each card's
 * button taps either to an AddressCallbacks listener or to the address edit screen. The adapter
 * keeps the same ArrayList it was given and reads it by the holder's current adapterPosition at
 * click time, so a caller that changes addresses must tell RecyclerView with a notify call. source
 * switches the main button between delivering to the address (0) and setting it as the default
 * (1), and it changes both the label in bind and the callback in the click handler. Editing copies
 * the address into an EditAddressRequest and starts AddAutomaticAddressActivity for a result with
 * request code Constants.ADDRESS_EDITED.
 */
package com.vallevik.ui.adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.vallevik.R
import com.vallevik.listeners.CheckoutCallbacks.AddressCallbacks
import com.vallevik.retrofit.request.EditAddressRequest
import com.vallevik.retrofit.response.AddressListResponse.Address
import com.vallevik.ui.activities.AddAutomaticAddressActivity
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper

/**
 * The listener is nullable: when it is null, taps on deliver, default or delete do nothing except
 * disable the button for 500 ms, while edit still opens its screen.
 */
class DeliveryAddressAdapter(
    val context: Context, var source: Int, val addresses: ArrayList<Address>,
    val listener: AddressCallbacks?
) :
    RecyclerView.Adapter<DeliveryAddressAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return addresses.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.card_address_item, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Click listeners are attached once, in init, and look up the row through adapterPosition when
     * a tap happens, so they stay correct after the holder is recycled for another row.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val btEditAddress: ImageView = view.findViewById(R.id.bt_edit_address)
        val btDeleteAddress: ImageView = view.findViewById(R.id.bt_del_address)
        val deliverHere: TextView = view.findViewById(R.id.bt_deliver_here)
        private val tvAddressTitle: TextView = view.findViewById(R.id.tv_address_title)
        private val tvFullAddress: TextView = view.findViewById(R.id.tv_full_address)
        private val tvContact: TextView = view.findViewById(R.id.tv_contact)

        init {
            deliverHere.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The button is disabled before the callback runs, so a second tap during the
                    // 500 ms window below has no effect.
                    deliverHere.isEnabled = false
                    // With source 0 the whole Address goes to deliverHere; with any other value
                    // only its addressId goes to onSetDefaultAddress.
                    if (source == 0)
                        listener?.deliverHere(addresses.get(adapterPosition), adapterPosition)
                    else listener?.onSetDefaultAddress(
                        addresses.get(adapterPosition).addressId,
                        adapterPosition
                    )
                    // Re-enable after a short delay so repeated taps are ignored
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            deliverHere.isEnabled = true
                        }
                    }, 500)
                }
            })

            btEditAddress.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    btEditAddress.isEnabled = false
                    // A new request is built on every tap from the address at the current
                    // position, so it always reflects the list as it is now.
                    val addressRequest = EditAddressRequest()
                    addressRequest.addressId = addresses[adapterPosition].addressId
                    addressRequest.countryId = "91"
                    addressRequest.country = "India"
                    addressRequest.postcode = addresses[adapterPosition].postcode
                    addressRequest.name = addresses[adapterPosition].name
                    addressRequest.zoneId = addresses[adapterPosition].zoneId
                    addressRequest.landmark = addresses[adapterPosition].landmark
                    addressRequest.address_1 = addresses[adapterPosition].address1
                    // address2 and area are both filled from the address's area field.
                    addressRequest.address2 = addresses[adapterPosition].area
                    addressRequest.city = addresses[adapterPosition].city
                    // An empty type is sent as "Other", which matches the fallback bind uses for
                    // the title.
                    addressRequest.addressType =
                        if (addresses[adapterPosition].addressType.isNotEmpty())
                            addresses[adapterPosition].addressType
                        else
                            "Other"

                    addressRequest.area = addresses[adapterPosition].area
                    addressRequest.state = addresses[adapterPosition].state
                    addressRequest.mobile = addresses[adapterPosition].mobile
                    addressRequest.latitude = addresses[adapterPosition].latitude
                    addressRequest.longitude = addresses[adapterPosition].longitude
                    val activityContext = Helper.activityContext(context)
                    // Both coordinate strings must be non-empty to take this branch; for example,
                    // latitude "12.5" with an empty longitude falls to the else branch and sends
                    // 0.0 for both.
                    if (addresses[adapterPosition].latitude.isNotEmpty()
                        && addresses[adapterPosition].longitude.isNotEmpty()
                    ) {
                        // This branch starts the edit screen from the unwrapped activity context,
                        // like the branch below.
                        val intent = Intent(context, AddAutomaticAddressActivity::class.java).apply {
                            putExtra(isEditMode, true)
                            putExtra("editedPosition", adapterPosition)
                            putExtra("addressDetails", addressRequest)
                            putExtra("source", source)
                            putExtra("screen_name", "Delivery Addresses Page (My Account)")
                            putExtra("new_screen_name", "My Account")
                            putExtra("add_new_address", false)
                            putExtra("latitude", addresses[adapterPosition].latitude.toDouble())
                            putExtra("longitude", addresses[adapterPosition].longitude.toDouble())
                            putExtra(Constants.DELIVERY_LOCATION_NAME, addresses[adapterPosition].toLatLongArea())
                        }
                        (activityContext as AppCompatActivity).startActivityFromChild(
                            activityContext as Activity,
                            intent,
                            Constants.ADDRESS_EDITED
                        )
                    } else {
                        val intent = Intent(context, AddAutomaticAddressActivity::class.java).apply {
                            putExtra(isEditMode, true)
                            putExtra("editedPosition", adapterPosition)
                            putExtra("source", source)
                            putExtra("screen_name", "Delivery Addresses Page (My Account)")
                            putExtra("new_screen_name", "My Account")
                            putExtra("add_new_address", false)
                            // Without stored coordinates the screen gets 0.0, 0.0 and no
                            // Constants.DELIVERY_LOCATION_NAME extra.
                            putExtra("latitude", 0.0)
                            putExtra("longitude", 0.0)
                            putExtra("addressDetails", addressRequest)
                        }
                        (activityContext as AppCompatActivity).startActivityFromChild(
                            activityContext as Activity,
                            intent,
                            Constants.ADDRESS_EDITED
                        )
                    }
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            btEditAddress.isEnabled = true
                        }
                    }, 500)
                }
            })

            btDeleteAddress.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    btDeleteAddress.isEnabled = false
                    // Only the id is passed on; this adapter neither removes the entry nor
                    // notifies RecyclerView, so updating the list is left to the listener.
                    listener?.onDeleteAddressClick(addresses[adapterPosition].addressId)

                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            btDeleteAddress.isEnabled = true
                        }
                    }, 500)
                }
            })
        }

        fun bind(position: Int) {
            val address = addresses[position]
            // A row with an empty addressId is hidden with GONE instead of being drawn.
            if (address.addressId.isNotEmpty()) {
                itemView.visibility = View.VISIBLE
                // Label follows source: 1 gives "Set as Default", every other value gives "Deliver
                // Here".
                if (source == 1)
                    deliverHere.text = "Set as Default"
                else
                    deliverHere.text = "Deliver Here"
                if (address.isDefault) {
                    // Visibility is set in both branches because holders are recycled; a hidden
                    // button from a default row would otherwise stay hidden on a non-default row.
                    // With source 0 it is never changed here.
                    if (source == 1)
                        deliverHere.visibility = View.GONE
                    // Type "Home" on the default address gives "Home( Default Address )", and an
                    // empty type gives "Other( Default Address )".
                    tvAddressTitle.text =
                        (if (address.addressType.isNotEmpty()) address.addressType else "Other") + "( Default Address )"
                } else {
                    if (source == 1)
                        deliverHere.visibility = View.VISIBLE
                    if (address.addressType.isEmpty()) tvAddressTitle.text = "Other" else tvAddressTitle.text =
                        address.addressType
                }
                // A landmark, when present, goes on its own line between address1 and the area.
                var landmark = ""
                if (address.landmark.isNotEmpty()) {
                    landmark = "\n" + address.landmark
                }
                // With address1 A, landmark L, area R, city C, postcode P and country N, the text
                // is "A\nL, R\nC - P, N"; with no landmark it is "A, R\nC - P, N".
                tvFullAddress.text =
                    address.address1 + landmark + ", " + address.area + "\n" + address.city + " - " + address.postcode + ", " + address.country
                tvContact.text = address.mobile
            } else itemView.visibility = View.GONE
        }
    }
}
