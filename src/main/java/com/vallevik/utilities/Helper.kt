package com.vallevik.utilities

import android.content.Context
import com.vallevik.retrofit.response.LatLngAndArea
import com.vallevik.utilities.SharedPreferencesHelper.set
import com.vallevik.viewmodel.RecommendedShopsViewModel

class Helper {
    companion object {
        suspend fun checkServiceability(
            location: LatLngAndArea?,
            vendorId: String?,
            viewModel: RecommendedShopsViewModel,
            showDialog: Boolean,
            context: Context,
            progressBar: CustomProgressBar,
        ): Boolean {
            // A null location or vendorId skips both checks. The result is then null, and the test
            // below treats null as serviceable.
            val serviceabilityResponse = when {
                location != null && vendorId != null -> when {
                    // If either coordinate is empty, the address fields are used for the check.
                    // Otherwise the check uses latitude and longitude.
                    location.lattitude.isEmpty() || location.longitude.isEmpty() -> {
                        viewModel.checkDeliveryServiceability(location.area,
                            location.pincode,
                            route = location.route,
                            city = location.city,
                            state = location.state,
                            vendorId = vendorId)
                    }
                    else -> {
                        viewModel.checkDeliveryServiceabilityAuto(location.lattitude,
                            location.longitude,
                            vendorId)
                    }
                }
                else -> null
            }

            // This passes on a null response. It also passes on a successful response that either
            // has no data or reports serviceability. Both branches dismiss the progress bar and
            // post false.
            return if ((serviceabilityResponse == null || serviceabilityResponse.success) && (serviceabilityResponse == null ||
                        serviceabilityResponse.data == null || serviceabilityResponse.data.serviceability)
            ) {
                // With a null response or no data, both distances are stored as null.
                prefs.set(Constants.STORE_CUSTOMER_DISTANCE,
                    serviceabilityResponse?.data?.customerDistance)
                prefs.set(Constants.STORE_VENDOR_DISTANCE,
                    serviceabilityResponse?.data?.vendorDistance)
                progressBar.dismiss()
                viewModel.progressLiveData.postValue(false)
                true
            } else {
                if (showDialog) {
                    showStoreNoteServiceableAlertDialog(context, serviceabilityResponse?.message)
                }
                progressBar.dismiss()
                viewModel.progressLiveData.postValue(false)
                false
            }
        }
    }
}
