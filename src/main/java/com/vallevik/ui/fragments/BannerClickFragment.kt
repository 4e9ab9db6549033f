package com.vallevik.ui.fragments

/**
 * Private key names for the arguments bundle values used in this file.
 */
private const val Path = "path"

private const val catgoryParam = "banner_slider_id"
private const val ToolbarTitle = "toolbarTitle"
private const val vendorId = "vendorId"
private const val apiParam = "api_value"
private const val sliderOne = "slider_one"
