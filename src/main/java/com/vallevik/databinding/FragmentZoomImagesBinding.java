/*
 * Binds the layout R.layout.fragment_zoom_images: a ConstraintLayout root holding an ImageView, a
 * RecyclerView and a ViewPager. Both inflate overloads inflate the layout and hand its root to
 * bind. bind finds the three children by ID in a fixed order and builds the instance only if all
 * three exist. Otherwise it throws a NullPointerException that carries the resource name of the
 * first missing ID.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.vallevik.R;

public final class FragmentZoomImagesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView crossBtn;

    @NonNull
    public final RecyclerView imageThumbnailIndicator;

    @NonNull
    public final ViewPager imageViewpager;

    private FragmentZoomImagesBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView crossBtn, @NonNull RecyclerView imageThumbnailIndicator,
            @NonNull ViewPager imageViewpager) {
        this.rootView = rootView;
        this.crossBtn = crossBtn;
        this.imageThumbnailIndicator = imageThumbnailIndicator;
        this.imageViewpager = imageViewpager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentZoomImagesBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller must add getRoot to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentZoomImagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand, so bind always gets the inflated root rather
        // than parent; a null parent combined with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.fragment_zoom_images, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentZoomImagesBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order crossBtn, imageThumbnailIndicator, image_viewpager; if the
        // first and last are both absent, the exception names only crossBtn.
        missingId: {
            id = R.id.crossBtn;
            ImageView crossBtn = rootView.findViewById(id);
            if (crossBtn == null) {
                break missingId;
            }

            id = R.id.imageThumbnailIndicator;
            RecyclerView imageThumbnailIndicator = rootView.findViewById(id);
            if (imageThumbnailIndicator == null) {
                break missingId;
            }

            id = R.id.image_viewpager;
            ViewPager imageViewpager = rootView.findViewById(id);
            if (imageViewpager == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentZoomImagesBinding((ConstraintLayout) rootView, crossBtn,
                    imageThumbnailIndicator, imageViewpager);
        }
        // getResourceName yields the full package:type/entry name of the ID left in id by the
        // failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
