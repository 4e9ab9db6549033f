/*
 * Gives typed access to the views of the fragment_order_details layout under a LinearLayout root.
 * It holds thirty-six public final view fields plus ilStore, which holds a nested
 * CardActiveOrderBinding for the il_store view rather than a view. inflate creates the tree and
 * delegates to bind. bind searches for all thirty-seven ids in alphabetical field order and binds
 * the nested layout as soon as the il_store view is found. The private constructor is reached only
 * once every lookup has succeeded, so none of the looked-up views is null; any missing id makes
 * bind throw before construction.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;
import com.vallevik.utilities.FontText;

public final class FragmentOrderDetailsBinding implements ViewBinding {
    /**
     * This is the LinearLayout given to bind, returned by getRoot without a further cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView billDetailCardList;

    @NonNull
    public final RecyclerView billImagesList;

    @NonNull
    public final CardView deliveryCard;

    /**
     * deliveryDateTv and the other FontText fields need a view of type
     * com.vallevik.utilities.FontText under their ids; a view of another type fails with
     * ClassCastException at the lookup.
     */
    @NonNull
    public final FontText deliveryDateTv;

    @NonNull
    public final FontText deliverySlotTv;

    /**
     * This is a ConstraintLayout Guideline, an invisible line that other views are constrained to.
     * Its id is R.id.endGuide, in camel case unlike most ids here, as are startGuide,
     * estimatedDeliveryContainer, invalidResponseLayout and refreshBtn.
     */
    @NonNull
    public final Guideline endGuide;

    @NonNull
    public final LinearLayout estimatedDeliveryContainer;

    @NonNull
    public final FontText etaTitle;

    /**
     * This is a ConstraintLayout Group; setting its visibility also applies that visibility to
     * each view the Group references in the layout.
     */
    @NonNull
    public final Group gpBillDetails;

    /**
     * Not a view but the binding built by CardActiveOrderBinding.bind from the view found under
     * R.id.il_store during this class's own bind.
     */
    @NonNull
    public final CardActiveOrderBinding ilStore;

    @NonNull
    public final LinearLayout invalidResponseLayout;

    @NonNull
    public final LinearLayout llDeliveryType;

    @NonNull
    public final LinearLayout llPaymentMode;

    @NonNull
    public final LinearLayout orderItemsContainer;

    @NonNull
    public final CardView orderSummaryCard;

    @NonNull
    public final ConstraintLayout orderSummaryContainer;

    @NonNull
    public final LinearLayout orderSummaryPaymentContainer;

    @NonNull
    public final CardView orderedItemCard;

    @NonNull
    public final RecyclerView orderedItemsRv;

    @NonNull
    public final FontText paymentModeTv;

    @NonNull
    public final FontText rateOrder;

    @NonNull
    public final Button refreshBtn;

    /**
     * The four item cards (ordered, removed, returned, updated) each pair with a RecyclerView
     * field, and bind looks up each card just before its list.
     */
    @NonNull
    public final CardView removedItemCard;

    @NonNull
    public final RecyclerView removedItemsRv;

    @NonNull
    public final CardView returnedItemCard;

    @NonNull
    public final RecyclerView returnedItemsRv;

    @NonNull
    public final FontText shippingAddressTv;

    @NonNull
    public final FontText shippingMobileTv;

    @NonNull
    public final FontText shippingNameTv;

    @NonNull
    public final Guideline startGuide;

    @NonNull
    public final CardView updatedItemCard;

    @NonNull
    public final RecyclerView updatedItemsRv;

    /**
     * The five separators are typed as plain View, so callers get only View methods on them
     * without a cast.
     */
    @NonNull
    public final View vwHorizontalSep;

    @NonNull
    public final View vwHorizontalSep1;

    @NonNull
    public final View vwHorizontalSep2;

    @NonNull
    public final View vwHorizontalSep3;

    @NonNull
    public final View vwHorizontalSep4;

    /**
     * Takes the nested binding rather than the raw il_store view, so this class keeps no direct
     * reference to that view.
     */
    private FragmentOrderDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull CardView billDetailCardList, @NonNull RecyclerView billImagesList,
            @NonNull CardView deliveryCard, @NonNull FontText deliveryDateTv,
            @NonNull FontText deliverySlotTv, @NonNull Guideline endGuide,
            @NonNull LinearLayout estimatedDeliveryContainer, @NonNull FontText etaTitle,
            @NonNull Group gpBillDetails, @NonNull CardActiveOrderBinding ilStore,
            @NonNull LinearLayout invalidResponseLayout, @NonNull LinearLayout llDeliveryType,
            @NonNull LinearLayout llPaymentMode, @NonNull LinearLayout orderItemsContainer,
            @NonNull CardView orderSummaryCard,
            @NonNull ConstraintLayout orderSummaryContainer,
            @NonNull LinearLayout orderSummaryPaymentContainer, @NonNull CardView orderedItemCard,
            @NonNull RecyclerView orderedItemsRv, @NonNull FontText paymentModeTv,
            @NonNull FontText rateOrder, @NonNull Button refreshBtn,
            @NonNull CardView removedItemCard, @NonNull RecyclerView removedItemsRv,
            @NonNull CardView returnedItemCard, @NonNull RecyclerView returnedItemsRv,
            @NonNull FontText shippingAddressTv, @NonNull FontText shippingMobileTv,
            @NonNull FontText shippingNameTv, @NonNull Guideline startGuide,
            @NonNull CardView updatedItemCard, @NonNull RecyclerView updatedItemsRv,
            @NonNull View vwHorizontalSep, @NonNull View vwHorizontalSep1,
            @NonNull View vwHorizontalSep2, @NonNull View vwHorizontalSep3,
            @NonNull View vwHorizontalSep4) {
        // These are plain assignments in parameter order. Swapping two same-typed parameters, such
        // as two FontText ones, would still compile but would silently put each view in the
        // other's field.
        this.rootView = rootView;
        this.billDetailCardList = billDetailCardList;
        this.billImagesList = billImagesList;
        this.deliveryCard = deliveryCard;
        this.deliveryDateTv = deliveryDateTv;
        this.deliverySlotTv = deliverySlotTv;
        this.endGuide = endGuide;
        this.estimatedDeliveryContainer = estimatedDeliveryContainer;
        this.etaTitle = etaTitle;
        this.gpBillDetails = gpBillDetails;
        this.ilStore = ilStore;
        this.invalidResponseLayout = invalidResponseLayout;
        this.llDeliveryType = llDeliveryType;
        this.llPaymentMode = llPaymentMode;
        this.orderItemsContainer = orderItemsContainer;
        this.orderSummaryCard = orderSummaryCard;
        this.orderSummaryContainer = orderSummaryContainer;
        this.orderSummaryPaymentContainer = orderSummaryPaymentContainer;
        this.orderedItemCard = orderedItemCard;
        this.orderedItemsRv = orderedItemsRv;
        this.paymentModeTv = paymentModeTv;
        this.rateOrder = rateOrder;
        this.refreshBtn = refreshBtn;
        this.removedItemCard = removedItemCard;
        this.removedItemsRv = removedItemsRv;
        this.returnedItemCard = returnedItemCard;
        this.returnedItemsRv = returnedItemsRv;
        this.shippingAddressTv = shippingAddressTv;
        this.shippingMobileTv = shippingMobileTv;
        this.shippingNameTv = shippingNameTv;
        this.startGuide = startGuide;
        this.updatedItemCard = updatedItemCard;
        this.updatedItemsRv = updatedItemsRv;
        this.vwHorizontalSep = vwHorizontalSep;
        this.vwHorizontalSep1 = vwHorizontalSep1;
        this.vwHorizontalSep2 = vwHorizontalSep2;
        this.vwHorizontalSep3 = vwHorizontalSep3;
        this.vwHorizontalSep4 = vwHorizontalSep4;
    }

    /**
     * Narrowed to LinearLayout, matching the cast made in bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflated root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout parameters to the inflater. Attaching is done afterwards, and
     * parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_order_details, parent, false);
        // Passing true to the inflater would make it return parent instead of the layout root,
        // which is not the root bind expects; adding the view here avoids that.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs thirty-seven findViewById lookups in field order. Each searches rootView and all of its
     * descendants and returns the first match, so a duplicated id binds the first copy found.
     */
    @NonNull
    public static FragmentOrderDetailsBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this labelled block with id naming the failed view, so
        // the code after the block is reached only on failure.
        missingId: {
            id = R.id.bill_detail_card_list;
            CardView billDetailCardList = rootView.findViewById(id);
            if (billDetailCardList == null) {
                break missingId;
            }
            id = R.id.bill_images_list;
            RecyclerView billImagesList = rootView.findViewById(id);
            if (billImagesList == null) {
                break missingId;
            }
            id = R.id.delivery_card;
            CardView deliveryCard = rootView.findViewById(id);
            if (deliveryCard == null) {
                break missingId;
            }
            id = R.id.delivery_date_tv;
            FontText deliveryDateTv = rootView.findViewById(id);
            if (deliveryDateTv == null) {
                break missingId;
            }
            id = R.id.delivery_slot_tv;
            FontText deliverySlotTv = rootView.findViewById(id);
            if (deliverySlotTv == null) {
                break missingId;
            }
            id = R.id.endGuide;
            Guideline endGuide = rootView.findViewById(id);
            if (endGuide == null) {
                break missingId;
            }
            id = R.id.estimatedDeliveryContainer;
            LinearLayout estimatedDeliveryContainer = rootView.findViewById(id);
            if (estimatedDeliveryContainer == null) {
                break missingId;
            }
            id = R.id.eta_title;
            FontText etaTitle = rootView.findViewById(id);
            if (etaTitle == null) {
                break missingId;
            }
            id = R.id.gp_bill_details;
            Group gpBillDetails = rootView.findViewById(id);
            if (gpBillDetails == null) {
                break missingId;
            }
            id = R.id.il_store;
            // Kept as a plain View here; only the nested binding built from it is stored.
            View ilStore = rootView.findViewById(id);
            if (ilStore == null) {
                break missingId;
            }
            // Bound right away, at the tenth position. If CardActiveOrderBinding.bind throws, the
            // exception leaves this method here, and the ids from invalidResponseLayout onward are
            // never checked.
            CardActiveOrderBinding binding_ilStore = CardActiveOrderBinding.bind(ilStore);
            // This is the first lookup after the nested bind; it is reached only if that bind
            // returned normally.
            id = R.id.invalidResponseLayout;
            LinearLayout invalidResponseLayout = rootView.findViewById(id);
            if (invalidResponseLayout == null) {
                break missingId;
            }
            id = R.id.ll_delivery_type;
            LinearLayout llDeliveryType = rootView.findViewById(id);
            if (llDeliveryType == null) {
                break missingId;
            }
            id = R.id.ll_payment_mode;
            LinearLayout llPaymentMode = rootView.findViewById(id);
            if (llPaymentMode == null) {
                break missingId;
            }
            id = R.id.order_items_container;
            LinearLayout orderItemsContainer = rootView.findViewById(id);
            if (orderItemsContainer == null) {
                break missingId;
            }
            id = R.id.order_summary_card;
            CardView orderSummaryCard = rootView.findViewById(id);
            if (orderSummaryCard == null) {
                break missingId;
            }
            id = R.id.order_summary_container;
            ConstraintLayout orderSummaryContainer = rootView.findViewById(id);
            if (orderSummaryContainer == null) {
                break missingId;
            }
            id = R.id.order_summary_payment_container;
            LinearLayout orderSummaryPaymentContainer = rootView.findViewById(id);
            if (orderSummaryPaymentContainer == null) {
                break missingId;
            }
            id = R.id.ordered_item_card;
            CardView orderedItemCard = rootView.findViewById(id);
            if (orderedItemCard == null) {
                break missingId;
            }
            id = R.id.ordered_items_rv;
            RecyclerView orderedItemsRv = rootView.findViewById(id);
            if (orderedItemsRv == null) {
                break missingId;
            }
            id = R.id.payment_mode_tv;
            FontText paymentModeTv = rootView.findViewById(id);
            if (paymentModeTv == null) {
                break missingId;
            }
            id = R.id.rate_order;
            FontText rateOrder = rootView.findViewById(id);
            if (rateOrder == null) {
                break missingId;
            }
            // refreshBtn is a Button. A view under this id that is not a Button makes the
            // assignment fail with ClassCastException rather than break out of the block.
            id = R.id.refreshBtn;
            Button refreshBtn = rootView.findViewById(id);
            if (refreshBtn == null) {
                break missingId;
            }
            id = R.id.removed_item_card;
            CardView removedItemCard = rootView.findViewById(id);
            if (removedItemCard == null) {
                break missingId;
            }
            id = R.id.removed_items_rv;
            RecyclerView removedItemsRv = rootView.findViewById(id);
            if (removedItemsRv == null) {
                break missingId;
            }
            id = R.id.returned_item_card;
            CardView returnedItemCard = rootView.findViewById(id);
            if (returnedItemCard == null) {
                break missingId;
            }
            id = R.id.returned_items_rv;
            RecyclerView returnedItemsRv = rootView.findViewById(id);
            if (returnedItemsRv == null) {
                break missingId;
            }
            id = R.id.shipping_address_tv;
            FontText shippingAddressTv = rootView.findViewById(id);
            if (shippingAddressTv == null) {
                break missingId;
            }
            id = R.id.shipping_mobile_tv;
            FontText shippingMobileTv = rootView.findViewById(id);
            if (shippingMobileTv == null) {
                break missingId;
            }
            id = R.id.shipping_name_tv;
            FontText shippingNameTv = rootView.findViewById(id);
            if (shippingNameTv == null) {
                break missingId;
            }
            id = R.id.startGuide;
            Guideline startGuide = rootView.findViewById(id);
            if (startGuide == null) {
                break missingId;
            }
            id = R.id.updated_item_card;
            CardView updatedItemCard = rootView.findViewById(id);
            if (updatedItemCard == null) {
                break missingId;
            }
            id = R.id.updated_items_rv;
            RecyclerView updatedItemsRv = rootView.findViewById(id);
            if (updatedItemsRv == null) {
                break missingId;
            }
            id = R.id.vw_horizontal_sep;
            View vwHorizontalSep = rootView.findViewById(id);
            if (vwHorizontalSep == null) {
                break missingId;
            }
            // Ids for the numbered separators carry an underscore before the digit, so
            // vwHorizontalSep1 maps to vw_horizontal_sep_1, not vw_horizontal_sep1.
            id = R.id.vw_horizontal_sep_1;
            View vwHorizontalSep1 = rootView.findViewById(id);
            if (vwHorizontalSep1 == null) {
                break missingId;
            }
            id = R.id.vw_horizontal_sep_2;
            View vwHorizontalSep2 = rootView.findViewById(id);
            if (vwHorizontalSep2 == null) {
                break missingId;
            }
            id = R.id.vw_horizontal_sep_3;
            View vwHorizontalSep3 = rootView.findViewById(id);
            if (vwHorizontalSep3 == null) {
                break missingId;
            }
            id = R.id.vw_horizontal_sep_4;
            View vwHorizontalSep4 = rootView.findViewById(id);
            if (vwHorizontalSep4 == null) {
                break missingId;
            }

            // Reached only after all thirty-seven lookups succeed. The LinearLayout cast comes
            // last, so a root of another type that has every id fails with ClassCastException
            // instead of the missing-view error.
            return new FragmentOrderDetailsBinding((LinearLayout) rootView, billDetailCardList,
                    billImagesList, deliveryCard, deliveryDateTv, deliverySlotTv, endGuide,
                    estimatedDeliveryContainer, etaTitle, gpBillDetails, binding_ilStore,
                    invalidResponseLayout, llDeliveryType, llPaymentMode, orderItemsContainer,
                    orderSummaryCard, orderSummaryContainer, orderSummaryPaymentContainer,
                    orderedItemCard, orderedItemsRv, paymentModeTv, rateOrder, refreshBtn,
                    removedItemCard, removedItemsRv, returnedItemCard, returnedItemsRv,
                    shippingAddressTv, shippingMobileTv, shippingNameTv, startGuide, updatedItemCard,
                    updatedItemsRv, vwHorizontalSep, vwHorizontalSep1, vwHorizontalSep2,
                    vwHorizontalSep3, vwHorizontalSep4);
        }
        // For example, if the first eight views are present and gp_bill_details is absent, the
        // ninth lookup breaks out with id equal to R.id.gp_bill_details. il_store and everything
        // after it are skipped, and the message names gp_bill_details in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing keeps the @NonNull return contract: bind either returns a complete binding or
        // throws, never null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
