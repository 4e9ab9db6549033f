/*
 * Gives typed, null-checked access to the views of the activity_recommended_shops layout, whose
 * root is a ConstraintLayout. inflate builds the view tree and always hands its root to bind, and
 * bind can also be called on a root built elsewhere. bind looks up twenty-nine views by ID in a
 * fixed order and stops at the first absent one, throwing with its resource name. The included
 * rec_toolbar is wrapped in LayoutAppBarBinding before it is stored. When every lookup succeeds,
 * the private constructor stores the views in public final fields. A caller holding an instance
 * can therefore use every field without a null check.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.vallevik.utilities.FontText;

/**
 * The fields come in pairs such as emptyView and emptyViewVendorProduct, or recListRecShops and
 * recListRecShopsVendorProduct. Each field of a pair is bound from its own ID, so changing one
 * view never affects the other.
 */
public final class ActivityRecommendedShopsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cartContainer;

  @NonNull
  public final TextView cartPriceTv;

  /**
   * Typed as plain View, so any view class placed under cart_separator is accepted without a cast.
   */
  @NonNull
  public final View cartSeparator;

  @NonNull
  public final LinearLayout containerReview;

  @NonNull
  public final FontText editLocation;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final TextView emptyMessageVendorProduct;

  @NonNull
  public final TextView emptyText2;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final RelativeLayout emptyViewVendorProduct;

  @NonNull
  public final LinearLayoutCompat llCartPrice;

  @NonNull
  public final LinearLayout llDeliveryContainer;

  @NonNull
  public final AppCompatImageView noStoreImage;

  @NonNull
  public final AppCompatImageView noStoreImageVendorProduct;

  @NonNull
  public final RecyclerView recListRecShops;

  @NonNull
  public final RecyclerView recListRecShopsVendorProduct;

  /**
   * Holds LayoutAppBarBinding's wrapper of the included rec_toolbar, not the raw View; the same ID
   * and binding type appear in ActivityMyAccountBinding.
   */
  @NonNull
  public final LayoutAppBarBinding recToolbar;

  @NonNull
  public final ConstraintLayout searchContainer;

  /**
   * A ShimmerFrameLayout from the Facebook Shimmer library; it is looked up and stored like any
   * other view.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewVendorProduct;

  @NonNull
  public final TextView tvCartPriceRupee;

  @NonNull
  public final TextView tvCartPriceTitle;

  @NonNull
  public final TextView tvDeliverAt;

  @NonNull
  public final FontText tvRecShopArea;

  @NonNull
  public final TextView vendorNameTv;

  /**
   * vendorProductSv is an EditText, while its three icons are typed differently: an
   * AppCompatImageView, a ProgressBar and an ImageView.
   */
  @NonNull
  public final EditText vendorProductSv;

  @NonNull
  public final AppCompatImageView vendorProductSvCloseIcon;

  @NonNull
  public final ProgressBar vendorProductSvProgressIcon;

  @NonNull
  public final ImageView vendorProductSvSearchIcon;

  @NonNull
  public final Button viewCart;

  private ActivityRecommendedShopsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cartContainer, @NonNull TextView cartPriceTv,
      @NonNull View cartSeparator, @NonNull LinearLayout containerReview,
      @NonNull FontText editLocation, @NonNull TextView emptyMessage,
      @NonNull TextView emptyMessageVendorProduct, @NonNull TextView emptyText2,
      @NonNull RelativeLayout emptyView, @NonNull RelativeLayout emptyViewVendorProduct,
      @NonNull LinearLayoutCompat llCartPrice, @NonNull LinearLayout llDeliveryContainer,
      @NonNull AppCompatImageView noStoreImage, @NonNull AppCompatImageView noStoreImageVendorProduct,
      @NonNull RecyclerView recListRecShops, @NonNull RecyclerView recListRecShopsVendorProduct,
      @NonNull LayoutAppBarBinding recToolbar, @NonNull ConstraintLayout searchContainer,
      @NonNull ShimmerFrameLayout shimmerViewVendorProduct, @NonNull TextView tvCartPriceRupee,
      @NonNull TextView tvCartPriceTitle, @NonNull TextView tvDeliverAt,
      @NonNull FontText tvRecShopArea, @NonNull TextView vendorNameTv,
      @NonNull EditText vendorProductSv, @NonNull AppCompatImageView vendorProductSvCloseIcon,
      @NonNull ProgressBar vendorProductSvProgressIcon, @NonNull ImageView vendorProductSvSearchIcon,
      @NonNull Button viewCart) {
    // Fills the final fields once; after construction the binding keeps referring to the views
    // found under the root it was given.
    this.rootView = rootView;
    this.cartContainer = cartContainer;
    this.cartPriceTv = cartPriceTv;
    this.cartSeparator = cartSeparator;
    this.containerReview = containerReview;
    this.editLocation = editLocation;
    this.emptyMessage = emptyMessage;
    this.emptyMessageVendorProduct = emptyMessageVendorProduct;
    this.emptyText2 = emptyText2;
    this.emptyView = emptyView;
    this.emptyViewVendorProduct = emptyViewVendorProduct;
    this.llCartPrice = llCartPrice;
    this.llDeliveryContainer = llDeliveryContainer;
    this.noStoreImage = noStoreImage;
    this.noStoreImageVendorProduct = noStoreImageVendorProduct;
    this.recListRecShops = recListRecShops;
    this.recListRecShopsVendorProduct = recListRecShopsVendorProduct;
    this.recToolbar = recToolbar;
    this.searchContainer = searchContainer;
    this.shimmerViewVendorProduct = shimmerViewVendorProduct;
    this.tvCartPriceRupee = tvCartPriceRupee;
    this.tvCartPriceTitle = tvCartPriceTitle;
    this.tvDeliverAt = tvDeliverAt;
    this.tvRecShopArea = tvRecShopArea;
    this.vendorNameTv = vendorNameTv;
    this.vendorProductSv = vendorProductSv;
    this.vendorProductSvCloseIcon = vendorProductSvCloseIcon;
    this.vendorProductSvProgressIcon = vendorProductSvProgressIcon;
    this.vendorProductSvSearchIcon = vendorProductSvSearchIcon;
    this.viewCart = viewCart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static ActivityRecommendedShopsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the root has no layout params from a container
    // until one adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendedShopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params. Attaching is a separate step below,
    // so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_recommended_shops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so a layout missing any of the twenty-nine IDs fails right
    // after inflation.
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendedShopsBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view and reports its ID.
    int id;
    // id is reassigned just before each findViewById, so a break leaves it holding the first ID
    // that returned null. The error path relies on that value.
    missingId: {
      // Lookups run in this fixed order; if cartContainer and viewCart were both missing, only
      // cart_container's name would be reported.
      id = R.id.cartContainer;
      ConstraintLayout cartContainer = rootView.findViewById(id);
      if (cartContainer == null) {
        break missingId;
      }

      id = R.id.cartPriceTv;
      TextView cartPriceTv = rootView.findViewById(id);
      if (cartPriceTv == null) {
        break missingId;
      }

      // The result is kept as View, so this check passes for any view class under that ID.
      id = R.id.cart_separator;
      View cartSeparator = rootView.findViewById(id);
      if (cartSeparator == null) {
        break missingId;
      }

      id = R.id.containerReview;
      LinearLayout containerReview = rootView.findViewById(id);
      if (containerReview == null) {
        break missingId;
      }

      id = R.id.editLocation;
      FontText editLocation = rootView.findViewById(id);
      if (editLocation == null) {
        break missingId;
      }

      id = R.id.empty_message;
      TextView emptyMessage = rootView.findViewById(id);
      if (emptyMessage == null) {
        break missingId;
      }

      // The ID empty_messageVendorProduct differs in spelling style from the field
      // emptyMessageVendorProduct; searching for one name will not find the other.
      id = R.id.empty_messageVendorProduct;
      TextView emptyMessageVendorProduct = rootView.findViewById(id);
      if (emptyMessageVendorProduct == null) {
        break missingId;
      }

      id = R.id.empty_text2;
      TextView emptyText2 = rootView.findViewById(id);
      if (emptyText2 == null) {
        break missingId;
      }

      id = R.id.emptyView;
      RelativeLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyViewVendorProduct;
      RelativeLayout emptyViewVendorProduct = rootView.findViewById(id);
      if (emptyViewVendorProduct == null) {
        break missingId;
      }

      id = R.id.ll_cart_price;
      LinearLayoutCompat llCartPrice = rootView.findViewById(id);
      if (llCartPrice == null) {
        break missingId;
      }

      id = R.id.llDeliveryContainer;
      LinearLayout llDeliveryContainer = rootView.findViewById(id);
      if (llDeliveryContainer == null) {
        break missingId;
      }

      id = R.id.noStoreImage;
      AppCompatImageView noStoreImage = rootView.findViewById(id);
      if (noStoreImage == null) {
        break missingId;
      }

      id = R.id.noStoreImageVendorProduct;
      AppCompatImageView noStoreImageVendorProduct = rootView.findViewById(id);
      if (noStoreImageVendorProduct == null) {
        break missingId;
      }

      id = R.id.rec_list_rec_shops;
      RecyclerView recListRecShops = rootView.findViewById(id);
      if (recListRecShops == null) {
        break missingId;
      }

      // The ID rec_list_rec_shopsVendorProduct maps to the field recListRecShopsVendorProduct; the
      // two lists are separate RecyclerViews with separate IDs.
      id = R.id.rec_list_rec_shopsVendorProduct;
      RecyclerView recListRecShopsVendorProduct = rootView.findViewById(id);
      if (recListRecShopsVendorProduct == null) {
        break missingId;
      }

      // The included layout's root must exist before it is wrapped; a missing rec_toolbar breaks
      // out like any direct view.
      id = R.id.rec_toolbar;
      View recToolbar = rootView.findViewById(id);
      if (recToolbar == null) {
        break missingId;
      }
      // The nested binding receives only the included root, and this class stores that wrapper
      // instead of the View itself.
      LayoutAppBarBinding binding_recToolbar = LayoutAppBarBinding.bind(recToolbar);

      id = R.id.searchContainer;
      ConstraintLayout searchContainer = rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }

      // The ID shimmerView_vendorProduct is mixed-case, while the field is
      // shimmerViewVendorProduct.
      id = R.id.shimmerView_vendorProduct;
      ShimmerFrameLayout shimmerViewVendorProduct = rootView.findViewById(id);
      if (shimmerViewVendorProduct == null) {
        break missingId;
      }

      id = R.id.tv_cart_price_rupee;
      TextView tvCartPriceRupee = rootView.findViewById(id);
      if (tvCartPriceRupee == null) {
        break missingId;
      }

      id = R.id.tv_cart_price_title;
      TextView tvCartPriceTitle = rootView.findViewById(id);
      if (tvCartPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_deliver_at;
      TextView tvDeliverAt = rootView.findViewById(id);
      if (tvDeliverAt == null) {
        break missingId;
      }

      id = R.id.tv_rec_shop_area;
      FontText tvRecShopArea = rootView.findViewById(id);
      if (tvRecShopArea == null) {
        break missingId;
      }

      id = R.id.vendorNameTv;
      TextView vendorNameTv = rootView.findViewById(id);
      if (vendorNameTv == null) {
        break missingId;
      }

      id = R.id.vendorProductSv;
      EditText vendorProductSv = rootView.findViewById(id);
      if (vendorProductSv == null) {
        break missingId;
      }

      // These three icon IDs are written vendorproduct_sv_*, while the fields are
      // vendorProductSv*, so the IDs and field names differ in case.
      id = R.id.vendorproduct_sv_close_icon;
      AppCompatImageView vendorProductSvCloseIcon = rootView.findViewById(id);
      if (vendorProductSvCloseIcon == null) {
        break missingId;
      }

      id = R.id.vendorproduct_sv_progress_icon;
      ProgressBar vendorProductSvProgressIcon = rootView.findViewById(id);
      if (vendorProductSvProgressIcon == null) {
        break missingId;
      }

      id = R.id.vendorproduct_sv_search_icon;
      ImageView vendorProductSvSearchIcon = rootView.findViewById(id);
      if (vendorProductSvSearchIcon == null) {
        break missingId;
      }

      // The last lookup. Reaching the constructor below means all twenty-nine views, including the
      // included toolbar, were found.
      id = R.id.view_cart;
      Button viewCart = rootView.findViewById(id);
      if (viewCart == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of another class throws ClassCastException
      // here, not the missing-view exception.
      return new ActivityRecommendedShopsBinding((ConstraintLayout) rootView, cartContainer,
          cartPriceTv, cartSeparator, containerReview, editLocation, emptyMessage,
          emptyMessageVendorProduct, emptyText2, emptyView, emptyViewVendorProduct, llCartPrice,
          llDeliveryContainer, noStoreImage, noStoreImageVendorProduct, recListRecShops,
          recListRecShopsVendorProduct, binding_recToolbar, searchContainer,
          shimmerViewVendorProduct, tvCartPriceRupee, tvCartPriceTitle, tvDeliverAt, tvRecShopArea,
          vendorNameTv, vendorProductSv, vendorProductSvCloseIcon, vendorProductSvProgressIcon,
          vendorProductSvSearchIcon, viewCart);
    }
    // Reached only by a break. getResourceName turns id into its package:type/entry name; for
    // example, a missing tv_deliver_at gives a message ending in id/tv_deliver_at.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps the rule that a constructed binding never holds a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
