/*
 * Lets the user pick a delivery point on a map, starting from the device position or from a point
 * passed in the intent, and turns the camera centre into an address. onResume and onMapReady drive
 * the start: permission, provider-settings and explanation dialogs run until location is
 * available, and then fused-provider fixes arrive in locationCallback. Fixes and camera stops pass
 * through setAddressOnLocationResultReceived and setEditTextWithFullAddress. These either show a
 * known address or ask HomePageViewModel for one after a debounce, and the LiveData observers set
 * up in onCreate write the results back into the text, area and pincode. confirmLocation hands the
 * final point to RecommendedShopsActivity.
 */
package com.vallevik.ui.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.firebase.analytics.FirebaseAnalytics
import com.vallevik.R
import com.vallevik.retrofit.response.LatLngAndArea
import com.vallevik.ui.dialog.RevampDialog
import com.vallevik.utilities.ConnectionLiveData
import com.vallevik.utilities.ConnectionModel
import com.vallevik.utilities.Constants
import com.vallevik.utilities.CustomProgressBar
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.utilities.UsefulChecks
import com.vallevik.viewmodel.HomePageViewModel
import com.wang.avi.AVLoadingIndicatorView

import dagger.hilt.android.AndroidEntryPoint

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.moengage.core.Properties

import java.util.ArrayList

/**
 * The activity is its own OnMapReadyCallback. Every getMapAsync(this) call therefore ends in
 * onMapReady, whether it comes from onCreate, onResume, the permission result or a location path
 * that found the map not yet ready.
 */
@AndroidEntryPoint
class UseMyLocationActivity : Hilt_UseMyLocationActivity(), OnMapReadyCallback {

