/*
 * Declares the click callbacks for home-page sliders, view-all product links and category items.
 * The slider title and flags have default values.
 */
package com.vallevik.listeners

interface HomePageCallbacks {
    fun onSliderClick(
        sliderType: String, sliderId: String, link: String,
        title: String = "", isActive: Boolean = false,
        target: String, position: Int, isVisible: Boolean = false
    )

    fun viewAllProducts(productType: String)
    fun shopByCategoryItemClick(catId: String, categoryType: String)
}
