/*
 * RecyclerView adapter for a category tree. A row whose parent id is "0" is bound as a tall card:
 * Glide loads a background image behind it, and it has an arrow icon and a nested RecyclerView.
 * Every other row becomes a plain subcategory row. A card that has subcategories gets a new
 * CategoryAdapter over them, created with the same listener, and tapping the card shows or hides
 * that nested list. The card whose id equals parent_id is bound expanded. Tapping a subcategory
 * row saves its ids and name in the default SharedPreferences and then reports the selection to
 * the listener.
 */
package com.vallevik.ui.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.vallevik.R;
import com.vallevik.listeners.ValleVikListener;
import com.vallevik.retrofit.response.Category;
import com.vallevik.utilities.Constants;
import com.vallevik.utilities.Helper;
import com.vallevik.utilities.SharedPreferencesHelper;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Tag used when logging errors caught around the nested list refresh.
     */
    private static final String TAG = "CategoryAdapter";
    private Context context;
    /**
     * The caller's list, held as given. getItemCount() and onBindViewHolder read it directly, so
     * changes the caller makes only show after a notify call on this adapter.
     */
    private ArrayList<Category> categoryList;
    /**
     * Id of the card to bind expanded. Nested adapters receive an empty id. onBindViewHolder calls
     * equals on this value, so it must not be null.
     */
    private String parent_id;
    /**
     * View type numbers returned by getItemViewType() and tested in onCreateViewHolder(). The two
     * values must stay different.
     */
    private static int TYPE_CATEGORY = 1;
    private static int TYPE_SUBCATEGORY = 2;
    /**
     * May be null. gotoDetailedPage() then ignores subcategory taps.
     */
    private ValleVikListener.CategoryRecyclerAdapterListener listener;
    /**
     * Written to when a subcategory row is tapped, before the listener is told.
     */
    private SharedPreferences prefs;

    public CategoryAdapter(Context context, ArrayList<Category> categoryList, String parent_id, ValleVikListener.CategoryRecyclerAdapterListener listener) {
        this.context = context;
        this.categoryList = categoryList;
        this.listener = listener;
        this.parent_id = parent_id;
        Log.e("parent_adapter",parent_id);

        prefs = SharedPreferencesHelper.INSTANCE.defaultPrefs();
    }

    /**
     * Holder for rows inflated from card_subcategory_description. That layout must contain all
     * four ids looked up here, because binding uses each of these views without a null check.
     */
    public class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout categoryContainer;
        private TextView subCategoryName;
        private ImageView subCatOpenCloseIcon;
        private RecyclerView subcategoryContainer;

        public SubCategoryViewHolder(View view) {
            super(view);
            categoryContainer = view.findViewById(R.id.linear_category_container);
            subCategoryName = view.findViewById(R.id.subcategory_name);
            // The typeface is loaded from assets again for each holder created. createFromAsset
            // throws if the font file is not in the assets.
            subCategoryName.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/GoogleSans-Regular.ttf"));
            subCatOpenCloseIcon = view.findViewById(R.id.subcategory_open_close);
            subcategoryContainer = view.findViewById(R.id.subcategory_container);
        }
    }

    /**
     * Holder for top-level cards. imageTarget keeps the last Glide target so the next bind of this
     * holder can cancel it.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout categoryContainer;
        private TextView categoryName;
        private CustomTarget<Drawable> imageTarget;
        private ImageView subCatOpenCloseIcon;
        private RecyclerView subcategoryContainer;

        public CategoryViewHolder(View view) {
            super(view);
            categoryContainer = view.findViewById(R.id.category_container);
            // Replaces the card's XML layout params with full width and the parent_category_height
            // dimension. getDimension returns pixels as a float, and the cast drops the fraction,
            // so 120.75 becomes 120.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) context.getResources().getDimension(R.dimen.parent_category_height)
            );
            categoryContainer.setLayoutParams(params);
            categoryName = view.findViewById(R.id.category_name);
            categoryName.setGravity(Gravity.CENTER_VERTICAL);
            subCatOpenCloseIcon = view.findViewById(R.id.subcategory_open_close);
            subcategoryContainer = view.findViewById(R.id.subcategory_container);
        }
    }




    /**
     * Passes the tapped row's ids and its position within this adapter. Nothing happens if no
     * listener was supplied.
     */
    private void gotoDetailedPage(String category_id, String parent_id, int position) {
        if (listener != null) {
            listener.onCategorySelected(category_id, parent_id, position);
        }
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    // Top-level categories have parent id "0".
    @Override
    public int getItemViewType(int position) {
        Category category = categoryList.get(position);
        // getParentId() must not be null. Any value other than "0", for example "12", makes a
        // subcategory row.
        if (category.getParentId().equals("0"))
            return TYPE_CATEGORY;
        else
            return TYPE_SUBCATEGORY;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final, so the click listeners created below can capture it.
        final Category category = categoryList.get(position);

        if (getItemViewType(position) == TYPE_CATEGORY) {
            CategoryViewHolder categoryViewHolder;
            categoryViewHolder = (CategoryViewHolder) holder;
            // Cancels any load still pending from this holder's earlier binding, so an image that
            // arrives late for a recycled row cannot overwrite this row's background.
            Glide.with(categoryViewHolder.categoryContainer).clear(categoryViewHolder.imageTarget);
            // Cross-fade lasting 300 ms. setCrossFadeEnabled(true) fades the previous drawable out
            // while the new one fades in.
            DrawableCrossFadeFactory fadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
            // The string "false", in any letter case, counts as no image, and the placeholder
            // drawable itself is then loaded. getApp_image() must not be null.
            if (!category.getApp_image().equalsIgnoreCase("false")) {
                RequestBuilder<Drawable> requestBuilder = Glide.with(categoryViewHolder.categoryContainer)
                        .load(category.getApp_image())
                        .placeholder(R.drawable.category_placeholder)
                        .error(R.drawable.category_placeholder)
                        .apply(Helper.getGlideRequestOptions());

                requestBuilder.transition(DrawableTransitionOptions.withCrossFade(fadeFactory));
                // A CustomTarget puts the image on the container's background rather than in an
                // ImageView, so the name and arrow are drawn over it. The returned target is saved
                // for the clear on the next bind.
                categoryViewHolder.imageTarget = requestBuilder.into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        categoryViewHolder.categoryContainer.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
                // The name text is white in both image branches, so it reads over the image or the
                // placeholder.
                categoryViewHolder.categoryName.setTextColor(Color.WHITE);
            } else {
                RequestBuilder<Drawable> requestBuilder = Glide.with(categoryViewHolder.categoryContainer)
                        .load(R.drawable.category_placeholder)
                        .placeholder(R.drawable.category_placeholder)
                        .error(R.drawable.category_placeholder)
                        .apply(Helper.getGlideRequestOptions());

                requestBuilder.transition(DrawableTransitionOptions.withCrossFade(fadeFactory));
                categoryViewHolder.imageTarget = requestBuilder.into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        categoryViewHolder.categoryContainer.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
                categoryViewHolder.categoryName.setTextColor(Color.WHITE);
            }
            categoryViewHolder.categoryName.setText(category.getName());
            // Each bind starts collapsed, because a recycled holder may still have its nested list
            // open from an earlier tap.
            categoryViewHolder.subcategoryContainer.setVisibility(View.GONE);
            // Right arrow when there are no subcategories and down arrow when there are some. Both
            // image branches choose the same icon.
            if(category.getSubCategories().isEmpty()) {
                Log.e("sub category size",""+category.getSubCategories().size());
                if(!category.getApp_image().equalsIgnoreCase("false")){
                    categoryViewHolder.subCatOpenCloseIcon.setImageResource(R.drawable.ic_keyboard_arrow_right_white);
                }

                else {
                    categoryViewHolder.subCatOpenCloseIcon.setImageResource(R.drawable.ic_keyboard_arrow_right_white);
                }
            }
            else{

                if(!category.getApp_image().equalsIgnoreCase("false")){
                    Log.e("sub category size",""+category.getSubCategories().size());
                    categoryViewHolder.subCatOpenCloseIcon.setImageResource(R.drawable.ic_keyboard_arrow_down);
                }

                else {
                    categoryViewHolder.subCatOpenCloseIcon.setImageResource(R.drawable.ic_keyboard_arrow_down);
                }
            }
            Log.e("parent_id_e",category.getCategoryId());

            // The visibility was just reset to GONE, so the card that matches parent_id is
            // expanded here with an up arrow.
            if(parent_id.equals(category.getCategoryId())){
                Log.e("parent_found", "inside if condition");
                if(categoryViewHolder.subcategoryContainer.getVisibility() == View.GONE){
                    Log.e("request_focus", "subcategory made visible");
                    categoryViewHolder.subCatOpenCloseIcon.setImageResource(R.drawable.ic_keyboard_arrow_up);
                    categoryViewHolder.subcategoryContainer.setVisibility(View.VISIBLE);
                }else {
                    Log.e("subcat", "hidden");
                    categoryViewHolder.subCatOpenCloseIcon.setImageResource(R.drawable.ic_keyboard_arrow_down);
                    categoryViewHolder.subcategoryContainer.setVisibility(View.GONE);
                }

            }
            // A new listener replaces the old one on each bind. The open or closed state lives
            // only in the view, so rebinding the row closes it again unless the row matches
            // parent_id.
            categoryViewHolder.categoryContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (categoryViewHolder.subcategoryContainer.getVisibility() == View.GONE) {
                        categoryViewHolder.subCatOpenCloseIcon.setImageResource(R.drawable.ic_keyboard_arrow_up);
                        categoryViewHolder.subcategoryContainer.setVisibility(View.VISIBLE);
                        categoryViewHolder.subcategoryContainer.scrollToPosition(categoryViewHolder.subcategoryContainer.getBottom());
                        categoryViewHolder.subcategoryContainer.requestFocus();
                    } else {
                        categoryViewHolder.subCatOpenCloseIcon.setImageResource(R.drawable.ic_keyboard_arrow_down);
                        categoryViewHolder.subcategoryContainer.setVisibility(View.GONE);
                    }
                }
            });

            // Builds a nested adapter and a vertical layout manager on every bind of a card with
            // subcategories. The same listener is passed down, so taps on nested rows reach the
            // same callback.
            if (!category.getSubCategories().isEmpty()) {
                Log.e("populate_subcat","list not empty populate subcat");
                CategoryAdapter categoryAdapter = new CategoryAdapter(context, category.getSubCategories(), "",listener);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                 categoryViewHolder.subcategoryContainer.setLayoutManager(layoutManager);
                 categoryViewHolder.subcategoryContainer.setAdapter(categoryAdapter);
                 // Scrolls to the last subcategory. With 5 subcategories this is position 4. If
                 // the list were empty this would be -1, but the isEmpty check above rules that
                 // out.
                 categoryViewHolder.subcategoryContainer.scrollToPosition(category.getSubCategories().size() - 1);
                // Any Throwable from the refresh is logged under TAG instead of stopping the bind.
                try {
                    if (categoryViewHolder.subcategoryContainer.getAdapter() != null) {
                        categoryViewHolder.subcategoryContainer.getAdapter().notifyDataSetChanged();
                    }
                } catch (Throwable e) {
                    Log.e(TAG, e.toString());
                }
                categoryViewHolder.subcategoryContainer.requestFocus();
                categoryViewHolder.subcategoryContainer.requestFocus();

            }
            // Installs another new adapter and layout manager, replacing the ones set just above.
            // The nested list ends with this pair, and this block does no scroll to the last item.
            if (!category.getSubCategories().isEmpty()) {

                CategoryAdapter categoryAdapter = new CategoryAdapter(context, category.getSubCategories(), "",listener);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                categoryViewHolder.subcategoryContainer.setLayoutManager(layoutManager);
                categoryViewHolder.subcategoryContainer.setAdapter(categoryAdapter);
                try {
                    if (categoryViewHolder.subcategoryContainer.getAdapter() != null) {
                        categoryViewHolder.subcategoryContainer.getAdapter().notifyDataSetChanged();
                    }
                } catch (Throwable e) {
                    Log.e(TAG, e.toString());
                }
                categoryViewHolder.subcategoryContainer.requestFocus();
                categoryViewHolder.subcategoryContainer.requestFocus();
            }

        }else if (getItemViewType(position) == TYPE_SUBCATEGORY) {
            SubCategoryViewHolder subCategoryViewHolder = (SubCategoryViewHolder) holder;
            // Black arrow on light rows: pointing right for a leaf, down when the row has
            // children. The nested container of a subcategory row is never given an adapter in
            // this branch.
            if(category.getSubCategories().isEmpty()){
                subCategoryViewHolder.subCatOpenCloseIcon.setImageResource(R.drawable.ic_keyboard_arrow_right_black);
            }else{
                subCategoryViewHolder.subCatOpenCloseIcon.setImageResource(R.drawable.ic_keyboard_arrow_down_black);
            }
            subCategoryViewHolder.subCategoryName.setText(category.getName());
            subCategoryViewHolder.subcategoryContainer.scrollToPosition(position);


            subCategoryViewHolder.categoryContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Both the subcategory-name key and the parent-category-name key get this
                    // row's own name. apply() updates the in-memory prefs at once and writes to
                    // disk later, so readers of the same prefs see the values before the listener
                    // runs.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString(Constants.Companion.getPARENT_CATEGORY_ID(), category.getParentId());
                    editor.putString(Constants.Companion.getSUB_CATEGORY_NAME(), category.getName());
                    editor.putString(Constants.Companion.getSUB_CATEGORY_ID(), category.getCategoryId());
                    editor.putString(Constants.Companion.getPARENT_CATEGORY_NAME(), category.getName());
                    editor.apply();

                    Log.e("subactegories_adapter",category.getName());
                    // The position is the index within this adapter. For a nested row that is its
                    // place among its siblings, not its place in the outer list.
                    gotoDetailedPage(category.getCategoryId(),category.getParentId(),position);


                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_CATEGORY is inflated as a subcategory row.
        if (viewType == TYPE_CATEGORY) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_category_description, parent, false);
            return new CategoryViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_subcategory_description, parent, false);
        return new SubCategoryViewHolder(view);
    }
}
