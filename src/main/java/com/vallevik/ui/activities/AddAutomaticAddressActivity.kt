/*
 * Lets a user save a new delivery address or change an existing one by picking a point on a Google
 * map and filling in name, address and landmark fields in a bottom sheet. onCreate inflates the
 * layout and calls init, which sets up a one-shot fused location request, the map fragment, the
 * bottom sheet and every LiveData observer. It then starts the permission and location-settings
 * checks. Coordinates come from locationCallback or from the manual-location screen through
 * onActivityResult and are posted to CheckoutViewModel, whose observers update mCurrentLocation,
 * location, pincode, city, state and zoneId. The proceed click reads those fields to build an add
 * or edit request, sometimes after a serviceability check, and a successful save sets a result and
 * finishes the activity.
 */
package com.vallevik.ui.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.RadioGroup
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.vallevik.R
import com.vallevik.databinding.NewMapLayoutBinding
import com.vallevik.retrofit.request.AddAddressRequest
import com.vallevik.retrofit.request.EditAddressRequest
import com.vallevik.retrofit.response.LatLngAndArea
import com.vallevik.ui.dialog.RevampDialog
import com.vallevik.utilities.ConnectionLiveData
import com.vallevik.utilities.Constants
import com.vallevik.utilities.CustomProgressBar
import com.vallevik.utilities.FontText
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.utilities.UsefulChecks
import com.vallevik.viewmodel.CheckoutViewModel

import dagger.hilt.android.AndroidEntryPoint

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
import com.moengage.core.Properties
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import java.util.ArrayList

/**
 * Registered as its own OnMapReadyCallback and View.OnClickListener, so onMapReady receives the
 * map requested in init, onResume and setMapAddress, and onClick receives taps on the back button,
 * the proceed button and the manual-entry link wired up in init.
 */
@AndroidEntryPoint
class AddAutomaticAddressActivity : Hilt_AddAutomaticAddressActivity(), OnMapReadyCallback, View.OnClickListener {

    /**
     * Activity-scoped view model: every network call made here goes through it, and its LiveData
     * fields feed the observers registered in observeLiveData.
     */
    private val checkoutViewModel: CheckoutViewModel by viewModels()
    /**
     * Filled from the saved delivery location in init or from a successful postcode lookup; an
     * empty value makes init request postcode details, and the value is copied into both request
     * types.
     */
    private var zoneId: String = ""
    /**
     * Stays null until onMapReady runs; setMapAddress treats null as "map not ready" and requests
     * the map again instead of drawing.
     */
    var googleMap: GoogleMap? = null
    /**
     * Root height minus the collapsed peek height, computed once in onMapReady and applied as the
     * map frame's height.
     */
    private var mapHeight: Int = 0
    /**
     * Bottom padding for the map frame, equal to expanded minus collapsed sheet height; for
     * example a 1017 px expanded sheet with a 300 px peek gives 717 px.
     */
    var maxMapPadding: Int = 0
    private var bsHeightCollapsed: Int = 0
    private var bsHeightExpanded: Int = 0
    /**
     * Taken from the NestedScrollView with id sheet in init and set to STATE_EXPANDED there;
     * BottomSheetListener is attached to it.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Camera zoom used whenever the map is centred on a chosen point; onMapReady limits user zoom
     * to the MIN_ZOOM..MAX_ZOOM range below.
     */
    private val ZOOM = 18f
    private val MAX_ZOOM = 25f
    private val MIN_ZOOM = 6f
    private lateinit var binding: NewMapLayoutBinding
    /**
     * Created in init; the same client and locationCallback are used to start updates in
     * requestAndUpdateLocation and to remove them in onDestroy.
     */
    private lateinit var mFusedLocationProviderClient: FusedLocationProviderClient
    /**
     * Latest device or intent coordinate, also overwritten by the currentLocation observer; it can
     * hold (0.0, 0.0) when no fix was available, and it is the fallback whenever location is null.
     */
    var mCurrentLocation: LatLng? = null
    /**
     * setMapAddress only recentres the camera and draws the marker circle while this is false.
     */
    var enterCameraListener = false
    /**
     * When true, onResume clears it and reruns the permission and settings checks.
     */
    private var settingsClicked = false
    /**
     * Distances are kept as strings with "0" as the default; they are filled from the
     * serviceability response or prefs and returned to the caller in the add result bundle.
     */
    private var customerDistance = "0"
    private var vendorDistance = "0"
    /**
     * Built in init with a single update; displayLocationSettingsRequest checks isInitialized
     * before using it.
     */
    lateinit var mLocationRequest: LocationRequest
    /**
     * Counts serviceability-failure dialogs in this activity instance: the first one shows only an
     * Ok button, every later one also offers the store-change button.
     */
    private var promptCount = 0
    /**
     * Read from the "source" extra: 0 routes a new address through a serviceability check, 1 saves
     * it directly, and any other value sends no add request.
     */
    private var source = 0
    private lateinit var mapSupport: SupportMapFragment
    /**
     * Address details for the chosen point; when set, its string coordinates take priority over
     * mCurrentLocation for the camera and for both requests.
     */
    var location: LatLngAndArea? = null
    private var prefs = SharedPreferencesHelper.defaultPrefs()
    /**
     * city, state and pincode come from the saved location in init, from the pincode observer and
     * from the postcode lookup; checkFieldValidity needs a 6-character pincode and a city of at
     * least 3 characters.
     */
    private var city: String = ""
    private var state: String = ""
    private var pincode: String = ""
    /**
     * Address being edited, taken from the "addressDetails" extra only when "edit" is true;
     * otherwise it stays empty, and its empty country is what the location code reads as "not
     * editing".
     */
    private var addressDetailsToEdit = EditAddressRequest()

    /**
     * Both requests are recreated on each valid proceed click; addRequest stays in a field so the
     * serviceability observer can submit it or hand it to the failure dialog.
     */
    var editRequest = EditAddressRequest()
    var addRequest = AddAddressRequest()
    private lateinit var connectionLiveData: ConnectionLiveData
    /**
     * Bound to the looper of the thread that builds the activity; it is null if that thread has no
     * looper.
     */
    private var handler: Handler? = Looper.myLooper()?.let { Handler(it) }
    /**
     * Assigned in onCreate after init returns; the progress observer registered inside init only
     * receives values once the activity is started, by which time this is set.
     */
    lateinit var progressBar: CustomProgressBar
    /**
     * Makes onMapReady resize the map frame only on its first call, since onResume requests the
     * map again each time.
     */
    private var heightOnceSet = false
    /**
     * Both start at STATE_EXPANDED, matching the state init gives the sheet.
     */
    var oldState = BottomSheetBehavior.STATE_EXPANDED
    var lastScrollState = BottomSheetBehavior.STATE_EXPANDED
    /**
     * Coordinates read from the "latitude"/"longitude" extras; 0.0 is treated as "not supplied" in
     * onCreate and in the callback.
     */
    private var latitude = 0.0
    private var longitude = 0.0


