/*
 * Shows a radio button whose left compound drawable is a bitmap snapshot of an inflated checkout
 * layout with headings, an image and slot lists. The layout is never attached to a window: init
 * inflates it and caches its child views, and redrawLayout measures it, lays it out and renders it
 * into a bitmap. Callers reach the child views through getters, but their changes become visible
 * only after the next snapshot, which setTextWith and a finished setImageResource load trigger.
 */
package com.vallevik.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.vallevik.R;

public class CheckoutRadioBtnView extends AppCompatRadioButton {
    private LinearLayout slotLayout;
    private RecyclerView deliveryDateRv, deliveryTimeRv;
    private TextView deliveryHeading, deliverySubHeading;
    private ImageView imageView;
    /**
     * Root of the detached layout. Every child field points into it, and each redraw renders it
     * again.
     */
    private View view;

    private ShimmerFrameLayout shimmerLayout;
    private LinearLayout errorLayout;
    private TextView retryTv;
    private Button retryBtn;

    public CheckoutRadioBtnView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Truncates rather than rounds: 3 dp at density 2.75 is 8.25, so the result is 8 px.
     */
    private int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    private void init(Context context) {
        // Inflated with no parent, so the root's layout params from the XML are dropped and the
        // view is sized only by redrawLayout.
        view = LayoutInflater.from(context).inflate(R.layout.checkout_radio_item, null);
        deliveryHeading = view.findViewById(R.id.delivery_text);
        deliverySubHeading = view.findViewById(R.id.delivery_sub_text);
        imageView = view.findViewById(R.id.delivery_img);

        slotLayout = view.findViewById(R.id.slot_layout);
        deliveryDateRv = view.findViewById(R.id.deliveryDateRv);
        deliveryTimeRv = view.findViewById(R.id.deliveryTimeRv);

        shimmerLayout = view.findViewById(R.id.slot_shimmer);
        errorLayout = view.findViewById(R.id.slot_error);
        retryTv = view.findViewById(R.id.retry_tv);
        retryBtn = view.findViewById(R.id.retry_btn);

        // Takes the first snapshot so the button shows the layout as soon as it is constructed.
        redrawLayout();
    }

    // Renders the inflated layout into a bitmap and shows it as the left compound drawable
    private void redrawLayout() {
        view.setDrawingCacheEnabled(true);
        // Unspecified specs let the layout take its own desired size, which then sets the size of
        // the bitmap and the drawable.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache(true);
        // The bitmap is taken here, before the cache is disabled two lines below, because
        // disabling the cache discards it.
        Bitmap b = Bitmap.createBitmap(view.getDrawingCache());
        setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(), b), null, null, null);
        view.setDrawingCacheEnabled(false);
    }

    public RecyclerView getDeliveryDateRv() {
        return deliveryDateRv;
    }

    public TextView getDeliveryHeading() {
        return deliveryHeading;
    }

    public TextView getDeliverySubHeading() {
        return deliverySubHeading;
    }

    public RecyclerView getDeliveryTimeRv() {
        return deliveryTimeRv;
    }

    public LinearLayout getErrorLayout() {
        return errorLayout;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public Button getRetryBtn() {
        return retryBtn;
    }

    public TextView getRetryTv() {
        return retryTv;
    }

    public ShimmerFrameLayout getShimmerLayout() {
        return shimmerLayout;
    }

    public LinearLayout getSlotLayout() {
        return slotLayout;
    }

    /**
     * Every setImageResource call shares this listener. Returning false from both callbacks leaves
     * Glide's own handling of the result in place.
     */
    private RequestListener<Bitmap> requestListener = new RequestListener<Bitmap>() {
        @Override
        public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            // submit() reports on Glide's own thread, so the views change on the UI thread.
            post(() -> {
                imageView.setImageBitmap(bitmap);
                // The ImageView is off screen, so the new image appears only once the layout is
                // snapshotted again.
                redrawLayout();
            });
            return false;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
            // A failed load changes nothing, so the previous image and snapshot stay.
            return false;
        }
    };

    /**
     * Loads the resource asynchronously through Glide with no view target. The listener applies
     * the result, so this method returns before the image appears.
     */
    public void setImageResource(int resId) {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(getContext())
                .asBitmap()
                .load(resId);
        requestBuilder.listener(requestListener);

        requestBuilder.submit();
    }

    public void setTextWith(CharSequence text, CharSequence hint) {
        deliveryHeading.setText(text);
        deliverySubHeading.setText(hint);
        // Re-renders so the new texts reach the drawable.
        redrawLayout();
    }

    public CheckoutRadioBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CheckoutRadioBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
