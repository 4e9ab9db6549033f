/*
 * Binds the track_order_dialog layout to typed fields for its LinearLayout root and 18 descendant
 * views: text fields for ETA, items and amount, a close button, a TrackerProgressBar, dividers,
 * and ConstraintLayout barriers and guidelines. Both inflate overloads end in bind, which looks
 * every view up by id and builds the binding only if all are found. Fields are final and set once
 * in the private constructor, so a binding always holds every view or is never created.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;
import com.vallevik.ui.views.TrackerProgressBar;
import com.vallevik.utilities.FontText;

public final class TrackOrderDialogBinding implements ViewBinding{
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton closeButton;

    /**
     * Barrier and Guideline are ConstraintLayout helpers that position other views rather than
     * show content; they are bound so callers can reach them like any other view.
     */
    @NonNull
    public final Barrier contentBarrier;

    @NonNull
    public final View contentDivider;

    @NonNull
    public final Guideline endGuide;

    @NonNull
    public final FontText eta;

    @NonNull
    public final FontText etaDate;

    @NonNull
    public final FontText etaSlot;

    @NonNull
    public final FontText itemCount;

    @NonNull
    public final FontText itemTitle;

    @NonNull
    public final FontText orderAmount;

    @NonNull
    public final FontText orderAmountTitle;

    @NonNull
    public final View progressDivider;

    @NonNull
    public final Guideline startGuide;

    @NonNull
    public final TrackerProgressBar stateProgressBar;

    @NonNull
    public final FontText title;

    @NonNull
    public final Barrier titleBarrier;

    @NonNull
    public final View titleDivider;

    @NonNull
    public final FontText viewDetailOrder;

    /**
     * Private, so instances come only from bind, which passes every view non-null; the arguments
     * follow the same order as the lookups in bind.
     */
    private TrackOrderDialogBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton closeButton, @NonNull Barrier contentBarrier,
            @NonNull View contentDivider, @NonNull Guideline endGuide, @NonNull FontText eta,
            @NonNull FontText etaDate, @NonNull FontText etaSlot, @NonNull FontText itemCount,
            @NonNull FontText itemTitle, @NonNull FontText orderAmount,
            @NonNull FontText orderAmountTitle, @NonNull View progressDivider,
            @NonNull Guideline startGuide, @NonNull TrackerProgressBar stateProgressBar,
            @NonNull FontText title, @NonNull Barrier titleBarrier, @NonNull View titleDivider,
            @NonNull FontText viewDetailOrder) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.contentBarrier = contentBarrier;
        this.contentDivider = contentDivider;
        this.endGuide = endGuide;
        this.eta = eta;
        this.etaDate = etaDate;
        this.etaSlot = etaSlot;
        this.itemCount = itemCount;
        this.itemTitle = itemTitle;
        this.orderAmount = orderAmount;
        this.orderAmountTitle = orderAmountTitle;
        this.progressDivider = progressDivider;
        this.startGuide = startGuide;
        this.stateProgressBar = stateProgressBar;
        this.title = title;
        this.titleBarrier = titleBarrier;
        this.titleDivider = titleDivider;
        this.viewDetailOrder = viewDetailOrder;
    }

    /**
     * Returns the LinearLayout that bind received; after inflate with attachToParent true it is
     * already a child of parent.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TrackOrderDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrackOrderDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so a given parent only supplies layout params; attaching is done
        // explicitly next and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.track_order_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrackOrderDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order and the first null breaks out of this block; for example,
        // if both eta and title are missing, id holds R.id.eta at the break and only eta is
        // reported.
        missingId:
        {
            // findViewById on the root also searches its descendants, so a view need not be a
            // direct child of the LinearLayout.
            id = R.id.closeButton;
            ImageButton closeButton = (ImageButton) rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.contentBarrier;
            Barrier contentBarrier = (Barrier) rootView.findViewById(id);
            if (contentBarrier == null) {
                break missingId;
            }

            id = R.id.contentDivider;
            // No cast here: dividers are held as plain View, so any view class with this id is
            // accepted, unlike the casted lookups, which throw ClassCastException on a type
            // mismatch.
            View contentDivider = rootView.findViewById(id);
            if (contentDivider == null) {
                break missingId;
            }

            id = R.id.end_guide;
            Guideline endGuide = (Guideline) rootView.findViewById(id);
            if (endGuide == null) {
                break missingId;
            }

            id = R.id.eta;
            FontText eta = (FontText) rootView.findViewById(id);
            if (eta == null) {
                break missingId;
            }

            id = R.id.etaDate;
            FontText etaDate = (FontText) rootView.findViewById(id);
            if (etaDate == null) {
                break missingId;
            }

            id = R.id.etaSlot;
            FontText etaSlot = (FontText) rootView.findViewById(id);
            if (etaSlot == null) {
                break missingId;
            }

            id = R.id.itemCount;
            FontText itemCount = (FontText) rootView.findViewById(id);
            if (itemCount == null) {
                break missingId;
            }

            id = R.id.itemTitle;
            FontText itemTitle = (FontText) rootView.findViewById(id);
            if (itemTitle == null) {
                break missingId;
            }

            id = R.id.orderAmount;
            FontText orderAmount = (FontText) rootView.findViewById(id);
            if (orderAmount == null) {
                break missingId;
            }

            id = R.id.orderAmountTitle;
            FontText orderAmountTitle = (FontText) rootView.findViewById(id);
            if (orderAmountTitle == null) {
                break missingId;
            }

            id = R.id.progressDivider;
            View progressDivider = rootView.findViewById(id);
            if (progressDivider == null) {
                break missingId;
            }

            id = R.id.start_guide;
            Guideline startGuide = (Guideline) rootView.findViewById(id);
            if (startGuide == null) {
                break missingId;
            }

            id = R.id.stateProgressBar;
            TrackerProgressBar stateProgressBar = (TrackerProgressBar) rootView.findViewById(id);
            if (stateProgressBar == null) {
                break missingId;
            }

            id = R.id.title;
            FontText title = (FontText) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.titleBarrier;
            Barrier titleBarrier = (Barrier) rootView.findViewById(id);
            if (titleBarrier == null) {
                break missingId;
            }

            id = R.id.titleDivider;
            View titleDivider = rootView.findViewById(id);
            if (titleDivider == null) {
                break missingId;
            }

            id = R.id.viewDetailOrder;
            FontText viewDetailOrder = (FontText) rootView.findViewById(id);
            if (viewDetailOrder == null) {
                break missingId;
            }

            // Reached only when all 18 lookups succeeded; the root cast requires the layout's top
            // element to be a LinearLayout.
            return new TrackOrderDialogBinding((LinearLayout) rootView, closeButton,
                    contentBarrier, contentDivider, endGuide, eta, etaDate, etaSlot, itemCount,
                    itemTitle, orderAmount, orderAmountTitle, progressDivider, startGuide,
                    stateProgressBar, title, titleBarrier, titleDivider, viewDetailOrder);
        }
        // Only reached via a break; getResourceName converts the last assigned id into a name of
        // the form package:id/entry, and NullPointerException is thrown for whichever view was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
