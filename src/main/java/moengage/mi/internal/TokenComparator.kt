/*
 * Treats a token as changed when nothing is saved or when it differs from the saved one. For
 * example, saved "abc" with current "abc" gives false, and saved "abc" with current "abd" gives
 * true.
 */
package moengage.mi.internal

import com.moengage.core.internal.utils.MoEUtils

internal class TokenComparator {

    fun isTokenChanged(savedToken: String, currentToken: String): Boolean {
        return if (MoEUtils.isEmptyString(savedToken))
            true
        else
            savedToken != currentToken
    }
}
