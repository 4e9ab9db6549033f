package com.vallevik.ui.activities

import io.reactivex.functions.Consumer

object ErrorRethrowConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        // Rethrows any error, keeping its message and cause.
        t?.let { throw IllegalStateException(it.message, it) }
    }
}