    /**
     * True when the intent carries a setLocationManually extra, whatever its value. It selects the
     * manual branch in setAddressOnLocationResultReceived and the Manual source label in
     * confirmLocation, and getDataFromIntent never sets it back to false.
     */
    private var setLocationManually: Boolean = false
    private val TAG = "UseMyLocation"
    /**
     * Set to empty in onCreate before getDataFromIntent may fill it from the area extra; after
     * that, every value the view model's getArea LiveData emits replaces it.
     */
    private lateinit var area:String
    /**
     * Delivery location handed to the next screen. getDataFromIntent replaces it with the
     * latLongArea extra, null included, while the delivery-location observer replaces it only with
     * non-null values. An empty area or city on it forces a fresh address lookup.
     */
    private var location:LatLngAndArea?=null
    private lateinit var mFusedLocationProviderClient: FusedLocationProviderClient
    lateinit var mLocationRequest: LocationRequest
    /**
     * Request timing in milliseconds: updates are asked for every 6000 ms, and the fastest
     * interval caps delivery at one fix per 1000 ms.
     */
    private val UPDATE_INTERVAL = (6*1000).toLong()
    private val FASTEST_INTERVAL = (1000).toLong()
    /**
     * Zoom used whenever the camera is centred on a point; it lies inside the 6 to 25 range that
     * onMapReady sets as the map's min and max preferences.
     */
    private val ZOOM = 17f
    private val MAX_ZOOM = 25f
    private val MIN_ZOOM = 6f
    /**
     * Last point the screen centred on, taken from the intent coordinates, a fused-provider fix,
     * or the camera target after each idle. While it is null, onResume rechecks permission and
     * onMapReady asks for the device location.
     */
    private var mLastKnownLocation: LatLng? = null
    private lateinit var progressBar: CustomProgressBar
    /**
     * Empty until the pincode extra or the getPincode LiveData fills it; while it is empty,
     * setEditTextWithFullAddress always looks the address up instead of reusing a passed-in one.
     */
    private var pincode = ""
    lateinit var googleMap: GoogleMap
    private lateinit var mapFragment: SupportMapFragment
    /**
     * Point last passed to setEditTextWithFullAddress, recorded even when offline; confirmLocation
     * reads it, and reading it before any such call throws UninitializedPropertyAccessException.
     */
    private lateinit var finalLocation: LatLng
    /**
     * Address from the address extra, shown as is instead of a lookup when pincode, area and city
     * are known. The first camera-idle callback uses it and then clears it, so later camera moves
     * always trigger a lookup.
     */
    private var alreadySelectedAddress: String? = null
    private lateinit var tvUseMyLocation: TextView
    private lateinit var tvSetLocationManually: TextView
    private var enterCameraListener: Boolean = false
    private lateinit var homePageViewModel: HomePageViewModel
    private lateinit var aviProgressBar: AVLoadingIndicatorView
    private lateinit var connectionLiveData: ConnectionLiveData
    private lateinit var toolbar: Toolbar
    private lateinit var confirmLocation: Button


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_use_my_location)
        initToolbar()
        homePageViewModel = ViewModelProvider(this).get(HomePageViewModel::class.java)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white)
        tvUseMyLocation = findViewById(R.id.currentLocationInput)
        tvSetLocationManually = findViewById(R.id.tvSetLOcationManually)
        progressBar = CustomProgressBar(this@UseMyLocationActivity)
        mapFragment =supportFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment
        // The map loads asynchronously; until onMapReady stores googleMap, the location paths that
        // need the map call getMapAsync again instead of drawing.
        mapFragment.getMapAsync(this)
        (mapFragment.view?.findViewById<View>("1".toInt())?.parent as View?)?.let { parent ->
            val locationButton = parent.findViewById<View>("2".toInt())
            // The cast throws ClassCastException unless the button's layout params are
            // RelativeLayout params.
            val rlp = locationButton.layoutParams as RelativeLayout.LayoutParams
            // position on right bottom
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
            // Top alignment is cleared before bottom alignment is added, because a RelativeLayout
            // child with both rules would stretch between the two edges.
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            // setMargins takes pixels, so the 30 px gap from the right and bottom edges looks
            // smaller on denser screens.
            rlp.setMargins(0,0,30,30)
        }

        area = ""
        mFusedLocationProviderClient= LocationServices.getFusedLocationProviderClient(this@UseMyLocationActivity)
        // The request uses high accuracy, a 6 s interval, a 1 s fastest interval and two updates.
        // After the second fix the fused client removes the request on its own, so getting another
        // fix needs a new requestAndUpdateLocation call.
        mLocationRequest = LocationRequest.create()
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL)
        mLocationRequest.setInterval(UPDATE_INTERVAL)
        mLocationRequest.setNumUpdates(2)
        aviProgressBar=findViewById(R.id.aviProgress)
        confirmLocation=findViewById(R.id.confirmLocation)
        // Reads the extras after the views and the location request exist, so area, pincode and
        // the stored point start with intent values that the observers below may later replace.
        getDataFromIntent()
        connectionLiveData = ConnectionLiveData(applicationContext)
        // Shows a no-connection dialog while offline. On reconnect it dismisses the dialog and, if
        // a point is already stored, reruns the address resolution that setEditTextWithFullAddress
        // skips while offline.
        connectionLiveData.observe(this, Observer<ConnectionModel> {model ->
            if(!model.isConnected){
                UsefulChecks.showInternetConnectionDialog(this)
            } else{
                UsefulChecks.dismissInternetConnectionDialog(this)
                if (mLastKnownLocation!=null){
                    setAddressOnLocationResultReceived()
                }
            }
        })

        Log.e("onCreate","inside on Create")
        // Keeps only non-null delivery locations from the view model; a null emission leaves the
        // earlier value, such as the intent's, in place.
        homePageViewModel.getDeliveryLocationLiveData().observe(this,{area ->
            if (area!=null){
                location=area
            }

        })
      // An empty emission leaves the currently shown address unchanged.
      homePageViewModel.getTextForLatLng()?.observe(this, Observer<String> {
          if (it.isNotEmpty() ){
              tvUseMyLocation.text=it
          }

      })
        homePageViewModel.getArea().observe(this, Observer<String> {
              area=it
        })
      homePageViewModel.getPincode().observe(this, Observer<String> {
          pincode=it
      })
        // While a lookup runs, the address text, confirm button and manual link are hidden and the
        // spinner is shown, so confirmLocation cannot be tapped mid-lookup; false restores all
        // four.
        homePageViewModel.fetchLocationTextProgress.observe(this, Observer<Boolean> { aBoolean ->
            if (aBoolean) {
                tvUseMyLocation.visibility = View.GONE
                aviProgressBar.visibility=View.VISIBLE
                aviProgressBar.show()
                confirmLocation.visibility=View.INVISIBLE
                tvSetLocationManually.visibility = View.GONE
            } else {
                tvUseMyLocation.visibility = View.VISIBLE
                aviProgressBar.hide()
                aviProgressBar.visibility=View.GONE
                confirmLocation.visibility=View.VISIBLE
                tvSetLocationManually.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Copies intent extras into fields; it runs from onCreate and again from onNewIntent. Only
     * location and the stored point are overwritten unconditionally; area, pincode and the address
     * keep earlier values when their extras are missing or null.
     */
    private fun getDataFromIntent() {
        intent.getStringExtra("address")?.let {
            alreadySelectedAddress = it
        }
        location=intent.extras?.getParcelable<LatLngAndArea>("latLongArea")
        if (intent.hasExtra("area")) {
            intent.getStringExtra("area")?.let {
                area = it
            }
        }
        if (intent.hasExtra("pincode")) {
            intent.getStringExtra("pincode")?.let {
                pincode = it
            }
        }
        // Both coordinates must be present, otherwise any earlier point is dropped. Example:
        // supplying only latitude leaves mLastKnownLocation null, so onResume goes through the
        // permission check.
        if (intent.hasExtra("latitude") and intent.hasExtra("longitude")) {
            mLastKnownLocation = LatLng(intent.getDoubleExtra("latitude", 0.0), intent.getDoubleExtra("longitude", 0.0))
        } else {
            mLastKnownLocation = null
        }
        // Only the key's presence matters; an extra holding false still turns manual mode on.
        if (intent.hasExtra("setLocationManually")) {
            setLocationManually = true
        }
    }

    /**
     * Starts updates when any provider is on. When both are off, the first call shows the settings
     * prompt and sets the companion flag; while the flag stays true, later calls skip the prompt
     * and request updates anyway.
     */
    private fun getDeviceLocation() {
        if (checkLocation()) {
            Log.e("checkLOcation", "true")
            requestAndUpdateLocation()
        } else {
            Log.e("checkLOcation", "false")
            if (!isDeviceGPSPermissionGranted) {
                displayLocationSettingsRequest()
                isDeviceGPSPermissionGranted = true
            }else{
                requestAndUpdateLocation()
            }
        }
    }

    /**
     * Asks Play services whether the current settings satisfy mLocationRequest, and does nothing
     * if onCreate has not built the request yet. On success updates start at once; on a resolvable
     * failure the system dialog opens and its answer returns to onActivityResult under
     * REQUEST_CHECK_SETTINGS. Other failures are ignored.
     */
    fun displayLocationSettingsRequest() {
        Log.i("displayLocation++", "called displayLocationSettingsRequest")
        if (this::mLocationRequest.isInitialized) {
            val locationRequests = ArrayList<LocationRequest>()
            locationRequests.add(mLocationRequest)
            // check whether the device location settings satisfy the request
            val result = LocationServices.getSettingsClient(this).checkLocationSettings(LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).setAlwaysShow(false).build())
            // Both listeners are registered against this activity, so Play services drops them
            // once the activity stops.
            result.addOnSuccessListener(this, OnSuccessListener<LocationSettingsResponse> {
                requestAndUpdateLocation()
            })
            result.addOnFailureListener(this, OnFailureListener { exception ->
                if (exception is ResolvableApiException) {
                    try {
                        // lets the user turn the location settings on
                        exception.startResolutionForResult(this, REQUEST_CHECK_SETTINGS)
                    } catch (e: IntentSender.SendIntentException) {
                        Log.i("LocationSettings", "PendingIntent unable to execute request.")
                    }
                }
            })
        }
    }

    /**
     * Sends fixes to locationCallback on the calling thread's looper. The manual-location link is
     * hidden while waiting, and the lookup progress observer or setEditTextWithFullAddress shows
     * it again. Permission is not checked here; a SecurityException is only logged.
     */
    @SuppressLint("MissingPermission")
    open fun requestAndUpdateLocation() {
        try {
            Log.i("requestLoc", "requesting location updates")
            aviProgressBar.show()
            tvSetLocationManually.visibility = View.GONE
            mFusedLocationProviderClient.requestLocationUpdates(mLocationRequest, locationCallback, Looper.myLooper())
        } catch (e: SecurityException) {
            Log.e("Exception: %s", e.message ?: "")
        }
    }

    /**
     * Main-thread handler used only to debounce the address lookups in setEditTextWithFullAddress.
     */
    var handler = Handler(Looper.getMainLooper())

    /**
     * Receives the fixes asked for by requestAndUpdateLocation and uses only the newest location
     * of each result. removeLocationUpdates is given this same instance, so it must remain the
     * single callback object.
     */
    val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            aviProgressBar.hide()
            onLocationChanged(locationResult.lastLocation)
        }
    }

    /**
     * Runs for each fix. If the map is ready, it clears earlier circles, enables the my-location
     * button and compass, stores the fix and resolves its address. If the map is not ready, it
     * requests the map and drops the fix, and onMapReady then works from whatever point is stored.
     */
    @SuppressLint("MissingPermission")
    private fun onLocationChanged(location: Location?) {
        Log.e("insideResultCall", location.toString())
        if (this::googleMap.isInitialized) {
            // map delegate calls throw RemoteException, rethrown unchecked
            try {
                googleMap.clear()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            val settings =googleMap.uiSettings
            try {
                settings.isMyLocationButtonEnabled = true
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            try {
                settings.isCompassEnabled = true
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            // The fix replaces any stored point, including one from the intent or from a camera
            // stop.
            mLastKnownLocation = LatLng(location!!.latitude, location.longitude)
            Log.e("LocationCallback", "Current Location Latitude: ${mLastKnownLocation!!.latitude} Longitude: ${mLastKnownLocation!!.longitude}")
            setAddressOnLocationResultReceived()
        } else {
            mapFragment.getMapAsync(this)
        }
    }

    /**
     * Installs the toolbar as the action bar, so the up-button and title settings apply to it.
     */
    private fun initToolbar(){
        toolbar = findViewById(R.id.app_bar_map)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        supportActionBar?.setTitle("Set Delivery Location")
    }

    /**
     * Centres the map on the stored point and resolves its address, or requests the map if it is
     * not ready. Auto mode passes a null address, so a lookup always runs, and draws a 10 m circle
     * at the fix. Manual mode falls back to the intent coordinates (0.0 when missing) if no point
     * is stored, reuses alreadySelectedAddress, logs user_location and draws the circle at the
     * intent coordinates.
     */
    open fun setAddressOnLocationResultReceived() {
        if (this::googleMap.isInitialized) {
            aviProgressBar.hide()
            if(!setLocationManually){
                // Auto mode needs mLastKnownLocation set, and each caller shown here arrives only
                // after setting it or checking that it is non-null.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(mLastKnownLocation!!.latitude, mLastKnownLocation!!.longitude), ZOOM))
                setEditTextWithFullAddress(LatLng(mLastKnownLocation!!.latitude,mLastKnownLocation!!.longitude),null)

                val myCircleOptions =CircleOptions()
                myCircleOptions.center(LatLng(mLastKnownLocation!!.latitude, mLastKnownLocation!!.longitude))
                myCircleOptions.radius(10.0) //Setting radius to circle
                myCircleOptions.strokeColor(0x55067DCC)
                myCircleOptions.strokeWidth(1f)
                myCircleOptions.fillColor(0x55769FC7)
                googleMap.addCircle(myCircleOptions)
            }else{
                if(mLastKnownLocation!=null){
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLastKnownLocation!!, ZOOM))
                    setEditTextWithFullAddress(mLastKnownLocation!!,alreadySelectedAddress)
                }else{
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(intent.getDoubleExtra("latitude",0.0),intent.getDoubleExtra("longitude",0.0)), ZOOM))
                    setEditTextWithFullAddress(LatLng(intent.getDoubleExtra("latitude",0.0),intent.getDoubleExtra("longitude",0.0)),alreadySelectedAddress)
                }

                // The event carries the intent coordinates rather than the centred point, and adds
                // customer_id only when Helper.customer has a non-empty one.
                val params = Bundle()
                params.putDouble("user_latitude", intent.getDoubleExtra("latitude",0.0))
                params.putDouble("user_longitude", intent.getDoubleExtra("longitude",0.0))
                if (Helper.customer.customer_id.length > 0) {
                    params.putString("customer_id", Helper.customer.customer_id)
                }

                Helper.sendFirebaseEvent("user_location", params)
                Helper.logFBPixelEvent("user_location",params)

                val myCircleOptions =CircleOptions()
                myCircleOptions.center(LatLng(intent.getDoubleExtra("latitude",0.0),intent.getDoubleExtra("longitude",0.0)))
                myCircleOptions.radius(10.0) //Setting radius to circle
                myCircleOptions.strokeColor(0x55067DCC)
                myCircleOptions.strokeWidth(1f)
                myCircleOptions.fillColor(0x55769FC7)
                googleMap.addCircle(myCircleOptions)
            }
        } else {
            mapFragment.getMapAsync(this)
        }
    }

    /**
     * Records latLng as finalLocation. When online, it logs a location_count event and then either
     * shows selectedAddress directly or schedules a view-model lookup. When offline only
     * finalLocation changes, and the connectivity observer repeats the work on reconnect.
     */
    open fun setEditTextWithFullAddress(latLng: LatLng,selectedAddress:String?) {
        finalLocation=latLng
        if(UsefulChecks.isConnectedToInternet(this)) {
            // The event's source is Address when the intent carries this extra and Store
            // otherwise; the mode is the same in both cases.
            if (intent.hasExtra(Constants.SWIGGY_CHANGE)){
                val params = Bundle()
                params.putString("source","Address")
                params.putString("mode", "lat long to address")
                Helper.sendFirebaseEvent("location_count", params)
            }else {
                val params = Bundle()
                params.putString("source","Store")
                params.putString("mode", "lat long to address")
                Helper.sendFirebaseEvent("location_count", params)
            }
            // A lookup is needed when no address was given, the pincode is empty, or a known
            // delivery location has an empty area or city; a null area or city does not force one.
            // Example: a passed address with an empty pincode still triggers a lookup, and its
            // result replaces the text through the getTextForLatLng observer.
            if (selectedAddress.isNullOrEmpty() || pincode.isEmpty() || (location!=null && location?.area!=null && location?.area!!.isEmpty()) || (location!=null && location?.city!=null && location?.city!!.isEmpty()) ){
                // Debounce: each call cancels the pending lookup first. Example: three camera
                // stops at 0, 300 and 600 ms produce a single lookup at 1400 ms, for the last
                // point only.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(object : Runnable{
                    override fun run() {
                        Log.e("cameraIdleListener++","api Called")
                        homePageViewModel.getLocationTextFromLatLong(latLng,this@UseMyLocationActivity)
                    }
                },800)
            }else{
                // Shows the passed address without a lookup and brings back the controls that
                // requestAndUpdateLocation or the progress observer may have hidden.
                tvUseMyLocation.text=selectedAddress
                confirmLocation.visibility= View.VISIBLE
                tvSetLocationManually.visibility= View.VISIBLE
            }
        }
    }


    /**
     * Returning true makes the inflated use_location menu visible.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.use_location, menu)
        return true
    }

    /**
     * Reports every item as handled; for the up button, location updates are removed before
     * leaving the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            mFusedLocationProviderClient.removeLocationUpdates(locationCallback)
            onBackPressed()
        }
        return true
    }

    /**
     * Configures the map once it loads: zoom is limited to 6 to 25 and buildings are on. It then
     * centres on the stored point or starts getting the device location, and registers the
     * camera-idle listener that makes the camera centre the selected point.
     */
    override fun onMapReady(p0: GoogleMap) {
        if (p0!=null){
            Log.e("map_loaded","here")
            googleMap=p0
            try {
                googleMap.setMinZoomPreference(MIN_ZOOM)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            try {
                googleMap.setMaxZoomPreference(MAX_ZOOM)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }

            try {
                googleMap.isBuildingsEnabled = true
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }

            // The my-location layer needs location permission; it is enabled only when both fine
            // and coarse location are granted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                 ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                googleMap.isMyLocationEnabled = true
            }

            Log.e("notDialogActive", "inside dialog not active for getDeviceLocation")
            if (mLastKnownLocation!=null){
                setAddressOnLocationResultReceived()
            }else{
                getDeviceLocation()
            }

            // After every camera stop, including user drags, the camera target becomes
            // mLastKnownLocation and is resolved to an address. alreadySelectedAddress is cleared
            // after the first stop, so only that stop can reuse the passed address.
            googleMap.setOnCameraIdleListener(object :GoogleMap.OnCameraIdleListener{
                override fun onCameraIdle() {
                    enterCameraListener = true
                    Log.e("cameraIdleListener", "inside set on Camera Idle listener")
                    val latLng= LatLng(googleMap.cameraPosition.target.latitude,googleMap.cameraPosition.target.longitude)
                    mLastKnownLocation=latLng
                    if (mLastKnownLocation!=null) {
                        setEditTextWithFullAddress(latLng, alreadySelectedAddress)
                    }
                    alreadySelectedAddress=null
                }
            })
        }else{
            Log.e("map_ready","not_ready p0 null")
        }

    }

    /**
     * Replaces the activity's intent so that later reads of extras, such as the intent coordinates
     * in setAddressOnLocationResultReceived, see the new one. Fields are refreshed, but the map is
     * not recentred here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.intent=intent
        getDataFromIntent()
    }

    /**
     * These live in the companion, so the two flags are shared by every instance of this activity
     * and keep their values across activity recreation for the life of the process.
     */
    companion object {
        /**
         * LOCATION_PERMISSION tags the runtime permission request; REQUEST_CHECK_SETTINGS and
         * REQUEST_GRANTED both lead to the same provider check in onActivityResult.
         */
        val LOCATION_PERMISSION = 1234
        val REQUEST_CHECK_SETTINGS = 1235
        val REQUEST_GRANTED = 1236
        /**
         * True from a permission request until onStop or a grant resets it, so onResume asks at
         * most once per visible period.
         */
        var isInAppPermissionRequested: Boolean = false
        /**
         * Set true after getDeviceLocation shows the settings prompt, and reset to false by
         * checkLocation when both providers are off. While it is true, getDeviceLocation requests
         * updates without prompting and onActivityResult shows no explanation dialog.
         */
        var isDeviceGPSPermissionGranted = false
    }

    /**
     * Explains why location is needed. Only the right button has text and a handler, and it reruns
     * the settings check, which can open the system resolution dialog again.
     */
    fun dialogToExplainNetworkRequirement(){
        var builder =
                RevampDialog.Builder()
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("ENABLE LOCATION")
                        .setMessage("We would like to access your location in Battery Saving mode to detect your current location ")
        builder.rightButtonText = "OK"
        builder.rightListener = (object: RevampDialog.OnActionPerformedListener {
            override fun onRightBtnClicked() {
                val dialog = builder.dialog
                displayLocationSettingsRequest()
                dialog.dismiss()
            }

            override fun onLeftBtnClicked() {
            }

            override fun onMidBtnClicked() {
            }
        })

        builder.build().show(supportFragmentManager, "network_requirement_dialog")
    }


    /**
     * On Android 6.0 and later, it requests fine location once until the flag resets. With the
     * permission held, or on older versions where permissions are granted at install, it reloads
     * the map and starts updates without checking providers.
     */
    fun funCheckPermissionOnREsume(checkPermissionCode:Boolean) {
            Log.e("isInAppPermission", isInAppPermissionRequested.toString())
            Log.e("isDEviceGPSOn", isDeviceGPSPermissionGranted.toString())
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    if (!isInAppPermissionRequested){
                        isInAppPermissionRequested=true
                        requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_PERMISSION)
                    }
                }else{
                    mapFragment.getMapAsync(this)
                    requestAndUpdateLocation()
                }
            } else {
                mapFragment.getMapAsync(this)
                requestAndUpdateLocation()
            }

    }

    /**
     * Handles only LOCATION_PERMISSION, and an empty result counts as a denial. A grant reloads
     * the map, clears the request flag and starts updates if a provider is on; with both off,
     * onMapReady calls getDeviceLocation when no point is stored. A denial with rationale shows
     * the retry dialog, and any other denial offers manual entry or the app settings page.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            LOCATION_PERMISSION -> {
                if ( grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mapFragment.getMapAsync(this@UseMyLocationActivity)
                    isInAppPermissionRequested = false
                    if(checkLocation()) {
                        requestAndUpdateLocation()
                    }
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION )) {
                    //here explain why we need this permission, let them try again:
                    showPermissionExplanation(Manifest.permission.ACCESS_FINE_LOCATION)
                }else{
                    var builder = RevampDialog.Builder()
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("LOCATION PERMISSION DENIED")
                            .setMessage("${getString(R.string.permission_explanation_location)}")
                    builder.rightButtonText = "Set Location Manually "
                    builder.rightListener = (object: RevampDialog.OnActionPerformedListener {
                        override fun onRightBtnClicked() {
                            val dialog = builder.dialog
                            // Passes this screen's data URI to SetLocationManually; none of this
                            // intent's extras are copied.
                            val intent=Intent(this@UseMyLocationActivity,SetLocationManually::class.java)
                            intent.data=this@UseMyLocationActivity.intent.data
                            startActivity(intent)
                            dialog.dismiss()
                        }

                        override fun onLeftBtnClicked() {
                        }

                        override fun onMidBtnClicked() {
                        }
                    })
                    builder.leftButtonText = "SETTINGS"
                    builder.leftListener = (object: RevampDialog.OnActionPerformedListener {
                        override fun onLeftBtnClicked() {
                            val dialog = builder.dialog
                            // Opens this app's details page in system settings. A grant made there
                            // is picked up by onResume's permission check on return if no point is
                            // stored yet.
                            val intent = Intent()
                            intent.action =
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            val uri: Uri = Uri.fromParts("package",this@UseMyLocationActivity.packageName, null)
                            intent.data = uri
                            this@UseMyLocationActivity.startActivity(intent)
                            dialog.dismiss()
                        }

                        override fun onMidBtnClicked() {
                        }

                        override fun onRightBtnClicked() {
                        }

                    })


                    builder.build().show(supportFragmentManager, "location_permission_denied_dialog")

                }
            }
        }
    }

    /**
     * Stops updates, then opens SetLocationManually with this screen's data URI but none of its
     * extras; this activity is not finished.
     */
    fun setLocationManually(view: View) {
        mFusedLocationProviderClient.removeLocationUpdates(locationCallback)
        val intent=Intent(this,SetLocationManually::class.java)
        intent.data=this@UseMyLocationActivity.intent.data
        startActivity(intent)
    }

    /**
     * Resetting the flag lets the next onResume ask for permission again after the screen has been
     * hidden.
     */
    override fun onStop() {
        isInAppPermissionRequested = false
        super.onStop()
    }

    /**
     * Removing the callback means the fused client no longer holds this activity's callback after
     * destruction.
     */
    override fun onDestroy() {
        mFusedLocationProviderClient.removeLocationUpdates(locationCallback)
        super.onDestroy()
    }

    //    getting response from device gps settings activity
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both request codes recheck providers after the system settings dialog: either GPS or
        // network being on starts updates, and a query that throws counts as off. resultCode is
        // not read, so a cancelled dialog still starts updates if a provider was already on.
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CHECK_SETTINGS, REQUEST_GRANTED -> {
                val locationManager: LocationManager = getSystemService(LOCATION_SERVICE) as LocationManager
                var gps_enabled = false
                var network_enabled = false
                try {
                    gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                } catch (ex: Exception) {
                    Log.d("EXCEPTION SETTINGS", "gps_enabled null")
                }
                try {
                    network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                } catch (ex: Exception) {
                    Log.d("EXCEPTION SETTINGS", "network_enabled null")
                }
                if (gps_enabled) {
                    requestAndUpdateLocation()
                }
                else if (network_enabled) {
                    requestAndUpdateLocation()
                }else if(!isDeviceGPSPermissionGranted){
                    dialogToExplainNetworkRequirement()
                }
            }
        }
    }

    /**
     * Reports whether GPS or network location is on, treating a query that throws as off. When
     * both are off, it also clears isDeviceGPSPermissionGranted, so the next getDeviceLocation
     * shows the settings prompt again.
     */
    fun checkLocation(): Boolean {
        val lm: LocationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        var gps_enabled = false
        var network_enabled = false
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: Exception) {
            Log.d("EXCEPTION SETTINGS", "gps_enabled null")
        }
        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            Log.d("EXCEPTION SETTINGS", "network_enabled null")
        } catch (ex: Exception) {
            Log.d("EXCEPTION SETTINGS", "gps_enabled null")
        }
        return if (gps_enabled or network_enabled) {
            true
        } else {
            isDeviceGPSPermissionGranted = false
            false
        }
    }



    /**
     * Only ACCESS_FINE_LOCATION gets a dialog; any other permission string does nothing. RE-TRY
     * asks again under the same request code, so the answer returns to onRequestPermissionsResult.
     */
    fun showPermissionExplanation(string:String){
        if (string==Manifest.permission.ACCESS_FINE_LOCATION){
            var builder = RevampDialog.Builder()
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("LOCATION PERMISSION DENIED")
                    .setMessage("${getString(R.string.permission_explanation_location)}")
            builder.rightButtonText = "Set Location Manually"
            builder.rightListener = (object: RevampDialog.OnActionPerformedListener {
                override fun onRightBtnClicked() {
                    val dialog = builder.dialog
                    val intent=Intent(this@UseMyLocationActivity,SetLocationManually::class.java)
                    intent.data=this@UseMyLocationActivity.intent.data
                    startActivity(intent)
                    dialog.dismiss()
                }

                override fun onLeftBtnClicked() {
                }

                override fun onMidBtnClicked() {
                }
            })

            builder.leftButtonText = "RE-TRY"
            builder.leftListener = (object: RevampDialog.OnActionPerformedListener {
                override fun onLeftBtnClicked() {
                    val dialog = builder.dialog
                    requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_PERMISSION)
                    dialog.dismiss()
                }

                override fun onMidBtnClicked() {
                }

                override fun onRightBtnClicked() {

                }
            })

            builder.build().show(supportFragmentManager, "location_permission_dialog")
        }
    }

    /**
     * Without a stored point, each resume rechecks permission, which may start a fresh two-fix
     * request; with a stored point, no check is made. It then logs a screen_view event, adding
     * vendor_id only when the saved value is non-blank.
     */
    override fun onResume() {
        super.onResume()
        if (mLastKnownLocation==null){
            funCheckPermissionOnREsume(true)
        }else{
            Log.e("checkPermission","granted")
        }
        mapFragment.onResume()
        val prefs = SharedPreferencesHelper.defaultPrefs()
        val vendorId = prefs.getString(Constants.VENDOR_ID, "")
        Helper.moEngageScreenViewEvent(this, "Use My Location Page")
        val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics
        val bundle = Bundle()
        bundle.putString("screen_name", "Use My Location Page")
        bundle.putString("screen_class", this::class.java.name)
        if (!vendorId.isNullOrBlank()) {
            bundle.putString("vendor_id", vendorId)
        }
        firebaseAnalytics.logEvent("screen_view",bundle)
    }

    /**
     * Proceeds only once the address text is non-empty. It sends the point as string extras along
     * with the delivery location, area title and pincode, logs the selection events and stops
     * updates. It finishes this activity only when a non-empty vendor id is saved.
     */
    fun confirmLocation(view: View) {
        if (tvUseMyLocation.text.isNotEmpty()) {
            val source = if (setLocationManually) "Manual" else "Auto"
            val intent = Intent(this@UseMyLocationActivity, RecommendedShopsActivity::class.java)
            intent.setData(getIntent().getData())
            intent.putExtra("source", Constants.SOURCE_LATLNG_LOCATION)
            intent.putExtra("store_lat", finalLocation.latitude.toString())
            intent.putExtra("store_lng", finalLocation.longitude.toString())

            intent.putExtra(Constants.DELIVERY_LOCATION_NAME,location)
            val areaTitle = if (tvUseMyLocation != null) tvUseMyLocation.getText().toString() else ""
            val mapParams = Properties()
            mapParams.addAttribute("Selection Type", source)
            mapParams.addAttribute("User_LatLong", finalLocation.latitude.toString() + ", " + finalLocation.longitude);
            mapParams.addAttribute("User_Pincode", pincode);
            mapParams.addAttribute("User_city", areaTitle)
            mapParams.addAttribute("Screen Name", "Use My Location Page")
            val sharedPref = SharedPreferencesHelper.defaultPrefs()
            val vendorId = sharedPref.getString(Constants.VENDOR_ID, "")
            // contains tests the key, not its value. A saved empty vendor id therefore suppresses
            // Default_Location_Selection, yet this activity still stays open below the next
            // screen.
            if (!sharedPref.contains(Constants.VENDOR_ID)) {
                Helper.addMoEngageEvent(this, "Default_Location_Selection", mapParams)
            }
            Helper.addMoEngageEvent(this, "Location selected", mapParams)
            val areaTitleMap: MutableMap<String, String> =
                Helper.adjustBasicParams
            areaTitleMap["selection_type"] = source

            Helper.logAdjustEvents("YOUR_ADJUST_EVENT_TOKEN", areaTitleMap)
            intent.putExtra("area_title", areaTitle)
            intent.putExtra("pincode", pincode)

            if (areaTitle != null && areaTitle.length != 0)
                intent.putExtra(Constants.MAP_AREA, areaTitle)

            startActivity(intent)
            mFusedLocationProviderClient.removeLocationUpdates(locationCallback)
            if (vendorId != null && vendorId.length != 0)
                finish()

        } else {
            // The retry goes through getDeviceLocation, so with both providers off the settings
            // prompt may appear again.
            getDeviceLocation()
            Toast.makeText(
                this,
                "Your location hasn't been detected yet ...Please wait , while we refresh the page ",
                Toast.LENGTH_LONG
            ).show()
        }
    }




}
