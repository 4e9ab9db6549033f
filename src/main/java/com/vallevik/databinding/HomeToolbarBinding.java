/*
 * Binds the home_toolbar layout, whose root must be a ConstraintLayout, and exposes only that
 * root, since no child views are bound here.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallevik.R;

public final class HomeToolbarBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private HomeToolbarBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When given, parent only provides layout params. Attaching is done separately so that the
        // returned view is the toolbar root.
        View root = inflater.inflate(R.layout.home_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With no ids to look up, bind only checks rootView for null, throwing NullPointerException
     * with the message rootView, and then casts it. A root that is not a ConstraintLayout throws
     * ClassCastException.
     */
    @NonNull
    public static HomeToolbarBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new HomeToolbarBinding((ConstraintLayout) rootView);
    }
}
