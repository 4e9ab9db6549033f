/*
 * Shows the image at the URL passed in the "bill_image_url" extra in a zoomable view, with a
 * placeholder while it loads. A close button finishes the activity, and the status bar is made
 * opaque black where the API level allows it.
 */
package com.vallevik.ui.activities

import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.vallevik.R
import com.vallevik.ui.views.ZoomImageView

class ZoomImageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zoom)

        val imgUrl = intent.getStringExtra("bill_image_url")
        // A missing or empty URL skips loading and leaves the view as laid out.
        if (imgUrl != null && imgUrl.isNotEmpty()) {
            Glide.with(this).load(imgUrl)
                .placeholder(R.drawable.img_placeholder)
                .into(findViewById<ZoomImageView>(R.id.ivZoomPhoto))
        }

        findViewById<ImageButton>(R.id.closeButton).setOnClickListener { finish() }

        val window = window
        // Removes any translucent status bar flag so the colour set below is the one that shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.black)
        }
    }
}
