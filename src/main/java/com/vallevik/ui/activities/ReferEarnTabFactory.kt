package com.vallevik.ui.activities

import com.vallevik.ui.fragments.ReferEarnFragment

import f.n.a.g_2

import k.e.b.a
import k.e.c.k_2

object ReferEarnTabFactory : k_2<g_2>(0), a<g_2> {
    /**
     * Each call builds a fresh ReferEarnFragment; nothing is cached between calls.
     */
    override fun invoke(): g_2 {
        return g_2(ReferEarnFragment.newInstance(null), true)
    }

}
