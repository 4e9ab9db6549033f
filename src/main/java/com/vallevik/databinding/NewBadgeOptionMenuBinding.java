/*
 * Binds the new_badge_option_menu layout to typed fields: its LinearLayout root and the newbatch
 * TextView. Both inflate overloads end in bind, which is the single place the view is looked up. A
 * layout that lacks that id therefore fails when the binding is built.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class NewBadgeOptionMenuBinding implements ViewBinding{
    private final LinearLayout rootView;

    @NonNull
    public final TextView newbatch;

    private NewBadgeOptionMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView newbatch) {
        this.rootView = rootView;
        this.newbatch = newbatch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewBadgeOptionMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewBadgeOptionMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching, while a non-null parent still supplies
        // layout params; attaching happens next, so parent must be non-null whenever
        // attachToParent is true or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.new_badge_option_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewBadgeOptionMenuBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.newbatch;
            TextView newbatch = (TextView) rootView.findViewById(id);
            if (newbatch == null) {
                // Leaves the labeled block with id still set to the failed lookup, so the throw
                // below can name the missing view.
                break missingId;
            }


            return new NewBadgeOptionMenuBinding((LinearLayout) rootView, newbatch
                   );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
