/*
 * After its countdown ends, asks the product list adapter's listener to lower one row's cart
 * quantity by one, using the first option and its first value. Unlike the add timer, it builds its
 * own detail map from that value, holding the name, the parsed prices, the discount, the option
 * name as weight and the image.
 */
package com.vallevik.ui.adapters

import android.os.CountDownTimer
import com.vallevik.retrofit.response.Vendors
import java.util.HashMap

class RemoveFromCartTimer(val handler: RemoveFromCartHandler, val cartQuantity: Int,  millisInFuture: Long, countDownInterval: Long) :
CountDownTimer(millisInFuture, countDownInterval){

    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        // A null list counts as size zero, so a row that is no longer in the list sends nothing.
        if ((handler.holder.adapter.currentList?.size ?: 0) > handler.position
        ) {
            if (handler.holder.adapter.getItem(handler.position)!!.optionArray.size >= 1) {
                if (handler.holder.adapter.getItem(handler.position)!!.optionArray[0].optionValue.size >= 1) {
                    val map = HashMap <String, Any>()
                    map["Product_name"] = handler.holder.adapter.getItem(handler.position)!!.name
                    try{
                        // Both prices drop the rupee sign and "Rs" before parsing, so "Rs 120"
                        // becomes 120.0. If the MRP fails to parse, neither price is stored, but
                        // if only the special price fails, the MRP stays in the map.
                        map["Product MRP"] =
                                handler.holder.adapter.getItem(handler.position)!!.optionArray[0]
                                    .optionValue.get(0).price.replace("\u20B9","").replace("Rs","").toFloat()
                        map["Product Price"] =
                                handler.holder.adapter.getItem(handler.position)!!.optionArray[0]
                                    .optionValue.get(0).specialPrice.replace("\u20B9","").replace("Rs","").toFloat()
                    }
                    catch (e : NumberFormatException){
                        // Prices that can't be parsed are left out of the map
                    }
                    // The discount is stored as text, while the prices are stored as floats.
                    map["Discount%"] = handler.holder.adapter.getItem(handler.position)!!.optionArray[0]
                        .optionValue[0].percentDiscount.toString()
                    map["Product Weight"] = handler.holder.adapter.getItem(handler.position)!!.optionArray[0]
                        .optionValue[0].optionName
                    map["image URL"] = handler.holder.adapter.getItem(handler.position)!!.optionArray[0]
                        .optionValue[0].image
                    // With cartQuantity 1 the request asks for 0.
                    handler.holder.adapter.listener.onUpdateCart(
                        handler.holder.adapter.getItem(
                            handler.position
                        )!!.id,
                        cartQuantity - 1,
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
