/*
 * Gives typed access to the views of the fragment_offers layout through eleven public final fields
 * under a LinearLayout root. inflate builds the tree from the layout resource and delegates to
 * bind; bind can also be called directly on a tree inflated elsewhere. An instance is built only
 * after all eleven ids have been found. The first id that is missing makes bind throw instead.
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
import com.vallevik.R;

public final class FragmentOffersBinding implements ViewBinding {
    /**
     * Returned by getRoot as a LinearLayout; it is the very view passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView bottomText;

    @NonNull
    public final RelativeLayout emptyOfferView;

    @NonNull
    public final AppCompatImageView emptyProduct;

    @NonNull
    public final RelativeLayout listLayout;

    @NonNull
    public final TextView noOfferTv;

    @NonNull
    public final TextView noProductText;

    @NonNull
    public final RelativeLayout offerHeadingLayout;

    @NonNull
    public final TextView offerZoneTv;

    @NonNull
    public final RecyclerView productOffersRv;

    /**
     * Found under R.id.shimmer_view_container, an id that FragmentNewSearchBinding also uses. Each
     * bind looks only inside its own root, so the two lookups do not interfere.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;

    @NonNull
    public final ImageView toggleBtn;

    private FragmentOffersBinding(@NonNull LinearLayout rootView, @NonNull TextView bottomText,
            @NonNull RelativeLayout emptyOfferView, @NonNull AppCompatImageView emptyProduct,
            @NonNull RelativeLayout listLayout, @NonNull TextView noOfferTv,
            @NonNull TextView noProductText, @NonNull RelativeLayout offerHeadingLayout,
            @NonNull TextView offerZoneTv, @NonNull RecyclerView productOffersRv,
            @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull ImageView toggleBtn) {
        this.rootView = rootView;
        this.bottomText = bottomText;
        this.emptyOfferView = emptyOfferView;
        this.emptyProduct = emptyProduct;
        this.listLayout = listLayout;
        this.noOfferTv = noOfferTv;
        this.noProductText = noProductText;
        this.offerHeadingLayout = offerHeadingLayout;
        this.offerZoneTv = offerZoneTv;
        this.productOffersRv = productOffersRv;
        this.shimmerViewContainer = shimmerViewContainer;
        this.toggleBtn = toggleBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOffersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Same contract as the one-argument overload, but with an optional container. parent supplies
     * layout parameters during inflation and must be non-null when attachToParent is true.
     */
    @NonNull
    public static FragmentOffersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_offers, parent, false);
        // The inflater was told not to attach, so that it returns the layout root itself; adding
        // the view here gives the same attached result.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run in the order of the fields, which is alphabetical by id. A findViewById
     * match of the wrong type fails with ClassCastException at its assignment rather than breaking
     * out.
     */
    @NonNull
    public static FragmentOffersBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id before searching. When a null result breaks out of the block,
        // id therefore names exactly the view that was missing.
        missingId: {
            id = R.id.bottom_text;
            TextView bottomText = rootView.findViewById(id);
            if (bottomText == null) {
                break missingId;
            }
            id = R.id.empty_offer_view;
            RelativeLayout emptyOfferView = rootView.findViewById(id);
            if (emptyOfferView == null) {
                break missingId;
            }
            id = R.id.empty_product;
            AppCompatImageView emptyProduct = rootView.findViewById(id);
            if (emptyProduct == null) {
                break missingId;
            }
            id = R.id.list_layout;
            RelativeLayout listLayout = rootView.findViewById(id);
            if (listLayout == null) {
                break missingId;
            }
            id = R.id.no_offer_tv;
            TextView noOfferTv = rootView.findViewById(id);
            if (noOfferTv == null) {
                break missingId;
            }
            id = R.id.no_product_text;
            TextView noProductText = rootView.findViewById(id);
            if (noProductText == null) {
                break missingId;
            }
            id = R.id.offer_heading_layout;
            RelativeLayout offerHeadingLayout = rootView.findViewById(id);
            if (offerHeadingLayout == null) {
                break missingId;
            }
            id = R.id.offer_zone_tv;
            TextView offerZoneTv = rootView.findViewById(id);
            if (offerZoneTv == null) {
                break missingId;
            }
            id = R.id.product_offers_rv;
            RecyclerView productOffersRv = rootView.findViewById(id);
            if (productOffersRv == null) {
                break missingId;
            }
            id = R.id.shimmer_view_container;
            ShimmerFrameLayout shimmerViewContainer = rootView.findViewById(id);
            if (shimmerViewContainer == null) {
                break missingId;
            }
            id = R.id.toggle_btn;
            ImageView toggleBtn = rootView.findViewById(id);
            if (toggleBtn == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new FragmentOffersBinding((LinearLayout) rootView, bottomText, emptyOfferView,
                    emptyProduct, listLayout, noOfferTv, noProductText, offerHeadingLayout,
                    offerZoneTv, productOffersRv, shimmerViewContainer, toggleBtn);
        }
        // For example, a root lacking only toggle_btn passes the first ten lookups and breaks out
        // on the eleventh. The exception message then ends with toggle_btn's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
