/*
 * Shows the checkout's saved delivery addresses in a bottom sheet and launches
 * AddAutomaticAddressActivity to add one, passing chosen or newly added addresses to an
 * AddressCallbacks listener. The host pushes address data through updateCompleteList and loading
 * states through changeProgressStatus, and both change which of the list, shimmer and empty views
 * are visible. The address screen is opened either with coordinates stored in preferences or with
 * one fused location fix. That fix is taken after the permission result and a location-settings
 * check, both of which need mLocationRequest as built in onViewCreated. Results from the address
 * screen come back through onActivityResult and are sent to the listener.
 */
package com.vallevik.ui.fragments.dialogfragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.vallevik.R
import com.vallevik.listeners.CheckoutCallbacks.AddressCallbacks
import com.vallevik.retrofit.response.AddressListResponse.Address
import com.vallevik.ui.activities.AddAutomaticAddressActivity
import com.vallevik.ui.adapters.CheckoutDeliveryAddressAdapter
import com.vallevik.utilities.Constants
import com.vallevik.utilities.CustomProgressBar
import com.vallevik.utilities.FontText
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.viewmodel.CheckoutViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeliveryAddressesDialog : BaseBottomSheetDialogFragment(), View.OnClickListener {

    private lateinit var mFusedLocationProviderClient: FusedLocationProviderClient
    /**
     * Owned copy of the addresses; updateCompleteList replaces its contents and the adapter is
     * filled from it, so data that arrives before the view exists is kept here until onViewCreated
     * renders it.
     */
    private val addressesList = ArrayList<Address>()
    private lateinit var adapter: CheckoutDeliveryAddressAdapter
    /**
     * Starts as an empty Address and then follows the view model's latest non-null selection.
     */
    private var selectedAddress: Address = Address()
    /**
     * Starts true; selectDefaultAddress clears it once it has handed an address to the listener.
     */
    var openTimes : Boolean = true
    private lateinit var viewModel: CheckoutViewModel
    private var listener: AddressCallbacks? = null
    /**
     * Created in onViewCreated; this class only dismisses it, on the
     * NETWORK_SUBSEQUENT_PAGE_LOADED state.
     */
    private var progressBar: CustomProgressBar? = null
    /**
     * Read from the arguments in onCreate and forwarded as the "source" extra to the address
     * screen.
     */
    private var source: Int = 0

    companion object {
        /**
         * Request codes that tell apart the permission, grant and location-settings results in the
         * callbacks below.
         */
        private const val LOCATION_PERMISSION = 1234
        private const val REQUEST_GRANTED = 1235
        private const val REQUEST_CHECK_SETTINGS = 1236
        /**
         * Location request timing in milliseconds: no minimum gap between fixes, 6000 ms preferred
         * interval.
         */
        private const val FASTEST_INTERVAL: Long = 0
        private const val UPDATE_INTERVAL: Long = 6000
        @JvmStatic
        fun newInstance(source: Int, listener: AddressCallbacks): DeliveryAddressesDialog {
            val deliveryAddressesDialog = DeliveryAddressesDialog()
            val bundle = Bundle()
            bundle.putInt("source", source)
            deliveryAddressesDialog.arguments = bundle
            deliveryAddressesDialog.listener = listener
            return deliveryAddressesDialog
        }
        private const val OPEN_TIMES = "openTimes"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            source = it.getInt("source")
        }
        // Scoped to the activity, so the selected address is the one shared with other screens of
        // the same activity.
        viewModel = ViewModelProvider(requireActivity()).get(CheckoutViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.dialog_delivery_address, container, false)
        // Back press and outside touches do not close the sheet; the close button's dismiss()
        // does.
        isCancelable = false
        return view

    }

    // Opens the address screen at the location that was just received.
    val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // Location fixes can arrive after the fragment is detached, and requireContext() would
            // then throw, so a late fix is dropped.
            if (isAdded) {
                // Dismisses the progress bar now that the one requested fix has arrived.
                changeProgressStatus(Constants.NETWORK_SUBSEQUENT_PAGE_LOADED)
                val countryDialog =
                    Intent(requireContext(), AddAutomaticAddressActivity::class.java)
               countryDialog.putExtra("latitude", locationResult?.lastLocation?.latitude)
                countryDialog.putExtra("longitude", locationResult?.lastLocation?.longitude)
                countryDialog.putExtra("source",source)
                countryDialog.putExtra("screen_name","Choose Address Page (Checkout)")
                countryDialog.putExtra("new_screen_name","Place Order")
                // False here matches the first-time path of onAddAddressClick, while the add
                // button passes true.
                countryDialog.putExtra("add_new_address", false)
                startActivityForResult(countryDialog,Constants.ADDRESS_ADDED)

            }
        }
    }

    @SuppressLint("RestrictedApi", "MissingPermission", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every location request is built here, before any permission or settings callback can use
        // it, because later methods read mLocationRequest.
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireContext())
        mLocationRequest = LocationRequest.create()
        mLocationRequest.priority =  LocationRequest.PRIORITY_HIGH_ACCURACY
        mLocationRequest.fastestInterval = FASTEST_INTERVAL
        mLocationRequest.interval = UPDATE_INTERVAL
        // Limits the request to a single fix, so locationCallback fires once per request.
        mLocationRequest.numUpdates = 1
        val behavior = BottomSheetBehavior.from(requireView().findViewById<ConstraintLayout>(R.id.address_dialog_container))
        behavior.peekHeight = resources.getDimensionPixelSize(R.dimen.dp_300)
        requireView().findViewById<AppCompatImageButton>(R.id.bt_close_fragment).setOnClickListener(this)
        // Null values are ignored, so selectedAddress keeps its last real value.
        viewModel.selectedAddress.observe(viewLifecycleOwner, {
            if (it != null) {
                selectedAddress = it
            }
        })
        progressBar = CustomProgressBar(requireContext())
        adapter = CheckoutDeliveryAddressAdapter(requireContext())
        // The listener is handed to the adapter so that taps on list rows reach the same callbacks
        // as this dialog.
        adapter.listener = listener
        // Renders addresses that updateCompleteList stored before the view existed; the adapter
        // must already be created at this point.
        if (addressesList.size > 0) update()
        val linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_checkout_delivery_address).layoutManager = linearLayoutManager
        val dividerItemDecoration = DividerItemDecoration(requireView().findViewById<RecyclerView>(R.id.rv_checkout_delivery_address).context, linearLayoutManager.orientation)
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.rec_divider)!!)
        requireView().findViewById<RecyclerView>(R.id.rv_checkout_delivery_address).addItemDecoration(dividerItemDecoration)
        requireView().findViewById<RecyclerView>(R.id.rv_checkout_delivery_address).adapter = adapter
        requireView().findViewById<FontText>(R.id.add_address_tv).setSafeOnClickListener {
            onAddAddressClick()
        }
    }
    /**
     * Hands the given address to the listener at index 0 and records that the default has been
     * chosen by clearing openTimes.
     */
    private fun selectDefaultAddress(defaultAddress: Address){
        this.listener?.deliverHere(defaultAddress,0)
        openTimes = false
    }
    /**
     * Pushes the current addressesList into the adapter, redraws every row, then switches the
     * visible views to match the list size.
     */
    fun update() {
        adapter.populateList(addressesList)
        adapter.notifyDataSetChanged()
        changeViewsOnListSize()
    }
    /**
     * Can be called before the dialog is attached; the list is stored and drawn later by
     * onViewCreated instead of here.
     */
    fun updateCompleteList(addressListParam: ArrayList<Address>) {
        addressesList.clear()
        addressesList.addAll(addressListParam)
        if(isAdded)
        {
            update()
        }
    }
    fun showErrorOrMessageToast(get: String) {
    }

    fun promptAlertForDeleteAddress(addressId: String) {

    }
    /**
     * Does nothing when the fragment is not added, because requireView() would throw.
     */
    private fun changeViewsOnListSize() {
        if(isAdded)
        {
            // A non-empty list shows the list scrolled to the top and hides the shimmer and empty
            // views.
            if(addressesList.isNotEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.rv_checkout_delivery_address).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.rv_checkout_delivery_address).scrollToPosition(0)
                requireView().findViewById<FontText>(R.id.add_address_tv).visibility = View.VISIBLE
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.empty_addresses).visibility = View.GONE
            } else {
                // An empty list opens the address screen right away, with firstTimeClick true, and
                // also shows the empty-state view behind it.
                onAddAddressClick(true)
                requireView().findViewById<RecyclerView>(R.id.rv_checkout_delivery_address).visibility = View.GONE
                requireView().findViewById<FontText>(R.id.add_address_tv).visibility = View.VISIBLE
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.empty_addresses).visibility = View.VISIBLE
            }
        }
    }
    /**
     * Maps the host's loading states onto the views: NETWORK_LOADING hides content and starts the
     * shimmer, NETWORK_FIRST_PAGE_LOADED stops it and shows the list,
     * NETWORK_SUBSEQUENT_PAGE_LOADING changes nothing, and NETWORK_SUBSEQUENT_PAGE_LOADED only
     * dismisses the progress bar.
     */
    fun changeProgressStatus(state: Int) {
        if(isAdded) {
            when (state) {
                Constants.NETWORK_LOADING -> {
                    requireView().findViewById<FontText>(R.id.add_address_tv).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.rv_checkout_delivery_address).visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.empty_addresses).visibility = View.GONE
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.VISIBLE
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).startShimmer()
                }
                Constants.NETWORK_FIRST_PAGE_LOADED -> {
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).stopShimmer()
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.rv_checkout_delivery_address).visibility = View.VISIBLE
                    requireView().findViewById<FontText>(R.id.add_address_tv).visibility = View.VISIBLE
                }
                Constants.NETWORK_SUBSEQUENT_PAGE_LOADING -> {
                }
                Constants.NETWORK_SUBSEQUENT_PAGE_LOADED -> {
                    progressBar?.dismiss()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if(requestCode == LOCATION_PERMISSION){
            // Only the first grant result is checked, and an empty array counts as denied.
            if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // With the permission granted and location settings already satisfied, a fix is
                // requested straight away; otherwise the settings are checked and may be resolved
                // first.
                if(Helper.checkLocationSettings()){
                    changeProgressStatus(Constants.NETWORK_SUBSEQUENT_PAGE_LOADING)
                    try {
                        mFusedLocationProviderClient.requestLocationUpdates(mLocationRequest, locationCallback, Looper.myLooper())
                    } catch (unlikely: SecurityException) {
                        changeProgressStatus(Constants.NETWORK_SUBSEQUENT_PAGE_LOADED)
                        Log.e("Exception: %s", unlikely.message ?: "")
                    }
                }else{
                    displayLocationSettingsRequest()
                }
            } else if ((!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION))) {
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle("LOCATION PERMISSION DENIED")
                builder.setMessage(R.string.permission_invoked_address_location)
                builder.setPositiveButton("SETTINGS",
                    DialogInterface.OnClickListener { dialog, _ ->
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // A "package" URI with the app's package name opens that app's details
                        // page in system settings.
                        val uri: Uri = Uri.fromParts(
                            "package",
                            activity?.application?.packageName,
                            null
                        )
                        intent.data = uri
                        startActivity(intent)
                        dialog.dismiss()
                    }).setNegativeButton(
                    "CANCEL",
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    })
                builder.setIcon(android.R.drawable.ic_dialog_alert)
                builder.setCancelable(false)
                builder.show()
            }
        }
    }

    /**
     * Built in onViewCreated; displayLocationSettingsRequest checks isInitialized before reading
     * it.
     */
    lateinit var mLocationRequest : LocationRequest

    /**
     * Asks the settings client whether the device can meet mLocationRequest. On success a fix is
     * requested; a resolvable failure shows the system dialog, whose outcome is tagged
     * REQUEST_CHECK_SETTINGS, and any other failure ends the flow without a fix.
     */
    private fun displayLocationSettingsRequest(){
        if (this::mLocationRequest.isInitialized){
            val builder = LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest)
            val result = LocationServices.getSettingsClient(requireActivity()).checkLocationSettings(builder.build())
            result.addOnSuccessListener(requireActivity(), OnSuccessListener {
                requestAndUpdateLocation()
            })
            result.addOnFailureListener(requireActivity(), OnFailureListener {
                try {
                    if(it is ResolvableApiException)
                        it.startResolutionForResult(requireActivity(), REQUEST_CHECK_SETTINGS)
                }catch (_: IntentSender.SendIntentException){
                    Log.i("LocationSettings","PendingIntent unable to execute request.")
                }
            })
        }
    }

    /**
     * Shared entry for starting the one-shot fix; the result arrives in locationCallback on the
     * current thread's looper.
     */
    private fun requestAndUpdateLocation() {
        changeProgressStatus(Constants.NETWORK_SUBSEQUENT_PAGE_LOADING)
        try {
            mFusedLocationProviderClient.requestLocationUpdates(mLocationRequest, locationCallback, Looper.myLooper())
        } catch (unlikely: SecurityException) {
            changeProgressStatus(Constants.NETWORK_SUBSEQUENT_PAGE_LOADED)
            Log.e("Exception: %s", unlikely.message ?: "")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (isAdded) {
            // -1 is the platform's RESULT_OK value. An OK result for the grant or settings request
            // starts the location fix, and an OK result for any other request code does nothing
            // here.
            if (resultCode == -1) {
                Log.i("LocationSettings", "onActivity Result")
                if (requestCode == REQUEST_GRANTED || requestCode == REQUEST_CHECK_SETTINGS) {
                    requestAndUpdateLocation()
                }
            } else {
                // A newly added address returned by the address screen goes to the listener at
                // index 0. The !! throws if the result Intent or its "address" extra is missing.
                if(resultCode == Constants.ADD_ADDRESS_RESULT){
                    this.listener?.deliverHere(data?.getParcelableExtra<Address>("address")!!,0)
                }
                else
                    changeProgressStatus(Constants.NETWORK_SUBSEQUENT_PAGE_LOADED)
            }
        }
    }

    override fun onDestroyView() {
        // Stops pending location updates before the view is destroyed, so locationCallback cannot
        // open the address screen for a dialog whose view is gone.
        mFusedLocationProviderClient.removeLocationUpdates(locationCallback)
        super.onDestroyView()
    }

    /**
     * Only the close button is registered with this listener, so other ids fall through without
     * effect.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bt_close_fragment -> {
                dismiss()
            }

        }


    }

    /**
     * firstTimeClick is true only when the empty-list path calls this, and it is sent inverted as
     * add_new_address: an empty list sends false, and the add button sends true.
     */
    fun onAddAddressClick(firstTimeClick: Boolean = false, ) {
        val defaultPrefs = SharedPreferencesHelper.defaultPrefs();
        if(defaultPrefs.getString(Constants.REC_SHOPS_LAT,"").isNullOrEmpty()
            || defaultPrefs.getString(Constants.REC_SHOPS_LONG,"").isNullOrEmpty()){
            val countryDialog =
                Intent(requireContext(), AddAutomaticAddressActivity::class.java)
            countryDialog.putExtra("latitude", 0.0)
            countryDialog.putExtra("longitude", 0.0)
            countryDialog.putExtra("source",source)
            countryDialog.putExtra("screen_name","Choose Address Page (Checkout)")
            countryDialog.putExtra("new_screen_name","Place Order")
            countryDialog.putExtra("add_new_address", !firstTimeClick)
            startActivityForResult(countryDialog,Constants.ADDRESS_ADDED)
        } else{
            val countryDialog =
                Intent(requireContext(), AddAutomaticAddressActivity::class.java)
            countryDialog.putExtra("latitude", defaultPrefs.getString(Constants.REC_SHOPS_LAT,"")?.toDouble())
            countryDialog.putExtra("longitude", defaultPrefs.getString(Constants.REC_SHOPS_LONG,"")?.toDouble())
            countryDialog.putExtra("screen_name","Choose Address Page (Checkout)")
            countryDialog.putExtra("new_screen_name","Place Order")
            countryDialog.putExtra("add_new_address", !firstTimeClick)
            countryDialog.putExtra("source",source)
            startActivityForResult(countryDialog,Constants.ADDRESS_ADDED)
        }
    }

    override fun onResume() {
        super.onResume()

        // Read on each resume so the screen-view event carries the vendor currently stored in
        // preferences.
        val mApp = SharedPreferencesHelper.defaultPrefs();

        val vendorIdParam = mApp.getString(Constants.VENDOR_ID, "")

        val mAppContext = requireContext()
        // Logs the same screen name to the helper's event and to Firebase Analytics below.
        Helper.moEngageScreenViewEvent(mAppContext, "Choose Address Page (Checkout)")

        Firebase.analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Choose Address Page (Checkout)")
            param(FirebaseAnalytics.Param.SCREEN_CLASS, this@DeliveryAddressesDialog.javaClass.name)
            // The vendor_id parameter is added only when a non-blank vendor id is stored, so
            // events without a vendor leave it out.
            if (!vendorIdParam.isNullOrBlank()) {
                param("vendor_id", vendorIdParam)
            }
        }
    }
}
