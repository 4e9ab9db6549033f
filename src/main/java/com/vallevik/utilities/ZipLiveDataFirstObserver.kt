/*
 * Observer that stores each value from the first zipped source in a shared Ref, then triggers the
 * pair update.
 */
package com.vallevik.utilities

import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

class ZipLiveDataFirstObserver(private val lastA: Ref.ObjectRef<Any?>, private val update: ZipLiveDataUpdate) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        lastA.element = value
        update.update()
    }
}
