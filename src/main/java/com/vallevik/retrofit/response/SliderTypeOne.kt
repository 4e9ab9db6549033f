package com.vallevik.retrofit.response

/**
 * colorCode is kept as raw text alongside the slider list.
 */
data class SliderTypeOne(val sliders:ArrayList<Slider>,val colorCode:String)
