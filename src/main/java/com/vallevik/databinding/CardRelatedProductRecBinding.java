/*
 * Binds the card_related_product_rec layout. inflate creates the view tree, and bind finds six
 * child views by id and adds the LinearLayout root itself. The private constructor stores them all
 * in final public fields. A missing id stops binding with a NullPointerException naming that id,
 * so an instance exists only when the whole layout matched.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class CardRelatedProductRecBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cardRecRelatedProductHorz;

  @NonNull
  public final AppCompatImageView headingImage;

  @NonNull
  public final ConstraintLayout headingImgLayout;

  @NonNull
  public final LinearLayout headingTextLayout;

  /**
   * Points at the same object as rootView; bind assigns the root here instead of looking up a
   * child.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final TextView tvTitleList;

  @NonNull
  public final TextView tvViewAll;

  private CardRelatedProductRecBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cardRecRelatedProductHorz, @NonNull AppCompatImageView headingImage,
      @NonNull ConstraintLayout headingImgLayout, @NonNull LinearLayout headingTextLayout,
      @NonNull LinearLayout layoutContainer, @NonNull TextView tvTitleList,
      @NonNull TextView tvViewAll) {
    this.rootView = rootView;
    this.cardRecRelatedProductHorz = cardRecRelatedProductHorz;
    this.headingImage = headingImage;
    this.headingImgLayout = headingImgLayout;
    this.headingTextLayout = headingTextLayout;
    this.layoutContainer = layoutContainer;
    this.tvTitleList = tvTitleList;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRelatedProductRecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRelatedProductRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root, which bind needs;
    // parent, when given, only supplies layout parameters until addView below attaches it.
    View root = inflater.inflate(R.layout.card_related_product_rec, parent, false);
    // Requires a non-null parent when true, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRelatedProductRecBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card_rec_related_product_horz;
      RecyclerView cardRecRelatedProductHorz = rootView.findViewById(id);
      if (cardRecRelatedProductHorz == null) {
        break missingId;
      }

      id = R.id.heading_image;
      AppCompatImageView headingImage = rootView.findViewById(id);
      if (headingImage == null) {
        break missingId;
      }

      id = R.id.heading_img_layout;
      ConstraintLayout headingImgLayout = rootView.findViewById(id);
      if (headingImgLayout == null) {
        break missingId;
      }

      id = R.id.heading_text_layout;
      LinearLayout headingTextLayout = rootView.findViewById(id);
      if (headingTextLayout == null) {
        break missingId;
      }

      // The root cast sits between lookups, so for a non-LinearLayout root the first four ids are
      // searched before ClassCastException is thrown, and tv_title_list and tv_view_all are never
      // checked.
      LinearLayout layoutContainer = (LinearLayout) rootView;

      id = R.id.tv_title_list;
      TextView tvTitleList = rootView.findViewById(id);
      if (tvTitleList == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      TextView tvViewAll = rootView.findViewById(id);
      if (tvViewAll == null) {
        break missingId;
      }

      return new CardRelatedProductRecBinding((LinearLayout) rootView, cardRecRelatedProductHorz,
          headingImage, headingImgLayout, headingTextLayout, layoutContainer, tvTitleList, tvViewAll);
    }
    // Reached only through a break; id then holds the first id whose lookup returned null, e.g.
    // tv_view_all if every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
