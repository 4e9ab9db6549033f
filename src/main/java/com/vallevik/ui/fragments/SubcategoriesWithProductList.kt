package com.vallevik.ui.fragments

private const val TAG = "SubCategoriesFragment"
/**
 * Argument bundle keys that the writer and the reader must share exactly.
 */
private const val ARG_PARENT_ID = "parentId"
private const val ARG_PARENT_NAME = "parentName"
private const val ARG_VENDOR_ID = "vendorId"

private const val ARG_SUBCATEGORY_POSITION = "position"

private const val ARG_SUBCATEGORY_SOURCE = "calling_source"
