package com.vallevik.ui.activities

import com.google.android.gms.maps.GoogleMap

/**
 * When the map stops moving, the point under the centre pin becomes the address being added and
 * its address text is looked up.
 */
class CameraIdleListener(val activity: AddAutomaticAddressActivity) : GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() {
        val target = activity.googleMap?.cameraPosition?.target ?: return
        activity.enterCameraListener = true
        activity.mCurrentLocation = target
        activity.getMapAddressText(target)
    }
}
