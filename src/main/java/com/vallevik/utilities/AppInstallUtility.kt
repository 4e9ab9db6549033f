package com.vallevik.utilities

/**
 * Compares the value stored under PREF_VERSION_CODE_KEY with 136. Each call fires at most one
 * listener callback.
 */
class AppInstallUtility {
    companion object {
            fun checkAppInstall(appInstallsListener: AppInstallsListener) {
                val sharedPreferences = SharedPreferencesHelper.defaultPrefs()
                // -1 means the key was never written, which is treated as a fresh install.
                val loadedVersionCode =
                    sharedPreferences.getInt(
                        Constants.PREF_VERSION_CODE_KEY, -1
                    )

                //App is running perfect just as it is now
                if (136 == loadedVersionCode) {
                    return
                }

                // A stored value equal to 136 has already returned above, so this runs only on a
                // mismatch.
                if (loadedVersionCode == -1) {
                    // This is a fresh install. Run the code which needs to be executed only the first time the
                    // application launches
                    appInstallsListener.onFreshInstall()
                } else if (136 > loadedVersionCode) {
                    // The app has been updated to a newer version.  Run the code which needs to be run every
                    // time the version changes.
                    appInstallsListener.onAppUpdate()
                }

                // This is written only after the callback returns, so if a callback throws, it
                // runs again on the next call. A stored value above 136 is overwritten without
                // either callback.
                SharedPreferencesHelper.set(
                    sharedPreferences,
                    Constants.PREF_VERSION_CODE_KEY,
                    136
                )
            }
    }



    interface AppInstallsListener {
            fun onFreshInstall()
            fun onAppUpdate()
        }
}
