/*
 * Handles the dialog's right button by opening this app's details page in system settings and then
 * dismissing the dialog. The left and middle buttons do nothing.
 */
package com.vallevik.ui.activities

import android.content.Intent
import android.net.Uri
import com.vallevik.ui.dialog.RevampDialog
import com.vallevik.ui.dialog.RevampDialog.OnActionPerformedListener

internal class LocationPermissionSettingsRightButtonListener(
    val builder: RevampDialog.Builder,
    val rightText: String?,
    val activity: SetLocationManually,
) : OnActionPerformedListener {

        override fun onLeftBtnClicked() {
        }

        override fun onRightBtnClicked() {
            val dialog = builder.dialog
            val intent = Intent()
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
            // The package URI, built from the application's package name, tells settings which
            // app's page to open.
            intent.setData(Uri.fromParts("package", activity.getApplication()?.getPackageName(), null))
            activity.startActivity(intent)
            dialog.dismiss()
        }

        override fun onMidBtnClicked() {}
    }
