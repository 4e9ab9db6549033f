/*
 * Lets the user pick a delivery location in one of two ways: by typing a 6-digit pincode or a
 * letters-only landmark, or by taking a single device location fix. Typed text is debounced (or
 * sent at once on the keyboard's Done action) and passed to getAutoCompleteText. The suggestions
 * go through viewModel.autoCompleteAreaList into AreaListAdapter. A tap calls onAreaClick, which
 * calls getGeocodeDataForText, and the latLongLiveData observer then hands the coordinates on. The
 * device-location path runs onUseMyLocationClick, then the permission and settings checks, then
 * requestAndUpdateLocation, locationCallback and moveToNextScreen. In every path, the change-mode
 * extra (a Constants key checked with intent.hasExtra) decides whether the activity returns a
 * result to its caller and finishes, or starts UseMyLocationActivity.
 */
package com.vallevik.ui.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.app.NavUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.vallevik.R
import com.vallevik.repository.LocationDataPlaceId
import com.vallevik.retrofit.response.AddressListResponse
import com.vallevik.retrofit.response.AddressWithLatLong
import com.vallevik.retrofit.response.LatLngAndArea
import com.vallevik.retrofit.response.ShoppingCartRequestGuest
import com.vallevik.ui.adapters.AreaListAdapter
import com.vallevik.ui.adapters.SavedAddressAdapter
import com.vallevik.ui.dialog.RevampDialog
import com.vallevik.utilities.Constants
import com.vallevik.utilities.CustomProgressBar
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.utilities.UsefulChecks
import com.vallevik.viewmodel.SetLocationManuallyViewModel

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.ArrayList
import java.util.HashMap
import java.util.regex.Pattern

/**
 * Implements AreaListAdapter.AreaClickListener, so the suggestion list reports taps back through
 * onAreaClick.
 */
@AndroidEntryPoint
class SetLocationManually : Hilt_SetLocationManually(), AreaListAdapter.AreaClickListener {

    /**
     * Holds the autocomplete suggestions; it is cleared on every new search and when the close
     * icon is tapped.
     */
    lateinit var adapter: AreaListAdapter
    private lateinit var searchView: EditText
    private lateinit var viewModel: SetLocationManuallyViewModel
    private lateinit var tvShowAddress: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var savedAddressRec: RecyclerView
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Holds only the saved addresses flagged as default. This instance is handed to
     * savedAddressAdapter in onCreate, and the saved-address observer clears and refills it in
     * place before notifying the adapter.
     */
    private lateinit var savedAddressesList: ArrayList<AddressListResponse.Address>
    lateinit var mFusedLocationProviderClient: FusedLocationProviderClient
    /**
     * Configured once in onCreate. It is used both to fetch the location and to build the settings
     * check in displayLocationSettingsRequest.
     */
    lateinit var mLocationRequest: LocationRequest
    /**
     * Lets locationCallback act on the first location result only. It is set to true there and is
     * not cleared anywhere in this class.
     */
    var locationFound = false
    private lateinit var gpSavedAddress: Group
    private lateinit var savedAddressLinearLayoutManager: LinearLayoutManager
    private lateinit var savedAddressAdapter: SavedAddressAdapter
    private lateinit var useMyLocation: LinearLayout
    /**
     * Debounce timer for typed searches. Each text change cancels the pending timer and replaces
     * it, so only a pause in typing reaches onFinish.
     */
    var timer: CountDownTimer? = null
    private lateinit var placesClient: PlacesClient
    private lateinit var viewSavedAddresses: View
    private lateinit var emptyAreaList: RelativeLayout
    private lateinit var emptyTextArea: TextView
    private lateinit var emptySavedAddressList: RelativeLayout
    private lateinit var emptyAddressText: TextView
    /**
     * Blocking progress dialog, driven by progressLiveData and by requestAndUpdateLocation;
     * onPause dismisses it.
     */
    lateinit var progressBar: CustomProgressBar

