/*
 * Shows a form for creating a new delivery address or editing an existing one, and returns the
 * saved address to the screen that opened it. A six-character pincode triggers a lookup through
 * CheckoutViewModel, and its result fills city, state, zone id and the area spinner. On save, the
 * form is validated and copied into an edit or add request, and the matching view-model call is
 * made. In add mode it can first check delivery serviceability. LiveData observers react to the
 * results: they finish with an address result, show a toast, or show a not-serviceable dialog that
 * leads to RecommendedShopsActivity.
 */
package com.vallevik.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.vallevik.R
import com.vallevik.retrofit.request.AddAddressRequest
import com.vallevik.retrofit.request.EditAddressRequest
import com.vallevik.retrofit.response.AddressListResponse
import com.vallevik.ui.dialog.RevampDialog
import com.vallevik.utilities.Constants
import com.vallevik.utilities.CustomProgressBar
import com.vallevik.utilities.FontText
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.viewmodel.CheckoutViewModel
import com.vallevik.viewmodel.HomePageViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt injects this activity, which also serves as its own click listener and area-spinner
 * selection listener. The "edit" boolean extra chooses between edit and add mode, and it is read
 * again wherever the two modes differ.
 */
@AndroidEntryPoint
class AddEditAddressActivity : Hilt_AddEditAddressActivity(), View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Holds the address, postcode and serviceability calls plus their LiveData. It is created with
     * ViewModelProvider(this), so it is scoped to this activity.
     */
    private lateinit var viewModel: CheckoutViewModel
    private lateinit var viewModelHome: HomePageViewModel
    /**
     * In add mode, 0 sends the save through checkDeliveryServiceability, whose observer then calls
     * addAddress. 1 calls addAddress at once, and any other value sends nothing. Edit mode ignores
     * this value.
     */
    private var source = 0 //0: check delivery serviceability before adding, 1: add directly
    /**
     * This is filled from the "addressDetails" extra in edit mode. Its addressId is carried into
     * the edit request, and its address2 is used to preselect the area after the postcode lookup.
     */
    private var addressDetailsToEdit = EditAddressRequest()
    private lateinit var arrayAdapter: ArrayAdapter<String>
    private val prefs = SharedPreferencesHelper.defaultPrefs()
    /**
     * This same list instance backs arrayAdapter, so clearing and refilling it and then calling
     * notifyDataSetChanged updates the spinner. After a successful lookup, index 0 is the "Select
     * Area" placeholder.
     */
    private var areaList = ArrayList<String>()
    /**
     * onItemSelected and the postcode observer set this value. checkFieldValidity rejects it when
     * it is empty or still the placeholder text.
     */
    private var selectedArea = ""
    /**
     * This stays empty until a postcode lookup succeeds, and it is sent unchanged in both request
     * types.
     */
    private var zoneId = ""
    lateinit var progressBar: CustomProgressBar
    /**
     * The order matters here: the layout is set before any findViewById, and the pincode watcher
     * is attached before the pincode field is prefilled, so a prefilled six-character pincode
     * starts a lookup at once. observeLiveData runs last. LiveData hands its latest value to an
     * observer once that observer becomes active, so a lookup result posted earlier still reaches
     * the postcode observer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_address)
        setEditTextTitle()
        val backIcon = findViewById<AppCompatImageView>(R.id.address_back_btn)
        backIcon.setOnClickListener(this)
        viewModel = ViewModelProvider(this).get(CheckoutViewModel::class.java)
        viewModelHome = ViewModelProvider(this).get(HomePageViewModel::class.java)
        val saveBtn = findViewById<Button>(R.id.save_address_button)
        saveBtn.setOnClickListener(this)
        // The adapter wraps areaList itself rather than a copy, which is why the postcode observer
        // can refill the list in place.
        arrayAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, areaList)
        arrayAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<Spinner>(R.id.et_area).adapter = arrayAdapter
        progressBar = CustomProgressBar(this)
        val myTextView = findViewById<Spinner>(R.id.et_area)
        myTextView.setOnItemSelectedListener(this)
        // This must come before the setText calls below, or prefilled pincodes would not trigger a
        // lookup.
        addPincodeTextChangeWatcher()
        myTextView.prompt = "Select Area"
        // A missing extra counts as 0, meaning a serviceability check runs before adding.
        source = intent.getIntExtra("source", 0)
        if (intent.getBooleanExtra("edit", false)) {
            findViewById<FontText>(R.id.edit_type_title).setText("Edit Address")
            // A missing or null extra falls back to an empty request, so the fields below get that
            // request's default values.
            addressDetailsToEdit = intent.getParcelableExtra("addressDetails") as EditAddressRequest? ?: EditAddressRequest()
            val g = findViewById<RadioGroup>(R.id.address_type_group)
            // The stored type string is mapped to a radio button id, and any unknown string checks
            // the "Other" button.
            g.check(getAddressType(addressDetailsToEdit!!.addressType))
            findViewById<EditText>(R.id.et_flat).setText(addressDetailsToEdit!!.address_1)
            findViewById<EditText>(R.id.et_landmark).setText(addressDetailsToEdit!!.landmark)
            findViewById<EditText>(R.id.et_name).setText(addressDetailsToEdit!!.name)
            // Setting the pincode fires the watcher. A six-character value starts the lookup,
            // whose observer fills city, state and the area list and reselects the saved area.
            findViewById<EditText>(R.id.et_pincode).setText(addressDetailsToEdit!!.postcode)
        } else {
            findViewById<FontText>(R.id.edit_type_title).setText("New Address")
            findViewById<RadioGroup>(R.id.address_type_group).check(getAddressType("Home"))
            // A new address is prefilled with the user's saved postcode, or with the postcode
            // saved from a deeplink if the first is null or empty. A six-character value then
            // triggers the lookup.
            if (!prefs.getString(Constants.USER_POSTCODE, "").isNullOrEmpty()) {
                findViewById<EditText>(R.id.et_pincode).setText(prefs.getString(Constants.USER_POSTCODE, ""))
            } else {
                findViewById<EditText>(R.id.et_pincode).setText(prefs.getString(Constants.REC_SHOPS_DEEPLINK_POSTCODE, ""))
            }
        }
        observeLiveData()
    }

    /**
     * A lookup request goes out on every change that leaves the text exactly six characters long.
     * For example, typing "12345" does nothing, and adding "6" sends "123456". Deleting one
     * character and retyping it sends the same pincode again.
     */
    private fun addPincodeTextChangeWatcher() {
        val editText: EditText = findViewById(R.id.et_pincode)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Log.e("TextWatcher", s.toString())
                if (s.toString().length == 6) {
                    viewModel.getPostcodeDetails(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Each field label gets a coloured " *" marker from setMandatoryHintData.
     */
    private fun setEditTextTitle() {
        var nameTitle: TextView = findViewById<TextView>(R.id.name_title)
        nameTitle.text = setMandatoryHintData("Name")
        var flatTitle: TextView = findViewById<TextView>(R.id.flat_title)
        flatTitle.text = setMandatoryHintData("Flat / House no. / Building Name")
        var landmarkTitle: TextView = findViewById<TextView>(R.id.landmark_title)
        landmarkTitle.text = setMandatoryHintData("Landmark")
        var areaTitle: TextView = findViewById<TextView>(R.id.area_title)
        areaTitle.text = setMandatoryHintData("Area")
        var cityTitle: TextView = findViewById<TextView>(R.id.city_title)
        cityTitle.text = setMandatoryHintData("City")
        var stateTitle: TextView = findViewById<TextView>(R.id.state_title)
        stateTitle.text = setMandatoryHintData("State")
        var pincodeTitle: TextView = findViewById<TextView>(R.id.pincode_title)
        pincodeTitle.text = setMandatoryHintData("Pincode")
    }

    /**
     * The activity finishes without calling setResult, so the caller receives the default
     * cancelled result.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * The back icon closes the screen. Save builds a request only after checkFieldValidity passes,
     * so every read of the form below can rely on the validated lengths.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.address_back_btn -> onBackPressed()
            R.id.save_address_button -> {
                if (checkFieldValidity()) {
                    // New request objects are made on every valid save because the serviceability
                    // observer and promptAlertDialog read these fields later. They must reflect
                    // the latest attempt.
                    editRequest = EditAddressRequest()
                    addRequest = AddAddressRequest()
                    if (intent.getBooleanExtra("edit", false)) {
                        // The original addressId tells the server which address to replace. The
                        // chosen area is written to both area and address2.
                        editRequest.addressId = addressDetailsToEdit.addressId
                        editRequest.addressType = setAddressType(findViewById<RadioGroup>(R.id.address_type_group).checkedRadioButtonId)
                        editRequest.address_1 = findViewById<EditText>(R.id.et_flat).text.toString()
                        editRequest.name = findViewById<EditText>(R.id.et_name).text.toString()
                        editRequest.landmark = findViewById<EditText>(R.id.et_landmark).text.toString()
                        editRequest.city = findViewById<EditText>(R.id.et_city).text.toString()
                        // Country and countryId are fixed values here, not taken from the form.
                        editRequest.country = "India"
                        editRequest.area = selectedArea
                        editRequest.address2 = selectedArea
                        editRequest.state = findViewById<EditText>(R.id.et_state).text.toString()
                        editRequest.zoneId = zoneId
                        // The mobile number comes from the current customer, not from any field on
                        // this screen.
                        editRequest.mobile = Helper.customer.telephone
                        editRequest.countryId = "91"
                        editRequest.postcode = findViewById<EditText>(R.id.et_pincode).text.toString()
                        viewModel.editAddress(editRequest)
                    } else {
                        addRequest.addressType = setAddressType(findViewById<RadioGroup>(R.id.address_type_group).checkedRadioButtonId)
                        addRequest.address_1 = findViewById<EditText>(R.id.et_flat).text.toString()
                        addRequest.name = findViewById<EditText>(R.id.et_name).text.toString()
                        addRequest.landmark = findViewById<EditText>(R.id.et_landmark).text.toString()
                        addRequest.city = findViewById<EditText>(R.id.et_city).text.toString()
                        addRequest.country = "India"
                        addRequest.state = findViewById<EditText>(R.id.et_state).text.toString()
                        addRequest.mobile = Helper.customer.telephone
                        addRequest.countryId = "91"
                        addRequest.zoneId = zoneId
                        addRequest.area = selectedArea
                        addRequest.address_2 = selectedArea
                        addRequest.postcode = findViewById<EditText>(R.id.et_pincode).text.toString()
                        // With source 0, only serviceability is requested here. The
                        // deliveryServiceabilityLiveData observer then calls addAddress with
                        // addRequest if the check succeeds, or opens the not-serviceable dialog if
                        // it fails.
                        if (source == 0) {
                            viewModel.checkDeliveryServiceability(selectedArea, findViewById<EditText>(R.id.et_pincode).text.toString(), addRequest.landmark, addRequest.address_1, addRequest.city, addRequest.state)
                        } else if (source == 1) {
                            viewModel.addAddress(addRequest)
                        }
                    }
                }
            }
        }
    }

    /**
     * The fields are checked top to bottom and the method returns false at the first failure, so
     * only one field shows an error and takes focus. The rules are: name at least 2 characters,
     * flat at least 4, landmark at least 4, pincode exactly 6, area chosen, city at least 3, and
     * state at least 3. For example, name "Al" with flat "12B" fails on flat.
     */
    private fun checkFieldValidity(): Boolean {
        if (findViewById<EditText>(R.id.et_name).text.isEmpty()) {
            findViewById<EditText>(R.id.et_name).error = getString(R.string.address_name_warn_text)
            findViewById<EditText>(R.id.et_name).requestFocus()
            return false
        }
        if (findViewById<EditText>(R.id.et_name).text.length < 2) {
            findViewById<EditText>(R.id.et_name).error = getString(R.string.address_name_warn_text)
            findViewById<EditText>(R.id.et_name).requestFocus()
            return false
        }
        if (findViewById<EditText>(R.id.et_flat).text.isEmpty()) {
            findViewById<EditText>(R.id.et_flat).error = "Please enter a valid delivery address"
            findViewById<EditText>(R.id.et_flat).requestFocus()
            return false
        }
        if (findViewById<EditText>(R.id.et_flat).text.length < 4) {
            findViewById<EditText>(R.id.et_flat).error = "Please enter a valid delivery address"
            findViewById<EditText>(R.id.et_flat).requestFocus()
            return false
        }
        if (findViewById<EditText>(R.id.et_landmark).text.isEmpty()) {
            findViewById<EditText>(R.id.et_landmark).error = "Please enter valid landmark"
            findViewById<EditText>(R.id.et_landmark).requestFocus()
            return false
        }
        if (findViewById<EditText>(R.id.et_landmark).text.length < 4) {
            findViewById<EditText>(R.id.et_landmark).error = "Please enter valid landmark"
            findViewById<EditText>(R.id.et_landmark).requestFocus()
            return false
        }
        if (findViewById<EditText>(R.id.et_pincode).text.isEmpty()) {
            findViewById<EditText>(R.id.et_pincode).error = "Please enter pincode (must be of 6 digits)"
            findViewById<EditText>(R.id.et_pincode).requestFocus()
            return false
        }
        if (findViewById<EditText>(R.id.et_pincode).text.length != 6) {
            findViewById<EditText>(R.id.et_pincode).error = "Please enter pincode (must be of 6 digits)"
            findViewById<EditText>(R.id.et_pincode).requestFocus()
            return false
        }
        // A Spinner has no error text, so a toast reports this failure instead. The placeholder
        // string is rejected just like an empty selection.
        if (selectedArea.isEmpty() || selectedArea == "Select Area") {
            Toast.makeText(this@AddEditAddressActivity, "Please choose area", Toast.LENGTH_SHORT).show()
            findViewById<Spinner>(R.id.et_area).requestFocus()
            return false
        }
        if (findViewById<EditText>(R.id.et_city).text.isEmpty()) {
            findViewById<EditText>(R.id.et_city).error = "Please enter a city (must be greater than 2 characters)"
            findViewById<EditText>(R.id.et_city).requestFocus()
            return false
        }
        if (findViewById<EditText>(R.id.et_city).text.length < 3) {
            findViewById<EditText>(R.id.et_city).error = "Please enter a city (must be greater than 2 characters)"
            findViewById<EditText>(R.id.et_city).requestFocus()
            return false
        }
        if (findViewById<EditText>(R.id.et_state).text.isEmpty()) {
            findViewById<EditText>(R.id.et_state).error = "Please enter your state (must be greater than 2 characters)"
            findViewById<EditText>(R.id.et_state).requestFocus()
            return false
        }
        return if (findViewById<EditText>(R.id.et_state).text.length < 3) {
            findViewById<EditText>(R.id.et_state).error = "Please enter your state (must be greater than 2 characters)"
            findViewById<EditText>(R.id.et_state).requestFocus()
            false
        } else {
            true
        }
    }

    /**
     * Maps the checked radio button id to the type string sent to the server. If no button is
     * checked, the id is -1 and falls to the default "Other".
     */
    private fun setAddressType(type: Int): String {
        var addressType = "Other"
        when (type) {
            R.id.homeAddress -> addressType = "Home"
            R.id.officeAddress -> addressType = "Office"
            R.id.othersAddress -> addressType = "Other"
        }
        return addressType
    }

    /**
     * This is the reverse of setAddressType and is used to restore the radio selection. Any string
     * other than the three known ones maps to the "Other" button.
     */
    private fun getAddressType(addressType: String): Int {
        var address = R.id.othersAddress
        when (addressType) {
            "Home" -> address = R.id.homeAddress
            "Office" -> address = R.id.officeAddress
            "Other" -> address = R.id.othersAddress
        }
        return address
    }

    // requests built from the form to edit or add an address respectively
    private var editRequest = EditAddressRequest()
    /**
     * Both requests are replaced on each valid save in onClick. The serviceability observer and
     * promptAlertDialog read the most recent pair.
     */
    private var addRequest = AddAddressRequest()
    /**
     * Every observer is bound to this activity's lifecycle. The edit and add observers skip null
     * values and post null after handling a response, so that response is not handled a second
     * time.
     */
    private fun observeLiveData() {
        viewModel.editAddressLiveData.observe(this, object : Observer<AddressListResponse?> {
            override fun onChanged(response: AddressListResponse?) {
                if (response != null) {
                    if (response.success) {
                        if (response.data.allAddress != null && (response.data.allAddress?.size ?: 0) > 0) {
                            val returnIntent = Intent()
                            val bundle = Bundle()
                            // The first entry of allAddress goes back as "address". "position"
                            // echoes the "editedPosition" extra (default 0) so the caller knows
                            // which list item was edited.
                            bundle.putParcelable("address", response.data.allAddress?.get(0))
                            bundle.putInt("position", intent.getIntExtra("editedPosition", 0))
                            returnIntent.putExtras(bundle)
                            // The result uses the custom EDIT_ADDRESS_RESULT code rather than
                            // RESULT_OK, so the caller must check for this code.
                            setResult(Constants.EDIT_ADDRESS_RESULT, returnIntent)
                            finish()
                        } else {
                            Toast.makeText(this@AddEditAddressActivity, "Empty Result ", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        if (!response.errors.isNullOrEmpty()) {
                            Toast.makeText(this@AddEditAddressActivity, response.errors[0], Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(this@AddEditAddressActivity, "Api Response Failure", Toast.LENGTH_SHORT).show()
                        }
                    }
                    // Posting null clears the handled response. The null check above then makes a
                    // redelivery do nothing.
                    viewModel.editAddressLiveData.postValue(null)
                }
            }
        })
        // the saved address list is not used on this screen
        viewModel.savedAddressListLiveData.observe(this, Observer { })
        // A successful response with an empty address list is treated like a failure here: the
        // first server error is shown if there is one, otherwise a generic message.
        viewModel.addAddressLiveData.observe(this, object : Observer<AddressListResponse?> {
            override fun onChanged(response: AddressListResponse?) {
                if (response != null) {
                    if (response.success) {
                        if (response.data.allAddress != null && (response.data.allAddress?.size ?: 0) > 0) {
                            val returnIntent = Intent()
                            val bundle = Bundle()
                            bundle.putParcelable("address", response.data.allAddress?.get(0))
                            // A new address always reports position 0 to the caller.
                            bundle.putInt("position", 0)
                            returnIntent.putExtras(bundle)
                            setResult(Constants.ADD_ADDRESS_RESULT, returnIntent)
                            finish()
                        } else {
                            if (!response.errors.isNullOrEmpty()) {
                                Toast.makeText(this@AddEditAddressActivity, response.errors[0], Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(this@AddEditAddressActivity, "Api Response Failure", Toast.LENGTH_SHORT).show()
                            }
                        }
                    } else {
                        if (!response.errors.isNullOrEmpty()) {
                            Toast.makeText(this@AddEditAddressActivity, response.errors[0], Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(this@AddEditAddressActivity, "Api Response Failure", Toast.LENGTH_SHORT).show()
                        }
                    }
                    // The handled add response is cleared in the same way as the edit response.
                    viewModel.addAddressLiveData.postValue(null)
                }
            }
        })

        // On success, the address is added only in add mode, using the addRequest built at save
        // time. On failure, the server message is shown in the not-serviceable dialog. This value
        // is not cleared after it is handled.
        viewModel.deliveryServiceabilityLiveData.observe(this, Observer { serviceabilityResponse ->
            if (serviceabilityResponse.success) {
                if (!intent.getBooleanExtra("edit", false)) {
                    viewModel.addAddress(addRequest)
                }
            } else {
                promptAlertDialog(this, serviceabilityResponse.message)
            }
        })
        // A successful lookup fills city, state and zoneId, using an empty string for any null,
        // and rebuilds the area list with the placeholder at index 0. In edit mode it reselects
        // the saved area. In all other cases it resets the selection, so the user must pick an
        // area again after each new pincode.
        viewModel.postcodeResponseLiveData.observe(this, Observer { postcodeRelatedDetailsResponse ->
            if (postcodeRelatedDetailsResponse.success) {
                findViewById<EditText>(R.id.et_city).setText(postcodeRelatedDetailsResponse.data.postcodeDetails.city ?: "")
                findViewById<EditText>(R.id.et_state).setText(postcodeRelatedDetailsResponse.data.postcodeDetails.state ?: "")
                zoneId = postcodeRelatedDetailsResponse.data.postcodeDetails.zoneId ?: ""
                // The list is cleared in place and not reassigned, because arrayAdapter holds this
                // exact instance.
                this.areaList.clear()

                this.areaList.add("Select Area")
                this.areaList.addAll(postcodeRelatedDetailsResponse.data.postcodeDetails.areaList)
                arrayAdapter!!.notifyDataSetChanged()
                if (intent.getBooleanExtra("edit", false)) {
                    Log.e("areaSelected", addressDetailsToEdit!!.address2 + "non empty")
                    selectedArea = ""
                    val myTextView = findViewById<Spinner>(R.id.et_area)
                        // The loop does not break, so if the saved area appears twice the later
                        // index wins. For example, with ["Select Area", "A", "B"] and a saved area
                        // of "B", the spinner selects 2 and selectedArea becomes "B".
                        for (i in areaList.indices) {
                            if (areaList.get(i).equals(addressDetailsToEdit!!.address2)) {
                                myTextView.setSelection(i)
                                selectedArea = areaList.get(i)
                            }
                        }
                } else {
                    selectedArea = ""
                }
                // If no match was found, the spinner returns to the placeholder. selectedArea is
                // then empty or the placeholder text, and validation rejects both.
                if (selectedArea.isEmpty()) {
                    findViewById<Spinner>(R.id.et_area).setSelection(0)
                }
            } else {
                if (!postcodeRelatedDetailsResponse.errors.isNullOrEmpty()) {
                    Toast.makeText(this@AddEditAddressActivity, postcodeRelatedDetailsResponse.errors[0], Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this@AddEditAddressActivity, "Api Response Failure", Toast.LENGTH_SHORT).show()
                }
            }
        })
        // The progress dialog follows the view model's loading flag, and null values are ignored.
        viewModel.progressLIveData.observe(this, Observer { aBoolean ->
            if (aBoolean != null) {
                Log.e("progress", aBoolean.toString())
                if (aBoolean!!) {
                    progressBar.show()
                } else {
                    progressBar.dismiss()
                }
            }
        })
    }

    /**
     * Builds the not-serviceable dialog with the server message. Continue opens
     * RecommendedShopsActivity with the area, pincode and location of the current request, using
     * the edit or add request according to the "edit" extra. This activity stays open underneath.
     * Cancel only closes the dialog.
     */
    private fun promptAlertDialog(context: Context?, text: String) {
        context?.let {
            val dialogBuilder = RevampDialog.Builder().setMessage(text)
                .setIcon(R.drawable.offers_black)
            dialogBuilder.rightButtonText = "Continue"
            dialogBuilder.rightListener = (object : RevampDialog.OnActionPerformedListener {
                override fun onLeftBtnClicked() {}
                override fun onMidBtnClicked() {}
                override fun onRightBtnClicked() {
                    // The builder's dialog is read only when the button is clicked, after build()
                    // has run further down.
                    val dialog = dialogBuilder.dialog
                    if (intent.getBooleanExtra("edit", false)) {
                        val `in` = Intent(this@AddEditAddressActivity, RecommendedShopsActivity::class.java)
                        `in`.putExtra("source", Constants.SOURCE_MANUAL_LOCATION)
                        `in`.putExtra("area_store", editRequest.area)
                        `in`.putExtra("pincode", editRequest.postcode)
                        `in`.putExtra(Constants.DELIVERY_LOCATION_NAME, editRequest.toLatLongArea())
                        // The progress bar is dismissed before leaving, so it does not stay on
                        // screen over this activity.
                        progressBar.dismiss()
                        startActivity(`in`)
                    } else {
                        val `in` = Intent(this@AddEditAddressActivity, RecommendedShopsActivity::class.java)
                        `in`.putExtra("source", Constants.SOURCE_MANUAL_LOCATION)
                        `in`.putExtra("area_store", addRequest.area)
                        `in`.putExtra("pincode", addRequest.postcode)
                        `in`.putExtra(Constants.DELIVERY_LOCATION_NAME, addRequest.toLatLongArea())
                        progressBar.dismiss()
                        startActivity(`in`)
                    }
                    dialog.dismiss()
                }
            })
            dialogBuilder.leftButtonText = "Cancel"
            dialogBuilder.leftListener = (object : RevampDialog.OnActionPerformedListener {
                override fun onLeftBtnClicked() {
                    dialogBuilder.dialog.dismiss()
                }

                override fun onMidBtnClicked() {}
                override fun onRightBtnClicked() {}
            })
            // The dialog is shown through the fragment manager with a fixed tag.
            dialogBuilder.build().show(supportFragmentManager, "not_serviceable_dialog")
        }
    }

    /**
     * Appends " *" to the label and colours only those two characters. For example, "Name" becomes
     * "Name *" with the span covering indexes 4 to 6. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted
     * at either edge uncoloured.
     */
    fun setMandatoryHintData(hintData: String): SpannableStringBuilder {
        val ssBuilder = SpannableStringBuilder()
        ssBuilder.append(hintData)
        val start = ssBuilder.length
        ssBuilder.append(" *")
        val end = ssBuilder.length
        ssBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.carousel2)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ssBuilder
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * The position indexes areaList directly, which is valid because the adapter shows this same
     * list. Choosing position 0 stores the placeholder, and validation rejects it.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        selectedArea = areaList.get(position)
    }

    /**
     * A screen-view event is logged on every resume, including returns from
     * RecommendedShopsActivity. vendor_id is added only when the stored value is not null or
     * blank.
     */
    override fun onResume() {
        super.onResume()
        val vendorId = prefs.getString(Constants.VENDOR_ID, "")
        Helper.moEngageScreenViewEvent(this, "Add Edit Address Page")
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Add Edit Address Page")
            param(FirebaseAnalytics.Param.SCREEN_CLASS, this@AddEditAddressActivity.javaClass.name)
            if (!vendorId.isNullOrBlank()) {
                param("vendor_id", vendorId)
            }
        }
    }
}
