package com.vallevik.ui.activities

import io.reactivex.functions.Consumer

object ErrorRethrowConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        // Rethrows only when the error carries a message; otherwise it is swallowed.
        t?.message?.let { throw IllegalStateException(it.toString()) }
    }
}
