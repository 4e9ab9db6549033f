package com.vallevik.ui.activities

import io.reactivex.disposables.Disposable

import k.e.c.m_2

/**
 * Property handle to HomePageActivity.data; set throws ClassCastException unless given a
 * Disposable.
 */
class DataPropertyReference(activity: HomePageActivity) : m_2(activity,
    HomePageActivity::class.java, "data", "getData()Lio/reactivex/disposables/Disposable;", 0) {
    override fun get(): Any? = (receiver as HomePageActivity).data

    override fun set(value: Any?) {
        (receiver as HomePageActivity).data = value as Disposable
    }
}
