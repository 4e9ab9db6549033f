/*
 * Binds the fragment_categories layout, a LinearLayout root holding a RecyclerView, a TextView and
 * a ShimmerFrameLayout, into final fields. inflate creates the layout and hands its root to bind.
 * bind looks up the three children in order and throws a NullPointerException naming the first one
 * missing.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.vallevik.R;

public final class FragmentCategoriesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView categoryRecycler;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;

    private FragmentCategoriesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView categoryRecycler, @NonNull TextView emptyView, @NonNull ShimmerFrameLayout shimmerViewContainer) {
        this.rootView = rootView;
        this.categoryRecycler = categoryRecycler;
        this.emptyView = emptyView;
        this.shimmerViewContainer = shimmerViewContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentCategoriesBinding bind(@NonNull View rootView) {
        // i is updated before each lookup. If category_recycler is found but empty_view is not, i
        // equals R.id.empty_view when control falls out of the ifs, and the message names that
        // entry.
        int i = R.id.category_recycler;
        RecyclerView categoryRecycler = (RecyclerView) rootView.findViewById(R.id.category_recycler);
        if (categoryRecycler != null) {
            i = R.id.empty_view;
            TextView emptyView = (TextView) rootView.findViewById(R.id.empty_view);
            if (emptyView != null) {
                i = 2131362950;
                ShimmerFrameLayout shimmerViewContainer = (ShimmerFrameLayout) rootView.findViewById(2131362950);
                if (shimmerViewContainer != null) {
                    // Reached only when all three lookups succeed. The cast requires the root to
                    // be a LinearLayout.
                    return new FragmentCategoriesBinding((LinearLayout) rootView, categoryRecycler, emptyView, shimmerViewContainer);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false makes inflate return the layout root that bind needs; parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_categories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
