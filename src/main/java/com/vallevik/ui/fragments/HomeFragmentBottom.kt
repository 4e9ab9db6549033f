package com.vallevik.ui.fragments

/**
 * Bundle key for the vendor id argument.
 */
private const val ARG_VENDOR_ID = "vendorId"
