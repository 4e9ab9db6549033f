/*
 * Puts a Pair of the two shared Ref values into the target LiveData, but only when both hold
 * non-null values. The observers call update after storing a value, and invoke does the same so
 * the object can also be used as a function.
 */
package com.vallevik.utilities

import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.Ref

class ZipLiveDataUpdate(private val thisApply: MutableLiveData<Pair<Any, Any>>,
    private val lastA: Ref.ObjectRef<Any?>,
    private val lastB: Ref.ObjectRef<Any?>) : () -> Unit {
    override fun invoke() {
        update()
    }

    fun update() {
        val localLastA = lastA.element
        val localLastB = lastB.element
        if (localLastA != null && localLastB != null) {
            this@ZipLiveDataUpdate.thisApply.value = Pair(localLastA, localLastB)
        }
    }
}
