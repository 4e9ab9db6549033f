/*
 * Binds a shared list of Order objects into a RecyclerView using one of two card layouts, chosen
 * by the orderScreen field: ACTIVE_ORDERS or MY_ORDERS. onCreateViewHolder inflates the layout for
 * the current screen. onBindViewHolder casts the holder to the matching class and fills its texts,
 * plus the status icon or status background. Each holder attaches its click handlers once, in its
 * constructor. At click time a handler reads the holder's adapter position, looks up that row in
 * orderList and passes the order to the OnOrderActionListener. The list is stored as passed, not
 * copied, so changes the caller makes to it are seen here.
 */
package com.vallevik.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.vallevik.R;
import com.vallevik.retrofit.response.Order;
import com.vallevik.utilities.Constants;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;

public class OrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Picks the layout, the holder class and the binding branch, and getItemViewType derives from
     * it; only ACTIVE_ORDERS and MY_ORDERS are handled.
     */
    private Constants.OrderScreen orderScreen;
    private Context context;
    /**
     * Read by getItemCount, by onBindViewHolder and by every click handler, so all of them see the
     * same list instance.
     */
    private ArrayList<Order> orderList;
    /**
     * May be null; every click handler checks it before calling.
     */
    private OnOrderActionListener listener;

    public OrdersAdapter(Context context, ArrayList<Order> orderList, Constants.OrderScreen orderScreen, OnOrderActionListener listener) {
        this.context = context;
        this.orderList = orderList;
        this.orderScreen = orderScreen;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView pools holders by view type, so ACTIVE_ORDERS gets 0 and any other screen
        // gets 1. This keeps a holder of one class from being handed to the other screen's cast in
        // onBindViewHolder.
        return orderScreen == Constants.OrderScreen.ACTIVE_ORDERS ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String totalAuthorAmountText, status;
        Order order = orderList.get(position);
        if (orderScreen == Constants.OrderScreen.ACTIVE_ORDERS) {
            ActiveOrdersViewHolder viewHolder = (ActiveOrdersViewHolder) holder;
            // The position suffix gives each row distinct transition names, e.g. row 3 gets
            // "storeName3". These same views are passed to viewOrder on click, presumably for a
            // shared-element transition.
            ViewCompat.setTransitionName(viewHolder.storeNameTv, "storeName" + position);
            ViewCompat.setTransitionName(viewHolder.statusTv, "statusText" + position);
            ViewCompat.setTransitionName(viewHolder.clParent, "ClParent" + position);
            // Swaps the literal "Rs." in the total for the localized rupee symbol string, e.g.
            // "Rs.250" becomes that symbol followed by "250".
            totalAuthorAmountText = order.getTotal().replace("Rs.", context.getString(R.string.rupee_symbol));
            // Stays 0 when the product count is null or not an integer, because parseInt throws
            // NumberFormatException in both cases and it is swallowed; the row then shows the zero
            // plural.
            int coun = 0;
            try {
                coun = Integer.parseInt(order.getProductsCount());
            } catch (NumberFormatException e) { }
            viewHolder.storeNameTv.setText(order.getStoreName());
            viewHolder.orderAddedDateTv.setText(order.getDateAdded());
            viewHolder.orderIdTv.setText(order.getOrderId());
            // coun both selects the plural form and fills the format argument, so "3" picks the
            // form for 3 and shows 3.
            viewHolder.itemTv.setText(context.getResources().getQuantityString(R.plurals.order_items, coun, coun));
            viewHolder.orderAmountTv.setText(totalAuthorAmountText);
            status = order.getStatus();
            viewHolder.statusTv.setText(status);
            // Status ids are compared as strings: "27" gets the completed icon, "7" the error
            // icon, and any other id the progress icon.
            if (order.getOrderStatusId().equals("27")) {
                viewHolder.ivStatusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_completed_right_green));
            } else if (order.getOrderStatusId().equals("7")) {
                viewHolder.ivStatusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_error_green));
            } else {
                viewHolder.ivStatusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_progress_green));
            }
            // Both branches set visibility because holders are recycled; otherwise a row could
            // keep the track button state of the order it showed before.
            if (order.getTrackOrderAvailable()) {
                viewHolder.trackOrderTv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.trackOrderTv.setVisibility(View.GONE);
            }

            // A Group changes the visibility of every view it references at once, so the whole
            // cancel control is shown or hidden together.
            if (order.getShowCancel()) {
                viewHolder.cancelButtonGroup.setVisibility(View.VISIBLE);
            } else {
                viewHolder.cancelButtonGroup.setVisibility(View.GONE);
            }
        } else if (orderScreen == Constants.OrderScreen.MY_ORDERS) {
            MyOrdersViewHolder viewHolder = (MyOrdersViewHolder) holder;
            totalAuthorAmountText = order.getTotal().replace("Rs.", context.getString(R.string.rupee_symbol));
            status = order.getStatus();
            viewHolder.storeNameTv.setText(order.getStoreName());
            viewHolder.orderAddedDateTv.setText(order.getDateAdded());
            viewHolder.orderIdTv.setText(order.getOrderId());
            // Unlike the active layout, the raw count string is shown here without parsing or
            // pluralizing.
            viewHolder.itemTv.setText(order.getProductsCount());
            viewHolder.totalPaidAmountTv.setText(totalAuthorAmountText);
            viewHolder.statusTv.setText(status);
            // String.valueOf(17) is "17". Ids map to backgrounds as 17 blue, 7 orange, 30 sky
            // blue, 27 green, 31 red, 3 violet, 28 yellow, and anything else falls back to blue. A
            // background is set on every bind so a recycled row never keeps the previous colour.
            if (order.getOrderStatusId().equals(String.valueOf(17))) {
                viewHolder.statusTv.setBackground(ContextCompat.getDrawable(context, R.drawable.order_status_bg_blue));
            } else if (order.getOrderStatusId().equals(String.valueOf(7))) {
                viewHolder.statusTv.setBackground(ContextCompat.getDrawable(context, R.drawable.order_status_bg_orange));
            } else if (order.getOrderStatusId().equals(String.valueOf(30))) {
                viewHolder.statusTv.setBackground(ContextCompat.getDrawable(context, R.drawable.order_status_bg_sky_blue));
            } else if (order.getOrderStatusId().equals(String.valueOf(27))) {
                viewHolder.statusTv.setBackground(ContextCompat.getDrawable(context, R.drawable.order_status_bg_green));
            } else if (order.getOrderStatusId().equals(String.valueOf(31))) {
                viewHolder.statusTv.setBackground(ContextCompat.getDrawable(context, R.drawable.order_status_bg_red));
            } else if (order.getOrderStatusId().equals(String.valueOf(3))) {
                viewHolder.statusTv.setBackground(ContextCompat.getDrawable(context, R.drawable.order_status_bg_violet));
            } else if (order.getOrderStatusId().equals(String.valueOf(28))) {
                viewHolder.statusTv.setBackground(ContextCompat.getDrawable(context, R.drawable.order_status_bg_yellow));
            } else {
                viewHolder.statusTv.setBackground(ContextCompat.getDrawable(context, R.drawable.order_status_bg_blue));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Branches on orderScreen rather than viewType; the two agree because getItemViewType
        // derives from the same field.
        if (orderScreen == Constants.OrderScreen.ACTIVE_ORDERS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_active_order, parent, false);
            return new ActiveOrdersViewHolder(view);
        } else if (orderScreen == Constants.OrderScreen.MY_ORDERS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_my_order, parent, false);
            return new MyOrdersViewHolder(view);
        }
        return null;
    }

    /**
     * Holders created for the previous screen are of the other class. The view type follows the
     * screen, so they are not reused for rows bound after a change.
     */
    public void setOrderScreen(Constants.OrderScreen orderScreen) {
        this.orderScreen = orderScreen;
    }

    /**
     * Row click callbacks. Each one receives the order and the adapter position read at the moment
     * of the click.
     */
    public interface OnOrderActionListener {
        /**
         * tvStoreName, tvStatue and clParent are the row's own views. In the active layout
         * onBindViewHolder gave them per-position transition names; in the my-orders layout it
         * sets none.
         */
        void viewOrder(Order order, int position, TextView tvStoreName,
                       TextView tvStatue, ConstraintLayout clParent);

        /**
         * The active holder fills isAutoCancel from the order's isHoldCancel().
         */
        void cancelOrder(Order order, int orderPosition, boolean isAutoCancel);

        void trackOrder(Order order, int orderPosition);
    }


    /**
     * Holder for card_active_order. It finds its views once and registers its listeners once, so a
     * rebind for a different position needs no new listeners.
     */
    public class ActiveOrdersViewHolder extends RecyclerView.ViewHolder {
        public TextView storeNameTv;
        public TextView orderAddedDateTv;
        public TextView orderIdTv;
        public TextView orderAmountTv;
        public TextView itemTv;
        public TextView statusTv;
        public TextView trackOrderTv;
        public TextView cancelOrderTv;
        public Group cancelButtonGroup;
        public ImageView ivStatusIcon;
        public ConstraintLayout clParent;
        /**
         * Keeps the root item view, which is also the whole-card click target for viewOrder.
         */
        public View containerView;

        public ActiveOrdersViewHolder(View containerView) {
            super(containerView);
            storeNameTv = containerView.findViewById(R.id.store_name_tv);
            orderAddedDateTv = containerView.findViewById(R.id.order_added_date_tv);
            orderIdTv = containerView.findViewById(R.id.order_id_tv);
            itemTv = containerView.findViewById(R.id.items_tv);
            orderAmountTv = containerView.findViewById(R.id.order_amount_tv);
            statusTv = containerView.findViewById(R.id.status_tv);
            trackOrderTv = containerView.findViewById(R.id.track_order_tv);
            cancelOrderTv = containerView.findViewById(R.id.cancel_order_tv);
            cancelButtonGroup = containerView.findViewById(R.id.cancelButtonGroup);
            ivStatusIcon = containerView.findViewById(R.id.iv_status_icon);
            clParent = containerView.findViewById(R.id.cl_parent);
            this.containerView = containerView;

            containerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read at click time, so it stays correct after moves. It is -1
                    // (RecyclerView.NO_POSITION) when the item has been removed or no position is
                    // known, and the check skips the callback in that case.
                    final int adapterPosition = getAdapterPosition();
                    if (listener != null && adapterPosition != -1) {
                        listener.viewOrder(orderList.get(adapterPosition), adapterPosition, storeNameTv, statusTv, clParent);
                    }
                }
            });

            trackOrderTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int adapterPosition = getAdapterPosition();
                    if (listener != null && adapterPosition != -1) {
                        listener.trackOrder(orderList.get(adapterPosition), adapterPosition);
                    }
                }
            });

            cancelOrderTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int adapterPosition = getAdapterPosition();
                    if (listener != null && adapterPosition != -1) {
                        // The same order is read twice; its isHoldCancel() value becomes the
                        // isAutoCancel argument.
                        listener.cancelOrder(orderList.get(adapterPosition), adapterPosition, orderList.get(adapterPosition).isHoldCancel());
                    }
                }
            });
        }
    }

    /**
     * Holder for card_my_order. Only the root card is clickable here, and it leads to viewOrder.
     */
    public class MyOrdersViewHolder extends RecyclerView.ViewHolder {
        public TextView itemTv;
        public TextView orderAddedDateTv;
        public TextView totalPaidAmountTv;
        public TextView orderIdTv;
        public TextView statusTv;
        public TextView storeNameTv;
        public CardView myOrdersRootCard;
        public ConstraintLayout clParent;

        public MyOrdersViewHolder(View containerView) {
            super(containerView);
            myOrdersRootCard = containerView.findViewById(R.id.my_orders_root_card);
            storeNameTv = containerView.findViewById(R.id.store_name_tv);
            orderAddedDateTv = containerView.findViewById(R.id.order_added_date_tv);
            orderIdTv = containerView.findViewById(R.id.order_id_tv);
            itemTv = containerView.findViewById(R.id.items_tv);
            totalPaidAmountTv = containerView.findViewById(R.id.total_paid_amount_tv);
            statusTv = containerView.findViewById(R.id.status_tv);
            clParent = containerView.findViewById(R.id.cl_parent);

            myOrdersRootCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int adapterPosition = getAdapterPosition();
                    if (listener != null && adapterPosition != -1) {
                        listener.viewOrder(orderList.get(adapterPosition), adapterPosition, storeNameTv, statusTv, clParent);
                    }
                }
            });
        }
    }
}
