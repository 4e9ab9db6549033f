/*
 * Binds the views of the fragment_banner_click layout, a LinearLayout root, into final fields: a
 * RecyclerView, a ShimmerFrameLayout, two RelativeLayout panels, two images and three text views.
 * The RecyclerView and the two panels are held side by side, so callers can switch which one shows
 * without further lookups. inflate creates the layout and hands its root to bind; bind can also
 * take a root inflated elsewhere. bind checks the children in a fixed order, builds the object
 * only when all are found, and otherwise throws a NullPointerException naming the first missing
 * view.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.vallevik.R;

public final class FragmentBannerClickBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView bottomText;

    @NonNull
    public final RelativeLayout emptyBannerProducts;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final AppCompatImageView ivError;

    @NonNull
    public final AppCompatImageView ivNoProduct;

    @NonNull
    public final TextView productText;

    @NonNull
    public final RecyclerView recBannerClickList;

    /**
     * A ShimmerFrameLayout from the Shimmer library: a container that draws an animated sheen over
     * its children while shimmering is running.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;

    @NonNull
    public final RelativeLayout showErrorView;

    private FragmentBannerClickBinding(@NonNull LinearLayout rootView, @NonNull TextView bottomText, @NonNull RelativeLayout emptyBannerProducts, @NonNull TextView errorText, @NonNull AppCompatImageView ivError, @NonNull AppCompatImageView ivNoProduct, @NonNull TextView productText, @NonNull RecyclerView recBannerClickList, @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull RelativeLayout showErrorView) {
        this.rootView = rootView;
        this.bottomText = bottomText;
        this.emptyBannerProducts = emptyBannerProducts;
        this.errorText = errorText;
        this.ivError = ivError;
        this.ivNoProduct = ivNoProduct;
        this.productText = productText;
        this.recBannerClickList = recBannerClickList;
        this.shimmerViewContainer = shimmerViewContainer;
        this.showErrorView = showErrorView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentBannerClickBinding bind(@NonNull View rootView) {
        // i tracks the lookup in progress: it is set before each findViewById, so on failure the
        // exception names the absent view. For example, if bottom_text and empty_banner_products
        // are found but the next lookup returns null, i holds that lookup's value when control
        // falls out of the ifs.
        int i = R.id.bottom_text;
        TextView bottomText = (TextView) rootView.findViewById(R.id.bottom_text);
        if (bottomText != null) {
            i = R.id.empty_banner_products;
            RelativeLayout emptyBannerProducts = (RelativeLayout) rootView.findViewById(R.id.empty_banner_products);
            if (emptyBannerProducts != null) {
                // Some lookups pass an integer literal instead of an R.id field. Both forms go
                // through i the same way, so the error message works for either.
                i = 2131362254;
                TextView errorText = (TextView) rootView.findViewById(2131362254);
                if (errorText != null) {
                    i = R.id.iv_error;
                    AppCompatImageView ivError = (AppCompatImageView) rootView.findViewById(R.id.iv_error);
                    if (ivError != null) {
                        i = R.id.iv_no_product;
                        AppCompatImageView ivNoProduct = (AppCompatImageView) rootView.findViewById(R.id.iv_no_product);
                        if (ivNoProduct != null) {
                            i = R.id.product_text;
                            TextView productText = (TextView) rootView.findViewById(R.id.product_text);
                            if (productText != null) {
                                i = R.id.rec_banner_click_list;
                                RecyclerView recBannerClickList = (RecyclerView) rootView.findViewById(R.id.rec_banner_click_list);
                                if (recBannerClickList != null) {
                                    i = 2131362950;
                                    // The same literal is the shimmer container's ID in
                                    // FragmentCategoriesBinding.bind, so both layouts give their
                                    // shimmer view one shared ID.
                                    ShimmerFrameLayout shimmerViewContainer = (ShimmerFrameLayout) rootView.findViewById(2131362950);
                                    if (shimmerViewContainer != null) {
                                        i = R.id.showErrorView;
                                        RelativeLayout showErrorView = (RelativeLayout) rootView.findViewById(R.id.showErrorView);
                                        if (showErrorView != null) {
                                            // The cast requires a LinearLayout root; any other
                                            // root type ends in ClassCastException even when every
                                            // child was found.
                                            return new FragmentBannerClickBinding((LinearLayout) rootView, bottomText, emptyBannerProducts, errorText, ivError, ivNoProduct, productText, recBannerClickList, shimmerViewContainer, showErrorView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns i into a readable package:type/entry name for the message. It
        // throws Resources.NotFoundException instead if i is not a known resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentBannerClickBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static FragmentBannerClickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root for bind, while parent
        // still supplies layout parameters. parent must be non-null when attachToParent is true,
        // because the view is then added to it by hand.
        View root = inflater.inflate(R.layout.fragment_banner_click, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
