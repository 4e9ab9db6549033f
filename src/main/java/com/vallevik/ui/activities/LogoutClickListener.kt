package com.vallevik.ui.activities

import android.content.DialogInterface
import com.vallevik.retrofit.request.LogoutRequest
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper

class LogoutClickListener(val activity: HomePageActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()

        val headers = HashMap<String, String>()
        // The same token goes both in the Bearer header and in the request body.
        headers["Authorization"] = "Bearer ${Helper.customer.auth_token}"
        val customer = Helper.customer
        activity.viewModel.logout(
            headers,
            LogoutRequest(
                Constants.api_version,
                customer.auth_token,
                Helper.deviceId
            )
        )


    }
}
