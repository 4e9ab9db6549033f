/*
 * Binds a list of coupons into cards, each showing the coupon code, an optional name and short
 * description, and a collapsible full description rendered from HTML. The constructor loads the
 * typefaces once, onCreateViewHolder inflates a card, and onBindViewHolder resets each view's
 * visibility and attaches two click handlers on every bind. Tapping apply hands the coupon's code
 * and id to the listener, and tapping know more expands the description in place.
 */
package com.vallevik.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vallevik.R;
import com.vallevik.retrofit.response.Coupon;

import java.util.ArrayList;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {


    /**
     * Backing list, read by position in onBindViewHolder and sized in getItemCount; the adapter
     * keeps the caller's list reference, so later changes to it show after a notify call.
     */
    private ArrayList<Coupon> couponList;

    private Context context;
    private Typeface font_bold, font_regular;
    private CouponAdapterListener listener;
    private static final String TAG = "CouponAdapter";

    /**
     * Holds the card's views, looked up once for each inflated card.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {

        public TextView couponCodeRb, couponNameTv, shortDescTv, knowMoreTv, fullDescription;
        public TextView applyCouponBtn;
        public LinearLayout knowMOreLayout;

        public CouponViewHolder(View view) {
            super(view);

            couponCodeRb = view.findViewById(R.id.coupon_code_rb);
            applyCouponBtn = view.findViewById(R.id.apply_coupon_btn);
            couponNameTv = view.findViewById(R.id.coupon_name_tv);
            shortDescTv = view.findViewById(R.id.short_description_tv);
            knowMoreTv = view.findViewById(R.id.know_more);
            fullDescription = view.findViewById(R.id.full_coupon_description);
            knowMOreLayout = view.findViewById(R.id.know_more_layout);
        }
    }

    public CouponAdapter(ArrayList<Coupon> couponList, Context context, CouponAdapterListener listener) {
        this.couponList = couponList;
        this.context = context;
        this.listener = listener;
        // Typefaces are loaded from the app's assets once here rather than on every bind.
        font_bold = Typeface.createFromAsset(context.getAssets(), "fonts/poppins_semibold.ttf");
        font_regular = Typeface.createFromAsset(context.getAssets(), "fonts/poppins_regular.ttf");
    }

    @Override
    public void onBindViewHolder(final CouponViewHolder holder, final int position) {

        final Coupon coupon = couponList.get(position);

        holder.couponCodeRb.setText(coupon.getCouponCode());

        // Both branches set visibility because a recycled holder keeps the state of the coupon it
        // showed last.
        if (TextUtils.isEmpty(coupon.getName())) {

            holder.couponNameTv.setVisibility(View.GONE);
        } else {

            holder.couponNameTv.setVisibility(View.VISIBLE);
            holder.couponNameTv.setText(coupon.getName());
        }


        if (TextUtils.isEmpty(coupon.getSortDescription())) {

            holder.shortDescTv.setVisibility(View.GONE);
        } else {

            holder.shortDescTv.setVisibility(View.VISIBLE);
            holder.shortDescTv.setTypeface(font_regular);
            holder.shortDescTv.setText(coupon.getSortDescription());
        }

        // The know-more link appears only when there is a full description to expand.
        if (coupon.getFullDescription().isEmpty()) {
            holder.knowMOreLayout.setVisibility(View.GONE);
        } else {
            holder.knowMOreLayout.setVisibility(View.VISIBLE);
        }
        // Each bind starts collapsed, so a card expanded for one coupon does not stay open when
        // its holder is reused for another.
        holder.fullDescription.setVisibility(View.GONE);

        holder.fullDescription.setText(HtmlCompat.fromHtml(coupon.getFullDescription(), HtmlCompat.FROM_HTML_MODE_COMPACT));
        holder.fullDescription.setTypeface(font_regular);

        holder.applyCouponBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null)
                    listener.onCouponApply(coupon.getCouponCode(), coupon.getCouponId());
            }
        });

        // Expanding swaps the link row for the description, and nothing collapses it again until
        // the holder is rebound.
        holder.knowMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.knowMOreLayout.setVisibility(View.GONE);
                holder.fullDescription.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_coupon_layout, parent, false);
        return new CouponViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return couponList.size();
    }

    /**
     * Receives the code and id of the coupon whose apply button was tapped.
     */
    public interface CouponAdapterListener {
        void onCouponApply(String couponCode, String couponId);
    }
}
