/*
 * Drives the app's launch: it records an app-open analytics event, plays a splash animation and
 * then routes the user either straight to HomePageActivity or through a one-shot location lookup.
 * The route is chosen one second after the animation ends. A shopName intent extra or a stored
 * shop name skips location entirely. Otherwise the fused location client is set up and permission
 * and device settings are checked; the permission launcher, the settings dialog result in
 * onActivityResult and the location callback all feed back into requestAndUpdateLocation. A fix
 * opens UseMyLocationActivity, while denial or failure opens SetLocationManually with a toast, and
 * the incoming intent data is copied onto each activity started here.
 */
package com.vallevik.ui.activities

import android.Manifest
import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Looper
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.commit
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.vallevik.R
import com.vallevik.databinding.ActivitySplashScreenBinding
import com.vallevik.ui.fragments.LocationLoaderFragment
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.moengage.core.Properties
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashScreenActivity() : AppCompatActivity() {


    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started. A grant continues into the same provider check as
     * showSetLocationDialog, and a denial ends the flow on the manual entry screen.
     */
    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                if (checkLocationSettings()) {
                    requestAndUpdateLocation()
                } else {
                    displayLocationSettingsRequest()
                }

            } else {
                openManualLocationFragment("GPS is unavailable.Permission Denied")
            }

        }


    /**
     * Both are assigned only by setUpLocation, so each user checks isInitialized first. Reaching
     * requestAndUpdateLocation without them opens the manual screen, and
     * displayLocationSettingsRequest then does nothing.
     */
    private lateinit var mLocationRequest: LocationRequest
    private lateinit var mFusedLocationProviderClient: FusedLocationProviderClient

    /**
     * Set to true by whichever of the location callback or the fallback timer acts first. Both
     * check it before acting and both run on the main looper, so at most one of them opens the
     * next screen.
     */
    private var locationFound: Boolean = false
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // Results arriving after the activity is destroyed are dropped, so nothing is started
            // from it.
            if (isDestroyed)
                return
            if (!locationFound) {
                locationFound = true
                // lastLocation on the result can be null; openUseLocationFragment then falls back
                // to the manual screen.
                openUseLocationFragment(locationResult?.lastLocation)
            }
        }
    }


    /**
     * The missing-permission lint is suppressed here; a SecurityException from the request is
     * caught and logged below.
     */
    @SuppressLint("MissingPermission")
    private fun requestAndUpdateLocation() {
        try {
            Log.i("requestLoc", "requesting location updates")

            Log.i("requestLoc", "opened-detecting-location")
            if (::mFusedLocationProviderClient.isInitialized && ::mLocationRequest.isInitialized) {
                // The loader fragment is added before the request so it shows while waiting; on
                // the success path openUseLocationFragment removes it just before leaving.
                openLoadingFragment()
                mFusedLocationProviderClient.requestLocationUpdates(
                    mLocationRequest, locationCallback, Looper.myLooper()
                )
                // Fall back to the last known location if no update arrived in time
                object : CountDownTimer(1000, 1000) {
                    override fun onTick(p0: Long) {
                    }

                    // CountDownTimer(1000, 1000) finishes about one second after start. If no
                    // update has set locationFound by then, the last known location is used
                    // instead; a successful task with no stored location passes null, which also
                    // ends on the manual screen.
                    override fun onFinish() {
                        if (!isDestroyed) {
                            if (!locationFound) {
                                locationFound = true
                                mFusedLocationProviderClient.lastLocation
                                    .addOnSuccessListener { location ->
                                        openUseLocationFragment(location)
                                    }
                                    .addOnFailureListener {
                                        openManualLocationFragment("Unable to fetch location..")
                                    }
                            }
                        }
                    }
                }.start()


            } else {
                openManualLocationFragment("Unable to fetch location..")
            }
        } catch (e: IllegalStateException) {
            Log.e("illegalException", "Exception : $e")
        } catch (unlikely: SecurityException) {
            Log.e("Exception: %s", unlikely.message ?: "")
        }
    }


    /**
     * Before API 23 (M) permissions are granted at install time, so only newer releases need the
     * runtime check for fine location.
     */
    private fun locationPermissionGranted() =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ActivityCompat.checkSelfPermission(
                    this, Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED


    /**
     * Entry point of the location flow, called from moveToNext after setUpLocation. With
     * permission, it requests a location only if a provider is on and otherwise asks for the
     * settings change; without permission, the answer arrives at requestPermission.
     */
    fun showSetLocationDialog() {

        if (locationPermissionGranted()) {
            if (checkLocationSettings()) {
                requestAndUpdateLocation()
            } else {
                displayLocationSettingsRequest()
            }
        } else {
            requestPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySplashScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val shared = SharedPreferencesHelper.defaultPrefs()
        Log.d("SplashScreenActivity", "onnewInten data: ${intent.data}")

        val moEngageUtils = Properties()
        // The coordinates are added only when both are non-empty and are joined with a comma, for
        // example stored values 59.9 and 10.7 give the attribute value 59.9,10.7.
        if (!shared.getString(Constants.REC_SHOPS_LAT, "")
                .isNullOrEmpty() && !shared.getString(Constants.REC_SHOPS_LONG, "")
                .isNullOrEmpty()
        ) {
            moEngageUtils.addAttribute(
                "User_LatLong",
                "${shared.getString(Constants.REC_SHOPS_LAT, "")},${
                    shared.getString(Constants.REC_SHOPS_LONG, "")
                }"
            )
        }


        // Postcode and city are each added only when stored and non-empty, so a missing value
        // leaves the attribute out rather than sending an empty string.
        if (!shared.getString(Constants.USER_POSTCODE, "").isNullOrEmpty()) {
            moEngageUtils.addAttribute(
                "User_Pincode",
                shared.getString(Constants.USER_POSTCODE, "") ?: ""
            )
        }



        if (!shared.getString(Constants.MAIN_CITY, "").isNullOrEmpty()) {
            moEngageUtils.addAttribute(
                "User_city",
                shared.getString(Constants.MAIN_CITY, "") ?: ""
            )
        }

        // The same instant is sent as a Date to MoEngage and as its toString text in the Adjust
        // event map.
        val calendar = Calendar.getInstance()
        moEngageUtils.addAttribute("open_time", calendar.time)
        Helper.addMoEngageEvent(this, "app_open", moEngageUtils)


        val mAdjustEvents: MutableMap<String, String> = Helper.adjustBasicParams
        mAdjustEvents["open_time"] = calendar.time.toString()
        Helper.logAdjustEvents("ADJUST_EVENT_TOKEN", mAdjustEvents)

        val animationView: LottieAnimationView = binding.animationView
        animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}

            // Routing starts only from onAnimationEnd; the other listener callbacks do nothing.
            override fun onAnimationEnd(animator: Animator) {
                moveToNext(shared)
            }

            override fun onAnimationStart(animator: Animator) {}

            override fun onAnimationCancel(animator: Animator) {}

        })


    }
    /**
     * Shows the message as a toast, then opens SetLocationManually with the launch intent's data;
     * finish removes the splash so back does not return to it.
     */
    fun openManualLocationFragment(message: String) {
        Helper.showToast(this, message)
        startActivity(Intent(this, SetLocationManually::class.java).apply {
            this.data = intent.data
        })
        finish()
    }
    /**
     * The loader is added on top of fragment_container_view without replacing anything already
     * there.
     */
    private fun openLoadingFragment() {
        this.supportFragmentManager.commit {

            setReorderingAllowed(true)
            add(R.id.fragment_container_view, LocationLoaderFragment.getInstance())
        }
    }



    /**
     * Turns a location fix into the start of UseMyLocationActivity, with latitude and longitude as
     * Double extras; a null location goes to the manual screen instead.
     */
    fun openUseLocationFragment(location: Location?) {
        try {
            if (location != null) {
                val intent = Intent(this, UseMyLocationActivity::class.java)
                intent.putExtra("latitude", location.latitude)
                intent.putExtra("longitude", location.longitude)
                intent.data = getIntent().data
                Log.i("requestLoc", "close-detecting-location")
                // Keep the loader visible briefly before moving on; the fragment transaction and the
                // start run on the main thread.
                GlobalScope.launch(Dispatchers.Main) {
                    Log.i("requestLoc", "close-launch-detecting-location")
                    // The one-second delay keeps the loader on screen; it is removed before the
                    // new activity starts, and the splash then finishes.
                    delay(1000)
                    closeLoadingFragment()
                    startActivity(intent)
                    finish()
                }
            } else {
                openManualLocationFragment("Unable to fetch location..")
            }
        } catch (e: IllegalStateException) {
            Log.e("illegalException", "Exception : $e")
        }
    }
    /**
     * Removal happens only if the fragment list contains the instance returned by
     * LocationLoaderFragment.getInstance(). allowStateLoss lets the commit go ahead after the
     * activity state has been saved instead of throwing, which matters because this runs after a
     * delay.
     */
    private fun closeLoadingFragment() {
        if (supportFragmentManager.fragments.contains(LocationLoaderFragment.getInstance())) {
            supportFragmentManager.commit(allowStateLoss = true) {
                setReorderingAllowed(true)
                remove(LocationLoaderFragment.getInstance())
            }
        }
    }

    /**
     * Runs one second after the animation ends and returns early if the activity is finishing or
     * destroyed by then.
     */
    private fun moveToNext(shared: SharedPreferences) {
        object : CountDownTimer(1000, 1000) {
            override fun onTick(p0: Long) {
            }

            override fun onFinish() {
                if (isFinishing || isDestroyed)
                    return
                // The presence of the shopName extra is enough, whatever its value. Without it, a
                // non-empty SHOP_NAME in preferences also leads home, and only when both are
                // missing does the location flow start.
                if (intent.hasExtra("shopName")) {
                    startActivity(Intent(this@SplashScreenActivity, HomePageActivity::class.java).apply {
                        this.data = intent.data
                    })
                    finish()

                } else {

                    //check if shop name found in shared prefs
                    if (!shared.getString(Constants.SHOP_NAME, "")
                            ?.isNullOrEmpty()!!
                    ) {
                        startActivity(Intent(this@SplashScreenActivity, HomePageActivity::class.java).apply {
                            this.data = intent.data
                        })
                        finish()

                    } else {
                        // setUpLocation must run first, because showSetLocationDialog and the
                        // methods it reaches rely on the client and request it creates.
                        setUpLocation()
                        showSetLocationDialog()
                    }
                }
            }
        }.start()
    }

    /**
     * Set up the location client and the location request
     */

    private fun setUpLocation() {
        // Configures a single high-accuracy fix: numUpdates 1 ends the request after one result,
        // the request lasts at most 60000 ms, and results may be batched for up to 5000 ms.
        // Updates come every UPDATE_INTERVAL of 6000 ms and no faster than FASTEST_INTERVAL of
        // 2000 ms.
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        mLocationRequest = LocationRequest.create()
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL)
        mLocationRequest.setInterval(UPDATE_INTERVAL)
        mLocationRequest.setNumUpdates(1)
        mLocationRequest.setWaitForAccurateLocation(true)
        mLocationRequest.setExpirationDuration(60000)
        mLocationRequest.setMaxWaitTime(5000)
    }


    // Check for existing location settings
    fun checkLocationSettings(): Boolean {
        // Returns true when either the GPS or the network provider is on. An exception from either
        // query counts that provider as off, so both failing gives false.
        val lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var gpsEnabled = false
        var networkEnabled = false
        try {
            gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ignore: Exception) {
            Log.d("EXCEPTION SETTINGS", "gps_enabled null")
        }
        try {
            networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (ignore: Exception) {
            Log.d("EXCEPTION SETTINGS", "network_enabled null")
        }
        return (gpsEnabled || networkEnabled)
    }

    // Ask the user to turn on location if the current settings don't allow the request
    private fun displayLocationSettingsRequest() {
        // Create LocationSettingsRequest object using location request
        if (::mLocationRequest.isInitialized) {
            // Does nothing if setUpLocation has not run. The settings client compares the device
            // settings with the configured request, and success goes straight to
            // requestAndUpdateLocation.
            val locationRequestList = mutableListOf(mLocationRequest)
            val builder =
                LocationSettingsRequest.Builder().addAllLocationRequests(locationRequestList)
                    .build()
            // Check whether location settings are satisfied
            val settingsClient = LocationServices.getSettingsClient(this)
            val task = settingsClient.checkLocationSettings(builder)
            task.addOnSuccessListener(this) { requestAndUpdateLocation() }
            task.addOnFailureListener(this) { e ->
                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
                if (e is ResolvableApiException) {
                    // Show the dialog by calling startResolutionForResult(),
                    // and then check the result in onActivityResult().
                    try {
                        // Request to turn on location
                        e.startResolutionForResult(
                            this@SplashScreenActivity,
                            REQUEST_CHECK_SETTINGS
                        )
                    } catch (sendEx: IntentSender.SendIntentException) {
                        Log.i("LocationSettings", "PendingIntent unable to execute request.")
                    }
                } else {
                    // A failure that cannot be resolved by a dialog ends on the manual screen; if
                    // sending the resolution fails, the exception is only logged.
                    openManualLocationFragment("Unable to fetch location..")
                }
            }
        }
    }

    override fun onDestroy() {
        // Stops updates so the location client no longer holds the callback; this runs only if
        // setUpLocation created the client.
        if (::mFusedLocationProviderClient.isInitialized) mFusedLocationProviderClient.removeLocationUpdates(locationCallback)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, whatever its request code, ends on the manual screen.
        // With RESULT_OK, REQUEST_CHECK_SETTINGS from the settings dialog retries the location
        // request, and other codes open the manual screen with a permission message.
        if (resultCode == RESULT_OK) {
            //request for update location after success
            if (requestCode == REQUEST_GRANTED || requestCode == REQUEST_CHECK_SETTINGS) {
                requestAndUpdateLocation()
            } else {
                openManualLocationFragment("GPS Settings unavailable.Permission Denied")
            }

        } else {
            openManualLocationFragment("Location setting isn't turned on")
        }

    }

    /**
     * Request codes and update intervals in milliseconds; REQUEST_CHECK_SETTINGS pairs
     * startResolutionForResult with its answer in onActivityResult.
     */
    companion object {
        private const val LOCATION_PERMISSION = 1234
        private const val REQUEST_GRANTED = 1235
        private const val REQUEST_CHECK_SETTINGS = 1236
        private const val UPDATE_INTERVAL: Long = 6000
        private const val FASTEST_INTERVAL: Long = 2000

    }

}
