/*
 * Gson TypeToken subclass that keeps ArrayList<ProductCart>'s element type available at runtime.
 */
package com.vallevik.viewmodel

import com.google.gson.reflect.TypeToken
import com.vallevik.retrofit.response.ProductCart

import java.util.ArrayList

class ProductCartListType : TypeToken<ArrayList<ProductCart>>()
