/*
 * Gives typed access to the views of the fragment_account layout, whose root is a NestedScrollView
 * holding cards, text views, two Groups, two dividers, a guideline and a feedback form with a
 * questionnaire list. inflate creates the layout and passes its root to bind, and bind can also be
 * called on a root inflated elsewhere. bind resolves the children one after another in a fixed
 * order and calls the private constructor only when every one is present. Otherwise it throws a
 * NullPointerException naming the first absent view. The binding keeps no other state: every field
 * is final and set once.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;
import com.vallevik.utilities.FontText;

public final class FragmentAccountBinding implements ViewBinding {
    /**
     * The layout root that getRoot returns; bind stores this same object in scroller as well.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final Button btSubmitFeedback;

    /**
     * A ConstraintLayout Guideline: an invisible line that other views in the layout can be
     * constrained to; it draws nothing itself.
     */
    @NonNull
    public final Guideline centerGuide;

    @NonNull
    public final TextView clickHereBtn;

    @NonNull
    public final FontText contactEmail;

    /**
     * A ConstraintLayout Group whose visibility is applied to each view it references, so those
     * views are shown or hidden together.
     */
    @NonNull
    public final Group contactGroup;

    @NonNull
    public final FontText contactPhone;

    @NonNull
    public final TextView contactStore;

    @NonNull
    public final CardView contactUs;

    @NonNull
    public final CardView customerAddressCv;

    @NonNull
    public final FontText customerAddressTv;

    @NonNull
    public final CardView customerSupport;

    @NonNull
    public final FontText customerSupportTv;

    @NonNull
    public final CardView deliveryAddressCv;

    @NonNull
    public final FontText deliveryAddressTv;

    /**
     * Stored as a plain View with no cast, so a widget of any type carrying this ID is accepted;
     * dividerfeedback below is handled the same way.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final View dividerfeedback;

    @NonNull
    public final EditText etFeedback;

    /**
     * A Group separate from contactGroup, so the two sets of referenced views can be toggled
     * independently of each other.
     */
    @NonNull
    public final Group feedbackGroup;

    @NonNull
    public final TextView feedbackHeading;

    @NonNull
    public final FontText newContactPhone;

    @NonNull
    public final CardView personalDetailsCv;

    @NonNull
    public final FontText personalDetailsTv;

    @NonNull
    public final TextView reachOutText;

    /**
     * Found by findViewById, but the root is a NestedScrollView and the cast is to
     * ConstraintLayout, so bind succeeds only if this ID belongs to a descendant rather than to
     * the root.
     */
    @NonNull
    public final ConstraintLayout rootAccount;

    @NonNull
    public final RecyclerView rvQuestionnaire;

    /**
     * The same object as the root; bind assigns it without a lookup.
     */
    @NonNull
    public final NestedScrollView scroller;

    @NonNull
    public final FontText slash;

    @NonNull
    public final TextView storeNumber;

    @NonNull
    public final FontText time;

    /**
     * Only bind calls this, after checking that every argument is non-null. Many parameters share
     * a type, so swapping two arguments in the call in bind would still compile and would bind the
     * wrong views; the call's order must match this list.
     */
    private FragmentAccountBinding(@NonNull NestedScrollView rootView, @NonNull Button btSubmitFeedback, @NonNull Guideline centerGuide, @NonNull TextView clickHereBtn, @NonNull FontText contactEmail, @NonNull Group contactGroup, @NonNull FontText contactPhone, @NonNull TextView contactStore, @NonNull CardView contactUs, @NonNull CardView customerAddressCv, @NonNull FontText customerAddressTv, @NonNull CardView customerSupport, @NonNull FontText customerSupportTv, @NonNull CardView deliveryAddressCv, @NonNull FontText deliveryAddressTv, @NonNull View divider, @NonNull View dividerfeedback, @NonNull EditText etFeedback, @NonNull Group feedbackGroup, @NonNull TextView feedbackHeading, @NonNull FontText newContactPhone, @NonNull CardView personalDetailsCv, @NonNull FontText personalDetailsTv, @NonNull TextView reachOutText, @NonNull ConstraintLayout rootAccount, @NonNull RecyclerView rvQuestionnaire, @NonNull NestedScrollView scroller, @NonNull FontText slash, @NonNull TextView storeNumber, @NonNull FontText time) {
        this.rootView = rootView;
        this.btSubmitFeedback = btSubmitFeedback;
        this.centerGuide = centerGuide;
        this.clickHereBtn = clickHereBtn;
        this.contactEmail = contactEmail;
        this.contactGroup = contactGroup;
        this.contactPhone = contactPhone;
        this.contactStore = contactStore;
        this.contactUs = contactUs;
        this.customerAddressCv = customerAddressCv;
        this.customerAddressTv = customerAddressTv;
        this.customerSupport = customerSupport;
        this.customerSupportTv = customerSupportTv;
        this.deliveryAddressCv = deliveryAddressCv;
        this.deliveryAddressTv = deliveryAddressTv;
        this.divider = divider;
        this.dividerfeedback = dividerfeedback;
        this.etFeedback = etFeedback;
        this.feedbackGroup = feedbackGroup;
        this.feedbackHeading = feedbackHeading;
        this.newContactPhone = newContactPhone;
        this.personalDetailsCv = personalDetailsCv;
        this.personalDetailsTv = personalDetailsTv;
        this.reachOutText = reachOutText;
        this.rootAccount = rootAccount;
        this.rvQuestionnaire = rvQuestionnaire;
        this.scroller = scroller;
        this.slash = slash;
        this.storeNumber = storeNumber;
        this.time = time;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Returns the NestedScrollView root, the same object the public scroller field holds.
        return this.rootView;
    }

    @NonNull
    public static FragmentAccountBinding bind(@NonNull View rootView) {
        // id is reassigned before each findViewById, so when a check fails the exception at the
        // end reports the lookup that failed. For example, if every view through contact_store is
        // found but the contactUs lookup returns null, id still holds the value set just before
        // that lookup, and the message names that entry.
        int id;
        id = 2131361979;
        // findViewById searches the root and its descendants. Each result is cast to the field's
        // type, so a view that exists under the ID with another type throws ClassCastException
        // here instead of reaching the missing-view exception at the end.
        Button btSubmitFeedback = (Button) rootView.findViewById(2131361979);
        if (btSubmitFeedback != null) {
            id = com.vallevik.R.id.center_guide;
            Guideline centerGuide = (Guideline) rootView.findViewById(com.vallevik.R.id.center_guide);
            if (centerGuide != null) {
                id = 2131362084;
                TextView clickHereBtn = (TextView) rootView.findViewById(2131362084);
                if (clickHereBtn != null) {
                    id = 2131362117;
                    FontText contactEmail = (FontText) rootView.findViewById(2131362117);
                    if (contactEmail != null) {
                        id = 2131362121;
                        Group contactGroup = (Group) rootView.findViewById(2131362121);
                        if (contactGroup != null) {
                            id = 2131362118;
                            FontText contactPhone = (FontText) rootView.findViewById(2131362118);
                            if (contactPhone != null) {
                                id = com.vallevik.R.id.contact_store;
                                TextView contactStore = (TextView) rootView.findViewById(com.vallevik.R.id.contact_store);
                                if (contactStore != null) {
                                    id = 2131362124;
                                    CardView contactUs = (CardView) rootView.findViewById(2131362124);
                                    if (contactUs != null) {
                                        id = 2131362150;
                                        CardView customerAddressCv = (CardView) rootView.findViewById(2131362150);
                                        if (customerAddressCv != null) {
                                            id = com.vallevik.R.id.customer_address_tv;
                                            FontText customerAddressTv = (FontText) rootView.findViewById(com.vallevik.R.id.customer_address_tv);
                                            if (customerAddressTv != null) {
                                                id = 2131362152;
                                                CardView customerSupport = (CardView) rootView.findViewById(2131362152);
                                                if (customerSupport != null) {
                                                    id = com.vallevik.R.id.customer_support_tv;
                                                    FontText customerSupportTv = (FontText) rootView.findViewById(com.vallevik.R.id.customer_support_tv);
                                                    if (customerSupportTv != null) {
                                                        id = 2131362171;
                                                        CardView deliveryAddressCv = (CardView) rootView.findViewById(2131362171);
                                                        if (deliveryAddressCv != null) {
                                                            id = com.vallevik.R.id.delivery_address_tv;
                                                            FontText deliveryAddressTv = (FontText) rootView.findViewById(com.vallevik.R.id.delivery_address_tv);
                                                            if (deliveryAddressTv != null) {
                                                                id = com.vallevik.R.id.divider;
                                                                // This check fails only when no view at all carries
                                                                // the ID, since no type is required.
                                                                View divider = rootView.findViewById(com.vallevik.R.id.divider);
                                                                if (divider != null) {
                                                                    id = com.vallevik.R.id.dividerfeedback;
                                                                    View dividerfeedback = rootView.findViewById(com.vallevik.R.id.dividerfeedback);
                                                                    if (dividerfeedback != null) {
                                                                        id = 2131362261;
                                                                        EditText etFeedback = (EditText) rootView.findViewById(2131362261);
                                                                        if (etFeedback != null) {
                                                                            id = 2131362289;
                                                                            Group feedbackGroup = (Group) rootView.findViewById(2131362289);
                                                                            if (feedbackGroup != null) {
                                                                                id = 2131362290;
                                                                                TextView feedbackHeading = (TextView) rootView.findViewById(2131362290);
                                                                                if (feedbackHeading != null) {
                                                                                    id = 2131362620;
                                                                                    FontText newContactPhone = (FontText) rootView.findViewById(2131362620);
                                                                                    if (newContactPhone != null) {
                                                                                        id = 2131362730;
                                                                                        CardView personalDetailsCv = (CardView) rootView.findViewById(2131362730);
                                                                                        if (personalDetailsCv != null) {
                                                                                            id = com.vallevik.R.id.personal_details_tv;
                                                                                            FontText personalDetailsTv = (FontText) rootView.findViewById(com.vallevik.R.id.personal_details_tv);
                                                                                            if (personalDetailsTv != null) {
                                                                                                id = com.vallevik.R.id.reachOutText;
                                                                                                TextView reachOutText = (TextView) rootView.findViewById(com.vallevik.R.id.reachOutText);
                                                                                                if (reachOutText != null) {
                                                                                                    id = com.vallevik.R.id.rootAccount;
                                                                                                    ConstraintLayout rootAccount = (ConstraintLayout) rootView.findViewById(com.vallevik.R.id.rootAccount);
                                                                                                    if (rootAccount != null) {
                                                                                                        id = 2131362895;
                                                                                                        RecyclerView rvQuestionnaire = (RecyclerView) rootView.findViewById(2131362895);
                                                                                                        if (rvQuestionnaire != null) {
                                                                                                            // The root is reused rather than searched for, and
                                                                                                            // id is left unchanged, so this step can never cause
                                                                                                            // a missing-view error. Its cast also fixes the
                                                                                                            // root's type: a root that is not a NestedScrollView
                                                                                                            // fails here with ClassCastException.
                                                                                                            NestedScrollView scroller = (NestedScrollView) rootView;
                                                                                                            id = 2131362968;
                                                                                                            FontText slash = (FontText) rootView.findViewById(2131362968);
                                                                                                            if (slash != null) {
                                                                                                                id = 2131363033;
                                                                                                                TextView storeNumber = (TextView) rootView.findViewById(2131363033);
                                                                                                                if (storeNumber != null) {
                                                                                                                    id = com.vallevik.R.id.time;
                                                                                                                    FontText time = (FontText) rootView.findViewById(com.vallevik.R.id.time);
                                                                                                                    if (time != null) {
                                                                                                                        // Reached only after every lookup above has returned
                                                                                                                        // a view; the root's type was already checked by the
                                                                                                                        // cast that set scroller.
                                                                                                                        return new FragmentAccountBinding((NestedScrollView) rootView, btSubmitFeedback, centerGuide, clickHereBtn, contactEmail, contactGroup, contactPhone, contactStore, contactUs, customerAddressCv, customerAddressTv, customerSupport, customerSupportTv, deliveryAddressCv, deliveryAddressTv, divider, dividerfeedback, etFeedback, feedbackGroup, feedbackHeading, newContactPhone, personalDetailsCv, personalDetailsTv, reachOutText, rootAccount, rvQuestionnaire, scroller, slash, storeNumber, time);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any check fails. getResourceName turns id into a package:type/entry string,
        // so the message names the absent entry, for example the time view when only the last
        // lookup returned null. If id is unknown to the resources, getResourceName throws
        // Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout attributes on the root that need a container are not
        // turned into layout parameters, and the returned root is attached nowhere until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false makes inflate return the layout's own root, which is the view bind
        // must receive. Passing true would return parent instead, and the lookups and the
        // NestedScrollView cast would run against the wrong view.
        View root = inflater.inflate(R.layout.fragment_account, parent, false);
        // The root is added as the last child of parent, so parent must be non-null whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
