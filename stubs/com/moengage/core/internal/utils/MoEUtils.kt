// Stands in for MoEngage's MoEUtils (no MoEngage artifact is served): the one helper the code calls.
package com.moengage.core.internal.utils

object MoEUtils {
    /** true for null, "" and blank text. */
    @JvmStatic
    fun isEmptyString(text: String?): Boolean = text == null || text.isBlank()
}
