/*
 * Holds one node of a category tree: ids, name, images, link and status, with nested child nodes
 * in categories, which may be null.
 */
package com.vallevik.retrofit.response

data class Subcategories(val category_id: String,
                         val parent_id: String,
                         val name: String,
                         val image: String,
                         val app_image: String,
                         val href: String,
                         val categories: ArrayList<Subcategories>?,
                         val status: String

)
