/*
 * Shows banner images for the landing "type" passed in the arguments, fetched through the
 * activity-scoped HomePageViewModel. onCreateView inflates the binding, and onActivityCreated then
 * requests banners and wires the retry button, so the binding exists before getBanners touches it.
 * Every response hides the shimmer. A successful response with products fills the image list, and
 * a failed one shows a toast and reveals the retry button.
 */
package com.vallevik.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import com.vallevik.databinding.BannerLandingLayoutBinding
import com.vallevik.retrofit.response.BannerResponse
import com.vallevik.ui.adapters.BrandImageAdapter
import com.vallevik.viewmodel.HomePageViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BannerLandingFragment : Hilt_BannerLandingFragment() {
    /**
     * activityViewModels returns the same HomePageViewModel instance the host activity and its
     * other fragments use.
     */
    private val viewModel: HomePageViewModel by activityViewModels()
    private lateinit var binding: BannerLandingLayoutBinding

    companion object {
        /**
         * The Bundle should carry the "type" string that getBanners reads. Without it, null is
         * sent to the view model.
         */
        fun newInstance(bundle: Bundle): BannerLandingFragment {
            val fragment = BannerLandingFragment ()
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getBanners()
        // Retry requests again and puts the views back into the loading state: shimmer shown, and
        // retry, list and empty text hidden.
        binding.retryBtn.setOnClickListener {
            getBanners()

            binding.shimmerLayout.visibility = View.VISIBLE
            binding.retryBtn.visibility = View.GONE
            binding.imageBannerList.visibility = View.GONE
            binding.emptyText.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BannerLandingLayoutBinding.inflate(inflater)
        return binding.root
    }

    private fun getBanners() {
        // Each call observes a new LiveData from the view model, tied to the view lifecycle rather
        // than the fragment's.
        viewModel.getLandingBanners(arguments?.getString("type")).observe(
            viewLifecycleOwner,
            { response ->
                binding.shimmerLayout.visibility=View.GONE
                // A success with a null or empty products list leaves the list hidden. No code in
                // this file makes emptyText visible.
                if (response != null && response.success) {
                    if (!(response.data as BannerResponse).products.isNullOrEmpty()) {
                        val list = arrayListOf<String>()
                        (response.data as BannerResponse).products!!.forEach { list.add(it.image) }
                        binding.imageBannerList.visibility = View.VISIBLE
                        binding.imageBannerList.adapter = BrandImageAdapter(list,false)
                    }


                } else {
                    // Shows the first server error when there is one, and a generic message
                    // otherwise, including when the response itself is null.
                    if (response!=null&&!response.errors.isNullOrEmpty()) {
                        Toast.makeText(requireContext(), response.errors[0], Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        Toast.makeText(requireContext(), "Something went wrong. Please try again!", Toast.LENGTH_SHORT).show()
                    }
                    binding.retryBtn.visibility=View.VISIBLE
                }
            })

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
