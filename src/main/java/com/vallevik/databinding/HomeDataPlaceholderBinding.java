/*
 * Binds R.layout.home_data_placeholder: a RelativeLayout root with two LinearLayout children and
 * one untyped View. Both inflate overloads inflate the layout and pass the root to bind. bind
 * requires all three children and throws with the resource name of the first missing one.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class HomeDataPlaceholderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout thumb2;

    @NonNull
    public final LinearLayout thumb3;

    /**
     * Typed as plain View, so a widget of any class carrying this ID satisfies bind.
     */
    @NonNull
    public final View thumbnail;

    private HomeDataPlaceholderBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout thumb2, @NonNull LinearLayout thumb3, @NonNull View thumbnail) {
        this.rootView = rootView;
        this.thumb2 = thumb2;
        this.thumb3 = thumb3;
        this.thumbnail = thumbnail;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeDataPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeDataPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and then attached by hand, so bind receives the placeholder root
        // itself; a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.home_data_placeholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeDataPlaceholderBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run thumb2, thumb3, thumbnail; id holds the ID being searched, so after a break
        // it names the first one missing.
        missingId: {
            id = R.id.thumb2;
            LinearLayout thumb2 = rootView.findViewById(id);
            if (thumb2 == null) {
                break missingId;
            }

            id = R.id.thumb3;
            LinearLayout thumb3 = rootView.findViewById(id);
            if (thumb3 == null) {
                break missingId;
            }

            id = R.id.thumbnail;
            View thumbnail = rootView.findViewById(id);
            if (thumbnail == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new HomeDataPlaceholderBinding((RelativeLayout) rootView, thumb2, thumb3,
                    thumbnail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
