/*
 * Holds the intent extra key the address adapter uses to request edit mode.
 */
@file:JvmName("DeliveryAddressAdapterKt")

package com.vallevik.ui.adapters

const val isEditMode = "edit"
