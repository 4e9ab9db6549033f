/*
 * Gives property-reference access to one HomePageActivity's data field. get reads the field, and
 * set casts to Disposable, so any other value, null included, fails the cast.
 */
package com.vallevik.ui.activities

import io.reactivex.disposables.Disposable

import kotlin.jvm.internal.MutablePropertyReference0Impl

class DataPropertyReference(activity: HomePageActivity) : MutablePropertyReference0Impl(activity,
    HomePageActivity::class.java, "data", "getData()Lio/reactivex/disposables/Disposable;", 0) {
    override fun get(): Any? = (receiver as HomePageActivity).data

    override fun set(value: Any?) {
        (receiver as HomePageActivity).data = value as Disposable
    }
}
