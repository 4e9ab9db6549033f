/*
 * Binds the views of the fragment_customer_service layout, a LinearLayout root with card and text
 * pairs, an inner LinearLayout and an included toolbar, into final fields. The included toolbar is
 * wrapped in its own LayoutAppBarBinding rather than kept as a plain view. inflate creates the
 * layout and passes its root to bind. bind resolves each child in a fixed order, binds the include
 * as soon as it is found, and builds the object only when everything is present. A missing view
 * makes bind throw a NullPointerException carrying that view's resource name.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;
import com.vallevik.utilities.FontText;

public final class FragmentCustomerServiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout beforeLoginLayout;

    @NonNull
    public final CardView mkcashPolicyCv;

    @NonNull
    public final FontText mkcashPolicyTv;

    @NonNull
    public final CardView privacyPolicyCv;

    @NonNull
    public final FontText privacyPolicyTv;

    /**
     * Holds a nested binding rather than a view: bind finds the include's root by ID and passes it
     * to LayoutAppBarBinding.bind, so callers reach the toolbar's children through this object.
     */
    @NonNull
    public final LayoutAppBarBinding recToolbar;

    @NonNull
    public final CardView returnPolicyCv;

    @NonNull
    public final FontText returnPolicyTv;

    /**
     * The same object as the root; bind assigns it without a lookup, so this field can never cause
     * a missing-view error.
     */
    @NonNull
    public final LinearLayout rootViewAccount;

    @NonNull
    public final CardView tncCv;

    @NonNull
    public final FontText tncTv;

    private FragmentCustomerServiceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout beforeLoginLayout, @NonNull CardView mkcashPolicyCv, @NonNull FontText mkcashPolicyTv, @NonNull CardView privacyPolicyCv, @NonNull FontText privacyPolicyTv, @NonNull LayoutAppBarBinding recToolbar, @NonNull CardView returnPolicyCv, @NonNull FontText returnPolicyTv, @NonNull LinearLayout rootViewAccount, @NonNull CardView tncCv, @NonNull FontText tncTv) {
        this.rootView = rootView;
        this.beforeLoginLayout = beforeLoginLayout;
        this.mkcashPolicyCv = mkcashPolicyCv;
        this.mkcashPolicyTv = mkcashPolicyTv;
        this.privacyPolicyCv = privacyPolicyCv;
        this.privacyPolicyTv = privacyPolicyTv;
        this.recToolbar = recToolbar;
        this.returnPolicyCv = returnPolicyCv;
        this.returnPolicyTv = returnPolicyTv;
        this.rootViewAccount = rootViewAccount;
        this.tncCv = tncCv;
        this.tncTv = tncTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentCustomerServiceBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that the exception at the end names whichever view was
        // absent. For example, with before_login_layout found and the next lookup failing, id
        // holds that next value.
        id = 2131361927;
        LinearLayout beforeLoginLayout = (LinearLayout) rootView.findViewById(2131361927);
        if (beforeLoginLayout != null) {
            id = 2131362561;
            CardView mkcashPolicyCv = (CardView) rootView.findViewById(2131362561);
            if (mkcashPolicyCv != null) {
                id = com.vallevik.R.id.mkcash_policy_tv;
                FontText mkcashPolicyTv = (FontText) rootView.findViewById(com.vallevik.R.id.mkcash_policy_tv);
                if (mkcashPolicyTv != null) {
                    id = 2131362767;
                    CardView privacyPolicyCv = (CardView) rootView.findViewById(2131362767);
                    if (privacyPolicyCv != null) {
                        id = com.vallevik.R.id.privacy_policy_tv;
                        FontText privacyPolicyTv = (FontText) rootView.findViewById(com.vallevik.R.id.privacy_policy_tv);
                        if (privacyPolicyTv != null) {
                            id = com.vallevik.R.id.rec_toolbar;
                            View recToolbar = rootView.findViewById(com.vallevik.R.id.rec_toolbar);
                            if (recToolbar != null) {
                                // The include is bound before the remaining lookups. Any exception
                                // from LayoutAppBarBinding.bind passes straight out of this method
                                // and skips the throw at the end, so id is never reported in that
                                // case.
                                LayoutAppBarBinding recToolbarBinding = LayoutAppBarBinding.bind(recToolbar);
                                id = 2131362869;
                                CardView returnPolicyCv = (CardView) rootView.findViewById(2131362869);
                                if (returnPolicyCv != null) {
                                    id = com.vallevik.R.id.return_policy_tv;
                                    FontText returnPolicyTv = (FontText) rootView.findViewById(com.vallevik.R.id.return_policy_tv);
                                    if (returnPolicyTv != null) {
                                        // The root itself is reused; id is not changed. This cast
                                        // also means a root that is not a LinearLayout fails here
                                        // with ClassCastException.
                                        LinearLayout rootViewAccount = (LinearLayout) rootView;
                                        id = 2131363118;
                                        CardView tncCv = (CardView) rootView.findViewById(2131363118);
                                        if (tncCv != null) {
                                            id = com.vallevik.R.id.tnc_tv;
                                            FontText tncTv = (FontText) rootView.findViewById(com.vallevik.R.id.tnc_tv);
                                            if (tncTv != null) {
                                                // Reached only after every lookup has succeeded. The
                                                // constructor arguments must follow the parameter
                                                // order, because several share a type and a swap
                                                // would still compile.
                                                return new FragmentCustomerServiceBinding((LinearLayout) rootView, beforeLoginLayout, mkcashPolicyCv, mkcashPolicyTv, privacyPolicyCv, privacyPolicyTv, recToolbarBinding, returnPolicyCv, returnPolicyTv, rootViewAccount, tncCv, tncTv);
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
        // getResourceName turns id into a package:type/entry string for the message. It throws
        // Resources.NotFoundException instead if id is not a known resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false returns the layout's own root for bind, while parent still supplies
        // layout parameters. When attachToParent is true the view is added to parent by hand, so
        // parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_customer_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
