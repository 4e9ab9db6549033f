/*
 * Fills the product detail screen of a ProductDetailsFragment each time the product-detail
 * LiveData emits. Everything is read from the first product and from the first value of its first
 * option group. It writes into the fragment's public fields and views: product, option ids, image
 * pager, price and offer texts, description and options list. It also asks the fragment's view
 * model for cart rows and option images, then sends view-product analytics through Helper. A
 * failed response, or one with no products, shows the server message in a toast, and a null
 * response is ignored. The fragment's views must already be bound, because every access goes
 * through its lateinit fields or requireView().
 */
package com.vallevik.ui.fragments

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import com.vallevik.R
import com.vallevik.retrofit.response.Options
import com.vallevik.retrofit.response.ProductDataResponse
import com.vallevik.retrofit.response.ProductDetailResponse
import com.vallevik.retrofit.response.products
import com.vallevik.ui.adapters.BrandImageAdapter
import com.vallevik.ui.adapters.ProductDetailImageAdapter
import com.vallevik.utilities.Constants
import com.vallevik.utilities.CustomTagHandler
import com.vallevik.utilities.Helper

import androidx.lifecycle.Observer

/**
 * The fragment passed as owner is both read and changed throughout onChanged, while rootView is
 * used only for the brand image section.
 */
class ProductDetailObserver(val owner: ProductDetailsFragment, val rootView: View) : Observer<ProductDetailResponse?> {

