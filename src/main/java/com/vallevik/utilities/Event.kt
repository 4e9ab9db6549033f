package com.vallevik.utilities

/**
 * A value posted through LiveData that is to be handled once (e.g. one add-to-cart response),
 * read through [EventObserver].
 */
open class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    /**
     * The content the first time, null on every later call.
     */
    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
