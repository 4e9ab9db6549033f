/*
 * Handles the buttons of the permission-retry dialog. Only the right button acts: it requests fine
 * location permission through the activity's request code and then dismisses the dialog, while the
 * left and middle buttons do nothing.
 */
package com.vallevik.ui.activities

import android.Manifest
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import com.vallevik.ui.dialog.RevampDialog
import com.vallevik.ui.dialog.RevampDialog.OnActionPerformedListener

internal class LocationPermissionRetryRightButtonListener(
    val builder: RevampDialog.Builder,
    val rightText: String?,
    val activity: SetLocationManually,
) : OnActionPerformedListener {

        override fun onLeftBtnClicked() {
        }

        override fun onRightBtnClicked() {
            val dialog = builder.dialog
            // Runtime permission requests exist only from Android M (API 23). On older versions
            // the dialog just closes.
            if (VERSION.SDK_INT >= VERSION_CODES.M) {
                activity.requestPermissions(arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION),
                    SetLocationManually.Companion.LOCATION_PERMISSION)
            }
            dialog.dismiss()
        }

        override fun onMidBtnClicked() {}
    }