    override fun onChanged(response: ProductDetailResponse?) {
        if (response != null) {
            // Both casts expect data to be a products wrapper and its first element to be a
            // ProductDataResponse; any other runtime type throws ClassCastException here.
            if (response.success && (response.data as products).products.size > 0) {
                owner.product = (response.data as products).products[0] as ProductDataResponse
                // A product with no option groups, or whose first group has no values, falls
                // through with no UI update and no toast.
                if (owner.product.optionArray.size > 0) {
                    if ((owner.product.optionArray[0]as Options).optionValue.size > 0) {
                        // Refreshes the cart rows for this vendor and product, so the fragment's
                        // cart observer can choose between the Add to Cart button and the quantity
                        // stepper for the option selected below.
                        owner.viewModel.getIndividualCartData(owner.vendor_id, owner.product_id)
                        // The pager starts with a single image, the first option value's image;
                        // the full image list replaces it later through getOptionImages.
                        val imagesArray = ArrayList<String>()
                        val mainImage =   (((response.data as products).products[0] as ProductDataResponse).optionArray[0]as Options).optionValue[0].image

                        imagesArray.add(mainImage)
                        // Both arrows start hidden because a single image cannot be paged;
                        // getOptionImages shows the right arrow once more than one image comes
                        // back.
                        owner.requireView().findViewById<ImageView>(R.id.left_arrow).visibility =
                            View.GONE
                        owner.requireView().findViewById<ImageView>(R.id.right_arrow).visibility =
                            View.GONE
                        // A new adapter replaces any earlier one on every emission, and the page
                        // indicator is attached only after the pager has this adapter.
                        owner.imageAdapter = ProductDetailImageAdapter(
                            owner.requireContext(),
                            imagesArray,
                            ProductDetailsFragmentImageClickListener(this))
                        owner.viewpager.adapter = owner.imageAdapter
                        owner.pageIndicator.attachToViewPager(owner.viewpager)

                        // Requests the images of the first option value; the true here is the
                        // fromCache argument of the fragment's getOptionImages.
                        owner.getOptionImages(
                            (((response.data as products).products[0] as ProductDataResponse).optionArray[0] as Options).optionValue[0].productOptionValueID,
                            true
                        )
                        // The arrow click listeners are built with this observer, through which
                        // they reach owner and its pager.
                        owner.requireView().findViewById<ImageView>(R.id.left_arrow)
                            .setOnClickListener(
                                ViewPagerPreviousClickListener(this)
                            )
                        owner.requireView().findViewById<ImageView>(R.id.right_arrow)
                            .setOnClickListener(
                                ViewPagerNextClickListener(this)
                            )

                        // Example: a percentDiscount of 15 is shown as "15%" on one line and "OFF"
                        // on the next.
                        owner.tvDiscount.setText(
                            ((response.data as products).products[0] as ProductDataResponse).optionArray[0].let { (it as Options).optionValue[0].percentDiscount }
                                .toString() + "%\nOFF"
                        )
                        owner.tvProductName.text =
                            (response.data as products).products[0].name
                        // The tvSpecialPrice view is filled from price and tvPrice from
                        // specialPrice, both through the same semibold asset font; tvSpecialPrice
                        // is the view struck through below.
                        owner.tvSpecialPrice.text =
                            Helper.Companion.getTextWithRupeeSymbol(
                                ((response.data as products).products[0] as ProductDataResponse).optionArray[0].let { (it as Options).optionValue[0].price },
                                Typeface.createFromAsset(
                                    Helper.Companion.context?.assets,
                                    "fonts/poppins_semibold.ttf"
                                ), true
                            )
                        owner.tvPrice.text = Helper.Companion.getTextWithRupeeSymbol(
                            ((response.data as products).products[0] as ProductDataResponse).optionArray[0].let { (it as Options).optionValue[0].specialPrice },
                            Typeface.createFromAsset(
                                Helper.Companion.context?.assets,
                                "fonts/poppins_semibold.ttf"
                            ), true
                        )
                        // These two ids are what addToCart and onUpdateCart send for the chosen
                        // option, so they must match the first option value that the screen now
                        // shows.
                        owner.product_option_id =
                            (((response.data as products).products[0] as ProductDataResponse).optionArray[0] as Options).productOptionID
                        owner.product_option_value_id =
                            (((response.data as products).products[0] as ProductDataResponse).optionArray[0] as Options).optionValue[0].productOptionValueID

                        owner.tvProductDetailOptionName.text = "Select Size"

                        owner.tvSpecialPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
                        // Combo offer label: made INVISIBLE, which keeps its space, when
                        // comboOfferDetail is null or its name is null or empty; otherwise it is
                        // shown with that name.
                        if (((response.data as products).products[0] as ProductDataResponse).optionArray[0].let { (it as Options).optionValue[0].comboOfferDetail } != null) {
                            if (((response.data as products).products[0] as ProductDataResponse).optionArray[0].let { (it as Options).optionValue[0].comboOfferDetail?.name }.isNullOrEmpty()) {
                                owner.tvBuyOneGetOne.visibility = View.INVISIBLE
                            } else {
                                owner.tvBuyOneGetOne.visibility = View.VISIBLE
                                owner.tvBuyOneGetOne.text =
                                    ((response.data as products).products[0] as ProductDataResponse).optionArray[0].let { (it as Options).optionValue[0].comboOfferDetail?.name }
                            }

                        } else {
                            owner.tvBuyOneGetOne.visibility = View.INVISIBLE
                        }
                        // The discount badge is taken out of the layout (GONE) when
                        // percentDiscount is zero or negative.
                        if (((response.data as products).products[0] as ProductDataResponse).optionArray[0].let { (it as Options).optionValue[0].percentDiscount } > 0) {
                            owner.tvDiscount.visibility = View.VISIBLE
                        } else {
                            owner.tvDiscount.visibility = View.GONE
                        }

                        // The strings are compared as they are, ignoring case, so "100" and
                        // "100.00" count as different and both prices stay visible; only equal
                        // strings hide the struck-through view.
                        if (((response.data as products).products[0] as ProductDataResponse).optionArray[0].let { (it as Options).optionValue[0].price }.equals(((response.data as products).products[0] as ProductDataResponse).optionArray[0].let { (it as Options).optionValue[0].specialPrice }, true)) {

                            owner.tvSpecialPrice.visibility = View.INVISIBLE
                        } else {
                            owner.tvSpecialPrice.visibility = View.VISIBLE
                        }

                        val description = (response.data as products).products[0].description
                        // A non-empty description shows the about title, the see-more button and
                        // the text; an empty one hides those three and the ll_about_product
                        // container as well.
                        if (description.isNotEmpty()) {
                            owner.requireView().findViewById<TextView>(R.id.aboutTitle).visibility = View.VISIBLE
                            owner.requireView().findViewById<TextView>(R.id.seeMoreButton).visibility = View.VISIBLE
                            owner.tvProductDescription.visibility = View.VISIBLE

                            // Escaped markup ("&lt;...") is decoded once before being rendered as HTML
                            val decodedHtml: String =
                                Html.fromHtml(description, null, CustomTagHandler()).toString()
                            // The check is case-sensitive. Example: "&lt;b&gt;Hi&lt;/b&gt;"
                            // decodes to "<b>Hi</b>", and the second pass renders it bold. Plain
                            // markup is rendered in a single pass.
                            if(description.startsWith("&lt",false)){
                                // The fromHtml overload with a flags argument exists from API 24
                                // (N), where 0 means legacy mode; older versions use the
                                // three-argument form.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    owner.tvProductDescription.text = Html.fromHtml(
                                        decodedHtml, 0, null, CustomTagHandler()
                                    )
                                } else {
                                    owner.tvProductDescription.text = Html.fromHtml(
                                        decodedHtml, null, CustomTagHandler()
                                    )
                                }
                            }else{
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    owner.tvProductDescription.text = Html.fromHtml(
                                        description, 0, null, CustomTagHandler()
                                    )
                                } else {
                                    owner.tvProductDescription.text = Html.fromHtml(
                                        description, null, CustomTagHandler()
                                    )
                                }
                            }

                            // decodedHtml is logged on both branches, including when it was not
                            // used for display.
                            Log.d("decodedHtml", decodedHtml)
                        } else {
                            owner.tvProductDescription.visibility = View.GONE
                            owner.requireView().findViewById<TextView>(R.id.seeMoreButton).visibility = View.GONE
                            owner.requireView().findViewById<TextView>(R.id.aboutTitle).visibility = View.GONE
                            owner.requireView().findViewById<LinearLayoutCompat>(R.id.ll_about_product).visibility = View.GONE
                        }

                        // The brand images section appears only when additional_image is non-null
                        // and non-empty, and that list becomes the data of a new
                        // BrandImageAdapter.
                        if (((response.data as products).products[0] as ProductDataResponse).additional_image != null && ((response.data as products).products[0] as ProductDataResponse).additional_image!!.isNotEmpty()) {
                            rootView.findViewById<LinearLayout>(R.id.brand_images).visibility =
                                View.VISIBLE
                            rootView.findViewById<RecyclerView>(R.id.imageList).adapter =
                                (response.data as products).products[0].additional_image.let {
                                    BrandImageAdapter(
                                        it
                                    )
                                }
                        } else {
                            rootView.findViewById<LinearLayout>(R.id.brand_images).visibility =
                                View.GONE
                        }

                        // productOptionsList is the same list the options adapter was built with
                        // in onCreateView, so it is refilled in place and the adapter is notified
                        // rather than replaced.
                        owner.productOptionsList.clear()
                        owner.productOptionsList.addAll((response.data as products).products[0].optionArray[0].let { (it as Options).optionValue })
                        owner.recAdapterProductOptions.notifyDataSetChanged()
                        // is_discounted is 1 when the first value has a positive percentDiscount
                        // and 0 otherwise; it goes into the analytics bundle as an int.
                        var is_discounted =
                            if ((response.data as products).products[0].optionArray[0].let { (it as Options).optionValue[0].percentDiscount } > 0) 1 else 0

                        // One Bundle carries the view_product event for both logFBPixelEvent and
                        // sendFirebaseEvent, and customer_id is added only when a customer id is
                        // set.
                        Bundle().apply {
                            putString(
                                "vendor_id",
                                owner.prefs.getString(Constants.VENDOR_ID, "")
                            )
                            putString(
                                "vendor_name",
                                owner.prefs.getString(Constants.VENDOR_NAME, "")
                            )
                            putString(
                                "product_price",
                                (response.data as products).products[0].optionArray[0].let { (it as Options).optionValue[0].specialPrice })
                            putInt("is_discounted", is_discounted)
                            putString("product_id", owner.product_id)

                            if (Helper.Companion.customer.customer_id.isNotEmpty() && Helper.Companion.customer.customer_id.length > 0) {
                                putString(
                                    "customer_id",
                                    Helper.Companion.customer.customer_id
                                )
                            }
                            putString(
                                "product_name",
                                (response.data as products).products[0].name
                            )
                            // Inside apply, this is the Bundle, not the observer.
                            Helper.Companion.logFBPixelEvent("view_product", this)
                            Helper.Companion.sendFirebaseEvent("view_product", this)

                            // owner.props is set to Helper.Companion.commonProperties first, then
                            // receives the product attributes before the Product_view event is
                            // sent.
                            owner.props = Helper.Companion.commonProperties

                            owner.props.addAttribute("Product_id", owner.product_id)
                            owner.props.addAttribute("Screen Name", "Product Details Page")
                            owner.props.addAttribute("Product_name", owner.product_name)
                            // Prices become floats after "₹" and "Rs" are removed, so "₹120" gives
                            // 120.0. Text that still does not parse, such as "1,200", throws
                            // NumberFormatException: a bad special price skips both attributes,
                            // and a bad MRP skips only MRP.
                            try {
                                owner.props.addAttribute(
                                    "Product Price",
                                    (response.data as products).products[0].optionArray[0].let { (it as Options).optionValue[0].specialPrice }
                                        .replace("\u20b9", "").replace("Rs", "")
                                        .toFloat()
                                )
                                owner.props.addAttribute(
                                    "Product MRP",
                                    (response.data as products).products[0].optionArray[0].let { (it as Options).optionValue[0].price }
                                        .replace("\u20b9", "").replace("Rs", "")
                                        .toFloat()
                                )
                            } catch (ex: NumberFormatException) {
                            }
                            owner.props.addAttribute(
                                "Discount%",
                                (response.data as products).products[0].optionArray[0].let { (it as Options).optionValue[0].percentDiscount })
                            owner.props.addAttribute(
                                "Product Weight",
                                (response.data as products).products[0].optionArray[0].let { (it as Options).optionValue[0].optionName })
                            owner.props.addAttribute(
                                "previous_Screen",
                                owner.screeName
                            )
                            // weight clicks is 0 for this first view; onProductOptionSelected
                            // sends 1 when an option is tapped.
                            owner.props.addAttribute("weight clicks", 0)
                            owner.props.addAttribute(
                                "image URL",
                                ((response.data as products).products[0] as ProductDataResponse).optionArray[0].let { (it as Options).optionValue[0].image }
                            )
                            // Store status counts as open when the MOENGAGE_STORE_STATUS
                            // preference has never been set.
                            owner.props.addAttribute("Store status", if (owner.prefs.getBoolean(
                                    Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close")
                            Helper.Companion.addMoEngageEvent(owner.requireContext(), "Product_view", owner.props)
                            // adjustParam gets the same product values as strings: prices have the
                            // rupee sign and "Rs" removed but are not parsed, and the discount is
                            // turned into text.
                            owner.adjustParam["store_status"] = if (!owner.prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "close" else "open"
                            owner.adjustParam["product_id"] = owner.product_id
                            owner.adjustParam["Product_name"] = owner.product_name
                            owner.adjustParam["last_screen_name"] = owner.screeName
                            owner.adjustParam["Product_price"] = ((response.data as products).products[0] as ProductDataResponse).optionArray[0].let { (it as Options).optionValue[0].specialPrice }.replace("\u20b9", "").replace("Rs", "")
                            owner.adjustParam["Product_mrp"] = ((response.data as products).products[0] as ProductDataResponse).optionArray[0].let { (it as Options).optionValue[0].price}.replace("\u20b9", "").replace("Rs", "")
                            owner.adjustParam["Product_discount"] =((response.data as products).products[0] as ProductDataResponse).optionArray[0].let { (it as Options).optionValue[0].percentDiscount }.toString()
                            owner.adjustParam["Product_weight"] =((response.data as products).products[0] as ProductDataResponse).optionArray[0].let { (it as Options).optionValue[0].optionName }
                            Helper.Companion.logAdjustEvents("ADJUST_EVENT_TOKEN",owner.adjustParam)

                        }
                        // When the fragment was opened without a product name, the toolbar title
                        // comes from the response; a new ProductDetailsFragment instance is
                        // passed, not owner.
                        if (owner.product_name.isNullOrEmpty()) {
                            owner.listener_toolbar.onFragmentChangeToolbar(ProductDetailsFragment(),(response.data as products).products[0].name)

                        }
                    }
                }
            } else {
                // Shown when success is false or the products list is empty, using the server's
                // message.
                Toast.makeText(owner.requireContext(), response.message, Toast.LENGTH_LONG).show()
            }

        }
    }


}
