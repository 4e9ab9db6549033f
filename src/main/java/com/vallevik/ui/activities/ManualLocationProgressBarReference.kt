/*
 * Exposes the activity's progressBar as a Kotlin mutable property reference bound to one activity
 * instance. Reads and writes cast the stored receiver back to SetLocationManually.
 */
package com.vallevik.ui.activities

import com.vallevik.utilities.CustomProgressBar
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ManualLocationProgressBarReference(activity: SetLocationManually) :
    MutablePropertyReference0Impl(
        activity,
        SetLocationManually::class.java,
        "progressBar",
        "getProgressBar()Lcom/vallevik/utilities/CustomProgressBar;",
        0
    ) {
    public override fun get(): Any? {
        return (receiver as SetLocationManually).progressBar
    }

    /**
     * Any value that is not a CustomProgressBar, including null, fails the cast and throws.
     */
    public override fun set(value: Any?) {
        (receiver as SetLocationManually).progressBar = value as CustomProgressBar
    }
}