    fun getHandler(): Handler? {
        return handler
    }

    fun setHandler(handler: Handler?) {
        this.handler = handler
    }

    /**
     * Receives the result of the single-update request. It dismisses the spinner, turns on the
     * my-location layer only when both fine and coarse permission are granted, then picks one
     * coordinate source: non-zero intent coordinates, the device fix, or geocoding the edited
     * address text. The chosen coordinate is posted to currentLocation so the observer updates
     * mCurrentLocation and shows a toast on zero values.
     */
    val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            progressBar.dismiss()
            locationResult?.let {
                if (ContextCompat.checkSelfPermission(
                        this@AddAutomaticAddressActivity,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                        this@AddAutomaticAddressActivity,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    googleMap?.isMyLocationEnabled = true
                }
                // The infix and evaluates both hasExtra calls but gives the same result as &&;
                // extras merged in onActivityResult also count here.
                if (intent.hasExtra("latitude") and intent.hasExtra("longitude")) {
                    latitude = intent.getDoubleExtra("latitude", 0.0)
                    longitude = intent.getDoubleExtra("longitude", 0.0)
                    // Both values must be non-zero, so a point whose latitude or longitude is
                    // exactly 0.0 is handled as missing.
                    if (latitude != 0.0 && longitude != 0.0) {
                        mCurrentLocation =
                            LatLng(
                                intent.getDoubleExtra("latitude", 0.0),
                                intent.getDoubleExtra("longitude", 0.0)
                            )
                        checkoutViewModel.currentLocation.postValue(mCurrentLocation)
                    } else {
                        // Here at least one coordinate is zero. The device fix is used only when
                        // nothing is being edited and both are zero; if exactly one is zero, or an
                        // edited address with a country exists, the address is geocoded instead.
                        if ((addressDetailsToEdit.country.isEmpty()) && latitude == 0.0 && longitude == 0.0) {
                            // A missing lastLocation falls back to 0.0, which the currentLocation
                            // observer reports with a toast.
                            mCurrentLocation = LatLng(
                                locationResult?.lastLocation?.latitude ?: 0.0,
                                locationResult?.lastLocation?.longitude ?: 0.0
                            )
                            checkoutViewModel.currentLocation.postValue(mCurrentLocation)
                        } else {
                            val eventParams = Bundle().apply {
                                putString("source", "Address")
                                putString("mode", "address to lat long")
                            }
                            Helper.sendFirebaseEvent("location_count", eventParams)
                            // Query text is area,city,state then "Pincode-" with the postcode,
                            // then country; for area A, city C, state S, postcode 560001 and
                            // country India it becomes "A,C,SPincode-560001,India".
                            checkoutViewModel.getLatLongForAddress(
                                "${addressDetailsToEdit.area},${addressDetailsToEdit.city}," +
                                        "${addressDetailsToEdit.state}Pincode-${addressDetailsToEdit.postcode},${addressDetailsToEdit.country}",
                                this@AddAutomaticAddressActivity
                            )
                        }
                    }
                } else {
                    mCurrentLocation = LatLng(
                        locationResult?.lastLocation?.latitude ?: 0.0,
                        locationResult?.lastLocation?.longitude ?: 0.0
                    )
                    checkoutViewModel.currentLocation.postValue(mCurrentLocation)
                }
            }
        }
    }

    /**
     * Order matters: the layout must be set before init because init calls findViewById and reads
     * the bottom sheet, and the edit fields are filled after init so the observers already exist
     * when location work starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NewMapLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init(savedInstanceState)
        progressBar = CustomProgressBar(this)
        binding.contentAutomaticAddressView.homeAddressAutomatic.isActivated = true
        binding.contentAutomaticAddressView.officeAddressAutomatic.isActivated = true
        binding.contentAutomaticAddressView.othersAddressAutomatic.isActivated = true
        // Only an explicit true "edit" extra enters edit mode; a missing extra or false falls back
        // to a new Home address.
        if (intent.hasExtra("edit") && intent.getBooleanExtra("edit", false)) {
            // A missing parcel is replaced by an empty request so the later reads of country, area
            // and other fields still work.
            addressDetailsToEdit =
                intent.getParcelableExtra<EditAddressRequest>("addressDetails") ?: EditAddressRequest()
            // getAddressType maps "Home" and "Office" to their buttons and any other text to the
            // others button.
            findViewById<RadioGroup>(R.id.address_type_group_automatic).check(getAddressType(addressDetailsToEdit.addressType))
            findViewById<TextInputEditText>(R.id.et_name_automatic).setText(addressDetailsToEdit.name)
            findViewById<TextInputEditText>(R.id.et_address1_automatic).setText(addressDetailsToEdit.address_1)
            findViewById<TextInputEditText>(R.id.etlandmark_automatic).setText(addressDetailsToEdit.landmark)
        } else {
            findViewById<RadioGroup>(R.id.address_type_group_automatic).check(getAddressType("Home"))
        }
        source = intent.getIntExtra("source", 0)
        // May start location updates now; the fix is delivered later on this thread's looper, so
        // the callback can still replace the intent coordinate set just below.
        locationChecks()
        if (intent.hasExtra("latitude") and intent.hasExtra("longitude")) {
            latitude = intent.getDoubleExtra("latitude", 0.0)
            longitude = intent.getDoubleExtra("longitude", 0.0)
            if (latitude != 0.0 && longitude != 0.0) {
                mCurrentLocation = LatLng(
                    intent.getDoubleExtra("latitude", 0.0),
                    intent.getDoubleExtra("longitude", 0.0)
                )
                checkoutViewModel.currentLocation.postValue(mCurrentLocation)
            } else if (addressDetailsToEdit.country.isNotEmpty() || latitude != 0.0 || longitude != 0.0) {
                val eventParams = Bundle().apply {
                    putString("source", "Address")
                    putString("mode", "address to lat long")
                }
                Helper.sendFirebaseEvent("location_count", eventParams)
                checkoutViewModel.getLatLongForAddress(
                    "${addressDetailsToEdit.area},${addressDetailsToEdit.city}," +
                            "${addressDetailsToEdit.state}Pincode-${addressDetailsToEdit.postcode},${addressDetailsToEdit.country}",
                    this
                )
            }
        }
    }

    /**
     * Registers every observer with the activity as lifecycle owner; init calls it once, and a
     * second call would deliver each value to duplicate observers.
     */
    fun observeLiveData() {
        checkoutViewModel.currentLocation.observe(this, object : Observer<LatLng?> {
            override fun onChanged(t: LatLng?) {
                mCurrentLocation = t
                // A null value makes both comparisons false, so only a real coordinate with a zero
                // component, such as the (0.0, 0.0) fallback, shows the toast.
                if (mCurrentLocation?.latitude == 0.0 || mCurrentLocation?.longitude == 0.0) {
                    Toast.makeText(
                        this@AddAutomaticAddressActivity,
                        "Could not fetch the location for this address..Sorry !!",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
        // On reconnection the dialog is closed and the map redrawn when any coordinate is known;
        // LiveData also delivers the current connection state as soon as the activity starts.
        connectionLiveData.observe(this) { connection ->
            when {
                connection.isConnected.not() -> {
                    UsefulChecks.showInternetConnectionDialog(this@AddAutomaticAddressActivity)
                }
                else -> {
                    UsefulChecks.dismissInternetConnectionDialog(this@AddAutomaticAddressActivity)
                    if ((mCurrentLocation != null) || (location != null)) {
                        setMapAddress()
                    }
                }
            }
        }
        Log.e("onCreate", "inside on Create")
        // Stores the geocoded details, even null, in location and shows a one-line address; for
        // administrativeArea2 W, area A, city C, state S, pincode 560001 and country IN the text
        // is "W, A, C, S, 560001 , IN", an area equal to the city is left out, and an empty city
        // is replaced by administrativeArea2.
        checkoutViewModel.textForLatLong.observe(this) { area ->
            location = area
            if (area != null) {
                findViewById<FontText>(R.id.address_from_map).run {
                    text =
                        StringBuilder()
                            .append(if (area.administrativeArea2.isNotEmpty()) "${area.administrativeArea2}," else "")
                            .append(" ")
                            .append(if (area.area.isNotEmpty() && area.area != area.city) "${area.area}," else "")
                            .append(" ")
                            .append(if (area.city.isNotEmpty()) "${area.city}," else area.administrativeArea2)
                            .append(" ")
                            .append(if (area.state.isNotEmpty()) "${area.state}," else "")
                            .append(" ")
                            .append("${area.pincode}")
                            .append(" , ")
                            .append("${area.country}").toString()
                }
            }
        }
        // Empty or null values leave the previous area text on screen.
        checkoutViewModel.area.observe(this) { area ->
            if (!area.isNullOrEmpty()) {
                findViewById<FontText>(R.id.area_from_map).run { text = area }
            }
        }
        // Only a 6-character pincode starts a postcode lookup and replaces the stored one; shorter
        // or empty values keep the old pincode.
        checkoutViewModel.pincode.observe(this) { pincode ->
            if (!pincode.isNullOrEmpty() && pincode.length == 6) {
                checkoutViewModel.getPostcodeDetails(pincode)
                this.pincode = pincode
            }
        }
        // While loading, the area label reads "Locating..." and the address line is hidden with
        // INVISIBLE so the layout keeps its space; afterwards only the address line is shown
        // again, and the area text waits for the area observer.
        checkoutViewModel.fetchLocationTextProgress.observe(this) { isLoading ->
            if (isLoading) {
                findViewById<FontText>(R.id.area_from_map).run { text = "Locating..." }
                findViewById<FontText>(R.id.address_from_map).run {
                    visibility = View.INVISIBLE
                }
            } else {
                findViewById<FontText>(R.id.address_from_map).run {
                    visibility = View.VISIBLE
                }
            }
        }

        // A successful lookup sets city, state and zoneId, with null fields becoming empty
        // strings, and copies zoneId into location; the saved delivery location in prefs is
        // rewritten only when its latLng equals the current location's.
        checkoutViewModel.postcodeResponseLiveData.observe(this) {
            if (it.success) {
                city = it.data.postcodeDetails.city.orEmpty()
                state = it.data.postcodeDetails.state.orEmpty()
                zoneId = it.data.postcodeDetails.zoneId.orEmpty()
                location?.zoneId = zoneId
                if (prefs.contains(Constants.DELIVERY_LOCATION_NAME)) {
                    val locationString =
                        prefs.getString(Constants.DELIVERY_LOCATION_NAME, "")
                    if (!locationString.isNullOrEmpty()) {
                        val savedLocation =
                            Gson().fromJson(locationString, LatLngAndArea::class.java)
                        if (savedLocation?.latLng == location?.latLng) {
                            savedLocation?.zoneId = zoneId
                            val updatedLocation = Gson().toJson(savedLocation)
                            if (updatedLocation.isNotEmpty())
                                SharedPreferencesHelper.set(
                                    prefs,
                                    Constants.DELIVERY_LOCATION_NAME,
                                    updatedLocation
                                )
                        }
                    }
                }
            } else {
                // Failure shows the first server error, or a generic message when the error list
                // is null or empty.
                if (!it.errors.isNullOrEmpty()) Toast.makeText(this, it.errors[0], Toast.LENGTH_SHORT).show()
                else Toast.makeText(this, "Api Response Failure", Toast.LENGTH_SHORT).show()
            }
        }
        // A successful edit returns the first address with the "editedPosition" extra (default 0)
        // under EDIT_ADDRESS_RESULT, logs analytics and finishes; any non-null response is then
        // reset to null, which the null check skips, so a stored response is not acted on twice.
        checkoutViewModel.editAddressLiveData.observe(this) {
            if (it != null) {
                if (it.success) {
                    if (it.data.allAddress != null && it.data.allAddress!!.size > 0) {
                        val returnIntent = Intent()
                        val bundle = Bundle()
                        bundle.putParcelable("address", it.data.allAddress?.get(0))
                        bundle.putInt("position", intent.getIntExtra("editedPosition", 0))
                        returnIntent.putExtras(bundle)
                        setResult(Constants.EDIT_ADDRESS_RESULT, returnIntent)
                        logEventDeliveryAddress(it.data.allAddress!![0].name)
                        finish()
                    } else Toast.makeText(this, "Empty Result ", Toast.LENGTH_SHORT).show()
                } else {
                    if (!it.errors.isNullOrEmpty()) Toast.makeText(this, it.errors[0], Toast.LENGTH_SHORT).show()
                    else Toast.makeText(this, "Api Response Failure", Toast.LENGTH_SHORT).show()
                }
                checkoutViewModel.editAddressLiveData.postValue(null)
            }
        }
        // Same handling as edits, but the result carries position 0 and both distance strings; a
        // success with no addresses shows the first error or the generic message.
        checkoutViewModel.addAddressLiveData.observe(this) {
            if (it != null) {
                if (it.success) {
                    if (it.data.allAddress != null && it.data.allAddress!!.size > 0) {
                        val returnIntent = Intent()
                        val bundle = Bundle()
                        bundle.putParcelable("address", it.data.allAddress?.get(0))
                        bundle.putInt("position", 0)
                        bundle.putString("customer_distance", customerDistance)
                        bundle.putString("vendor_distance", vendorDistance)
                        returnIntent.putExtras(bundle)
                        setResult(Constants.ADD_ADDRESS_RESULT, returnIntent)
                        logEventDeliveryAddress(it.data.allAddress!![0].name)
                        finish()
                    } else if (!it.errors.isNullOrEmpty()) Toast.makeText(this, it.errors[0], Toast.LENGTH_SHORT).show()
                    else Toast.makeText(this, "Api Response Failure", Toast.LENGTH_SHORT).show()
                } else {
                    if (!it.errors.isNullOrEmpty()) Toast.makeText(this, it.errors[0], Toast.LENGTH_SHORT).show()
                    else Toast.makeText(this, "Api Response Failure", Toast.LENGTH_SHORT).show()
                }
                checkoutViewModel.addAddressLiveData.postValue(null)
            }
        }
        // On success the distances are saved to prefs and the pending addRequest is submitted; on
        // failure the dialog receives the server message and that same request.
        checkoutViewModel.deliveryServiceabilityLiveData.observe(this) {
            if (it.success) {
                customerDistance = it.data.customerDistance
                vendorDistance = it.data.vendorDistance
                SharedPreferencesHelper.set(
                    prefs,
                    Constants.STORE_CUSTOMER_DISTANCE,
                    customerDistance
                )
                SharedPreferencesHelper.set(
                    prefs,
                    Constants.STORE_VENDOR_DISTANCE,
                    it.data.vendorDistance
                )
                checkoutViewModel.addAddress(addRequest)
            } else {
                promptAlertDialog(this, it.message, addRequest)
            }
        }
        // The progress dialog follows the view model's loading flag; null values are skipped.
        checkoutViewModel.progressLIveData.observe(this) {
            if (it != null) {
                Log.e("progress", it.toString())
                if (it) progressBar.show() else progressBar.dismiss()
            }
        }
    }

    /**
     * The first block reacts to the manual-location screen, matched by result code rather than
     * request code; the when block after it handles the permission and settings request codes
     * independently, so both can run for one result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Constants.SWIGGY_RESULT_RECEIVED && data != null) {
            // Merging into the activity intent means every later read of intent extras, including
            // "latitude" and "longitude" in the location callback, now sees this result's values,
            // while launch extras that the result does not carry, such as "edit", are kept.
            intent.putExtras(data)
            val bundle = data.extras
            if (bundle != null) {
                // getDouble returns 0.0 for a missing key, which the positivity test below
                // rejects.
                val lat = bundle.getDouble("latitude")
                val long = bundle.getDouble("longitude")
                // Replaces location with the returned details, which may be null.
                location = data.getParcelableExtra("latLongArea")
                // Only strictly positive latitude and longitude recentre the camera and refresh
                // the texts; zero or negative values skip the whole update.
                if (lat > 0.0 && long > 0.0) {
                    googleMap?.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(lat, long),
                            ZOOM
                        )
                    )
                    // Nothing is refreshed when the new location matches mCurrentLocation within
                    // 0.0001 degrees on both axes, e.g. "12.97160" against 12.97165.
                    if (!(location != null && mCurrentLocation != null && compare(
                            mCurrentLocation!!.latitude.toString(),
                            location?.lattitude
                        ) && compare(mCurrentLocation!!.longitude.toString(), location?.longitude))
                    ) {

                        if (location != null) {
                            // The area label falls back in order: area, administrativeArea2, city,
                            // state; when all are empty the point is reverse-geocoded instead.
                            if (location?.area != null && location?.area!!.isNotEmpty()) {
                                checkoutViewModel.area.postValue(location?.area)
                            } else if (location != null && location?.administrativeArea2 != null && location?.administrativeArea2!!.isNotEmpty()) {
                                checkoutViewModel.area.postValue(location?.administrativeArea2)
                            } else if (location != null && location?.city != null && location?.city!!.isNotEmpty()) {
                                checkoutViewModel.area.postValue(location?.city)
                            } else if (location != null && location?.state != null && location?.state!!.isNotEmpty()) {
                                checkoutViewModel.area.postValue(location?.state)
                            } else getMapAddressText(LatLng(lat, long))
                            // Posting the details and pincode lets the observers rebuild the
                            // address line and start a postcode lookup when the pincode has 6
                            // characters.
                            checkoutViewModel.textForLatLong.postValue(location)
                            checkoutViewModel.pincode.postValue(location?.pincode)
                        } else {
                            getMapAddressText(
                                LatLng(lat, long)
                            )
                        }
                    }
                }
            }
        }
        // RESULT_OK for the permission or settings request codes restarts the location request;
        // any other result code, including the manual-location one, only closes a visible spinner.
        when (resultCode) {
            RESULT_OK -> {
                if (requestCode == REQUEST_GRANTED || requestCode == REQUEST_CHECK_SETTINGS) {
                    Log.i("LocationSettings", "onActivity Result")
                    requestAndUpdateLocation()
                }
            }
            else -> {
                if (progressBar.isShowing) progressBar.dismiss()
            }
        }
    }

    /**
     * Validates the form in priority order, shows at most one error and returns true only if
     * everything passes. Earlier errors are cleared first; the parent.parent cast expects each
     * field to sit inside a TextInputLayout's inner frame.
     */
    fun checkFieldValidity(): Boolean {
        findViewById<TextInputEditText>(R.id.et_name_automatic).apply {
            (parent.parent as TextInputLayout).error = null
        }
        findViewById<TextInputEditText>(R.id.et_address1_automatic).apply {
            (parent.parent as TextInputLayout).error = null
        }
        findViewById<TextInputEditText>(R.id.etlandmark_automatic).apply {
            (parent.parent as TextInputLayout).error = null
        }
        // All-valid branch: a name of at least 3 characters that does not parse as an Int ("123"
        // fails, "12a" passes), plus address and landmark of at least 4 characters each; spaces
        // count toward the length.
        return when {
            (findViewById<TextInputEditText>(R.id.et_name_automatic).text.toString()
                .isEmpty()).not() && (findViewById<TextInputEditText>(R.id.et_name_automatic).text.toString().length >= 3) && (findViewById<TextInputEditText>(
                R.id.et_name_automatic
            ).text.toString().toIntOrNull() == null)
                    && (!findViewById<TextInputEditText>(R.id.et_address1_automatic).text.toString()
                .isEmpty()) && findViewById<TextInputEditText>(R.id.et_address1_automatic).text.toString().length >= 4 &&
                    (!findViewById<TextInputEditText>(R.id.etlandmark_automatic).text.toString()
                        .isEmpty()) && findViewById<TextInputEditText>(R.id.etlandmark_automatic).text.toString().length >= 4 -> {

                // A 6-character pincode is required first, then a non-empty area label
                // ("Locating..." also counts), then a city of at least 3 characters; each failure
                // shows a toast.
                when {
                    (pincode.isEmpty()).not() && (pincode.length == 6) -> {
                        if (findViewById<FontText>(R.id.area_from_map).text.isEmpty()) {
                            Toast.makeText(this, "Please choose a valid location", Toast.LENGTH_SHORT).show()
                            false
                        } else {
                            when {
                                (city.isEmpty()).not() && (city.length >= 3) -> true
                                else -> {
                                    Toast.makeText(
                                        this,
                                        "Please enter a city (must be greater than 2 characters)",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    false
                                }
                            }
                        }
                    }
                    else -> {
                        Toast.makeText(this, "Please enter pincode (must be of 6 digits)", Toast.LENGTH_SHORT).show()
                        false
                    }
                }
            }

            (findViewById<TextInputEditText>(R.id.et_name_automatic).text.toString()
                .isEmpty()).not() && (findViewById<TextInputEditText>(R.id.et_name_automatic).text.toString().length >= 3)
                    && (findViewById<TextInputEditText>(R.id.et_name_automatic).text.toString()
                .toIntOrNull() == null)
                    && (!findViewById<TextInputEditText>(R.id.et_address1_automatic).text.toString()
                .isEmpty()) && findViewById<TextInputEditText>(R.id.et_address1_automatic).text.toString().length >= 4 &&
                    (findViewById<TextInputEditText>(R.id.etlandmark_automatic).text.toString()
                        .isEmpty() || findViewById<TextInputEditText>(R.id.etlandmark_automatic).text.toString().length < 4) -> {
                // Reached when name and address pass but the landmark is empty or shorter than 4
                // characters.
                val view = findViewById<TextInputEditText>(R.id.etlandmark_automatic)
                (view.parent.parent as TextInputLayout).error = "Please enter valid landmark"
                findViewById<TextInputEditText>(R.id.etlandmark_automatic).requestFocus()
                false
            }

            (findViewById<TextInputEditText>(R.id.et_name_automatic).text.toString()
                .isEmpty()).not() && (findViewById<TextInputEditText>(R.id.et_name_automatic).text.toString().length >= 3)
                    && (findViewById<TextInputEditText>(R.id.et_name_automatic).text.toString()
                .toIntOrNull() == null)
                    && ((!findViewById<TextInputEditText>(R.id.et_address1_automatic).text.toString()
                .isEmpty()).not() || findViewById<TextInputEditText>(R.id.et_address1_automatic).text.toString().length < 4) -> {
                // The address check in this branch's condition reduces to isEmpty, so a valid name
                // with an empty or under-4 address lands here.
                val view = findViewById<TextInputEditText>(R.id.et_address1_automatic)
                (view.parent.parent as TextInputLayout).error =
                    "Please enter a valid delivery address"
                findViewById<TextInputEditText>(R.id.et_address1_automatic).requestFocus()
                false
            }

            else -> {
                // Every other case means the name failed, whatever the other fields hold.
                val view = findViewById<TextInputEditText>(R.id.et_name_automatic)
                (view.parent.parent as TextInputLayout).error = "Please enter a valid name"
                findViewById<TextInputEditText>(R.id.et_name_automatic).requestFocus()
                false
            }
        }
    }

    /**
     * Parses both strings as doubles and treats them as equal within 0.0001; null, blank or
     * unparseable input returns false, e.g. "12.9716" and "12.9718" differ by 0.0002 and compare
     * false.
     */
    fun compare(a: String?, b: String?): Boolean {
        try {
            if (!a.isNullOrBlank() && !b.isNullOrBlank()) {
                val v1 = a.toDouble()
                val v2 = b.toDouble()
                return Math.abs(v1 - v2) < 0.0001
            }
        } catch (e: Exception) {
            Log.d("exception", "compare failed")
        }
        return false
    }

    /**
     * Asks Play services whether the device settings allow mLocationRequest. Success starts
     * updates; a resolvable failure opens the system dialog, whose result returns to
     * onActivityResult under REQUEST_CHECK_SETTINGS and restarts updates on RESULT_OK; other
     * failures stop here.
     */
    private fun displayLocationSettingsRequest() {
        if (::mLocationRequest.isInitialized) {
            val requests: ArrayList<LocationRequest> = ArrayList()
            requests.add(mLocationRequest)
            val builder = LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(false).build()
            val client = LocationServices.getSettingsClient(this)
            val task = client.checkLocationSettings(builder)
            task.addOnSuccessListener(this,
                object : OnSuccessListener<LocationSettingsResponse> {
                    override fun onSuccess(locationSettingsResponse: LocationSettingsResponse?) {
                        requestAndUpdateLocation()
                    }
                })
            task.addOnFailureListener(this, object : OnFailureListener {
                override fun onFailure(e: Exception) {
                    if (e is ResolvableApiException) {
                        try {
                            e.startResolutionForResult(this@AddAutomaticAddressActivity, REQUEST_CHECK_SETTINGS)
                        } catch (sendEx: IntentSender.SendIntentException) {
                            Log.i("LocationSettings", "PendingIntent unable to execute request.")
                        }
                    }
                }
            })
        }
    }

    /**
     * The result is set before super finishes the activity so the caller receives
     * ADDRESS_NOT_ADDED; the back button in onClick uses this path too.
     */
    override fun onBackPressed() {
        setResult(Constants.ADDRESS_NOT_ADDED)
        super.onBackPressed()
    }

    private fun getAddressType(name: String): Int {
        return when (name) {
            "Home" -> R.id.homeAddressAutomatic
            "Office" -> R.id.officeAddressAutomatic
            else -> R.id.othersAddressAutomatic
        }
    }

    /**
     * Inverse of getAddressType; "Other" is not one of its named cases, but it still maps back to
     * the others button through the else branch.
     */
    private fun setAddressType(id: Int): String {
        return when (id) {
            R.id.homeAddressAutomatic -> "Home"
            R.id.officeAddressAutomatic -> "Office"
            else -> "Other"
        }
    }


    /**
     * With permission granted, updates start right away if settings allow, otherwise the settings
     * dialog is shown; without it, API 23 and later request fine location and continue in
     * onRequestPermissionsResult.
     */
    private fun locationChecks() {
        if (Helper.locationPermissionGranted()) {
            if (Helper.checkLocationSettings()) {
                requestAndUpdateLocation()
            } else {
                displayLocationSettingsRequest()
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_PERMISSION)
        }
    }

    /**
     * Builds the high-accuracy request limited to one update, requests the map, wires the clicks,
     * then restores a saved delivery location from the intent or, failing that, from JSON in
     * prefs. It shows that location's text, copies pincode, city, state and zoneId, registers the
     * observers and lays out the expanded bottom sheet.
     */
    fun init(savedInstanceState: Bundle?) {
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        mLocationRequest = LocationRequest.create()
        mLocationRequest.apply {
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            setFastestInterval(FASTEST_INTERVAL)
            setInterval(UPDATE_INTERVAL)
        }
        mLocationRequest.setNumUpdates(1)
        mapSupport =
            supportFragmentManager.findFragmentById(R.id.map_view) as SupportMapFragment
        mapSupport.getMapAsync(this)
        connectionLiveData = ConnectionLiveData(applicationContext)
        findViewById<ImageButton>(R.id.back_btn_address_automatic).setOnClickListener(this)
        findViewById<Button>(R.id.proceed_address).setOnClickListener(this)
        findViewById<FontText>(R.id.manual_type).setOnClickListener(this)
        var locationObject = intent.getParcelableExtra<LatLngAndArea>(Constants.DELIVERY_LOCATION_NAME)
        if (locationObject == null && prefs.contains(Constants.DELIVERY_LOCATION_NAME)) {
            if (!prefs.getString(Constants.DELIVERY_LOCATION_NAME, "").isNullOrEmpty()) {
                locationObject = Gson().fromJson(
                    prefs.getString(Constants.DELIVERY_LOCATION_NAME, ""),
                    LatLngAndArea::class.java
                )
            }
        }
        if (locationObject != null) {
            // Builds the text from parts when state and country are both set or there is no
            // formatted address, otherwise uses formattedAddress; for route R, area A, city C,
            // state S, pincode 560001 and country IN the result is "R, A, C, S, 560001 , IN".
            val addressText =
                if (((locationObject.state.isNotEmpty() && locationObject.country.isNotEmpty())
                        || locationObject.formattedAddress.isEmpty())
                )
                    (StringBuilder()
                        .append(if (locationObject.route.isNotEmpty()) "${locationObject.route}," else "")
                        .append(" ")
                        .append(if (locationObject.sublocality2.isNotEmpty()) "${locationObject.sublocality2}," else "")
                        .append(if (locationObject.sublocality3.isNotEmpty()) "${locationObject.sublocality3}," else "")
                        .append(if (locationObject.area.isNotEmpty()) "${locationObject.area}," else "")
                        .append(" ")
                        .append(if (locationObject.city.isNotEmpty()) "${locationObject.city}," else locationObject.administrativeArea2)
                        .append(" ")
                        .append(if (locationObject.state.isNotEmpty()) "${locationObject.state}," else "")
                        .append(" ")
                        .append("${locationObject.pincode}")
                        .append(" , ")
                        .append("${locationObject.country}")).toString()
                else locationObject.formattedAddress

            findViewById<FontText>(R.id.address_from_map).run {
                text = addressText
            }
            findViewById<FontText>(R.id.area_from_map).run {
                text = if (locationObject.area.isNotEmpty()) locationObject.area.toString() else ""
            }
            pincode = locationObject.pincode
            city = locationObject.city
            state = locationObject.state
            zoneId = locationObject.zoneId
            // The saved location is kept only when it has an area and produced address text;
            // otherwise its coordinates are blanked and location stays null, so the map and
            // requests fall back to mCurrentLocation.
            if (locationObject.area.isNullOrEmpty().not() && findViewById<FontText>(
                    R.id.address_from_map
                ).text.toString().isEmpty().not()
            ) {
                location = locationObject
            } else {
                locationObject.lattitude = ""
                locationObject.longitude = ""
                location = null
            }

        }
        // An empty zoneId triggers a postcode lookup with whatever pincode was restored, even an
        // empty one.
        if (zoneId.isEmpty()) {
            checkoutViewModel.getPostcodeDetails(pincode)
        }
        observeLiveData()
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById<NestedScrollView>(R.id.sheet))
        bsHeightCollapsed =
            bottomSheetBehavior!!.peekHeight
        // 370 dp converted to whole pixels; the map's bottom padding is this minus the peek
        // height, so the visible map ends where the expanded sheet begins.
        bsHeightExpanded = getDimension(370f)
        maxMapPadding = bsHeightExpanded - bsHeightCollapsed
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
        findViewById<ConstraintLayout>(R.id.mapFrame).setPadding(
            0, 0, 0,
            Math.round(maxMapPadding.toFloat())
        )
        bottomSheetBehavior?.addBottomSheetCallback(BottomSheetListener(this))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only the LOCATION_PERMISSION code is handled; a denial takes no further step.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            LOCATION_PERMISSION -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Helper.checkLocationSettings())
                        requestAndUpdateLocation()
                    else displayLocationSettingsRequest()
                }
            }
        }
    }

    /**
     * Logs a screen view to MoEngage and Firebase each time the activity resumes, with vendor_id
     * added only when non-blank, then requests the map again so onMapReady reruns setMapAddress.
     */
    override fun onResume() {
        super.onResume()
        val vendorId =
            prefs.getString(Constants.VENDOR_ID, "")
        Helper.moEngageScreenViewEvent(this, "Add Edit Address Page")
        val eventParams = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, "Add Edit Address Page")
            putString(
                FirebaseAnalytics.Param.SCREEN_CLASS,
                AddAutomaticAddressActivity::class.java.name
            )
            if (!vendorId.isNullOrBlank()) {
                putString("vendor_id", vendorId)
            }
        }
        val mFirebaseAnalytics = Firebase.analytics
        mFirebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            eventParams
        )
        mapSupport.getMapAsync(this)
        if (settingsClicked) {
            settingsClicked = false
            if (Helper.locationPermissionGranted()) {
                if (Helper.checkLocationSettings())
                    requestAndUpdateLocation()
                else displayLocationSettingsRequest()
            } else locationChecks()
        }
    }

    /**
     * Removing the callback stops the provider from delivering a fix to a destroyed activity.
     */
    override fun onDestroy() {
        mFusedLocationProviderClient.removeLocationUpdates(locationCallback)
        super.onDestroy()
    }

    /**
     * Centres the map on location, or on mCurrentLocation when location has no coordinates, draws
     * a 10 metre circle there and attaches the camera-idle listener. If there is no coordinate or
     * no map yet, it requests the map, and onMapReady calls back here. The lint suppression covers
     * isMyLocationEnabled, which is set only after the permission check.
     */
    @SuppressLint("MissingPermission")
    fun setMapAddress() {
        if ((location == null && mCurrentLocation == null) || googleMap == null) {
            mapSupport.getMapAsync(this)
        } else if (enterCameraListener.not()) {
            if (location != null && location!!.lattitude.isNullOrEmpty().not() && location!!.longitude.isNullOrEmpty()
                    .not()
            ) {
                val l = LatLng(
                    location!!.lattitude!!.toDouble(),
                    location!!.longitude!!.toDouble()
                )
                googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(l, ZOOM)
                )
                googleMap
                    ?.addCircle(
                        CircleOptions().apply {
                            center(l)
                            radius(10.0)
                            strokeColor(0x55067DCC)
                            strokeWidth(1f)
                            fillColor(0x55769FC7)
                        }
                    )
            } else {
                googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        mCurrentLocation,
                        ZOOM
                    )
                )
                googleMap
                    ?.addCircle(
                        CircleOptions().apply {
                            center(mCurrentLocation)
                            radius(10.0)
                            strokeColor(0x55067DCC)
                            strokeWidth(1f)
                            fillColor(0x55769FC7)
                        }
                    )
            }

            if (Helper.locationPermissionGranted()) googleMap?.isMyLocationEnabled = true
            // RemoteException from the map is rethrown as the unchecked RuntimeRemoteException,
            // the same pattern used in onMapReady and onClick.
            googleMap?.uiSettings?.let {
                try {
                    it.isMapToolbarEnabled = false
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            googleMap?.setOnCameraIdleListener(
                CameraIdleListener(this)
            )
        }
    }

    /**
     * With no connection it returns silently; otherwise it logs a lat-long-to-address event and
     * asks the view model to reverse-geocode, whose results reach the area, text and pincode
     * observers.
     */
    fun getMapAddressText(latLng: LatLng) {
        if (!UsefulChecks.isConnectedToInternet(this)) {
            return
        }
        val eventParams = Bundle().apply {
            putString("source", "Address")
            putString("mode", "lat long to address")
        }
        Helper.sendFirebaseEvent("location_count", eventParams)
        checkoutViewModel.getLocationTextFromLatLong(latLng, this)
    }

    /**
     * The conversion truncates: 370 dp at density 2.75 is 1017.5 px and becomes 1017.
     */
    fun Context.getDimension(dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()

    fun Context.dpToPx(dp: Int): Float = resources.displayMetrics.density * dp

    /**
     * Applies the zoom range and building layer, sizes the map frame once from the root height at
     * this moment minus the collapsed sheet, then draws the current point; it runs on every
     * getMapAsync call from init, onResume and setMapAddress.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        this.googleMap?.let {
            try {
                it.setMinZoomPreference(MIN_ZOOM)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        this.googleMap?.let {
            try {
                it.setMaxZoomPreference(MAX_ZOOM)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        this.googleMap?.let {
            try {
                it.isBuildingsEnabled = true
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }

        if (!heightOnceSet) {
            mapHeight = binding.root.height - bsHeightCollapsed
            findViewById<ConstraintLayout>(R.id.mapFrame).apply {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = mapHeight
                }
            }
            heightOnceSet = true
        }

        setMapAddress()
    }

    /**
     * The manual link opens SetLocationManually for a result, passing the current location; the
     * proceed button validates the form and builds an edit or add request; the back button returns
     * ADDRESS_NOT_ADDED.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.manual_type -> {
                googleMap?.let {
                    try {
                        it.stopAnimation()
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }
                }
                // Disabling the link for 500 ms keeps a double tap from opening the manual screen
                // twice.
                findViewById<FontText>(R.id.manual_type).isEnabled = false
                Handler().postDelayed({
                    findViewById<FontText>(R.id.manual_type).isEnabled = true
                }, 500)
                val intent = Intent(this, SetLocationManually::class.java)
                intent.putExtra(Constants.SWIGGY_CHANGE, "SwiggyChange")
                intent.putExtra(Constants.LOCATION, location)
                startActivityForResult(intent, Constants.SWIGGY_RESULT_RECEIVED)

            }
            R.id.proceed_address -> {
                // The button is re-enabled at the end of this branch, right after the request is
                // dispatched, since the view model calls do not block here.
                findViewById<Button>(R.id.proceed_address).isEnabled = false
                if (checkFieldValidity()) {
                    editRequest = EditAddressRequest()
                    addRequest = AddAddressRequest()
                    if(intent.getBooleanExtra("edit", false)){
                        // Country and country id are fixed values; area and the second address
                        // line both take the area label text, and coordinates prefer location over
                        // mCurrentLocation, keeping the request's defaults when neither exists.
                        editRequest.addressId = addressDetailsToEdit.addressId
                        editRequest.addressType = setAddressType(findViewById<RadioGroup>(R.id.address_type_group_automatic).checkedRadioButtonId)
                        editRequest.address_1 = findViewById<TextInputEditText>(R.id.et_address1_automatic).text.toString()
                        editRequest.name = findViewById<TextInputEditText>(R.id.et_name_automatic).text.toString()
                        editRequest.landmark = findViewById<TextInputEditText>(R.id.etlandmark_automatic).text.toString()
                        editRequest.city = city
                        editRequest.country = "India"
                        editRequest.area = findViewById<FontText>(R.id.area_from_map).text.toString()
                        editRequest.address2 = findViewById<FontText>(R.id.area_from_map).text.toString()
                        editRequest.state = state
                        editRequest.zoneId = zoneId
                        editRequest.mobile = Helper.customer.telephone
                        editRequest.countryId = "91"
                        editRequest.postcode = pincode
                        if (location != null) {
                            editRequest.latitude = location?.lattitude ?: ""
                            editRequest.longitude = location?.longitude ?: ""
                        } else if (mCurrentLocation != null) {
                            editRequest.latitude = (mCurrentLocation?.latitude).toString()
                            editRequest.longitude = (mCurrentLocation?.longitude).toString()
                        }
                        checkoutViewModel.editAddress(editRequest)
                    } else {
                        addRequest.addressType = setAddressType(findViewById<RadioGroup>(R.id.address_type_group_automatic).checkedRadioButtonId)
                        addRequest.address_1 = findViewById<TextInputEditText>(R.id.et_address1_automatic).text.toString()
                        addRequest.name = findViewById<TextInputEditText>(R.id.et_name_automatic).text.toString()
                        addRequest.landmark = findViewById<TextInputEditText>(R.id.etlandmark_automatic).text.toString()
                        addRequest.city = city
                        addRequest.country = "India"
                        addRequest.state = state
                        addRequest.mobile = Helper.customer.telephone
                        addRequest.countryId = "91"
                        addRequest.zoneId = zoneId
                        addRequest.area = findViewById<FontText>(R.id.area_from_map).text.toString()
                        addRequest.address_2 = findViewById<FontText>(R.id.area_from_map).text.toString()
                        addRequest.postcode = pincode
                        if (location != null) {
                            addRequest.latitude = location?.lattitude ?: ""
                            addRequest.longitude = location?.longitude ?: ""
                        } else if (mCurrentLocation != null) {
                            addRequest.latitude = (mCurrentLocation?.latitude).toString()
                            addRequest.longitude = (mCurrentLocation?.longitude).toString()
                        }
                        // Source 0: if location matches the saved checkout location within 0.0001
                        // degrees, the stored customer distance is reused and the address is added
                        // directly. Otherwise serviceability is checked by coordinates when a
                        // device fix exists, or by the typed address fields, and its observer then
                        // adds the address or shows the dialog.
                        if (source == 0) {
                            if ((location != null) && checkCheckoutAddressChange()) {
                                customerDistance =
                                    prefs.getString(Constants.STORE_CUSTOMER_DISTANCE, "0") ?: "0"
                                checkoutViewModel.addAddress(addRequest)
                            } else if(mCurrentLocation!=null) {
                                checkoutViewModel.checkDeliveryServiceabilityAutomatic(
                                    addRequest.latitude,
                                    addRequest.longitude
                                )
                            } else {
                                checkoutViewModel.checkDeliveryServiceability(
                                    findViewById<FontText>(R.id.area_from_map).text.toString(),
                                    pincode,
                                    addRequest.landmark,
                                    addRequest.address_1,
                                    addRequest.city,
                                    addRequest.state
                                )
                            }
                        } else if (source == 1) {
                            // Source 1 skips the serviceability check and reuses the stored
                            // customer distance.
                            customerDistance =
                                prefs.getString(Constants.STORE_CUSTOMER_DISTANCE, "0") ?: "0"
                            checkoutViewModel.addAddress(addRequest)
                        }
                    }
                }
                findViewById<Button>(R.id.proceed_address).isEnabled = true
            }
            R.id.back_btn_address_automatic -> {
                onBackPressed()
            }
        }
    }

    /**
     * Shows the serviceability-failure dialog and logs a Helper.logAdjustEvents event whose
     * store_status is written into Helper.adjustBasicParams itself; the count is raised before
     * building, so the first call shows only Ok.
     */
    private fun promptAlertDialog(context: Context?, message: String?, request: AddAddressRequest) {
        promptCount++
        context?.let {
            val builder = RevampDialog.Builder()
            builder.setMessage(message ?: "")
            if (promptCount == 1) {
                builder.setRightButton("Ok") { it.dismiss() }
            } else {
                val leftButtonText = Helper.basicSetting.serviceabilityPositiveBtnText
                // The left button changes store for the address being added.
                builder.setLeftButton(leftButtonText) {
                    it.dismiss()
                    // Opens RecommendedShopsActivity with the request's area, postcode and the
                    // request converted to a location object, so the user can pick another store
                    // for this address.
                    startActivity(Intent(this, RecommendedShopsActivity::class.java)
                        .putExtra("source", Constants.SOURCE_MANUAL_LOCATION).putExtra("area_store", request.area)
                        .putExtra("pincode", request.postcode).putExtra(Constants.DELIVERY_LOCATION_NAME, request.toLatLongArea()))
                }
                builder.setRightButton("Ok") { it.dismiss() }
            }
            Helper.logAdjustEvents(
                "1phbh2",
                Helper.adjustBasicParams.apply {
                    put(
                        "store_status",
                        if (Helper.prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close"
                    )
                }
            )
            builder.build().show(supportFragmentManager, "prompt_dialog")
        }
    }

    /**
     * Starts the one-update request on this thread's looper, with the fix delivered to
     * locationCallback; a missing permission raises SecurityException, which closes the spinner
     * and shows a toast.
     */
    private fun requestAndUpdateLocation() {

        try {
            this.mFusedLocationProviderClient.requestLocationUpdates(
                this.mLocationRequest, this.locationCallback,
                Looper.myLooper()
            )

        } catch (unlikely: SecurityException) {
            progressBar.dismiss()
            Toast.makeText(this, "Location not available ", Toast.LENGTH_SHORT).show()
            Log.e("Exception: %s", unlikely.message ?: "")
        }

    }

    /**
     * Builds one MoEngage property set from prefs and intent extras and sends it twice: first as
     * "Delivery_address", then, after "Screen Name" is overwritten from "new_screen_name" and a
     * login flag is added, as "ADD EDIT ADDRESS". It also logs a Helper.logAdjustEvents event; the
     * returned properties are not used by the callers here.
     */
    private fun logEventDeliveryAddress(addressReadableName: String): Properties {
        val event = Properties()
        event.addAttribute("User_Pincode", prefs.getString(Constants.USER_POSTCODE, "") ?: "")
        event.addAttribute("User_city", prefs.getString(Constants.MAIN_CITY, "") ?: "")
        event.addAttribute("vendor_id", prefs.getString(Constants.VENDOR_ID, "") ?: "")
        event.addAttribute("vendor_name", prefs.getString(Constants.SHOP_NAME, "") ?: "")
        event.addAttribute("vendor_pincode", prefs.getString(Constants.VENDOR_PINCODE, "") ?: "")
        // The lat-long attribute is added only when both stored values are non-empty, formatted as
        // "lat, long".
        if (!prefs.getString(Constants.REC_SHOPS_LAT, "").isNullOrEmpty() && prefs.getString(
                Constants.REC_SHOPS_LONG,
                ""
            ).isNullOrEmpty().not()
        ) {
            event.addAttribute(
                "User_LatLong",
                "${prefs.getString(Constants.REC_SHOPS_LAT, "")}, ${prefs.getString(Constants.REC_SHOPS_LONG, "")}"
            )
        }
        event.addAttribute("Screen Name", intent.getStringExtra("screen_name"))
        event.addAttribute("User_Name", addressReadableName)
        event.addAttribute(
            "Add New Address",
            if (intent.getBooleanExtra("add_new_address", false)) "yes" else "no"
        )
        event.addAttribute(
            "Store status",
            if (prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close"
        )
        event.addAttribute("Deliver here clicks", "no")

        Helper.addMoEngageEvent(
            this,
            "Delivery_address",
            event
        )
        event.addAttribute("Screen Name", intent.getStringExtra("new_screen_name"))
        // Login Status is true whenever the customer's auth token is non-empty.
        event.addAttribute("Login Status", if (Helper.customer.auth_token.isNotEmpty()) true else false)
        Helper.addMoEngageEvent(
            this,
            "ADD EDIT ADDRESS",
            event
        )
        Helper.logAdjustEvents(
            "a12s74",
            Helper.adjustBasicParams.apply {
                put(
                    "store_status",
                    if (prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close"
                )
            }
        )

        return event
    }

    /**
     * True when location's coordinates match the saved delivery location within 0.0001 degrees; a
     * missing or empty saved value parses to null and gives false.
     */
    private fun checkCheckoutAddressChange(): Boolean {
        val checkoutAddress =
            Gson().fromJson(
                prefs.getString(Constants.DELIVERY_LOCATION_NAME, ""),
                LatLngAndArea::class.java
            )
        return (compare(location?.lattitude, checkoutAddress?.lattitude)
                && compare(location?.longitude, checkoutAddress?.longitude))
    }

    companion object {
        /**
         * Distinct request codes let onActivityResult and onRequestPermissionsResult tell
         * permission, settings and other requests apart.
         */
        private const val LOCATION_PERMISSION = 1234
        private const val REQUEST_GRANTED = 1235
        private const val REQUEST_CHECK_SETTINGS = 1236
        /**
         * Intervals are in milliseconds (6 s normal, no lower bound); since the request allows
         * only one update, in practice they only shape how soon the first fix arrives.
         */
        private const val UPDATE_INTERVAL = 6000L
        private const val FASTEST_INTERVAL = 0L
    }
}
