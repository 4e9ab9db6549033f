/*
 * A bottom sheet that offers two choices: take the device's current position or pick a location by
 * hand. The "use my location" path checks the runtime permission first, then whether a GPS or
 * network provider is on. It then either asks the fused provider for one high-accuracy fix or
 * shows the Play services settings dialog. Permission and settings results come back through
 * onRequestPermissionsResult and onActivityResult, which rejoin the same request step. The fused
 * client and location request are built in onCreateView, so every path depends on the view having
 * been created; pending updates are removed in onDestroyView.
 */
package com.vallevik.ui.fragments.dialogfragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.vallevik.R
import com.vallevik.ui.activities.SetLocationManually
import com.vallevik.ui.activities.UseMyLocationActivity
import com.vallevik.utilities.CustomProgressBar
import com.vallevik.utilities.Helper

import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SetLocationDialogFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mFusedLocationProviderClient: FusedLocationProviderClient
    private lateinit var mLocationRequest: LocationRequest
    /**
     * Created in onCreateView, so every use goes through safe calls in case the view was not yet
     * built.
     */
    private var progressBar: CustomProgressBar? = null

    companion object {
        /**
         * Zero intervals ask for a fix as soon as one is available; with setNumUpdates(1) only
         * that first fix is delivered.
         */
        private const val UPDATE_INTERVAL: Long = 0
        private const val FASTEST_INTERVAL: Long = 0
        /**
         * Request codes that route the permission and settings results back to the matching branch
         * in the result handlers.
         */
        private const val LOCATION_PERMISSION = 1234
        private const val REQUEST_GRANTED = 1235
        private const val REQUEST_CHECK_SETTINGS = 1236
    }

    /**
     * Receives the single fix, hides the spinner and opens UseMyLocationActivity with the
     * coordinates as "latitude" and "longitude" extras.
     */
    val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            try {
                // The dialog may already be gone when the fix arrives, so the spinner is only
                // touched while the fragment is attached.
                if (isAdded) {
                    if (progressBar?.isShowing ?: false) {
                        progressBar?.dismiss()
                    }
                }

                // requireActivity throws IllegalStateException when the fragment is detached; the
                // catch below absorbs it so a late fix does not crash.
                val intent = Intent(requireActivity(), UseMyLocationActivity::class.java)
                intent.putExtra("latitude", locationResult?.lastLocation?.latitude)
                intent.putExtra("longitude", locationResult?.lastLocation?.longitude)
                startActivity(intent)

            } catch (e: IllegalStateException){
                Log.e("illegalException", "Exception : $e")
            }
        }
    }

    /**
     * Runs in order: permission, then provider settings, then the request; each failed step hands
     * off to a path that later re-enters the request step.
     */
    private fun locateUserOnMap() {
        if (locationPermissionGranted()) {
            //requesting gps
            return if (checkLocationSettings()) {
                //requesting for location
                requestAndUpdateLocation()
            } else {
                displayLocationSettingsRequest(this.requireContext())
            }
        } else {
            // The answer arrives in onRequestPermissionsResult under LOCATION_PERMISSION.
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_PERMISSION) //requesting permissions
        }
    }


    private fun locationPermissionGranted(): Boolean {
        // Below Marshmallow, permissions are granted at install time, so no runtime check is
        // needed.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            true
        }else {
            ContextCompat.checkSelfPermission(this.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED

        }
    }


    /**
     * The permission is checked by the callers; the SecurityException catch covers the case where
     * it is revoked in between.
     */
    @SuppressLint("MissingPermission")
    private fun requestAndUpdateLocation() {
        try {
            Log.i("requestLoc", "requesting location updates")
            mFusedLocationProviderClient
                .requestLocationUpdates(mLocationRequest, locationCallback, Looper.myLooper())

            if (isAdded) {
                // The spinner is shown only if it is not already visible, so repeated taps do not
                // stack dialogs.
                if (progressBar?.isShowing != true) {
                    progressBar?.show()
                }
            }

        } catch (e: SecurityException) {
            Log.e("Exception: %s", e.message ?: "")

            // The spinner is hidden on failure so the user is not left waiting for a fix that will
            // never come.
            if (isAdded) {
                if (progressBar?.isShowing ?: false) {
                    progressBar?.dismiss()
                }
            }
        }
    }

    private fun setLocationManually(){
        startActivity(Intent(this.activity, SetLocationManually::class.java))
    }

    fun checkLocationSettings(): Boolean {

        val locationManager: LocationManager = this@SetLocationDialogFragment.activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var manualGpsEnabled = false
        var manualNetworkEnabled = false
        try{ manualGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }catch (e: Exception){ Log.d("EXCEPTION SETTINGS", "gps_enabled null")}

        try{ manualNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) }
        catch (e: Exception){ Log.d("EXCEPTION SETTINGS", "network_enabled null")}

        // Either provider is enough. For example, GPS off but network on gives true, and the flow
        // goes straight to the request.
        return manualGpsEnabled || manualNetworkEnabled
    }

    fun displayLocationSettingsRequest(context: Context) {
        Log.i("LocationSettings", "display dialog for settings")
        // A GoogleApiClient is built and connected for each call and then disconnected once the
        // settings result arrives.
        val googleApiClient = GoogleApiClient.Builder(context)
            .addApi(LocationServices.API).build()
        googleApiClient.connect()

        val mLocationRequestList = ArrayList<LocationRequest>()
        mLocationRequestList.add(mLocationRequest)

        // setAlwaysShow(true) shows the settings dialog without the option to never ask again.
        val requestBuilder = LocationSettingsRequest.Builder().addAllLocationRequests(mLocationRequestList).setAlwaysShow(true).build()
        val result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, requestBuilder)

        result.setResultCallback(
            object:ResultCallback<LocationSettingsResult> {
                override fun onResult(locationSettingsResult: LocationSettingsResult) {
                    val status = locationSettingsResult.status
                    val statusCode = status.statusCode
                    googleApiClient.disconnect()
                    when (statusCode) {
                        // Settings are already satisfied, so the fix is requested directly.
                        CommonStatusCodes.SUCCESS -> {
                            try {
                                requestAndUpdateLocation()
                            } catch (e: IntentSender.SendIntentException) {
                                Log.i("LocationSettings", "PendingIntent unable to execute request.")
                            }
                        }
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                            // A provider may have been switched on since the first check; if so,
                            // the request goes ahead without showing the dialog.
                            if (checkLocationSettings()){
                                requestAndUpdateLocation()
                            }
                            else {
                                try {
                                    // The dialog's outcome is reported with
                                    // REQUEST_CHECK_SETTINGS, which onActivityResult below tests
                                    // for.
                                    status.startResolutionForResult(requireActivity() , REQUEST_CHECK_SETTINGS)
                                } catch (e: IntentSender.SendIntentException) {
                                    Log.i("LocationSettings", "PendingIntent unable to execute request.")
                                    Helper.showToast(requireContext(), "GPS Settings unavailable.Permission Denied")
                                }
                            }
                            // Logged in both branches, including when the request went ahead.
                            Log.i("LocationSettings", "Location settings are not satisfied.")
                        }
                    }
                }
        })
    }

    /**
     * On RESULT_OK with a known code, this re-enters the request step; any other code shows a
     * toast. A cancelled or failed result only hides the spinner.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (isAdded){
            Log.i("LocationSettings", "onActivity Result")
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == REQUEST_GRANTED || requestCode == REQUEST_CHECK_SETTINGS){
                    this.requestAndUpdateLocation()
                    //requesting location
                }else{
                    Helper.showToast(requireContext(),"GPS Settings unavailable.Permission Denied")
                }

            } else {
                if (isAdded){
                    progressBar?.dismiss()
                }

            }
        }

    }

    /**
     * Everything the click handlers rely on is initialised here, before the view is returned and
     * the buttons can be tapped.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_set_location, container, false)

        rootView.findViewById<Button>(R.id.useMyLocation).setOnClickListener {
            locateUserOnMap()
        }

        rootView.findViewById<TextView>(R.id.dialogSetLocationManually).setOnClickListener {
            setLocationManually()
        }

        progressBar = CustomProgressBar(requireContext())

        //setting instance variables
        isCancelable = false
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        mLocationRequest = LocationRequest()
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL)
        mLocationRequest.setInterval(UPDATE_INTERVAL)
        // After one fix the fused provider ends the request, so locationCallback fires at most
        // once per request.
        mLocationRequest.setNumUpdates(1) //giving only one location


        return rootView
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == LOCATION_PERMISSION) {
            // An empty grantResults means the request was interrupted; it is treated the same as a
            // denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //when the permission is granted
                if (checkLocationSettings()){
                    //when the setting is active
                    requestAndUpdateLocation()
                    //requesting location
                }else{
                    //when gps permission is needed, then we display this
                    displayLocationSettingsRequest(requireActivity())
                }

            } else {
                Helper.showToast(requireContext(),"GPS is unavailable.Permission Denied")
            }
        }
    }

    override fun onDestroyView() {
        // Cancels a request whose fix has not arrived yet, so the callback cannot start an
        // activity after the view is destroyed.
        mFusedLocationProviderClient.removeLocationUpdates(locationCallback)
        super.onDestroyView()
    }

}
