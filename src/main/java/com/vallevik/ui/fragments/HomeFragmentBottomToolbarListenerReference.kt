/*
 * Exposes one HomeFragmentBottom's listener_toolbar as a bound mutable property reference, reading
 * and writing that field on the receiver.
 */
package com.vallevik.ui.fragments

import com.vallevik.listeners.ValleVikListener

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * The escaped $ keeps Kotlin from reading a string template and gives the JVM name of the nested
 * setToolbarListener type.
 */
internal class HomeFragmentBottomToolbarListenerReference(bottom: HomeFragmentBottom) : MutablePropertyReference0Impl(bottom,HomeFragmentBottom::class.java,"listener_toolbar","getListener_toolbar()Lcom/vallevik/listeners/ValleVikListener\$setToolbarListener;",0) {
    override fun get(): Any? {
         return (receiver as HomeFragmentBottom).listener_toolbar
    }

    /**
     * Null is accepted and clears the toolbar listener.
     */
    override fun set(value: Any?) {
        (receiver as HomeFragmentBottom).listener_toolbar = value as ValleVikListener.setToolbarListener?
    }

}
