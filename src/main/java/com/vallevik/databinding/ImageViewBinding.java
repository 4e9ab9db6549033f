/*
 * Binds R.layout.image_view, whose root is a CardView holding an ImageView, a title TextView, two
 * Guidelines and a ConstraintLayout Group. Both inflate overloads inflate the layout and pass the
 * root to bind. bind looks up the five children in declaration order and builds the instance only
 * when all of them are found, so no field is ever null.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class ImageViewBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * A ConstraintLayout Group, which applies its visibility to every view it references; bind
     * requires it like any visible widget.
     */
    @NonNull
    public final Group bannerDescGroup;

    /**
     * Positioning helpers that draw nothing; they are still mandatory, and a layout without them
     * makes bind throw.
     */
    @NonNull
    public final Guideline guideBottom;

    @NonNull
    public final Guideline guideEnd;

    @NonNull
    public final TextView imageBannerTitle;

    @NonNull
    public final ImageView imageSlider;

    private ImageViewBinding(@NonNull CardView rootView, @NonNull Group bannerDescGroup,
            @NonNull Guideline guideBottom, @NonNull Guideline guideEnd,
            @NonNull TextView imageBannerTitle, @NonNull ImageView imageSlider) {
        this.rootView = rootView;
        this.bannerDescGroup = bannerDescGroup;
        this.guideBottom = guideBottom;
        this.guideEnd = guideEnd;
        this.imageBannerTitle = imageBannerTitle;
        this.imageSlider = imageSlider;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the CardView root rather than parent, and parent only
        // supplies layout params; a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.image_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageViewBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its ID before searching, and the first absent view breaks out with
        // that ID still set.
        missingId: {
            id = R.id.banner_desc_group;
            Group bannerDescGroup = rootView.findViewById(id);
            if (bannerDescGroup == null) {
                break missingId;
            }

            id = R.id.guideBottom;
            Guideline guideBottom = rootView.findViewById(id);
            if (guideBottom == null) {
                break missingId;
            }

            id = R.id.guideEnd;
            Guideline guideEnd = rootView.findViewById(id);
            if (guideEnd == null) {
                break missingId;
            }

            id = R.id.image_banner_title;
            TextView imageBannerTitle = rootView.findViewById(id);
            if (imageBannerTitle == null) {
                break missingId;
            }

            id = R.id.image_slider;
            ImageView imageSlider = rootView.findViewById(id);
            if (imageSlider == null) {
                break missingId;
            }

            // Reached only when all five views exist; a root that is not a CardView throws
            // ClassCastException here.
            return new ImageViewBinding((CardView) rootView, bannerDescGroup, guideBottom, guideEnd,
                    imageBannerTitle, imageSlider);
        }
        // The message carries the full resource name of the first missing ID, for example the
        // entry for banner_desc_group if that lookup failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
