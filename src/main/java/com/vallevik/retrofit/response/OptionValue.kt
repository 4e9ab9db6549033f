/*
 * Models one selectable option value with its prices, SKU, name, image, discount, combo offer and
 * promo quantity, and it implements Serializable.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class OptionValue : Serializable {

    @SerializedName("product_option_value_id")
    var productOptionValueID: String = ""

    @SerializedName("price")
    var price: String = ""

    @SerializedName("special_price")
    var specialPrice: String = ""

    /**
     * Gson reads this field from either option_sku or sku, whichever key the reply uses.
     */
    @SerializedName("option_sku", alternate = ["sku"])
    var optionSku: String = ""

    @SerializedName("name")
    var optionName: String = ""

    @SerializedName("image")
    var image: String = ""

    /**
     * Prices arrive as strings while the discount arrives as an Int, which stays 0 when the field
     * is absent.
     */
    @SerializedName("percent_discount")
    var percentDiscount: Int = 0

    @SerializedName("combo_offer_detail")
    var comboOfferDetail: ComboOfferDetail? = null

    /**
     * promo_qty is the only text field here that is nullable, and it stays null when the reply
     * omits it.
     */
    @SerializedName("promo_qty")
    var promo_qty: String? = null

}
