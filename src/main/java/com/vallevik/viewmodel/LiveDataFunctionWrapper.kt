/*
 * Adapts a Kotlin Function1 to the androidx Function interface, forwarding each apply call to
 * invoke.
 */
package com.vallevik.viewmodel

import androidx.arch.core.util.Function

class LiveDataFunctionWrapper(private val function: Function1<Any?, Any?>) : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        return function.invoke(input)
    }
}
