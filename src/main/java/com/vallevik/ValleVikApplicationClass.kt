/*
 * Sets up process-wide state when the app starts: a static handle to the application, push
 * handling through OneSignal and MoEngage, Adjust attribution with a deeplink listener, shared
 * helpers, a process lifecycle observer and an app-open analytics event. onCreate runs all of this
 * in a fixed order. The OneSignal handlers and the Adjust listener run later, as callbacks from
 * those libraries. MoEngage is initialised before checkForInstall, so the install or update status
 * reaches an SDK that is already set up. AdjustLifecycleCallbacks forwards activity resume and
 * pause events to Adjust for every activity in the process.
 */
package com.vallevik

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.OnDeeplinkResponseListener
import com.moe.pushlibrary.MoEHelper
import com.moengage.core.MoEngage
import com.moengage.core.config.FcmConfig
import com.moengage.core.config.MiPushConfig
import com.moengage.core.model.AppStatus
import com.moengage.pushbase.MoEPushHelper
import com.onesignal.OneSignal
import com.vallevik.listeners.AppLifecycleObserver
import com.vallevik.smsretriever.AppSignatureHelper
import com.vallevik.ui.activities.HomePageActivity
import com.vallevik.utilities.AppInstallUtility
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import com.vallevik.utilities.MoEngageNotificationHandler
import com.vallevik.utilities.SharedPreferencesHelper

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex

import dagger.hilt.android.HiltAndroidApp

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import okhttp3.OkHttpClient

@HiltAndroidApp
class ValleVikApplicationClass : Hilt_ValleVikApplicationClass() {
    private val TAG = "VallevikApplication"

    /**
     * Stores the instance as soon as the object is constructed, which happens before
     * attachBaseContext and onCreate, so applicationContext() can be used from then on.
     */
    init {
        instance = this
    }

    companion object {

        private var instance: ValleVikApplicationClass? = null

        /**
         * Precondition: the application object must already exist, otherwise the !! on the stored
         * instance throws.
         */
        fun applicationContext(): Context {
            return instance!!.applicationContext
        }
    }
        interface InvalidateUnAuthorizedSession {
       fun refreshToken(errorResponse: OkHttpClient?): String
    }

    /**
     * AppInstallUtility decides which callback fires, and each callback passes the matching
     * AppStatus to MoEngage.
     */
    private fun checkForInstall() {
        AppInstallUtility.checkAppInstall(object : AppInstallUtility.AppInstallsListener {
            override fun onAppUpdate() {
                MoEHelper.getInstance(applicationContext).setAppStatus(
                    AppStatus.UPDATE)
            }

            override fun onFreshInstall() {
                MoEHelper.getInstance(applicationContext).setAppStatus(
                    AppStatus.INSTALL)
            }
        })
    }

    private fun googleMapsBugFix() {
        try {
            val sharedPrefs = getSharedPreferences("google_bug_154855417", MODE_PRIVATE)
            if (sharedPrefs.contains("fixed")) {
                return
            }
            val corruptedZoomTables = File(filesDir, "ZoomTables.data")
            val corruptedSavedClientParameters = File(filesDir, "SavedClientParameters.data.cs")
            val corruptedParametersManager = File(
                filesDir,
                "DATA_ServerControlledParametersManager.data.$packageName"
            )
            val corruptedParametersManager2 = File(
                filesDir,
                "DATA_ServerControlledParametersManager.data.v1.$packageName"
            )
            corruptedZoomTables.delete()
            corruptedSavedClientParameters.delete()
            corruptedParametersManager.delete()
            corruptedParametersManager2.delete()
            sharedPrefs.edit().putBoolean("fixed", true).apply()
        } catch (ignored: Exception) {
            //this is just a workaround fix hence no need to handle
        }
    }

