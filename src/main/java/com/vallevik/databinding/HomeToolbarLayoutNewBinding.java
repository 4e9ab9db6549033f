/*
 * Holds typed references to thirteen views of R.layout.home_toolbar_layout_new, whose root is a
 * ConstraintLayout. The views include FontText labels, an AppCompatRatingBar inside a FrameLayout,
 * images, and two Guidelines. Both inflate overloads inflate the layout and pass the root to bind,
 * which can also be used on a toolbar view that is already inflated. bind resolves the IDs in a
 * fixed order and constructs the instance only when all thirteen are present, so the fields never
 * need null checks.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;
import com.vallevik.utilities.FontText;

public final class HomeToolbarLayoutNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FontText changeStoreBtn;

    /**
     * A ConstraintLayout Guideline only positions other views, yet bind still requires it, and
     * removing it from the layout makes bind throw.
     */
    @NonNull
    public final Guideline endGuide;

    @NonNull
    public final AppCompatImageView etaImg;

    @NonNull
    public final FontText ftDelivery;

    @NonNull
    public final ImageView ivWallet;

    @NonNull
    public final FrameLayout ratingLayout;

    /**
     * An AppCompatRatingBar; a view with this ID of an unrelated class fails with
     * ClassCastException in bind, because the generic findViewById result is cast on assignment.
     */
    @NonNull
    public final AppCompatRatingBar ratings;

    @NonNull
    public final Guideline startGuide;

    @NonNull
    public final ConstraintLayout toolbarEditStoreLayout;

    @NonNull
    public final FontText toolbarShopName;

    @NonNull
    public final FontText tvHomeEta;

    @NonNull
    public final FontText tvTotalRatings;

    @NonNull
    public final TextView walletTxt;

    /**
     * Private; bind supplies every argument after checking it for null.
     */
    private HomeToolbarLayoutNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull FontText changeStoreBtn, @NonNull Guideline endGuide,
            @NonNull AppCompatImageView etaImg, @NonNull FontText ftDelivery,
            @NonNull ImageView ivWallet, @NonNull FrameLayout ratingLayout,
            @NonNull AppCompatRatingBar ratings, @NonNull Guideline startGuide,
            @NonNull ConstraintLayout toolbarEditStoreLayout, @NonNull FontText toolbarShopName,
            @NonNull FontText tvHomeEta, @NonNull FontText tvTotalRatings,
            @NonNull TextView walletTxt) {
        this.rootView = rootView;
        this.changeStoreBtn = changeStoreBtn;
        this.endGuide = endGuide;
        this.etaImg = etaImg;
        this.ftDelivery = ftDelivery;
        this.ivWallet = ivWallet;
        this.ratingLayout = ratingLayout;
        this.ratings = ratings;
        this.startGuide = startGuide;
        this.toolbarEditStoreLayout = toolbarEditStoreLayout;
        this.toolbarShopName = toolbarShopName;
        this.tvHomeEta = tvHomeEta;
        this.tvTotalRatings = tvTotalRatings;
        this.walletTxt = walletTxt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeToolbarLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, no container layout params are applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeToolbarLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so that the inflater returns the toolbar root and not parent; parent
        // only supplies layout params, and attaching happens in the next step.
        View root = inflater.inflate(R.layout.home_toolbar_layout_new, parent, false);
        // Requires a non-null parent whenever attachToParent is true, since addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeToolbarLayoutNewBinding bind(@NonNull View rootView) {
        // Declared before the labeled block so that, after a break, it still holds the ID whose
        // lookup returned null.
        int id;
        // Each lookup assigns id and then searches rootView and its descendants. The first null
        // result skips every remaining lookup, so only one missing view is ever reported, even if
        // several are absent.
        missingId: {
            id = R.id.change_store_btn;
            FontText changeStoreBtn = rootView.findViewById(id);
            if (changeStoreBtn == null) {
                break missingId;
            }

            id = R.id.end_guide;
            Guideline endGuide = rootView.findViewById(id);
            if (endGuide == null) {
                break missingId;
            }

            id = R.id.eta_img;
            AppCompatImageView etaImg = rootView.findViewById(id);
            if (etaImg == null) {
                break missingId;
            }

            id = R.id.ft_delivery;
            FontText ftDelivery = rootView.findViewById(id);
            if (ftDelivery == null) {
                break missingId;
            }

            id = R.id.iv_wallet;
            ImageView ivWallet = rootView.findViewById(id);
            if (ivWallet == null) {
                break missingId;
            }

            id = R.id.rating_layout;
            FrameLayout ratingLayout = rootView.findViewById(id);
            if (ratingLayout == null) {
                break missingId;
            }

            id = R.id.ratings;
            AppCompatRatingBar ratings = rootView.findViewById(id);
            if (ratings == null) {
                break missingId;
            }

            id = R.id.start_guide;
            Guideline startGuide = rootView.findViewById(id);
            if (startGuide == null) {
                break missingId;
            }

            id = R.id.toolbar_edit_store_layout;
            ConstraintLayout toolbarEditStoreLayout = rootView.findViewById(id);
            if (toolbarEditStoreLayout == null) {
                break missingId;
            }

            id = R.id.toolbar_shop_name;
            FontText toolbarShopName = rootView.findViewById(id);
            if (toolbarShopName == null) {
                break missingId;
            }

            id = R.id.tv_home_eta;
            FontText tvHomeEta = rootView.findViewById(id);
            if (tvHomeEta == null) {
                break missingId;
            }

            id = R.id.tv_total_ratings;
            FontText tvTotalRatings = rootView.findViewById(id);
            if (tvTotalRatings == null) {
                break missingId;
            }

            id = R.id.wallet_txt;
            TextView walletTxt = rootView.findViewById(id);
            if (walletTxt == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups succeed; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new HomeToolbarLayoutNewBinding((ConstraintLayout) rootView, changeStoreBtn,
                    endGuide, etaImg, ftDelivery, ivWallet, ratingLayout, ratings, startGuide,
                    toolbarEditStoreLayout, toolbarShopName, tvHomeEta, tvTotalRatings, walletTxt);
        }
        // getResourceName turns the failed ID into its package:type/entry name, for example the
        // entry for change_store_btn if the first lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
