/*
 * Lists the user's saved delivery addresses and starts the flow that adds a new one. The list is
 * pushed in from outside through updateCompleteList and changeProgressStatus, and deletions go
 * back out through addressCallbacks, which DeliveryAddressAdapter also receives. Adding an address
 * follows a chain: saved recommended-shop coordinates in prefs, else the permission request, else
 * the settings check, then a one-shot high-accuracy location request whose callback opens
 * AddAutomaticAddressActivity. onViewCreated creates the fused client and the request, so it must
 * run before any location step.
 */
package com.vallevik.ui.fragments

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.IntentSender
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.vallevik.R
import com.vallevik.listeners.CheckoutCallbacks
import com.vallevik.retrofit.response.AddressListResponse
import com.vallevik.ui.activities.AddAutomaticAddressActivity
import com.vallevik.ui.activities.RecommendedShopsActivity
import com.vallevik.ui.adapters.DeliveryAddressAdapter
import com.vallevik.ui.dialog.RevampDialog
import com.vallevik.utilities.Constants
import com.vallevik.utilities.CustomProgressBar
import com.vallevik.utilities.Helper
import com.vallevik.utilities.MyDividerItemDecoration
import com.vallevik.utilities.SharedPreferencesHelper

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

const val isEditMode = "edit"
const val sourceField = "source"


class DeliveryAddressesFragment : BaseFragment() {

    companion object {
        /**
         * Request codes that tell results apart. LOCATION_PERMISSION is matched in
         * onRequestPermissionsResult, and REQUEST_GRANTED and REQUEST_CHECK_SETTINGS both lead to
         * requestAndUpdateLocation in onActivityResult.
         */
        private const val LOCATION_PERMISSION = 1234
        private const val REQUEST_GRANTED = 1235
        private const val REQUEST_CHECK_SETTINGS = 1236

        /**
         * Only source goes into the arguments Bundle. addressCallbacks is a plain field, so after
         * the system recreates the fragment onCreate takes it from the host activity.
         */
        @JvmStatic
        fun newInstance(source: Int, callbacks :CheckoutCallbacks.AddressCallbacks?): DeliveryAddressesFragment {
            val fragment = DeliveryAddressesFragment()

            val args = Bundle()
            args.putInt("source", source)
            fragment.arguments = args
            fragment.addressCallbacks = callbacks
            return fragment
        }

        /**
         * The request asks for updates every 6000 ms with no minimum gap. setNumUpdates(1) in
         * onViewCreated then limits each request to its first result.
         */
        private const val UPDATE_INTERVAL = 6000L
        private const val FASTEST_INTERVAL = 0L
    }

    /**
     * Read from the "source" argument. 1 sets the "Order Details" title in onViewCreated, 0
     * reports the checkout screen in onResume, and any other value reports the My Account screen.
     */
    private var source: Int = 0
    private lateinit var recyclerView: RecyclerView
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var adapter: DeliveryAddressAdapter
    private lateinit var addNewAddress: RelativeLayout
    private lateinit var prefs: SharedPreferences
    /**
     * This same instance is handed to DeliveryAddressAdapter and is only changed in place (clear
     * and addAll), never reassigned.
     */
    private val addressesList = ArrayList<AddressListResponse.Address>()
    var addressCallbacks: CheckoutCallbacks.AddressCallbacks? = null


    private lateinit var mFusedLocationProviderClient: FusedLocationProviderClient
    lateinit var mLocationRequest: LocationRequest
    var progressBar: CustomProgressBar? = null


    /**
     * Acts only while the fragment is attached. It hides the modal loader and opens
     * AddAutomaticAddressActivity with the latest location's coordinates, add_new_address false
     * and the current source. The result comes back under Constants.ADDRESS_ADDED.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            if (isAdded) {
                changeProgressStatus(Constants.NETWORK_SUBSEQUENT_PAGE_LOADED)
                val intent = Intent(requireContext(), AddAutomaticAddressActivity::class.java)
                intent.putExtra("latitude", (locationResult?.lastLocation)?.latitude)
                intent.putExtra("longitude", locationResult?.lastLocation?.longitude)
                intent.putExtra("screen_name", "Delivery Addresses Page (My Account)")
                intent.putExtra("new_screen_name", "My Account")
                intent.putExtra("add_new_address", false)
                intent.putExtra("source", source)
                startActivityForResult(intent, Constants.ADDRESS_ADDED)
            }
        }
    }

    /**
     * Returns the one callback instance that every request in this fragment uses, so outside code
     * can match or remove it.
     */
    fun getLocationCallback(): LocationCallback {
        return locationCallback
    }


