package com.vallevik.utilities

import android.text.Editable
import android.text.Html
import android.util.Log
import org.xml.sax.XMLReader

/**
 * This class is used to add support for list items in textview.
 */
class CustomTagHandler : Html.TagHandler {

    /**
     * Only li is handled: opening adds a newline, a space and a bullet, and closing adds a
     * newline. ul, ol and every other tag are only logged.
     */
    override fun handleTag(opening: Boolean, tag: String, editable: Editable?, xmlReader: XMLReader?) {
        if (tag == LI_TAG) { // start list item
            if (opening) {
                editable?.append("\n \u2022")
            } else {
                editable?.append("\n")
            }
        } else {
            Log.d("TagHandler", "Found an unsupported tag $tag")
        }
    }

    companion object {
        private val UL_TAG = "ul"
        private val OL_TAG = "ol"
        private val LI_TAG = "li"
    }
}
