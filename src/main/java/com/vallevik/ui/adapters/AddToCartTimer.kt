/*
 * Waits out a CountDownTimer and then asks the product list adapter's listener to raise one row's
 * cart quantity by one. The handler supplies the holder, and through it the adapter, plus the row
 * position, and the caller's map is forwarded unchanged.
 */
package com.vallevik.ui.adapters

import android.os.CountDownTimer
import com.vallevik.retrofit.response.Vendors
import java.util.HashMap

public class AddToCartTimer(val handler: AddToCartHandler, val cartQuantity: Int, val map: HashMap<String, Any>,
millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval){

    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        // A null list counts as size zero, so a row that is no longer in the list sends nothing.
        if ((handler.holder.adapter.currentList?.size ?: 0) > handler.position
        ) {
            if (handler.holder.adapter.getItem(handler.position)!!.optionArray.size >= 1) {
                if (handler.holder.adapter.getItem(handler.position)!!.optionArray[0].optionValue.size >= 1) {
                    // Only rows whose first option holds at least one value get here, and with
                    // cartQuantity 2 the request asks for 3.
                    handler.holder.adapter.listener.onUpdateCart(
                        handler.holder.adapter.getItem(
                            handler.position
                        )!!.id,
                        cartQuantity + 1,
                        handler.holder.adapter.getItem(handler.position)!!.optionArray[0].productOptionID,
                        handler.holder.adapter.getItem(handler.position)!!.optionArray[0].optionValue[0].productOptionValueID,
                        handler.holder.adapter.dont_notify_adapter,
                        handler.position,
                        Vendors(),
                        map
                    )
                }
            }
        }
    }

}