    /**
     * Any result other than RESULT_OK just hides the loader, e.g. when the user declines the
     * settings prompt. An OK result under REQUEST_GRANTED or REQUEST_CHECK_SETTINGS starts the
     * location request again. OK results under other codes, including ADDRESS_ADDED, get nothing
     * beyond super here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (isAdded) {
            when (resultCode) {
                RESULT_OK -> {
                    Log.i("LocationSettings", "onActivity Result")
                    when (requestCode) {
                        REQUEST_GRANTED, REQUEST_CHECK_SETTINGS -> {
                            requestAndUpdateLocation()
                        }
                    }
                }
                else -> {
                    changeProgressStatus(Constants.NETWORK_SUBSEQUENT_PAGE_LOADED)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            source = it.getInt("source")
        }
        // After the system recreates the fragment, the host activity gives the callbacks again.
        addressCallbacks = addressCallbacks ?: activity as? CheckoutCallbacks.AddressCallbacks

        // The loader is built once per fragment, before any view exists, so changeProgressStatus
        // can show or hide it from any later step. requireContext needs the fragment to be
        // attached here.
        progressBar =  CustomProgressBar(requireContext())
        prefs = SharedPreferencesHelper.defaultPrefs()
    }



    /**
     * Stops a pending location request so the callback cannot open an activity after the view is
     * gone. The isInitialized check covers views destroyed before onViewCreated created the
     * client.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (this::mFusedLocationProviderClient.isInitialized) {
            mFusedLocationProviderClient.removeLocationUpdates(locationCallback)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // The loader belongs to the fragment, not the view, so it is dismissed only on detach.
        progressBar?.dismiss()
    }


    /**
     * Shows a dialog for the chosen address. Its button labels come from the serviceability texts
     * in Helper.basicSetting. The right button leads to the recommended-shops screen, and the left
     * one only closes.
     */
    fun promptAlertDialog(chosenAddress: AddressListResponse.Address, msg: String) {

        // isAdded is checked first because requireContext throws when the fragment is not
        // attached.
        if (isAdded && requireContext()!= null) {

            val rootActivity = activity ?: return
            val builder = RevampDialog.Builder()
                .setMessage(msg)
                .setIcon(R.drawable.offers_black)

            val posAct =  Helper.basicSetting.serviceabilityPositiveBtnText

            builder.rightButtonText = posAct
            builder.rightListener = object : RevampDialog.OnActionPerformedListener {
                override fun onLeftBtnClicked() {

                }

                override fun onMidBtnClicked() {
                }

                // Closes the loader and the dialog, then opens RecommendedShopsActivity in
                // manual-location mode with the address's area, postcode and toLatLongArea()
                // value.
                override fun onRightBtnClicked() {
                    builder.dialog?.run {
                        progressBar?.dismiss()
                        val recShopsIntent = Intent(this@DeliveryAddressesFragment.requireContext(), RecommendedShopsActivity::class.java)
                        recShopsIntent.putExtra("source", Constants.SOURCE_MANUAL_LOCATION)
                        recShopsIntent.putExtra("area_store", chosenAddress.area)
                        recShopsIntent.putExtra("pincode", chosenAddress.postcode)
                        recShopsIntent.putExtra(Constants.DELIVERY_LOCATION_NAME, chosenAddress.toLatLongArea())
                        dismiss()
                        this@DeliveryAddressesFragment.startActivity(recShopsIntent)
                    }
                }
            }
            val negActBttnText =  Helper.basicSetting.serviceabilityNegativeBtnText

            builder.leftButtonText = negActBttnText
            builder.leftListener = object : RevampDialog.OnActionPerformedListener {
                override fun onLeftBtnClicked() {
                    builder.dialog?.run {
                        dismiss()
                        progressBar?.dismiss()
                    }
                }

                override fun onMidBtnClicked() {
                }

                override fun onRightBtnClicked() {

                }
            }
            val dialog = builder.build()
            dialog.show(rootActivity.supportFragmentManager, "not_searviceable_dialog")
        }
    }

