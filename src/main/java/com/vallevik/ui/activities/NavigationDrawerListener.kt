/*
 * Runs the action for one chosen drawer menu item once the drawer has finished closing, and then
 * unregisters itself. Each branch first records the choice through menuItemEvent. It then switches
 * a bottom tab, opens an activity, fragment or dialog, or asks for login. Branches that check for
 * a non-empty auth token fall back to openLoginDialog with a source key when the token is empty.
 * An item id that matches no branch only unregisters the listener.
 */
package com.vallevik.ui.activities

import android.content.Intent
import android.view.MenuItem
import android.view.View

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.vallevik.R
import com.vallevik.ui.fragments.SmartBasketFragment
import com.vallevik.ui.fragments.dialogfragment.LoginSignupDialog
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper

import androidx.appcompat.app.AlertDialog

/**
 * Holds the single MenuItem picked before the drawer closed, so each selection needs a new
 * instance.
 */
class NavigationDrawerListener(private val activity: HomePageActivity, private val item: MenuItem):DrawerLayout.DrawerListener{
    override fun onDrawerStateChanged(newState: Int) {

    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

    }

    /**
     * The action runs only after the drawer reports closed, so any new screen or dialog appears
     * once the drawer is gone.
     */
    override fun onDrawerClosed(drawerView: View) {
        when (item.itemId) {
            R.id.refer_and_earn -> {
                    activity.menuItemEvent(true, "refer and earn")

                    
                    // Refer-and-earn needs no login; it just switches the bottom navigator to the
                    // refer tab.
                    activity.navigator.switchTab(R.id.refer)
                
            }
            R.id.my_wallet -> {
                activity.menuItemEvent(true,"vallevik cash")
                // An empty auth token means no logged-in customer, so the login dialog opens with
                // the wallet source key instead of the wallet screen.
                if (Helper.customer.auth_token.isNotEmpty()) {
                    activity.startActivity(
                        Intent(
                            activity,
                            WalletActivity::class.java
                        )
                    )
                } else {
                    with(activity){
                        openLoginDialog("wallet")
                    }
                }
            }
            R.id.nav_active_orders -> {
                activity.menuItemEvent(true,"my orders")
                if (Helper.customer.auth_token.isNotEmpty()) {
                    val intent = Intent(
                        activity,
                        MyAccountActivity::class.java
                    )
                    // Passes the ACTIVE_ORDERS enum constant's name as a string under
                    // accountSource, so the account screen gets a target section.
                    intent.putExtra(
                        "accountSource",
                        Constants.MyAccountOptions.ACTIVE_ORDERS.name
                    )
                    // Constants.RESULT_BACK is the request code, so the result of the account
                    // screen comes back to HomePageActivity.
                    activity.startActivityForResult(intent, Constants.RESULT_BACK)
                } else {
                    activity.openLoginDialog(
                        LoginSignupDialog.sourceMyOrders
                    )
                }
            }
            R.id.smart_basket -> {
                activity.menuItemEvent(true, "smart basket")
                if (Helper.customer.auth_token.isNotEmpty()) {
                    activity.drawer.closeDrawer(GravityCompat.START)
                    // Pushes a new SmartBasketFragment onto the navigator, passing null and the
                    // activity in both of the remaining arguments.
                    activity.navigator.addFragment(
                        SmartBasketFragment.getInstance(null,activity,activity),
                        true
                    )
                } else {
                    activity.openLoginDialog(
                        LoginSignupDialog.smartBasket
                    )
                }
            }
            R.id.nav_change_store -> {
                activity.menuItemEvent(true, "change store")
                // The literal "Hamburger" is passed along as the source label for the recommended
                // shops screen.
                activity.openRecShopsWithIntentParams("Hamburger")
            }
            R.id.nav_com -> {
                activity.menuItemEvent(true, "user agreement")
                val intent = Intent(activity, CustomerServiceActivity::class.java)
                activity.startActivity(intent)
            }
            R.id.nav_my_account -> {
                activity.menuItemEvent(true,"my account")
                if (Helper.customer.auth_token.isNotEmpty()) {
                    val intent = Intent(
                        activity,
                        MyAccountActivity::class.java
                    )
                    // Unlike the orders branch, no accountSource extra is set here, but the same
                    // request code is used.
                    activity.startActivityForResult(intent, Constants.RESULT_BACK)
                } else {
                    activity.openLoginDialog("myAccount")
                }
            }
            R.id.nav_offers -> {
                activity.menuItemEvent(true, "offers zone")
                
                // Offers needs no login and switches straight to the offers bottom tab.
                activity.navigator.switchTab(R.id.offers)
            }
            R.id.nav_logout -> {
                activity.menuItemEvent(true,"logout")
                // Logout is confirmed in a dialog; YES logs out through LogoutClickListener, NO
                // only dismisses.
                AlertDialog.Builder(activity).also {dialogBuilder ->
                    dialogBuilder.setIcon(R.drawable.logout)
                    dialogBuilder.setTitle("Logout")
                    dialogBuilder.setMessage("Are you sure you want to logout ?")
                    dialogBuilder.setPositiveButton("YES", LogoutClickListener(activity))
                    dialogBuilder.setNegativeButton("NO", DismissDialogListener)
                }.show()
            }
            R.id.sell_on_vallevik -> {
                activity.menuItemEvent(true, "sell on my kirana")
                // Opens the shared web view screen, with its title and URL given through the
                // Constants extra keys.
                val intent = Intent(activity, CommonWebView::class.java)
                intent.putExtra(Constants.WEBVIEW_TITLE, "Sell on My Kirana")
                intent.putExtra(Constants.WEBVIEW_URL, "https://m-staging.shop.example/sell")
                activity.startActivity(intent)
            }
            R.id.nav_customer_support -> {
                activity.menuItemEvent(true, "customer support")
                // Customer support is gated on login in the same way as wallet, orders, smart
                // basket and account.
                if (Helper.customer.auth_token.isNotEmpty()) {
                    val intent = Intent(activity,CustomerSupportActivity::class.java)
                    activity.startActivity(intent)
                } else {
                    activity.openLoginDialog(LoginSignupDialog.support)
                }
            }
        }
        // one-shot listener: unregister once the drawer has closed
        activity.binding.drawer.removeDrawerListener(this)

    }

    override fun onDrawerOpened(drawerView: View) {

    }
}