    /**
     * The last search text that passed classification, kept in step with viewModel.searchQuery.
     * onAreaClick sends it as typed_location.
     */
    internal lateinit var queryParam: String
    internal lateinit var resultText: TextView
    /**
     * Default preferences, read for Constants.VENDOR_ID. A missing or empty vendor id skips cart
     * syncing and keeps this screen open after handing off to UseMyLocationActivity.
     */
    private lateinit var prefs: SharedPreferences

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_set_location_manually)
        // Places must be initialised with the API key before createClient. The client serves both
        // the autocomplete and the fetchPlace calls.
        val apiKey = resources.getString(R.string.google_maps_api_key)
        Places.initialize(applicationContext, apiKey)
        placesClient = Places.createClient(this)

        recyclerView = findViewById(R.id.rec_area_list)
        savedAddressRec = findViewById(R.id.rec_saved_address_short)
        savedAddressRec.visibility = View.VISIBLE
        viewSavedAddresses = findViewById(R.id.include_saved_addresses)
        gpSavedAddress = findViewById(R.id.gp_saved_address)
        queryParam = ""
        prefs = SharedPreferencesHelper.defaultPrefs()
        tvShowAddress = findViewById(R.id.tv_saved_addresses)
        progressBar = CustomProgressBar(this)
        emptyAreaList = findViewById(R.id.empty_area_list)
        emptyTextArea = findViewById(R.id.empty_text_location)
        emptySavedAddressList = findViewById(R.id.empty_saved_address)
        emptyAddressText = findViewById(R.id.empty_saved_address_text)
        useMyLocation = findViewById(R.id.current_location_layout)
        // The empty-state panel shows until the first suggestion list arrives.
        emptyAreaList.visibility = View.VISIBLE
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        // A high-accuracy request with numUpdates = 1, so at most one fix is delivered per
        // request; the interval is 6000 ms and the fastest interval is 0.
        mLocationRequest = LocationRequest.create()
        mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        mLocationRequest.fastestInterval = FASTEST_INTERVAL
        mLocationRequest.interval = UPDATE_INTERVAL
        mLocationRequest.numUpdates = 1
        val typefaceBold = Typeface.createFromAsset(assets, "fonts/GoogleSans-Bold.ttf")
        val typefaceRegular = Typeface.createFromAsset(assets, "fonts/GoogleSans-Regular.ttf")
        savedAddressesList = arrayListOf()
        savedAddressLinearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        savedAddressRec.layoutManager = savedAddressLinearLayoutManager
        savedAddressAdapter = SavedAddressAdapter(this, savedAddressesList, 2)
        savedAddressRec.adapter = savedAddressAdapter
        resultText = findViewById(R.id.tvResultShowingText)
        linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Draws the rec_divider drawable between suggestion rows, matching the list's vertical
        // orientation.
        val dividerItemDecoration = DividerItemDecoration(recyclerView.context, linearLayoutManager.orientation)
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.rec_divider)!!)
        recyclerView.addItemDecoration(dividerItemDecoration)

        viewModel = ViewModelProvider(this).get(SetLocationManuallyViewModel::class.java)
        adapter = AreaListAdapter(this, this)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
        searchView = findViewById(R.id.searchView)
        // Postal-address input type, which suits both the pincode and the landmark forms that the
        // search accepts.
        searchView.inputType = InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
        searchView.hint = getString(R.string.search_hint_location)
        // Shows or hides the blocking dialog to match the view model's loading flag.
        viewModel.progressLiveData.observe(this, { isLoading ->
            if (isLoading) progressBar.show() else progressBar.dismiss()
        })
        // While a search runs, the list and empty panel are hidden and the inline spinner shown.
        // On false only the spinner is hidden, because the autoCompleteAreaList observer decides
        // whether the list or the empty panel comes back.
        viewModel.searchProgressLiveData.observe(this, { isLoading ->
            if (isLoading) {
                recyclerView.visibility = View.GONE
                val progressBar = findViewById<LinearLayout>(R.id.location_progress_bar)
                progressBar.visibility = View.VISIBLE
                emptyAreaList.visibility = View.GONE
            } else {
                val progressBar = findViewById<LinearLayout>(R.id.location_progress_bar)
                progressBar.visibility = View.GONE
            }
        })
        // Rebuilds the saved-address section from the latest response. On failure the list is
        // still cleared first and a toast is shown.
        viewModel.savedAddressListLiveData.observe(this, { response ->
            response?.let {
                savedAddressesList.clear()
                if (response.success) {
                    // The Elvis operator binds tighter than >=, so a null allAddress counts as
                    // size 0 and skips the loop.
                    if ((response.data as AddressListResponse.AddressResponse).allAddress?.size ?: 0 >= 1) {
                        Log.i("savedAddresses", (response.data as AddressListResponse.AddressResponse).allAddress?.size.toString() ?: "null")
                        for (address in (response.data as AddressListResponse.AddressResponse).allAddress!!) {
                            // Only defaults are kept; for example, three saved addresses with one
                            // default leave a single row.
                            if (address.isDefault) savedAddressesList.add(address)
                        }
                    }
                    // With no default address, the divider and the whole saved-address group are
                    // hidden.
                    if (savedAddressesList.isEmpty()) {
                        val divider = this@SetLocationManually.findViewById<AppCompatImageView>(R.id.divider_address)
                        divider.visibility = View.GONE
                        gpSavedAddress.visibility = View.GONE
                    }
                    savedAddressAdapter.notifyDataSetChanged()
                    // This empty check uses the full allAddress list, not the filtered one. So
                    // addresses with no default hide the group without showing the "No saved
                    // Address" text.
                    if ((response.data as AddressListResponse.AddressResponse).allAddress.isNullOrEmpty()) {
                        emptySavedAddressList.visibility = View.VISIBLE
                        emptyAddressText.text = "No saved Address"
                        emptyAddressText.gravity = Gravity.CENTER
                        emptyAddressText.setTextColor(Color.BLACK)
                    } else {
                        emptySavedAddressList.visibility = View.GONE
                        savedAddressRec.visibility = View.VISIBLE
                    }
                } else {
                    Toast.makeText(this, "Sorry! Something went wrong in fetching saved addresses", Toast.LENGTH_SHORT).show()
                }
            }
        })
        // Keeps queryParam in step with the view model's copy of the query.
        viewModel.searchQuery.observe(this, { queryParam = it })
        // Outside change mode, saved addresses are loaded only when Helper.loggedInCount() is
        // above 0. In change mode the section and its divider are always hidden.
        if (!intent.hasExtra(Constants.SWIGGY_CHANGE)) {
            if (Helper.loggedInCount() > 0) {
                gpSavedAddress.visibility = View.VISIBLE
                viewModel.getSavedAddresses(Helper.customer.customer_id)
            } else gpSavedAddress.visibility = View.GONE
        } else {
            val divider = this@SetLocationManually.findViewById<AppCompatImageView>(R.id.divider_address)
            divider.visibility = View.GONE
            gpSavedAddress.visibility = View.GONE
        }
        // Hands every result to the adapter, even an empty one. An empty list shows the
        // no-suggestion message; any other list shows the rows. The spinner is hidden in both
        // cases.
        viewModel.autoCompleteAreaList.observe(this, {
            adapter.addData(it)
            if (it.isEmpty()) {
                emptyAreaList.visibility = View.VISIBLE
                val progressBar = findViewById<LinearLayout>(R.id.location_progress_bar)
                progressBar.visibility = View.GONE
                emptyTextArea.text = "No area suggestion found for entered text"
                //show area not available
            } else {
                recyclerView.visibility = View.VISIBLE
                val progressBar = findViewById<LinearLayout>(R.id.location_progress_bar)
                progressBar.visibility = View.GONE
                emptyAreaList.visibility = View.GONE
            }
        })

        // Pushes the local guest cart to the server with JSON and bearer-token headers. This
        // happens only when a vendor id is stored; otherwise the value is ignored.
        viewModel.cartProductsGuest.observe(this, {
            it?.let {
                val headers = HashMap<String, String>()
                headers["Content-Type"] = "application/json"
                headers["Authorization"] = "Bearer " + Helper.customer.auth_token
                if (!prefs.getString(Constants.VENDOR_ID, "").isNullOrEmpty()) {
                    viewModel.syncLocalCartDB(headers, ShoppingCartRequestGuest(Helper.deviceId, prefs.getString(Constants.VENDOR_ID, "")!!, Helper.convertCartDBForNetworkRequest(it)))
                }
            }
        })

        // Receives the coordinates posted by getGeocodeDataForText. A null value or a null latlong
        // shows the retry toast and nothing else.
        viewModel.latLongLiveData.observe(this, {
            val latLng = it?.latlong
            if (it != null && latLng != null) {
                // Change mode returns latitude, longitude, the result code from Constants under
                // "from", and the LatLngAndArea form of the address, then finishes.
                if (intent.hasExtra(Constants.SWIGGY_CHANGE)) {
                    val intent = Intent()
                    val b = Bundle()
                    b.putDouble("latitude", latLng.latitude)
                    b.putDouble("longitude", latLng.longitude)
                    b.putInt("from", Constants.SWIGGY_RESULT_RECEIVED)
                    b.putParcelable("latLongArea", it.toLatLongArea())
                    intent.putExtras(b)
                    // The same latLongArea key is written again after putExtras, so the intent
                    // carries that value whichever way it is read.
                    intent.putExtra("latLongArea", it.toLatLongArea())
                    setResult(Constants.SWIGGY_RESULT_RECEIVED, intent)
                    finish()
                } else {
                    // Otherwise the address parts go to UseMyLocationActivity, flagged with
                    // setLocationManually = true.
                    Log.e("insideObserver", "will start use my location again")
                    val locationIntent = Intent(this, UseMyLocationActivity::class.java)
                    locationIntent.putExtra("setLocationManually", true)
                    locationIntent.putExtra("latitude", latLng.latitude)
                    locationIntent.putExtra("longitude", latLng.longitude)
                    locationIntent.putExtra("address", it.address)
                    locationIntent.putExtra("area", it.area)
                    locationIntent.putExtra("pincode", it.pincode)
                    // Forwards this activity's intent data unchanged to the next screen.
                    locationIntent.data = intent.data
                    val b = Bundle()
                    b.putParcelable("latLongArea", it.toLatLongArea())
                    locationIntent.putExtras(b)
                    startActivity(locationIntent)
                    // Finishes only when a vendor id is stored. With none, this screen stays on
                    // the back stack beneath UseMyLocationActivity.
                    if (!prefs.getString(Constants.VENDOR_ID, "").isNullOrEmpty()) {
                        finish()
                    }

                }
            } else {
                Toast.makeText(this, "Error fetching location coordinates. Please try selecting the area again", Toast.LENGTH_LONG).show()
            }
        })

        // Clearing the text also fires the TextWatcher. An empty string resets the icons to state
        // 1, and the debounce timer later clears the list again and hides the result text.
        findViewById<ImageView>(R.id.search_catalogue_view_close_icon).setOnClickListener {
            searchView.setText("")
            resultText.visibility = View.GONE
            adapter.clearAllData()
            val locationLayout = findViewById<LinearLayout>(R.id.current_location_layout)
            locationLayout.visibility = View.VISIBLE
        }
        // The Done action runs the same classification as the debounce path, but at once, and logs
        // mode "Search" instead of "Text". Done is always consumed, even when the field is empty;
        // other actions return false.
        searchView.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val query = searchView.text.toString()
                if (query.isNotEmpty()) {
                    handleSearchEditActionVisibility(1)
                    // Cancels any pending debounce, so the same query is not searched a second
                    // time 1.5 s later.
                    timer?.cancel()
                    Log.e("--> search query submit", query.length.toString())
                    if (query.isNotEmpty()) {
                        timer?.cancel()
                        resultText.visibility = View.VISIBLE
                        // The pincode wording is set first; the landmark branch overwrites it, and
                        // a query that matches neither pattern keeps it.
                        resultText.text = "Results showing for the pincode " + query
                        adapter.clearAllData()
                        // A query is treated as a pincode only if it is all digits and exactly 6
                        // long, as in "560001". "5600" fails here, and also fails the letters-only
                        // pattern, so no request is sent.
                        val pattern = Pattern.compile("[0-9]+")
                        if (pattern.matcher(query).matches() && query.length == 6) {
                            queryParam = query
                            if (intent.hasExtra(Constants.SWIGGY_CHANGE)) {
                                val bundle = Bundle()
                                bundle.putString("source", "Address")
                                bundle.putString("mode", "Search")
                                Helper.sendFirebaseEvent("location_count", bundle)
                            } else {
                                val bundle = Bundle()
                                bundle.putString("source", "Store")
                                bundle.putString("mode", "Search")
                                Helper.sendFirebaseEvent("location_count", bundle)
                            }
                            // The Places request is sent only when online; otherwise the
                            // connectivity dialog is shown.
                            if (UsefulChecks.isConnectedToInternet(this@SetLocationManually)) {
                                getAutoCompleteText(query)
                            } else UsefulChecks.showInternetConnectionDialog(this@SetLocationManually)
                        } else {
                            // A landmark must be only ASCII letters and spaces, so "MG Road" is
                            // searched, while "Sector 5" or "Café" matches neither pattern and
                            // sends nothing.
                            val namePattern = Pattern.compile("[a-zA-Z ]+")
                            if (namePattern.matcher(query).matches()) {
                                adapter.clearAllData()
                                resultText.text = "Results showing for Landmark " + query
                                queryParam = query
                                if (intent.hasExtra(Constants.SWIGGY_CHANGE)) {
                                    val bundle = Bundle()
                                    bundle.putString("source", "Address")
                                    bundle.putString("mode", "Search")
                                    Helper.sendFirebaseEvent("location_count", bundle)
                                } else {
                                    val bundle = Bundle()
                                    bundle.putString("source", "Store")
                                    bundle.putString("mode", "Search")
                                    Helper.sendFirebaseEvent("location_count", bundle)
                                }
                                if (UsefulChecks.isConnectedToInternet(this@SetLocationManually)) {
                                    getAutoCompleteText(query)
                                } else UsefulChecks.showInternetConnectionDialog(this@SetLocationManually)
                            }
                        }
                    } else {
                        adapter.clearAllData()
                        resultText.visibility = View.GONE
                    }
                }
                return@OnEditorActionListener true
            }
            false
        })
        searchView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Returns the icons to the plain search state as soon as the field becomes empty.
                if (s?.isEmpty()!!) {
                    handleSearchEditActionVisibility(1)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Debounce: every keystroke cancels the old timer and starts a new 1500 ms one. Typing
            // "56", then "560001" within 1.5 s therefore searches only "560001". The timer is
            // built inside a Main-dispatcher coroutine because CountDownTimer needs a Looper
            // thread to post onFinish.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    CoroutineScope(Dispatchers.Main).launch {
                        timer?.cancel()
                        timer = object : CountDownTimer(1500, 1500) {
                            override fun onTick(p0: Long) {}
                            override fun onFinish() {
                                val query = searchView.text.toString()
                                // State 2 shows the spinner icon while the query is classified.
                                // The last line of onFinish switches to the close icon (state 3),
                                // or back to state 1 for empty text, right after the request is
                                // sent and before it completes.
                                handleSearchEditActionVisibility(2)
                                Log.e("--> search query text$timer", query.length.toString())
                                if (query.isNotEmpty()) {
                                    timer!!.cancel()
                                    resultText.visibility = View.VISIBLE
                                    resultText.text = "Results showing for the pincode " + query
                                    adapter.clearAllData()
                                    val pattern = Pattern.compile("[0-9]+")
                                    // Same pincode and landmark rules as the Done-action path,
                                    // logged with mode "Text".
                                    if (pattern.matcher(query).matches() && query.length == 6) {
                                        this@SetLocationManually.queryParam = query
                                        if (intent.hasExtra(Constants.SWIGGY_CHANGE)) {
                                            val bundle = Bundle()
                                            bundle.putString("source", "Address")
                                            bundle.putString("mode", "Text")
                                            Helper.sendFirebaseEvent("location_count", bundle)
                                        } else {
                                            val bundle = Bundle()
                                            bundle.putString("source", "Store")
                                            bundle.putString("mode", "Text")
                                            Helper.sendFirebaseEvent("location_count", bundle)
                                        }
                                        if (UsefulChecks.isConnectedToInternet(this@SetLocationManually)) {
                                            getAutoCompleteText(query)
                                        } else UsefulChecks.showInternetConnectionDialog(this@SetLocationManually)
                                    } else {
                                        val namePattern = Pattern.compile("[a-zA-Z ]+")
                                        if (namePattern.matcher(query).matches()) {
                                            adapter.clearAllData()
                                            resultText.text = "Results showing for Landmark " + query
                                            this@SetLocationManually.queryParam = query
                                            if (intent.hasExtra(Constants.SWIGGY_CHANGE)) {
                                                val bundle = Bundle()
                                                bundle.putString("source", "Address")
                                                bundle.putString("mode", "Text")
                                                Helper.sendFirebaseEvent("location_count", bundle)
                                            } else {
                                                val bundle = Bundle()
                                                bundle.putString("source", "Store")
                                                bundle.putString("mode", "Text")
                                                Helper.sendFirebaseEvent("location_count", bundle)
                                            }
                                            if (UsefulChecks.isConnectedToInternet(this@SetLocationManually)) {
                                                getAutoCompleteText(query)
                                            } else UsefulChecks.showInternetConnectionDialog(this@SetLocationManually)
                                        }
                                    }
                                } else {
                                    // An empty query clears the suggestions and hides the result
                                    // caption.
                                    adapter.clearAllData()
                                    resultText.visibility = View.GONE
                                }
                                handleSearchEditActionVisibility(if (query.isNotEmpty()) 3 else 1)
                            }
                        }.start()
                    }
                } catch (e: Exception) {
                }
            }
        })
        // Called last, once the layout is set and the toolbar view exists.
        initToolbar()
    }

    /**
     * Switches the search field's trailing icons: 1 shows only the search icon; 2 shows the
     * spinner and hides the close icon; 3 shows the close icon and hides the spinner. States 2 and
     * 3 leave the search icon as it was, and any other value changes nothing.
     */
    internal fun handleSearchEditActionVisibility(view: Int) {
        when (view) {
            1 -> {
                // search icon visible and other gone
                findViewById<ImageView>(R.id.search_catalogue_view_search_icon).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.search_catalogue_view_progress_icon).visibility = View.GONE
                findViewById<ImageView>(R.id.search_catalogue_view_close_icon).visibility = View.GONE
            }
            2 -> {
                // progress bar visible and close icon gone
                findViewById<ProgressBar>(R.id.search_catalogue_view_progress_icon).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.search_catalogue_view_close_icon).visibility = View.GONE
            }
            3 -> {
                // close icon visible and progress bar gone
                findViewById<ProgressBar>(R.id.search_catalogue_view_progress_icon).visibility = View.GONE
                findViewById<ImageView>(R.id.search_catalogue_view_close_icon).visibility = View.VISIBLE
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Handles only the code sent by this class. An empty grantResults, as when the request is
        // interrupted, falls through both branches and does nothing.
        if (requestCode == LOCATION_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] ==
                    PackageManager.PERMISSION_GRANTED) {
                // When permission is granted, the location is fetched at once if a provider is on;
                // otherwise Play services are asked to turn one on.
                if (checkLocationSettings()) {
                    requestAndUpdateLocation()
                } else {
                    displayLocationSettingsRequest()
                }
            } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // When Android allows a rationale, a retry dialog is shown that re-requests the
                // permission with the same code, so the answer comes back to this method.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    val notUseMyLocationDialog =
                            RevampDialog.Builder()
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .setTitle("LOCATION PERMISSION DENIED")
                                    .setMessage(getString(R.string.permission_denied_address_location))
                    notUseMyLocationDialog.setRightButton("RETRY") {
                        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                                LOCATION_PERMISSION)
                    }
                    val dialog = notUseMyLocationDialog.build()
                    //show the dialog , provide fragment manager and tag
                    dialog.show(supportFragmentManager,
                            "location_permission_retry_dialog")
                } else {
                    // With no rationale allowed, the user can only grant the permission from the
                    // system's app-details screen, so the dialog opens it for this package.
                    val permissionDeniedLocation = RevampDialog.Builder()
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("LOCATION PERMISSION DENIED")
                            .setMessage(getString(R.string.permission_invoked_address_location))
                    permissionDeniedLocation.setRightButton("SETTINGS") {
                        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", packageName, null)))
                    }
                    val permissionDeniedDialog = permissionDeniedLocation.build()
                    //show the dialog , provide fragment manager and tag
                    permissionDeniedDialog.show(supportFragmentManager,
                            "location_permission_denied_dialog")
                }
            }
        }
    }

    /**
     * Returns true when either the GPS or the network provider is enabled. An exception while
     * checking a provider leaves that provider counted as disabled.
     */
    fun checkLocationSettings(): Boolean {
        var gpsEnabled = false
        var netEnabled = false
        val lm = getSystemService(LOCATION_SERVICE) as LocationManager
        try {
            gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (e: Exception) {
            Log.d("EXCEPTION SETTINGS", "gps_enabled null")
        }
        try {
            netEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            Log.d("EXCEPTION SETTINGS", "network_enabled null")
        } catch (e: Exception) {
            Log.d("EXCEPTION SETTINGS", "network_enabled null")
        }
        return gpsEnabled || netEnabled
    }

    /**
     * Runtime permissions apply only from API 23, so older devices always count as granted.
     */
    private fun locationPermissionGranted() : Boolean {
        return (
                Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                )

    }

    /**
     * Requests Places autocomplete predictions, limited to country "IN" and geocode types. Each
     * prediction becomes a LocationDataPlaceId holding its full text and place id. Success and
     * failure both post a list and clear the search spinner, so on failure the UI shows the
     * empty-result message.
     */
    internal fun getAutoCompleteText(newText: String?) {
        try {
            viewModel.searchProgressLiveData.postValue(true)
            val addressList = mutableListOf<LocationDataPlaceId>()
            val token = AutocompleteSessionToken.newInstance()
            val request = FindAutocompletePredictionsRequest.builder().setCountry("IN").setTypeFilter(TypeFilter.GEOCODE)
                    .setQuery(newText)
                    .build()
            placesClient.findAutocompletePredictions(request).addOnSuccessListener {
                for (prediction in it.autocompletePredictions) {
                    addressList.add(LocationDataPlaceId(prediction.getFullText(null).toString(), prediction.placeId))
                }
                // The cast holds because Kotlin's mutableListOf creates an ArrayList on the JVM.
                viewModel.autoCompleteAreaList.postValue(addressList as ArrayList<LocationDataPlaceId>)
                viewModel.searchProgressLiveData.postValue(false)
            }.addOnFailureListener { exception: Exception ->
                Log.i("Autocomplete", "failed : " + exception.message)
                viewModel.autoCompleteAreaList.postValue(addressList as ArrayList<LocationDataPlaceId>)
                viewModel.searchProgressLiveData.postValue(false)
            }
        } catch (t: Throwable) {
            viewModel.searchProgressLiveData.postValue(false)
        }
    }

    /**
     * Fetches LAT_LNG, ADDRESS and ADDRESS_COMPONENTS for a place id and posts an
     * AddressWithLatLong to latLongLiveData. Both callers skip null or blank ids, which keeps
     * placeId!! from throwing.
     */
    private fun getGeocodeDataForText(placeId: String?) {
        // Specify the fields to return.
        val placeFields = listOf(Place.Field.LAT_LNG,
                Place.Field.ADDRESS,
                Place.Field.ADDRESS_COMPONENTS)

        // Construct a request object, passing the place ID and fields array.
        val request = FetchPlaceRequest.newInstance(placeId!!, placeFields)

        placesClient.fetchPlace(request).addOnSuccessListener { response: FetchPlaceResponse ->
            // data fetched
            var sublocalityLevel1 = ""
            var administrative_area_level_2 = ""
            var postalCode = ""

            response.place.addressComponents?.asList()?.let {
                for (component in it) {
                    // Matching uses only each component's first type. A component typed
                    // ["sublocality_level_1", "sublocality", "political"] fills the area, and any
                    // part not found stays "".
                    when ((component.types[0])) {
                        "postal_code" -> postalCode = component.name
                        "administrative_area_level_2" -> administrative_area_level_2 = component.name
                        "sublocality_level_1" -> sublocalityLevel1 = component.name
                    }
                }
            }
                    .apply {
                        val awll =
                                AddressWithLatLong(response.place.latLng,
                                        response.place.address,
                                        sublocalityLevel1, postalCode, administrative_area_level_2)
                        viewModel.latLongLiveData.postValue(awll)
                    }
        }.addOnFailureListener { exception: Exception ->
            Log.i("Geocode", "failed : " + exception.message)
            // A failed fetch shows only this toast; latLongLiveData is not updated.
            Toast.makeText(this, "Error fetching location coordinates. Please try selecting the area again", Toast.LENGTH_LONG).show()
        }
    }

    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.rec_toolbar)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        // The action bar's own title is hidden a few lines later. It is set here only so it can be
        // copied into the custom toolbar_title view.
        if (supportActionBar != null) supportActionBar!!.title = "Select Delivery Location"

        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        toolbarTitle.text = toolbar.title
        toolbarTitle.visibility = View.VISIBLE
        supportActionBar!!.setDisplayShowTitleEnabled(false)

    }

    /**
     * In change mode, Up behaves like Back and returns a result. Otherwise it navigates to the
     * parent activity declared for this screen.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> {
                if (intent.hasExtra(Constants.SWIGGY_CHANGE)) {
                    //finish the activity
                    onBackPressed()
                } else NavUtils.navigateUpFromSameTask(this)
                return true
            }
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Always finishes with the result code from Constants. The coordinates come from the
     * LatLngAndArea passed in under Constants.LOCATION; without that extra they fall back to 0.0
     * and 0.0 and latLongArea is null.
     */
    override fun onBackPressed() {
        val startStore = Intent()
        //add a bundle
        val b = Bundle()
        //send latitude and longitude back
        val it = intent
        val locationData = it.getParcelableExtra<LatLngAndArea>(Constants.LOCATION)
        b.putDouble("latitude", locationData?.lattitude?.toDouble() ?: 0.0)
        b.putDouble("longitude", locationData?.longitude?.toDouble() ?: 0.0)
        b.putInt("from", Constants.SWIGGY_RESULT_RECEIVED)
        b.putParcelable("latLongArea", locationData)
        startStore.putExtras(b)
        //change the result code, from here
        setResult(Constants.SWIGGY_RESULT_RECEIVED, startStore)
        //close the activity
        finish()
    }

    /**
     * Both modes log a location_count event. Outside change mode, location_searched is also logged
     * with the typed query and the chosen suggestion's area. A blank place id stops after the
     * logging.
     */
    override fun onAreaClick(areaPlaceIdData: LocationDataPlaceId) {
        val hasExtra = intent.hasExtra(Constants.SWIGGY_CHANGE)
        if (hasExtra) {
            val bundle = Bundle()
            bundle.putString("source", "Address")
            bundle.putString("mode", "address to lat long")
            Helper.sendFirebaseEvent("location_count", bundle)
            if (!areaPlaceIdData.placeId.isNullOrBlank())
                getGeocodeDataForText(areaPlaceIdData.placeId)
        } else {
            val bundle = Bundle()
            bundle.putString("typed_location", queryParam)
            bundle.putString("selected_location", areaPlaceIdData.area)
            Helper.sendFirebaseEvent("location_searched", bundle)
            val bundle1 = Bundle()
            bundle1.putString("source", "Store")
            bundle1.putString("mode", "address to lat long")
            Helper.sendFirebaseEvent("location_count", bundle1)
            if (!areaPlaceIdData.placeId.isNullOrBlank())
                getGeocodeDataForText(areaPlaceIdData.placeId)
        }
    }

    override fun onPause() {
        super.onPause()
        // The dialog is created in onCreate, so this check matters only if onPause runs before
        // that assignment.
        if (this::progressBar.isInitialized) {
            progressBar.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the callback so that a fix arriving after the activity is gone is not delivered
        // to it.
        mFusedLocationProviderClient.removeLocationUpdates(locationCallback)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later change-mode checks and forwarded data use the
        // newest launch.
        setIntent(intent)
    }

    /**
     * Asks Play services whether the current settings can serve mLocationRequest. On success the
     * location is fetched. A resolvable failure opens the system dialog, whose answer returns to
     * onActivityResult under REQUEST_CHECK_SETTINGS. Other failures are only dropped.
     */
    private fun displayLocationSettingsRequest() {
        if (this::mLocationRequest.isInitialized) {
            val list = ArrayList<LocationRequest>()
            mLocationRequest?.let {
                list.add(it)
            }
            val builder = LocationSettingsRequest.Builder().addAllLocationRequests(list).build()
            val client: SettingsClient = LocationServices.getSettingsClient(this)
            val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder)
            task.addOnSuccessListener(this) { requestAndUpdateLocation() }
            task.addOnFailureListener(this) { e ->
                if (e is ResolvableApiException) {
                    try {
                        e.startResolutionForResult(this, REQUEST_CHECK_SETTINGS)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        Log.i("LocationSettings", "PendingIntent unable to execute request.")
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This branch keys on the result code alone, whatever the request code. After a login it
        // reloads saved addresses and, when a vendor id is stored, the saved cart data.
        if (resultCode == Constants.USER_LOGGED_IN) {
            val count = Helper.loggedInCount()
            if ((count) > 0) {
                gpSavedAddress.visibility = View.VISIBLE
                viewModel.getSavedAddresses(Helper.customer.customer_id)
                if (!prefs.getString(Constants.VENDOR_ID, "").isNullOrEmpty()) {
                    viewModel.getSavedAddToCartData(prefs.getString(Constants.VENDOR_ID, "")!!)
                }
            } else gpSavedAddress.visibility = View.GONE
        } else if (requestCode == REQUEST_GRANTED) {
            if (resultCode == Activity.RESULT_OK) {
                requestAndUpdateLocation()
            }
        } else if (requestCode == REQUEST_CHECK_SETTINGS) {
            if (resultCode == Activity.RESULT_OK) {
                if (checkLocationSettings()) {
                    requestAndUpdateLocation()
                } else Helper.showToast(this, "GPS Settings unavailable.Permission Denied")
            }
        } else if (resultCode == Activity.RESULT_OK) {
            Helper.showToast(this, "GPS Settings unavailable.Permission Denied")
        }
    }

    /**
     * Starts the one-shot location request, delivered on the calling thread's Looper, and shows
     * the blocking dialog. A separate 5 s timer hides the dialog if no fix arrives, but does not
     * cancel the request. A SecurityException, thrown when the permission is missing, only hides
     * the dialog.
     */
    private fun requestAndUpdateLocation() {
        try {
            mFusedLocationProviderClient.requestLocationUpdates(mLocationRequest, locationCallback,
                    Looper.myLooper())
            if (!progressBar.isShowing) {
                progressBar.show()
            }
            // hide the progress bar again if no location arrives in time
            val timer = object : CountDownTimer(5000, 1000) {

                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    if (this@SetLocationManually.isFinishing.not()) {
                        if (this@SetLocationManually.progressBar.isShowing) {
                            this@SetLocationManually.progressBar.dismiss()
                        }
                    }
                }
            }
            timer.start()
        } catch (e: SecurityException) {
            Log.e("Exception: %s", e.message ?: "")
            if (progressBar.isShowing) {
                progressBar.dismiss()
            }
        }
    }

    /**
     * Reacts to the first delivered result only, and ignores results once the activity is
     * destroyed. lastLocation can be null, in which case moveToNextScreen receives null.
     */
    val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            if (!this@SetLocationManually.isDestroyed) {
                if (!locationFound) {
                    locationFound = true
                    moveToNextScreen(result?.lastLocation)
                }
            }
        }
    }

    /**
     * Outside change mode, the raw coordinates go to UseMyLocationActivity along with this
     * intent's data, and this screen always finishes. In change mode only latitude and longitude
     * are returned, with 0.0 for a null location; unlike the search path, no "from" or latLongArea
     * extra is included.
     */
    internal fun moveToNextScreen(location: Location?) {
        if (isFinishing.not()) if (progressBar.isShowing) progressBar.dismiss()
        val myIntent = intent
        if (!myIntent.hasExtra(Constants.SWIGGY_CHANGE)) {
            val homeIntent = Intent(this, UseMyLocationActivity::class.java)
            homeIntent.putExtra("latitude", location?.latitude)
            homeIntent.putExtra("longitude", location?.longitude)
            homeIntent.data = myIntent.data
            startActivity(homeIntent)
            finish()
        } else {
            val intent = Intent()
            val b = Bundle()
            b.putDouble("latitude", location?.latitude ?: 0.0)
            b.putDouble("longitude", location?.longitude ?: 0.0)
            intent.putExtras(b)
            //change the result code, from here
            setResult(Constants.SWIGGY_RESULT_RECEIVED, intent)
            //close the activity
            finish()
        }
    }

    /**
     * requestPermissions is API 23+. It runs only when locationPermissionGranted() is false, which
     * cannot happen below API 23.
     */
    @SuppressLint("NewApi")
    fun onUseMyLocationClick(view: View) {
        // Disables the row for 500 ms so a double tap does not start two requests or permission
        // prompts.
        useMyLocation.isEnabled = false
        Handler(Looper.getMainLooper()).postDelayed({
            useMyLocation.isEnabled = true
        }, 500)
        if (locationPermissionGranted()) {
            if (checkLocationSettings()) {
                requestAndUpdateLocation()
            } else {
                displayLocationSettingsRequest()
            }
        } else {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    LOCATION_PERMISSION)
        }
    }

    /**
     * Opens HomePageActivity without finishing this screen.
     */
    fun usePhoneLogin(view: View) {
        startActivity(Intent(this, HomePageActivity::class.java))
    }

    /**
     * Logs a screen view both through Helper and through Firebase Analytics. vendor_id is added
     * only when a non-blank vendor id is stored.
     */
    override fun onResume() {
        super.onResume()
        val vendorId = prefs.getString(Constants.VENDOR_ID, "")
        Helper.moEngageScreenViewEvent(this, "Set Location Manually Page")
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Set Location Manually Page")
            param(FirebaseAnalytics.Param.SCREEN_CLASS, this@SetLocationManually.javaClass.name)
            if (!vendorId.isNullOrBlank()) {
                param("vendor_id", vendorId)
            }
        }
    }

    /**
     * The three request codes are distinct so that onRequestPermissionsResult and onActivityResult
     * can tell their callers apart. The intervals are in milliseconds and are used for
     * mLocationRequest.
     */
    companion object {
        const val LOCATION_PERMISSION = 1234
        private const val REQUEST_GRANTED = 1235
        private const val REQUEST_CHECK_SETTINGS = 1236
        private const val FASTEST_INTERVAL: Long = 0
        private const val UPDATE_INTERVAL: Long = 6000
    }
}
