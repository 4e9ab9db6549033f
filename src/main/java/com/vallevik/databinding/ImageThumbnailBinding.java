/*
 * Binds R.layout.image_thumbnail, a ConstraintLayout root with a single ImageView child. The
 * inflate overloads inflate the layout and pass the root to bind, which requires the
 * thumbnailImage view before it builds an instance.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class ImageThumbnailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView thumbnailImage;

    private ImageThumbnailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView thumbnailImage) {
        this.rootView = rootView;
        this.thumbnailImage = thumbnailImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageThumbnailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached; the root is added to parent afterwards only when
        // attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.image_thumbnail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageThumbnailBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup, the exception below can only ever name thumbnailImage.
        missingId: {
            id = R.id.thumbnailImage;
            ImageView thumbnailImage = rootView.findViewById(id);
            if (thumbnailImage == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout.
            return new ImageThumbnailBinding((ConstraintLayout) rootView, thumbnailImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
