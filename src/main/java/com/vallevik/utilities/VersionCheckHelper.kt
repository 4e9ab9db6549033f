/*
 * Decides whether a newer app build is published by reading a version code and a force-update flag
 * from Firebase Remote Config and comparing the code with the installed version. Creating the
 * helper sets up the Remote Config instance with a zero minimum fetch interval, and getInstance
 * caches one helper in the companion object. checkVersion fetches and activates values
 * asynchronously, bound to the given Activity, and reports the outcome through
 * VersionCheckStatusListener.
 */
package com.vallevik.utilities

import android.app.Activity
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class VersionCheckHelper {

    /**
     * Creates the helper on the first call and returns the same cached object on every later call.
     */
    fun getInstance(): VersionCheckHelper {

        if (mVersionCheckHelper == null)
            mVersionCheckHelper = VersionCheckHelper()
        return mVersionCheckHelper!!
    }

    companion object {
        private var mVersionCheckHelper: VersionCheckHelper? = null
    }
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null

    init {
        if (mFirebaseRemoteConfig == null)
            initRemoteConfigInstance()
    }

    /**
     * A zero interval lets every fetch reach the server instead of reusing cached values.
     */
    private fun initRemoteConfigInstance() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()
        mFirebaseRemoteConfig!!.setConfigSettingsAsync(configSettings)
    }

    fun checkVersion(mContext: Activity, mCheckStatusListener: VersionCheckStatusListener) {
        mFirebaseRemoteConfig?.let {
            it.fetchAndActivate().addOnCompleteListener(mContext, object : OnCompleteListener<Boolean> {
                override fun onComplete(task: Task<Boolean>) {
                    if (task.isSuccessful) {
                        it.activate()
                        val latestVersion = it.getString(Constants.LATEST_VERSION_CODE)
                        // an empty remote value counts as version 0
                        var latestVersionCode = if (latestVersion.isNotEmpty()) latestVersion.toInt() else 0
                        val isForceUpdateEnabled =
                            it.getBoolean(Constants.FORCE_UPDATE_ENABLED)
                        Log.e("remoteConfigs", latestVersionCode.toString() + isForceUpdateEnabled.toString())

                        // Only a strictly higher remote code counts: remote 42 with installed 41
                        // reports an update, while 42 against 42 reports none.
                        if (latestVersionCode > Helper.getCurrentAppVersion(mContext)) {
                            mCheckStatusListener.onUpdateAvailable(isForceUpdateEnabled)
                        } else {
                            mCheckStatusListener.onUpdateUnavailable()
                        }
                    } else {
                        // A failed fetch is reported as no update, so the caller carries on as if
                        // the app were current.
                        if (task.exception != null)
                            Log.d("checkVersion", task.exception!!.toString())
                        mCheckStatusListener.onUpdateUnavailable()
                    }
                }
            })
        }
    }

    interface VersionCheckStatusListener {
        fun onUpdateAvailable(forceUpdate: Boolean)
        fun onUpdateUnavailable()
    }
}
