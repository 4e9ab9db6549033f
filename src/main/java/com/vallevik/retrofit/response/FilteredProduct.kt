/*
 * Holds one product's data as plain fields, with prices, rating and quantity kept as strings, so
 * any arithmetic needs parsing first.
 */
package com.vallevik.retrofit.response

import java.util.ArrayList

/**
 * The last three properties are var and have defaults, so callers can omit them and change them
 * later; equals and hashCode include them, so changing one changes equality.
 */
data class FilteredProduct(
    var quantity: String,
    val product_id: String,
    val thumb: String,
    val date_added: String,
    val db_thumb_name: String,
    val zoom_thumb: String,
    val name: String,
    val sku: String,
    val brand: String?,
    val description: String,
    val price: String,
    val special: String,
    val tax: String,
    val rating: String,
    val product_condition: String,
    val field_groups: ArrayList<Any>,

    val options: ArrayList<OptionFilter>,
    val productoptions: ArrayList<OptionFilter>,

    val reviews: String,
    val href: String,
    val thumb_soldout: String?,
    val productsGroup: ArrayList<Any>,
    val swatch_headings: Boolean,
    val swatch_group_heading: String?,
    val swatch_type: String?,
    val saving: String,
    val attribute: ArrayList<String>,
    var isAddedToCart: Boolean = false,
     var cart_quantity: Int = 0,
    var selectedOptionPosition: Int = 0
)
