/*
 * Shows a list of image URLs full-screen in a pager, with a thumbnail strip wired to the same
 * pager. getInstance stores the caller's bundle as the arguments, and onCreateView reads "images"
 * and "position" from it each time the view is built.
 */
package com.vallevik.ui.fragments.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.vallevik.databinding.FragmentZoomImagesBinding
import com.vallevik.ui.adapters.ImageThumbnailAdapter
import com.vallevik.ui.viewpager.ProductDetailPagerAdapter

/**
 * The product images in a pager with a thumbnail strip, opened at the tapped position. The bundle
 * carries "images" (the URLs) and "position".
 */
class ZoomImageFragment : DialogFragment() {
    companion object {
        fun getInstance(bundle: Bundle) = ZoomImageFragment().apply { arguments = bundle }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentZoomImagesBinding.inflate(inflater, container, false)
        // Without "images", both adapters get an empty list and nothing is shown.
        val images = arguments?.getStringArrayList("images") ?: arrayListOf()
        binding.imageViewpager.adapter = ProductDetailPagerAdapter(requireContext(), images)
        val thumbnails = ImageThumbnailAdapter(binding.imageViewpager, images, requireActivity())
        binding.imageThumbnailIndicator.adapter = thumbnails
        // getInt returns 0 for a missing key, so missing arguments and a missing position both
        // start at the first image.
        thumbnails.changeItemPosition(arguments?.getInt("position") ?: 0)
        binding.crossBtn.setOnClickListener { dismiss() }
        return binding.root
    }
}
