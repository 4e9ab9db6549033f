/*
 * Binds the order_summary_item_card layout to typed fields: its LinearLayout root and the title_tv
 * FontText. Both inflate overloads end in bind, which casts the root to LinearLayout and the found
 * view to FontText. A layout whose views have other types throws ClassCastException there.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;
import com.vallevik.utilities.FontText;

public final class OrderSummaryItemCardBinding implements ViewBinding{
    private final LinearLayout rootView;

    @NonNull
    public final FontText titleTv;

    private OrderSummaryItemCardBinding(@NonNull LinearLayout rootView, @NonNull FontText titleTv) {
        this.rootView = rootView;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderSummaryItemCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderSummaryItemCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params here; addView below is the only attach
        // step and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.order_summary_item_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderSummaryItemCardBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.title_tv;
            FontText titleTv = (FontText) rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }


            return new OrderSummaryItemCardBinding((LinearLayout) rootView, titleTv
                   );
        }
        // Reached only through the break above; getResourceName turns the failing id into text of
        // the form package:id/title_tv for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
