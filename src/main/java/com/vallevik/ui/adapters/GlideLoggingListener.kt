/*
 * Logs Glide drawable load failures and successes for debugging without changing how Glide handles
 * either result.
 */
package com.vallevik.ui.adapters

import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

public class GlideLoggingListener : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
            Log.d("GlideFailed", "$e")
        // Returning false leaves Glide to handle the failure itself, so any error placeholder
        // still shows.
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        Log.d("Glide","OnResourceReady" +""+ dataSource.toString() +""+ model.toString() +"bitmap"+ target?.getRequest().toString())
        // Returning false lets Glide set the drawable on the target as usual.
        return false
    }
}
