// Stands in for the tooltip library's OnBalloonClickListener (the API the code calls is served by no version of skydoves Balloon).
package com.skydoves.balloon

import android.view.View

fun interface OnBalloonClickListener {
    fun onClick(view: View, balloon: Balloon)
}
