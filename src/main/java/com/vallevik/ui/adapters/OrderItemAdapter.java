/*
 * Shows the products of an order as cards with name, first option value, quantity, prices and a
 * thumbnail, tagging each card according to the list's OrderItemType. The type is fixed per
 * adapter at construction, so every card in one list gets the same removed, updated or returned
 * tag, while the added tag depends on each product's HSN code. Prices arrive as strings, have any
 * "Rs." text stripped and the rupee symbol from resources prefixed, and the MRP is struck through
 * only when it differs from the price. Images load through Glide with a cross-fade and a
 * placeholder.
 */
package com.vallevik.ui.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.vallevik.R;
import com.vallevik.retrofit.response.OrderItemProduct;

import java.util.ArrayList;

public class OrderItemAdapter extends RecyclerView.Adapter<OrderItemAdapter.OrderItemViewHolder> {
    private Context context;
    private ArrayList<OrderItemProduct> productList;
    private String rupeeSymbol;

    public enum OrderItemType {
        ADDED,REMOVED, UPDATED, RETURNED, ALL
    }

    /**
     * Chooses which status tag every card shows; ADDED and ALL show none of the three type tags.
     */
    private OrderItemType orderItemType;

    public class OrderItemViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView productIv;
        public TextView productNameTv, productOptionValueTv, productQuantityTv, productPriceTv,
                productMrpTv, productSubtotalTv, ftNewlyAdded, ftAddedTag, ftRemovedTag, ftUpdatedTag, ftReturnedTag;

        public OrderItemViewHolder(View view) {
            super(view);

            productIv = view.findViewById(R.id.product_iv);
            productNameTv = view.findViewById(R.id.product_name_tv);
            productOptionValueTv = view.findViewById(R.id.product_option_value_tv);
            productQuantityTv = view.findViewById(R.id.product_quantity_tv);
            productPriceTv = view.findViewById(R.id.product_price_tv);
            productMrpTv = view.findViewById(R.id.product_mrp_tv);
            productSubtotalTv = view.findViewById(R.id.product_subtotal_tv);
            ftNewlyAdded = view.findViewById(R.id.ft_newly_added);
            ftAddedTag = view.findViewById(R.id.ft_added_tag);
            ftRemovedTag = view.findViewById(R.id.ft_removed_tag);
            ftUpdatedTag = view.findViewById(R.id.ft_updated_tag);
            ftReturnedTag = view.findViewById(R.id.ft_returned_tag);
        }
    }

    public OrderItemAdapter(Context context, ArrayList<OrderItemProduct> productList, OrderItemType orderItemType) {

        this.context = context;
        this.productList = productList;
        this.orderItemType=orderItemType;
        // Looked up once so that each bind only concatenates strings.
        rupeeSymbol = context.getString(R.string.rupee_symbol);
    }

    @Override
    public void onBindViewHolder(OrderItemViewHolder holder, int position) {
        OrderItemProduct product = productList.get(position);
        // All tags are hidden first because a recycled holder may still show the previous
        // product's tag.
        holder.ftRemovedTag.setVisibility(View.GONE);
        holder.ftAddedTag.setVisibility(View.GONE);
        holder.ftUpdatedTag.setVisibility(View.GONE);
        holder.ftReturnedTag.setVisibility(View.GONE);



        if(orderItemType.equals(OrderItemType.REMOVED)){
            holder.ftRemovedTag.setVisibility(View.VISIBLE);
        }else if(orderItemType.equals(OrderItemType.UPDATED)){
            holder.ftUpdatedTag.setVisibility(View.VISIBLE);
        } else if(orderItemType.equals(OrderItemType.RETURNED)){
            holder.ftReturnedTag.setVisibility(View.VISIBLE);
        }

        // For example "Rs.120.00" becomes the rupee symbol followed by 120.00, and a value without
        // "Rs." just gets the symbol prefixed.
        String productPrice = rupeeSymbol + product.getPrice().replace("Rs.", "");
        String productMrp = rupeeSymbol + product.getMrp().replace("Rs.", "");
        String productSubtotal = rupeeSymbol + product.getPriceTotal().replace("Rs.", "");

        holder.productNameTv.setText(product.getName());

        // Only the first option's value is shown, trimmed; an empty option list blanks the field
        // so a recycled card shows no stale text.
        if (!product.getOptions().isEmpty()) {

            holder.productOptionValueTv.setText(product.getOptions().get(0).getValue().trim());
        } else {
            holder.productOptionValueTv.setText("");
        }

        holder.productQuantityTv.setText(new StringBuilder("Quantity - ").append(product.getQuantity()).toString());
        holder.productPriceTv.setText(productPrice);

        // Show the struck-through MRP only if it differs from the price
        if (productPrice.trim().equalsIgnoreCase(productMrp.trim())) {
            holder.productMrpTv.setText("");

        } else {

            holder.productMrpTv.setText(productMrp);
            // The strike-through flag is OR-ed into the existing paint flags so the other flags
            // stay set.
            holder.productMrpTv.setPaintFlags(holder.productMrpTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The added tag follows each product's HSN code rather than the adapter's type, and shows
        // only for the exact string -100.
        if (product.getHsnCode().equals("-100")) {
            holder.ftAddedTag.setVisibility(View.VISIBLE);
        }else{
            holder.ftAddedTag.setVisibility(View.GONE);
        }


        holder.productSubtotalTv.setText(productSubtotal);

        // The image fades in over 300 ms, and with cross-fade enabled the placeholder fades out at
        // the same time.
        DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        RequestBuilder<Drawable> productImageRb = Glide.with(context).load(product.getThumb());
        productImageRb.transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory));
        // The same placeholder drawable shows while the image loads and when the load fails.
        productImageRb.placeholder(R.drawable.product_placeholder_wrapper)
                .error(R.drawable.product_placeholder_wrapper)
                .into(holder.productIv);

    }

    @Override
    public OrderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_item_detail_card, parent, false);
        return new OrderItemViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }
}
