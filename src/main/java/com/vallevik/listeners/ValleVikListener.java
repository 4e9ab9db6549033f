/*
 * Declares nested callback interfaces through which one component reports user actions, such as
 * selections, cart changes and login results, to another component that implements them. The
 * interfaces hold no state or logic. Parameters carry ids, names, positions and model objects, and
 * any call order is left to callers and implementers.
 */
package com.vallevik.listeners;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.vallevik.retrofit.response.Category;
import com.vallevik.retrofit.response.Customer;
import com.vallevik.retrofit.response.OptionValue;
import com.vallevik.retrofit.response.Vendors;
import com.vallevik.utilities.Constants;

import java.util.HashMap;

public interface ValleVikListener {
    interface setToolbarListener {
        void onFragmentChangeToolbar(Fragment fragmentChangedTo, String title);
    }

    /**
     * Hands over the full Category model along with its id and list position.
     */
    interface CategoryFragmentListener {
        void onCategorySelected(String id, Category category, int pos);
    }

    /**
     * Unlike CategoryFragmentListener, passes only the id and name strings, not a Category object.
     */
    interface CategoryRecyclerAdapterListener {
        void onCategorySelected(String id, String name, int pos);
    }

    interface CommonFragmentToActivityListeners {
        void onProductClick(String ids, String list);
    }

    interface CouponListener {
        void onApplyCouponClick(String coupon);
    }

    interface SearchAdapterListener {
        void onAutoSuggestClick(String name, String type, String id, String sku, String photoUrl, int position);
    }

    interface OnAccountOptionClicked {
        void onOptionItemClicked(Constants.MyAccountOptions options);
    }

    /**
     * Two separate outcomes, so an implementer can react differently to a filter being applied or
     * dismissed.
     */
    interface ApplyFilterListener {
        void onFilterApplied();

        void onFilterCanceled();
    }

    interface SingleProductUIListener {
        /**
         * map carries the option values keyed by string.
         */
        void onAddToCart(String productId, int quantity, String variantId, String categoryId, int unitCount, int optionIndex, String productName, String unitPrice, Vendors vendors,
                         String sourceAddToCart, HashMap<String, Object> map);

        /**
         * Takes the same cart fields as onAddToCart except productName, unitPrice and
         * sourceAddToCart.
         */
        void onUpdateCart(String productId, int quantity, String variantId, String categoryId, int unitCount, int optionIndex, Vendors vendors, HashMap<String, Object> map);
    }

    interface ProductDetailsAdapterListener {
        void onProductOptionSelected(OptionValue option, int optionPos);
    }

    interface LoginSignupListener {
        void onSucessfullLoginOrLogout(String checkoutFragment);
    }

    interface OptionsDialogAdapterListener {
        /**
         * Here sp (the price) is a String.
         */
        void optionAddToCart(String name, String productUid, String unitId, int quantity, String sp, String image, HashMap<String, Object> optionMap);

        /**
         * Identifies the existing line by sku and cardItemId, and carries no price or image,
         * unlike optionAddToCart.
         */
        void optionUpdateCart(String sku, String cardItemId, String productUid, int quantity, HashMap<String, Object> optionMap);
    }

    interface ShoppingCartFragmentListener {
        void onStartShoppingClick();

        void openLoginSignupFragment();
    }

    interface OrderActionListener {
        void setActiveOrderCount(String s);
        /**
         * Passes the row's two TextViews and its container so the implementer can work on those
         * views directly.
         */
        void onViewOrderClicked(String id, String status, TextView points, TextView deliveryTime, ConstraintLayout container);
    }

    interface PersonalDetailListener {
        void onPersonalDetailEdit();
        /**
         * Delivers the updated Customer object, while onPersonalDetailEdit carries no data.
         */
        void onCustomerDetailChanged(Customer customer);
    }
}
