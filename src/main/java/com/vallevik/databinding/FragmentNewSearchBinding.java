/*
 * Gives typed access to the views of the fragment_new_search layout: thirteen public final fields
 * each point at one named child of a RelativeLayout root. Callers either hand a LayoutInflater to
 * inflate, which builds the tree and passes its root to bind, or hand an existing root straight to
 * bind. bind finds every required id before it builds the object, so an instance exists only when
 * all thirteen views were found. Otherwise bind throws and nothing is returned.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.vallevik.R;

public final class FragmentNewSearchBinding implements ViewBinding {
    /**
     * This is the same object bind was given. It is kept private and exposed through getRoot,
     * which narrows the ViewBinding return type from View to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public view field is assigned once, from a view that bind has already found, so callers
     * may use it without null checks.
     */
    @NonNull
    public final RelativeLayout emptySearchProducts;

    @NonNull
    public final AppCompatImageView ivNoProduct;

    @NonNull
    public final ConstraintLayout linearSearchLayout;

    @NonNull
    public final LinearLayoutCompat llHistory;

    @NonNull
    public final TextView productText;

    @NonNull
    public final RecyclerView recAutoSuggest;

    @NonNull
    public final RecyclerView recCategoryProducts;

    @NonNull
    public final RecyclerView recHistory;

    @NonNull
    public final EditText searchCatalogueView;

    @NonNull
    public final ImageView searchCatalogueViewCloseIcon;

    @NonNull
    public final ProgressBar searchCatalogueViewProgressIcon;

    @NonNull
    public final ImageView searchCatalogueViewSearchIcon;

    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;

    /**
     * Private, so bind is the only caller; the constructor does no checks of its own.
     */
    private FragmentNewSearchBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout emptySearchProducts, @NonNull AppCompatImageView ivNoProduct,
            @NonNull ConstraintLayout linearSearchLayout, @NonNull LinearLayoutCompat llHistory,
            @NonNull TextView productText, @NonNull RecyclerView recAutoSuggest,
            @NonNull RecyclerView recCategoryProducts, @NonNull RecyclerView recHistory,
            @NonNull EditText searchCatalogueView, @NonNull ImageView searchCatalogueViewCloseIcon,
            @NonNull ProgressBar searchCatalogueViewProgressIcon,
            @NonNull ImageView searchCatalogueViewSearchIcon,
            @NonNull ShimmerFrameLayout shimmerViewContainer) {
        this.rootView = rootView;
        this.emptySearchProducts = emptySearchProducts;
        this.ivNoProduct = ivNoProduct;
        this.linearSearchLayout = linearSearchLayout;
        this.llHistory = llHistory;
        this.productText = productText;
        this.recAutoSuggest = recAutoSuggest;
        this.recCategoryProducts = recCategoryProducts;
        this.recHistory = recHistory;
        this.searchCatalogueView = searchCatalogueView;
        this.searchCatalogueViewCloseIcon = searchCatalogueViewCloseIcon;
        this.searchCatalogueViewProgressIcon = searchCatalogueViewProgressIcon;
        this.searchCatalogueViewSearchIcon = searchCatalogueViewSearchIcon;
        this.shimmerViewContainer = shimmerViewContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached tree: with no parent, the root gets no layout parameters from a container.
     */
    @NonNull
    public static FragmentNewSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater uses parent only to build the root's layout parameters. parent must be non-null
     * when attachToParent is true, because addView is then called on it.
     */
    @NonNull
    public static FragmentNewSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_new_search, parent, false);
        // Attaching here instead of passing true to the inflater matters: with true, inflate
        // returns the parent rather than the layout root, and bind needs the root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches rootView and its descendants and returns the first match, so if an id
     * appears twice, the field gets whichever copy is found first.
     */
    @NonNull
    public static FragmentNewSearchBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this labelled block with id still set to the id that
        // failed; reaching the return means that none failed.
        missingId: {
            id = R.id.empty_search_products;
            RelativeLayout emptySearchProducts = rootView.findViewById(id);
            if (emptySearchProducts == null) {
                break missingId;
            }
            id = R.id.iv_no_product;
            AppCompatImageView ivNoProduct = rootView.findViewById(id);
            if (ivNoProduct == null) {
                break missingId;
            }
            id = R.id.linear_search_layout;
            ConstraintLayout linearSearchLayout = rootView.findViewById(id);
            if (linearSearchLayout == null) {
                break missingId;
            }
            id = R.id.ll_history;
            LinearLayoutCompat llHistory = rootView.findViewById(id);
            if (llHistory == null) {
                break missingId;
            }
            id = R.id.product_text;
            TextView productText = rootView.findViewById(id);
            if (productText == null) {
                break missingId;
            }
            id = R.id.rec_auto_suggest;
            RecyclerView recAutoSuggest = rootView.findViewById(id);
            if (recAutoSuggest == null) {
                break missingId;
            }
            id = R.id.rec_category_products;
            RecyclerView recCategoryProducts = rootView.findViewById(id);
            if (recCategoryProducts == null) {
                break missingId;
            }
            id = R.id.rec_history;
            RecyclerView recHistory = rootView.findViewById(id);
            if (recHistory == null) {
                break missingId;
            }
            id = R.id.search_catalogue_view;
            EditText searchCatalogueView = rootView.findViewById(id);
            if (searchCatalogueView == null) {
                break missingId;
            }
            id = R.id.search_catalogue_view_close_icon;
            ImageView searchCatalogueViewCloseIcon = rootView.findViewById(id);
            if (searchCatalogueViewCloseIcon == null) {
                break missingId;
            }
            id = R.id.search_catalogue_view_progress_icon;
            ProgressBar searchCatalogueViewProgressIcon = rootView.findViewById(id);
            if (searchCatalogueViewProgressIcon == null) {
                break missingId;
            }
            id = R.id.search_catalogue_view_search_icon;
            ImageView searchCatalogueViewSearchIcon = rootView.findViewById(id);
            if (searchCatalogueViewSearchIcon == null) {
                break missingId;
            }
            id = R.id.shimmer_view_container;
            ShimmerFrameLayout shimmerViewContainer = rootView.findViewById(id);
            if (shimmerViewContainer == null) {
                break missingId;
            }

            // The cast comes after all lookups. A root that holds every id but is not a
            // RelativeLayout therefore fails with ClassCastException, not the missing-view error.
            return new FragmentNewSearchBinding((RelativeLayout) rootView, emptySearchProducts,
                    ivNoProduct, linearSearchLayout, llHistory, productText, recAutoSuggest,
                    recCategoryProducts, recHistory, searchCatalogueView, searchCatalogueViewCloseIcon,
                    searchCatalogueViewProgressIcon, searchCatalogueViewSearchIcon,
                    shimmerViewContainer);
        }
        // For example, if search_catalogue_view is absent, the first eight lookups succeed and the
        // ninth breaks out with id equal to R.id.search_catalogue_view. The message then carries
        // that id's full resource name in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
