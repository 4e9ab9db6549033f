package com.vallevik.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.vallevik.databinding.LocationLoaderBinding

/**
 * The "detecting location" loader the splash screen adds while it waits for a location fix.
 * getInstance always returns the same instance, so the splash screen can find and remove it.
 */
class LocationLoaderFragment : Fragment() {
    companion object {
        private val loader by lazy { LocationLoaderFragment() }
        fun getInstance() = loader
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LocationLoaderBinding.inflate(inflater, container, false).root
}
