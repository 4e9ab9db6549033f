package com.vallevik.ui.fragments

import com.vallevik.utilities.CustomProgressBar

import k.e.c.m_2

internal class ProgressBarReference(receiver: BannerClickFragment) : m_2(receiver,
    BannerClickFragment::class.java, "progressBar",
    "getProgressBar()Lcom/vallevik/utilities/CustomProgressBar;", 0) {
    override fun get(): Any? {
        // progressBar stays null until onCreateView runs. Reading through this reference before
        // then throws UninitializedPropertyAccessException.
        return (receiver as BannerClickFragment).progressBar ?: throw UninitializedPropertyAccessException("progressBar")
    }

    override fun set(value: Any?) {
        (receiver as BannerClickFragment).progressBar = value as CustomProgressBar
    }
}
