package com.vallevik.ui.activities

import android.os.Bundle
import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.tasks.OnSuccessListener
import com.vallevik.ui.dialog.UpdateBottomSheetFragment
import com.vallevik.utilities.Helper
import com.vallevik.utilities.VersionCheckHelper

class InAppUpdateSuccessListener<ResultT>(val activity: HomePageActivity) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(appUpdateInfo: AppUpdateInfo?) {
        // appUpdateInfo must be non-null because the !! throws otherwise. Availability values
        // above 1 take the update path, and lower ones fall through to the minimum-version check.
        if (appUpdateInfo!!.updateAvailability() > 1) {
            if (appUpdateInfo.installStatus() == 11) {

                activity.appUpdateManager.completeUpdate()

            } else if (appUpdateInfo.installStatus() != 2 && appUpdateInfo.installStatus() != 3) {
                VersionCheckHelper().getInstance()
                    .checkVersion(activity, object : VersionCheckHelper.VersionCheckStatusListener {
                        override fun onUpdateAvailable(b: Boolean) {

                            val fragmentManager = activity.supportFragmentManager

                            val bundle = Bundle()
                            bundle.putBoolean("isForce", b)

                            // A visible earlier sheet is dismissed with state loss allowed, so the
                            // dismissal does not throw after the activity has saved its state.
                            val prev = activity.optionUpdateFragment
                            if (prev != null) {
                                if (prev.isVisible) {
                                    prev.dismissAllowingStateLoss()
                                }
                            }
                            if (activity.isFinishing || activity.isDestroyed) {
                                return
                            }

                            val updateBottomSheetFragment = UpdateBottomSheetFragment.newInstance(bundle)
                            // Only the first offer is added to the fragment manager. Later
                            // callbacks still build a sheet and register its listener but never
                            // show it.
                            if (!activity.updateDialogShown && !activity.isFinishing && !activity.isDestroyed) {
                                val ft = fragmentManager.beginTransaction()
                                ft.add(0, updateBottomSheetFragment, updateBottomSheetFragment.tag).commit()
                            }


                            activity.updateDialogShown = true
                            updateBottomSheetFragment.setOnUpdateDialogListener(object :

                                UpdateBottomSheetFragment.UpdateDialogListener {

                                // force selects both the type argument and the request code, so
                                // the activity's result handling can tell the two flows apart.
                                override fun isUpdateclicked(force: Boolean) {
                                    if (force) {
                                Log.i("inappUpdate","force - true starting force update")

                                activity.appUpdateManager.startUpdateFlowForResult(
                                            appUpdateInfo,1,activity,
                                            activity.UPDATE_REQUEST_IMMEDIATE
                                        )
                                    } else {
                                Log.i("inappUpdate","force - true starting soft update")


                                activity.appUpdateManager.startUpdateFlowForResult(
                                            appUpdateInfo, 0, activity,
                                            activity.UPDATE_REQUEST
                                        )

                                    }
                                }

                                override fun isSkipped() {
                                }
                            })

                            activity.optionUpdateFragment = updateBottomSheetFragment

                            return
                        }

                        override fun onUpdateUnavailable() {}
                    })
            }
        } else {
            // Only a minimum strictly above the current version redirects to the store; equal
            // versions stay.
            if (Helper.getBasicSettingMinimumAppVersion > Helper.getCurrentAppVersion(activity)) {
                activity.redirectToPlaystore()
            }
        }
    }
}
