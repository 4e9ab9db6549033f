/*
 * Singleton zero-argument factory for the refer tab. Each invoke builds a new ReferEarnFragment
 * with a null argument and wraps it in a FragmentInfo with true.
 */
package com.vallevik.ui.activities

import com.vallevik.ui.fragments.ReferEarnFragment

import com.pandora.bottomnavigator.FragmentInfo

import kotlin.jvm.internal.Lambda

object ReferEarnTabFactory : Lambda<FragmentInfo>(0), () -> FragmentInfo {
    override fun invoke(): FragmentInfo {
        return FragmentInfo(ReferEarnFragment.newInstance(null), true)
    }

}
