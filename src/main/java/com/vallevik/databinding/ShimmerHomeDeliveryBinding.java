/*
 * Binds the shimmer_home_delivery layout, whose root is itself the image. No child lookup is done,
 * and the public field and getRoot return the same AppCompatImageView. Both inflate overloads end
 * in bind.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class ShimmerHomeDeliveryBinding implements ViewBinding{
    private final AppCompatImageView rootView;

    @NonNull
    public final AppCompatImageView homeDeliveryShimmer;

    private ShimmerHomeDeliveryBinding(@NonNull AppCompatImageView rootView,
            @NonNull AppCompatImageView homeDeliveryShimmer) {
        this.rootView = rootView;
        this.homeDeliveryShimmer = homeDeliveryShimmer;
    }

    @Override
    @NonNull
    public AppCompatImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerHomeDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShimmerHomeDeliveryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so a given parent only supplies layout params; attachToParent true
        // with a null parent makes the addView call throw NullPointerException.
        View root = inflater.inflate(R.layout.shimmer_home_delivery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShimmerHomeDeliveryBinding bind(@NonNull View rootView) {
        // A null root fails here with the message rootView before any cast; a non-null root of
        // another view type fails instead on the cast to AppCompatImageView with
        // ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself is the shimmer image
        AppCompatImageView homeDeliveryShimmer = (AppCompatImageView) rootView;

        return new ShimmerHomeDeliveryBinding((AppCompatImageView) rootView, homeDeliveryShimmer
               );
    }
}
