package com.vallevik.ui.activities

import android.content.Intent
import android.os.CountDownTimer
import android.util.Log
import com.vallevik.R
import com.vallevik.ui.fragments.HomeFragmentBottom
import com.vallevik.ui.fragments.ShoppingCartFragment
import com.vallevik.utilities.Constants
import com.vallevik.utilities.SharedPreferencesHelper
import androidx.lifecycle.Observer

class RefreshObserver(val activity: HomePageActivity) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        if (t == true) {
            Log.e("backstackCount", activity.navigator.currentStackSize().toString()+"")
            if (activity.navigator.currentFragment() is ShoppingCartFragment) {
                activity.viewModel.refreshHome()
                (activity.navigator.currentFragment() as ShoppingCartFragment).shoppingCartRefresh()
            } else if (activity.navigator.currentFragment() is HomeFragmentBottom){
                // Resets the home tab's stack, then sets the toolbar for a fresh home fragment.
                activity.navigator.reset(R.id.home, true)
                activity.changeToolbarTest(HomeFragmentBottom(), "")
            } else
                activity.viewModel.refreshHome()

            var deeplinkID = activity.prefs.getString(Constants.SAVE_DEEPLINK, "")
            if (deeplinkID.isNullOrEmpty().not()) {
                // Both intervals are 500 ms, so only onFinish acts, about half a second later. The
                // preference is cleared before the activity starts, so each saved deeplink opens
                // the screen only once.
                object : CountDownTimer(500, 500) {
                    override fun onFinish() {
                        SharedPreferencesHelper.set(
                            activity.prefs,
                            Constants.SAVE_DEEPLINK,
                            ""
                        )
                        val intent = Intent(activity, MyAccountActivity::class.java)
                        intent.putExtra(
                            "accountSource",
                            Constants.MyAccountOptions.ACTIVE_ORDERS.name
                        )
                        activity.startActivityForResult(intent, Constants.RESULT_BACK)
                    }

                    override fun onTick(p0: Long) {

                    }
                }.start()


            }
        }

    }
}
