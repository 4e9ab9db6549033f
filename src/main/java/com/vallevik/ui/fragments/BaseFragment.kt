/*
 * Base fragment with an overridable onFragmentAdded hook and a View extension that routes clicks
 * through Helper.SafeClickListener.
 */
package com.vallevik.ui.fragments

import android.view.View
import androidx.fragment.app.Fragment
import com.vallevik.utilities.Helper

open class BaseFragment : Fragment() {

    open fun onFragmentAdded() {
    }


    fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
        val safeClickListener = Helper.SafeClickListener {
            onSafeClick(it)
        }
        setOnClickListener(safeClickListener)
    }
}
