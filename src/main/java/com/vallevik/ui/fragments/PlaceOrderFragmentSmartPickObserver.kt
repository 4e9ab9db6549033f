/*
 * Observes the smart-pick result and fills the fragment's smart-pick card from it. A LOADING
 * status turns the placeholder shimmer on. SUCCESS turns the shimmer off and either hides the
 * card, when there is no data or no title, or loads the header and title images with Glide and
 * renders the title, subtitle, action and extra text from HTML. Link taps in the subtitle and
 * action text go to handler objects that receive the data and this observer. A null emission
 * leaves the views untouched.
 */
package com.vallevik.ui.fragments

import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.vallevik.R
import com.vallevik.retrofit.Resource
import com.vallevik.retrofit.response.SmartPick
import com.vallevik.utilities.handleUrlClicks
import com.bumptech.glide.load.engine.DiskCacheStrategy

class PlaceOrderFragmentSmartPickObserver(val fragment: PlaceOrderFragment): Observer<Resource<SmartPick?>?> {
    override fun onChanged(t: Resource<SmartPick?>?) {
        // A null resource is ignored entirely, so the card and shimmer keep their previous state.
        if (t != null) {
            when(t.status) {
                com.vallevik.retrofit.Status.SUCCESS -> {
                    // The card is shown first and hidden again below, so a success without data or
                    // title ends with the card gone.
                    fragment.binding.smartPickContainer.visibility = View.VISIBLE
                    fragment.checkoutViewModel.shimmerSwitch(fragment.binding.smartPickPlaceholder, false)
                    val data = t.data
                    if (data == null) fragment.binding.smartPickContainer.visibility = View.GONE else {
                        if (data.title == null) fragment.binding.smartPickContainer.visibility = View.GONE else {
                            Glide.with(fragment).load(data.headerImage).placeholder(R.drawable.img_placeholder).into(fragment.binding.smartPickHeaderImage)
                            // The title image is requested as a bitmap with RESOURCE disk caching
                            // and delivered to a custom 500 by 500 target that gets the data and
                            // this observer, rather than going straight into an ImageView.
                            val requestBuilder = Glide.with(fragment).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            requestBuilder.load(data.titleImage)
                            requestBuilder.into(PlaceOrderFragmentSmartPickImageTarget(500, 500,data, this))
                            // FROM_HTML_MODE_LEGACY needs API 24; older devices use the
                            // one-argument fromHtml, which applies the same legacy flags.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                fragment.binding.smartPickTitle.text = Html.fromHtml(data.title, Html.FROM_HTML_MODE_LEGACY)
                                fragment.binding.smartPickSubtitle.text = Html.fromHtml(data.subTitle, Html.FROM_HTML_MODE_LEGACY)
                                fragment.binding.smartPickCheck.text = Html.fromHtml(data.action, Html.FROM_HTML_MODE_LEGACY)
                                // Extra text is set only when extraText is non-null, so a missing
                                // value leaves whatever text the view already showed.
                                data.extraText?.let { fragment.binding.smartPickExtra.text = Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) }
                            } else {
                                fragment.binding.smartPickTitle.text = android.text.Html.fromHtml(data.title)
                                fragment.binding.smartPickSubtitle.text = android.text.Html.fromHtml(data.subTitle)
                                fragment.binding.smartPickCheck.text = android.text.Html.fromHtml(data.action)
                                data.extraText?.let { fragment.binding.smartPickExtra.text = android.text.Html.fromHtml(it) }
                            }
                            fragment.binding.smartPickExtra.movementMethod = LinkMovementMethod.getInstance() // make link clickable
                            fragment.binding.smartPickSubtitle.movementMethod = LinkMovementMethod.getInstance()
                            fragment.binding.smartPickCheck.movementMethod = LinkMovementMethod.getInstance()
                            // Subtitle and action text register link handlers built from the data
                            // and this observer, while the extra text only gets
                            // LinkMovementMethod.
                            fragment.binding.smartPickSubtitle.handleUrlClicks(PlaceOrderFragmentSmartPickSubtitleLinkHandler(data, this))
                            fragment.binding.smartPickCheck.handleUrlClicks(PlaceOrderFragmentSmartPickCheckLinkHandler(data, this))
                        }
                    }
                }
                // Only LOADING switches the shimmer on; every status other than SUCCESS and
                // LOADING changes nothing.
                com.vallevik.retrofit.Status.LOADING -> fragment.checkoutViewModel.shimmerSwitch(fragment.binding.smartPickPlaceholder, true)
                else -> {}
            }
        }
    }
}
