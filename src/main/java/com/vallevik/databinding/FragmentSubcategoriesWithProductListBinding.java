/*
 * Holds typed references to the views of the layout
 * R.layout.fragment_subcategories_with_product_list, whose root is a LinearLayout. Both inflate
 * overloads inflate that layout and pass the new root to bind, and bind can also be called
 * directly on a view that is already inflated. bind looks up eleven children by resource ID and
 * builds an instance only when every lookup succeeds. As a result, every public field of an
 * existing instance refers to a real view, and getRoot returns the exact view that bind received.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.vallevik.R;

public final class FragmentSubcategoriesWithProductListBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot; it is the same object bind received, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView bottomText;

    @NonNull
    public final RelativeLayout emptyBannerProducts;

    @NonNull
    public final ImageView emptyProduct;

    @NonNull
    public final RelativeLayout emptySubcatView;

    @NonNull
    public final AppCompatImageView ivNoProduct;

    @NonNull
    public final TextView noProductText;

    @NonNull
    public final TextView productText;

    @NonNull
    public final RecyclerView recSubcategoriesFilterList;

    @NonNull
    public final RecyclerView recSubcategoriesProductList;

    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;

    @NonNull
    public final TabLayout tabSubcategoriesProductList;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument;
     * the constructor stores the arguments without further checks.
     */
    private FragmentSubcategoriesWithProductListBinding(@NonNull LinearLayout rootView,
            @NonNull TextView bottomText, @NonNull RelativeLayout emptyBannerProducts,
            @NonNull ImageView emptyProduct, @NonNull RelativeLayout emptySubcatView,
            @NonNull AppCompatImageView ivNoProduct, @NonNull TextView noProductText,
            @NonNull TextView productText, @NonNull RecyclerView recSubcategoriesFilterList,
            @NonNull RecyclerView recSubcategoriesProductList,
            @NonNull ShimmerFrameLayout shimmerViewContainer,
            @NonNull TabLayout tabSubcategoriesProductList) {
        this.rootView = rootView;
        this.bottomText = bottomText;
        this.emptyBannerProducts = emptyBannerProducts;
        this.emptyProduct = emptyProduct;
        this.emptySubcatView = emptySubcatView;
        this.ivNoProduct = ivNoProduct;
        this.noProductText = noProductText;
        this.productText = productText;
        this.recSubcategoriesFilterList = recSubcategoriesFilterList;
        this.recSubcategoriesProductList = recSubcategoriesProductList;
        this.shimmerViewContainer = shimmerViewContainer;
        this.tabSubcategoriesProductList = tabSubcategoriesProductList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSubcategoriesWithProductListBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params for the root, and
        // nothing is attached; the caller must place getRoot into a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubcategoriesWithProductListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so that the inflater uses parent only to build the root's layout
        // params and returns the inflated root instead of parent; attaching is done by hand below,
        // which keeps bind working on the layout's own root.
        View root = inflater.inflate(R.layout.fragment_subcategories_with_product_list, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSubcategoriesWithProductListBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the ID whose
        // lookup failed.
        int id;
        // Each step sets id first, then searches rootView and its descendants. The first null
        // result breaks out of the block, so if several views are missing, only the earliest one
        // in this order is reported.
        missingId: {
            id = R.id.bottom_text;
            TextView bottomText = rootView.findViewById(id);
            if (bottomText == null) {
                break missingId;
            }

            id = R.id.empty_banner_products;
            RelativeLayout emptyBannerProducts = rootView.findViewById(id);
            if (emptyBannerProducts == null) {
                break missingId;
            }

            id = R.id.empty_product;
            ImageView emptyProduct = rootView.findViewById(id);
            if (emptyProduct == null) {
                break missingId;
            }

            id = R.id.empty_subcat_view;
            RelativeLayout emptySubcatView = rootView.findViewById(id);
            if (emptySubcatView == null) {
                break missingId;
            }

            id = R.id.iv_no_product;
            AppCompatImageView ivNoProduct = rootView.findViewById(id);
            if (ivNoProduct == null) {
                break missingId;
            }

            id = R.id.no_product_text;
            TextView noProductText = rootView.findViewById(id);
            if (noProductText == null) {
                break missingId;
            }

            id = R.id.product_text;
            TextView productText = rootView.findViewById(id);
            if (productText == null) {
                break missingId;
            }

            id = R.id.rec_subcategories_filter_list;
            RecyclerView recSubcategoriesFilterList = rootView.findViewById(id);
            if (recSubcategoriesFilterList == null) {
                break missingId;
            }

            id = R.id.rec_subcategories_product_list;
            RecyclerView recSubcategoriesProductList = rootView.findViewById(id);
            if (recSubcategoriesProductList == null) {
                break missingId;
            }

            id = R.id.shimmerViewContainer;
            ShimmerFrameLayout shimmerViewContainer = rootView.findViewById(id);
            if (shimmerViewContainer == null) {
                break missingId;
            }

            id = R.id.tabSubcategoriesProductList;
            TabLayout tabSubcategoriesProductList = rootView.findViewById(id);
            if (tabSubcategoriesProductList == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed; a root that is not a LinearLayout
            // throws ClassCastException here even if every child was found.
            return new FragmentSubcategoriesWithProductListBinding((LinearLayout) rootView,
                    bottomText, emptyBannerProducts, emptyProduct, emptySubcatView, ivNoProduct,
                    noProductText, productText, recSubcategoriesFilterList,
                    recSubcategoriesProductList, shimmerViewContainer, tabSubcategoriesProductList);
        }
        // Converts the numeric ID to its full resource name (package:type/entry), so the message
        // names the view the layout lacks, for example the entry for bottom_text if that lookup
        // failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
