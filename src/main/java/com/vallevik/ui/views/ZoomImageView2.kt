package com.vallevik.ui.views

import android.content.Context
import android.util.AttributeSet

/**
 * The zoomable image of a product-detail page (product_image_item).
 */
class ZoomImageView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ZoomImageView(context, attrs)
