package com.vallevik.utilities

import android.content.Context
import android.graphics.Typeface

/**
 * Typefaces of the fonts in assets/fonts, by file name (the text_font attribute), each loaded once.
 */
class FontManager private constructor(private val context: Context) {

    private val fonts = HashMap<String, Typeface?>()

    /**
     * Null when assets/fonts/name can't be read.
     */
    fun getFont(name: String): Typeface? = fonts.getOrPut(name) {
        try {
            Typeface.createFromAsset(context.assets, "fonts/$name")
        } catch (e: RuntimeException) {
            null
        }
    }

    companion object {
        private var instance: FontManager? = null

        /**
         * Null until Helper.context is set (the Application does it in onCreate).
         */
        fun getInstance(): FontManager? {
            if (instance == null) instance = Helper.context?.let { FontManager(it) }
            return instance
        }
    }
}