    /**
     * The base context must be attached first, because MultiDex.install reads application info
     * through it, and this runs before onCreate so later code can load classes from secondary dex
     * files.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installs the secondary dex files unless the VM supports multidex natively
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        Log.d("deeplink", "application class")
        // Handlers and options set on this builder only take effect when init() is called at the
        // end of the chain.
        val moEInitializer = OneSignal.startInit(this)
        moEInitializer.setNotificationReceivedHandler { pushPayload ->
            Log.i(TAG, "Notification Received ID: ")
            // Logs null when either the received notification or its payload is missing.
            Log.i(
                TAG,
                "Notification Received ID: " + if (pushPayload == null || pushPayload.payload == null) null else pushPayload.payload.notificationID
            )
        }
        // Runs when the user taps a notification and opens HomePageActivity with extras chosen
        // from the notification's additional data.
        moEInitializer.setNotificationOpenedHandler { inAppMessagePayload ->
            Log.d(
                TAG,
                "Notification Opened " + if (inAppMessagePayload?.notification == null || inAppMessagePayload.notification.payload == null) null else inAppMessagePayload.notification.payload.additionalData
            )

            val intent = Intent(applicationContext, HomePageActivity::class.java)
            val payload = inAppMessagePayload?.notification?.payload?.additionalData
            val orderId = payload?.optString("order_id")

            val redirectType = payload?.optString("mode")
            val showOrderDetail = inAppMessagePayload?.notification?.payload?.additionalData?.optBoolean("show_order_detail")

            // An order id is used only when show_order_detail is true; otherwise mode picks the
            // screen, compared ignoring case. For example,
            // {"order_id":"42","show_order_detail":false,"mode":"refer_earn"} adds only
            // REFER_AND_EARN_BUNDLE_KEY. A missing key gives an empty string from optString, so
            // with no usable order id and no known mode the activity opens with no extra.
            if (!orderId.isNullOrEmpty() && showOrderDetail == true) {
                intent.putExtra(Constants.ORDER_ID, orderId)
            } else if (!redirectType.isNullOrEmpty()) {
                if ("vallevik_cash".equals(redirectType, ignoreCase = true)) {
                    intent.putExtra(Constants.VALLEVIK_CASH_BUNDLE_KEY, true)

                } else if ("refer_earn".equals(redirectType, ignoreCase = true)) {
                    intent.putExtra(Constants.REFER_AND_EARN_BUNDLE_KEY, true)

                }
            }
            // Required because the activity is started from the application context rather than
            // from an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
        // Notifications that arrive while the app is in focus are still shown as system
        // notifications.
        moEInitializer.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
        moEInitializer.unsubscribeWhenNotificationsAreDisabled(true)
        moEInitializer.init()
        val config = AdjustConfig(
            this,
            "YOUR_ADJUST_APP_TOKEN",
            AdjustConfig.ENVIRONMENT_PRODUCTION
        )
        // Sends Adjust traffic through its India URL strategy.
        config.setUrlStrategy(AdjustConfig.URL_STRATEGY_INDIA)
        val onDeeplinkResponseListener: OnDeeplinkResponseListener = object : OnDeeplinkResponseListener {

            override fun launchReceivedDeeplink(deeplink: Uri): Boolean {
                 Log.d("deeplinkA", deeplink.path.toString())
                // is called with deeplink object as parameter
                // you can use it to read deeplink info and decide if you want it to be opened
                // by the adjust sdk
                return true // the sdk will open the deeplink
            }
        }
        // The listener has to be on the config before Adjust.onCreate reads it. Returning true in
        // launchReceivedDeeplink lets Adjust open every deeplink it receives.
        config.setOnDeeplinkResponseListener(onDeeplinkResponseListener)
        Adjust.onCreate(config)
        // Without these callbacks Adjust gets no resume or pause signals for this process's
        // activities.
        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
        // Both helpers receive the application context here, ahead of the Helper calls later in
        // onCreate.
        SharedPreferencesHelper.setContext(applicationContext)
        Helper.context = applicationContext
        val appLifecycleObserver = AppLifecycleObserver()
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)

        // The bundle carries the current time as day-month-year and 24-hour time, plus customer_id
        // only when it is non-empty, and is sent unchanged to both event loggers.
        val bundle: Bundle = Bundle()
        val dateFormat: SimpleDateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH)
        val calander: Calendar = Calendar.getInstance()
        bundle.putString("app_open_time", dateFormat.format(calander.time))
        if (Helper.customer.customer_id.length > 0) {
            bundle.putString("customer_id", Helper.customer.customer_id)
        }
        Helper.logFBPixelEvent("app_open_time", bundle)
        Helper.sendFirebaseEvent("app_open_time", bundle)
        // Logs the signature hashes that AppSignatureHelper computes for this app.
        Log.d(TAG, AppSignatureHelper(this).getAppSignatures().toString())

        // Sets notification icons, FCM and Mi push options, multiple notifications in the drawer
        // and location services before the build.
        val moeBuilder = MoEngage.Builder(this, "YOUR_MOENGAGE_APP_ID")
            .setNotificationSmallIcon(R.drawable.moengage_ic)
            .setNotificationLargeIcon(R.drawable.moengage_ic)
            .configureFcm(FcmConfig(false))
            .configureMiPush(
                MiPushConfig(
                    "YOUR_APP_ID", "YOUR_APP_KEY", true
                )
            )
            .enableMultipleNotificationInDrawer()
            .enableLocationServices()

        MoEngage.initialise(moeBuilder.build())
        // MoEngage push messages are handed to MoEngageNotificationHandler from here on.
        val helper = MoEPushHelper.getInstance()
        helper.setMessageListener(MoEngageNotificationHandler())

        // Runs after MoEngage.initialise has been called, so the install or update event is reported after
        // the SDK setup above.
        checkForInstall()
    }


    /**
     * Only resume and pause have bodies, which keep Adjust's session state in step with the
     * foreground activity; the other lifecycle events are ignored.
     */
    class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
    }
}