    /**
     * Asks for confirmation before deleting. Cancel only closes the dialog and loader.
     */
    fun promptAlertForDeleteAddress(addressId: String) {

        if (isAdded && requireContext()!= null) {

            val rootActivity = activity ?: return
            val builder = RevampDialog.Builder()
                .setTitle("Delete Address")
                .setMessage(getString(R.string.delete_address_msg))
                .setIcon(R.drawable.ic_delete_black_24dp)
            builder.rightButtonText = "OK"
            builder.rightListener = object : RevampDialog.OnActionPerformedListener {
                override fun onLeftBtnClicked() {

                }

                override fun onMidBtnClicked() {
                }

                override fun onRightBtnClicked() {
                    builder.dialog?.run {
                        progressBar?.dismiss()

                        // The delete itself is left to the callback owner. If addressCallbacks is
                        // null, OK just closes the dialog.
                        addressCallbacks?.finalDelete(addressId)

                        dismiss()
                    }
                }
            }
            builder.leftButtonText = "Cancel"
            builder.leftListener = object : RevampDialog.OnActionPerformedListener {
                override fun onLeftBtnClicked() {
                    builder.dialog?.run {
                        progressBar?.dismiss()
                        dismiss()
                    }
                }

                override fun onMidBtnClicked() {
                }

                override fun onRightBtnClicked() {

                }
            }
            val dialog = builder.build()
            dialog.show(rootActivity.supportFragmentManager, "delete_Address_dialog")
        }
    }

