/*
 * Payment-mode codes used at checkout: paying online or on delivery.
 */
@file:JvmName("CheckoutActivityKt")

package com.vallevik.ui.activities

const val PAY_ONLINE = "prepaid"
const val PAY_ON_DELIVERY = "cod"
