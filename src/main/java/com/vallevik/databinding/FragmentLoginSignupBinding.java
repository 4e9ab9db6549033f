/*
 * Binds the fragment_login_signup layout, whose root must be a LinearLayout, to typed fields for a
 * container, a TabLayout, a ViewPager and a WebView. inflate builds the tree and delegates to
 * bind. bind looks up the four ids in order and throws an exception naming the first one that is
 * absent; otherwise the fields keep those views for the life of the binding.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vallevik.R;

public final class FragmentLoginSignupBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout beforeLoginLayout;

    /**
     * TabLayout comes from Material Components and ViewPager from androidx. The layout must
     * declare these ids with those classes or subclasses of them, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final TabLayout loginSignupTab;

    @NonNull
    public final ViewPager loginSignupViewpager;

    @NonNull
    public final WebView myAccountWeb;

    private FragmentLoginSignupBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout beforeLoginLayout, @NonNull TabLayout loginSignupTab,
            @NonNull ViewPager loginSignupViewpager, @NonNull WebView myAccountWeb) {
        this.rootView = rootView;
        this.beforeLoginLayout = beforeLoginLayout;
        this.loginSignupTab = loginSignupTab;
        this.loginSignupViewpager = loginSignupViewpager;
        this.myAccountWeb = myAccountWeb;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginSignupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginSignupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after this call, so the inflater returns the root LinearLayout
        // rather than parent, and bind searches the right tree.
        View root = inflater.inflate(R.layout.fragment_login_signup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginSignupBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            // The ids mix camelCase and snake_case, and each field name is its id in camelCase.
            // For example, beforeLoginLayout keeps its name, while login_signup_viewpager becomes
            // loginSignupViewpager.
            id = R.id.beforeLoginLayout;
            LinearLayout beforeLoginLayout = rootView.findViewById(id);
            if (beforeLoginLayout == null) {
                break missingId;
            }

            id = R.id.loginSignupTab;
            TabLayout loginSignupTab = rootView.findViewById(id);
            if (loginSignupTab == null) {
                break missingId;
            }

            id = R.id.login_signup_viewpager;
            ViewPager loginSignupViewpager = rootView.findViewById(id);
            if (loginSignupViewpager == null) {
                break missingId;
            }

            id = R.id.my_account_web;
            WebView myAccountWeb = rootView.findViewById(id);
            if (myAccountWeb == null) {
                break missingId;
            }

            return new FragmentLoginSignupBinding((LinearLayout) rootView, beforeLoginLayout,
                    loginSignupTab, loginSignupViewpager, myAccountWeb);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