    /**
     * An empty list immediately calls onAddAddressClick(false), so an empty result from
     * updateCompleteList sends the user straight into adding an address, and it also shows the
     * empty state. A non-empty list shows the list. The add button is visible and the shimmer
     * hidden in both cases.
     */
    private fun changeViewsOnListSize() {
        if (isAdded) {
            if (addressesList.isEmpty()) {
                onAddAddressClick(false)
                requireView().findViewById<RecyclerView>(R.id.rec_del_address).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.rel_add_address).visibility =
                    View.VISIBLE
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.empty_addresses).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<RecyclerView>(R.id.rec_del_address).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.rel_add_address).visibility =
                    View.VISIBLE
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.empty_addresses).visibility = View.GONE
            }
        }
    }

    fun showErrorOrMessageToast(msg: String) {
        if (isAdded) {
            Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Requires onViewCreated to have run, since the adapter and requireView are used. The list is
     * replaced in place and visibility is set before the adapter is notified. Calls while detached
     * are ignored.
     */
    fun updateCompleteList(addressListParam: ArrayList<AddressListResponse.Address>) {
        if (isAdded) {
            addressesList.clear()
            addressesList.addAll(addressListParam)
            changeViewsOnListSize()
            adapter.notifyDataSetChanged()
        }
    }

    // Use This Function for Loading Pages (loading the final result)
    fun changeProgressStatus(progressStatus: Int) {
        // NETWORK_LOADING hides the list, add button and empty view and runs the shimmer. The
        // subsequent-page codes only show or dismiss the modal loader, which the location steps
        // also reuse. Other values do nothing.
        if (isAdded) {
            when (progressStatus) {
                Constants.NETWORK_LOADING -> {
                    requireView().findViewById<RecyclerView>(R.id.rec_del_address).visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.rel_add_address).visibility =
                        View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.empty_addresses).visibility =
                        View.GONE
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.VISIBLE

                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).startShimmer()
                }
                // Failure is handled the same as success. The shimmer stops, list and add button
                // reappear, and the empty view stays as it was.
                Constants.NETWORK_FIRST_PAGE_LOADED, Constants.NETWORK_FAILURE -> {
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).stopShimmer()
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.rec_del_address).visibility =
                        View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.rel_add_address).visibility =
                        View.VISIBLE
                }
                Constants.NETWORK_SUBSEQUENT_PAGE_LOADING -> {
                    progressBar?.show()
                }
                Constants.NETWORK_SUBSEQUENT_PAGE_LOADED -> {
                    progressBar?.dismiss()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_delivery_addresses, container, false)
    }

    /**
     * Prefers the saved REC_SHOPS_LAT/REC_SHOPS_LONG strings, and both must be non-empty. The
     * location path runs only when they are missing. In that path a missing permission is
     * requested first, otherwise the settings are checked before a new location is requested.
     */
    fun onAddAddressClick(addNewAddress: Boolean = false) {
        with(prefs) {
            val latitude = getString(Constants.REC_SHOPS_LAT, "")
            val longitude = getString(Constants.REC_SHOPS_LONG, "")
            if (!latitude.isNullOrEmpty() && !longitude.isNullOrEmpty()) {
                val intent = Intent(requireContext(), AddAutomaticAddressActivity::class.java)
                intent.putExtra("latitude", (getString(Constants.REC_SHOPS_LAT, ""))?.toDouble())
                intent.putExtra("longitude", (getString(Constants.REC_SHOPS_LONG, ""))?.toDouble())
                intent.putExtra("source", source)
                intent.putExtra("screen_name", "Delivery Addresses Page (My Account)")
                intent.putExtra("new_screen_name", "My Account")
                // Only this branch passes addNewAddress through. The location-callback path always
                // sends false.
                intent.putExtra("add_new_address", addNewAddress)
                startActivityForResult(intent, Constants.ADDRESS_ADDED)
            }else {
                // Each branch continues asynchronously: the permission result, the settings client
                // callbacks or the location callback carry the flow forward.
                if(Helper.locationPermissionGranted()) {
                    if (Helper.checkLocationSettings()) {
                        requestAndUpdateLocation()
                    } else {
                        displayLocationSettingsRequest()
                    }

                } else {
                    requestPermissions(
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        LOCATION_PERMISSION
                    )
                }


            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // When granted, this makes the same settings-or-request choice as onAddAddressClick. A
        // denial while shouldShowRequestPermissionRationale is still true does nothing, so the
        // user can tap again to be asked again.
        if (requestCode == LOCATION_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (Helper.checkLocationSettings()) {
                    requestAndUpdateLocation()
                } else {
                    displayLocationSettingsRequest()
                }
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                // Reached on denial when the system will not show a rationale, e.g. after the user
                // chose not to be asked again. The only way forward is the app's settings page.
                activity?.run {
                    val builder = RevampDialog.Builder()
                        .setTitle("LOCATION PERMISSION DENIED")
                        .setMessage(getString(R.string.permission_invoked_address_location))
                        .setIcon(android.R.drawable.ic_dialog_alert)
                    builder.rightButtonText = "SETTINGS"
                    builder.rightListener = object : RevampDialog.OnActionPerformedListener {
                        override fun onLeftBtnClicked() {

                        }

                        override fun onMidBtnClicked() {
                        }

                        override fun onRightBtnClicked() {
                            builder.dialog?.run {
                                val i = Intent()
                                i.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                // A "package:" URI with this app's package name opens its details
                                // page in system settings.
                                val uri = Uri.fromParts("package", this@DeliveryAddressesFragment.activity?.application?.packageName, null)
                                i.data = uri
                                this@DeliveryAddressesFragment.startActivity(i)
                                dismiss()
                            }
                        }
                    }
                    builder.leftButtonText = "CANCEL"
                    builder.leftListener = object : RevampDialog.OnActionPerformedListener {
                        override fun onLeftBtnClicked() {
                            builder.dialog?.dismiss()
                        }

                        override fun onMidBtnClicked() {
                        }

                        override fun onRightBtnClicked() {

                        }
                    }
                    val dialog = builder.build()
                    dialog.show(supportFragmentManager, "permission_denied_dialog")
                }
            }
        }
    }


    /**
     * Uses BaseFragment's setSafeOnClickListener. A tap on the add button always passes true for
     * add_new_address.
     */
    fun onClickFunctions() {
        addNewAddress.setSafeOnClickListener { onAddAddressClick(true) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.rec_del_address)


        linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayout.VERTICAL, false)
        addNewAddress = view.findViewById(R.id.rel_add_address)


        onClickFunctions()
        recyclerView.layoutManager = linearLayoutManager

        if (source == 1) {
            try {
                activity?.title = "Order Details"
            } catch (e: Throwable) {
                Log.e("titleError", e.toString())
            }
        }



        val dividerItemDecoration = MyDividerItemDecoration(
            requireContext(),
            ContextCompat.getDrawable(requireContext(), R.drawable.order_item_rec_divider)
        )

        recyclerView.addItemDecoration(dividerItemDecoration)



        // addressCallbacks must already be resolved by onCreate, since the adapter receives its
        // value here and does not see later changes to the field.
        adapter = DeliveryAddressAdapter(requireContext(), source, addressesList, addressCallbacks)


        recyclerView.adapter = adapter
        //Location Code
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireContext())
        // A high-accuracy request limited to one update. Every requestLocationUpdates call made
        // with it delivers a single result to locationCallback.
        mLocationRequest = LocationRequest.create()
        mLocationRequest.run {
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            setFastestInterval(FASTEST_INTERVAL)
            setInterval(UPDATE_INTERVAL)
            setNumUpdates(1)
        }
    }

    /**
     * Logs a screen view to MoEngage and Firebase on each resume. vendor_id is added only when the
     * stored value is non-blank.
     */
    override fun onResume() {
        super.onResume()
        activity?.title = "Delivery Addresses"
        val vendorId = SharedPreferencesHelper.defaultPrefs().getString(Constants.VENDOR_ID,"")
        // source 0 is reported as the checkout address page. Any other source is reported as the
        // My Account page.
        if (source == 0 && isAdded) {
            Helper.moEngageScreenViewEvent(requireContext(), "Choose Address Page (Checkout)")
            Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                param(FirebaseAnalytics.Param.SCREEN_NAME, "Choose Address Page (Checkout)")
                param(FirebaseAnalytics.Param.SCREEN_CLASS, this@DeliveryAddressesFragment.javaClass.name)
                if (!vendorId.isNullOrBlank())
                    param("vendor_id", vendorId)
            }
        } else if (isAdded) {
            Helper.moEngageScreenViewEvent(requireContext(), "Delivery Addresses Page (My Account)")
            Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                param(FirebaseAnalytics.Param.SCREEN_NAME, "Delivery Addresses Page (My Account)")
                param(FirebaseAnalytics.Param.SCREEN_CLASS, this@DeliveryAddressesFragment.javaClass.name)
                if (!vendorId.isNullOrBlank())
                    param("vendor_id", vendorId)
            }
        }
    }

    // Checks the device location settings and asks the user to resolve them when possible
    private fun displayLocationSettingsRequest() {
        // Does nothing if onViewCreated has not yet created the request. On success a location is
        // requested straight away. On a resolvable failure the system dialog is started with
        // REQUEST_CHECK_SETTINGS.
        if (this::mLocationRequest.isInitialized) {
            val lsRequest: MutableList<LocationRequest> = ArrayList()
            lsRequest.add(mLocationRequest)
            LocationServices.getSettingsClient(requireActivity())
                .checkLocationSettings(LocationSettingsRequest.Builder().addAllLocationRequests(lsRequest).build())
                .run {
                    addOnSuccessListener(requireActivity(), object : OnSuccessListener<LocationSettingsResponse> {
                        override fun onSuccess(response: LocationSettingsResponse?) {
                            requestAndUpdateLocation()
                        }
                    })
                    addOnFailureListener(requireActivity(), object : OnFailureListener {
                        override fun onFailure(exception: Exception) {
                            // Other failures, or a resolution that cannot be started, end the flow
                            // with only a log line.
                            if (exception is ResolvableApiException){
                                try {
                                    exception.startResolutionForResult(requireActivity(), REQUEST_CHECK_SETTINGS)
                                } catch (e: IntentSender.SendIntentException) {
                                    Log.i("LocationSettings", "PendingIntent unable to execute request.")
                                }
                            }
                        }

                    })
                }
        }
    }

    /**
     * Shows the modal loader, starts the one-shot request and starts a 3-second timer.
     */
    private fun requestAndUpdateLocation() {
        changeProgressStatus(Constants.NETWORK_SUBSEQUENT_PAGE_LOADING)
        try {
            // Results are delivered on the calling thread's looper.
            mFusedLocationProviderClient.requestLocationUpdates(
                mLocationRequest,
                locationCallback,
                Looper.myLooper()
            )
        } catch (e: SecurityException) {
            changeProgressStatus(Constants.NETWORK_SUBSEQUENT_PAGE_LOADED)
            Log.e("Exception: %s", e.message.orEmpty())
        }

        // Ticks every 1000 ms and does nothing on them. On finish it dismisses the loader whether
        // or not a location arrived, so a slow result does not keep the loader up past about 3
        // seconds.
        object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                if (progressBar != null) {
                    progressBar?.dismiss()
                }
            }
        }.start()
    }


}
