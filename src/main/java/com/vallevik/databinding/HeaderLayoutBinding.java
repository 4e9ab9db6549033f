/*
 * Collects typed references to eleven views of R.layout.header_layout, whose root is a
 * ConstraintLayout. Several fields use AppCompat widget classes or the app's own FontText class
 * rather than the plain framework widgets. The inflate overloads inflate the layout, optionally
 * add it to a parent, and pass it to bind, which also accepts a header view that already sits in
 * another hierarchy. bind resolves each ID in declaration order and creates the instance only
 * after every lookup returns a view, so callers can use the fields without null checks.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;
import com.vallevik.utilities.FontText;

public final class HeaderLayoutBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; it is the view bind was given, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout callEmailNav;

    @NonNull
    public final FontText fontText;

    @NonNull
    public final LinearLayout headerMyAccount;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final LinearLayoutCompat llSearch;

    @NonNull
    public final LinearLayout navCall;

    @NonNull
    public final AppCompatButton navEmailUs;

    @NonNull
    public final TextView navHeadCustomerName;

    @NonNull
    public final AppCompatTextView navStore;

    @NonNull
    public final ConstraintLayout navStoreLayout;

    @NonNull
    public final TextView storeNameWithAddress;

    /**
     * Private, so bind is the only way to create an instance, and every argument has already been
     * checked for null there.
     */
    private HeaderLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout callEmailNav, @NonNull FontText fontText,
            @NonNull LinearLayout headerMyAccount, @NonNull ImageView imageView2,
            @NonNull LinearLayoutCompat llSearch, @NonNull LinearLayout navCall,
            @NonNull AppCompatButton navEmailUs, @NonNull TextView navHeadCustomerName,
            @NonNull AppCompatTextView navStore, @NonNull ConstraintLayout navStoreLayout,
            @NonNull TextView storeNameWithAddress) {
        this.rootView = rootView;
        this.callEmailNav = callEmailNav;
        this.fontText = fontText;
        this.headerMyAccount = headerMyAccount;
        this.imageView2 = imageView2;
        this.llSearch = llSearch;
        this.navCall = navCall;
        this.navEmailUs = navEmailUs;
        this.navHeadCustomerName = navHeadCustomerName;
        this.navStore = navStore;
        this.navStoreLayout = navStoreLayout;
        this.storeNameWithAddress = storeNameWithAddress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container, so the root gets no layout params from a parent and is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the header root even when a parent is given;
        // parent then only supplies layout params until addView below attaches the root.
        View root = inflater.inflate(R.layout.header_layout, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderLayoutBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the failing ID survives the break and can be named in
        // the exception.
        int id;
        // Every step records the ID before searching rootView and its descendants, and the first
        // absent view ends the block; later IDs are never checked.
        missingId: {
            id = R.id.callEmailNav;
            LinearLayout callEmailNav = rootView.findViewById(id);
            if (callEmailNav == null) {
                break missingId;
            }

            id = R.id.fontText;
            // findViewById returns a generic type, so a view with this ID that is not a FontText
            // throws ClassCastException here rather than reaching the missing-view path.
            FontText fontText = rootView.findViewById(id);
            if (fontText == null) {
                break missingId;
            }

            id = R.id.header_my_account;
            LinearLayout headerMyAccount = rootView.findViewById(id);
            if (headerMyAccount == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = rootView.findViewById(id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.ll_search;
            LinearLayoutCompat llSearch = rootView.findViewById(id);
            if (llSearch == null) {
                break missingId;
            }

            id = R.id.nav_call;
            LinearLayout navCall = rootView.findViewById(id);
            if (navCall == null) {
                break missingId;
            }

            id = R.id.nav_email_us;
            AppCompatButton navEmailUs = rootView.findViewById(id);
            if (navEmailUs == null) {
                break missingId;
            }

            id = R.id.nav_head_customer_name;
            TextView navHeadCustomerName = rootView.findViewById(id);
            if (navHeadCustomerName == null) {
                break missingId;
            }

            id = R.id.nav_store;
            AppCompatTextView navStore = rootView.findViewById(id);
            if (navStore == null) {
                break missingId;
            }

            id = R.id.nav_store_layout;
            ConstraintLayout navStoreLayout = rootView.findViewById(id);
            if (navStoreLayout == null) {
                break missingId;
            }

            id = R.id.store_name_with_address;
            TextView storeNameWithAddress = rootView.findViewById(id);
            if (storeNameWithAddress == null) {
                break missingId;
            }

            // Reached only when all eleven views were found; the cast requires the root to be a
            // ConstraintLayout.
            return new HeaderLayoutBinding((ConstraintLayout) rootView, callEmailNav, fontText,
                    headerMyAccount, imageView2, llSearch, navCall, navEmailUs, navHeadCustomerName, 
                    navStore, navStoreLayout, storeNameWithAddress);
        }
        // The full resource name of the failed ID, such as the entry for callEmailNav if that
        // lookup failed first, becomes the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
