/*
 * Rating dialog listener whose left button sends the user to the app's store listing, while the
 * other two buttons do nothing. The left button dismisses the dialog, records in preferences that
 * a store redirect happened, and then starts a view intent for the package's market URI.
 */
package com.vallevik.ui.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import com.vallevik.ui.dialog.RevampDialog
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper

class RateLeftButtonListener(val dialogBuilder:RevampDialog.Builder, val leftText:String,val activity: HomePageActivity):RevampDialog.OnActionPerformedListener {
    override fun onMidBtnClicked() {

    }

    override fun onLeftBtnClicked() {
        dialogBuilder.dialog?.dismiss()
        // The flag is saved before any launch, so it stays set even if neither store intent can
        // start.
        SharedPreferencesHelper[activity.prefs, Constants.PLAYSTORE_REDIRECTED] = true
        val uri = Uri.parse("market://details?id=" + Helper.context?.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // The intent is launched with the no-history, multiple-task and new-document flags.
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )
        // When no app handles the market scheme, the same listing opens as a web page instead. A
        // failure of that second start is not caught.
        try {
            activity.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "https://play.google.com/store/apps/details?id=" + Helper.context
                            ?.packageName
                    )
                )
            )
        }
    }

    override fun onRightBtnClicked() {

    }

}
