/*
 * Provides rich push helpers: one reads the app's display label through the package manager, and
 * one widens landscape bitmaps to the screen width while keeping their aspect ratio.
 */
package app.richpush

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.util.Log

/*
 * Util functions for rich push.
 */

fun getAppName(context: Context): String {
    val packageManager = context.packageManager
    val applicationInfo = packageManager
        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)

    return packageManager.getApplicationLabel(applicationInfo) as String
}


fun scaleLandscapeBitmap2(context: Context, imageBitmap: Bitmap): Bitmap {

    if (imageBitmap.width > imageBitmap.height) {

        val resources = context.resources;
        val displayMetrics = resources.displayMetrics;
        // Multiplying before dividing keeps the aspect ratio, e.g. a 400x200 image on a
        // 1080-pixel-wide screen gives 200*1080/400 = 540, so it becomes 1080x540.
        val height = imageBitmap.height * displayMetrics.widthPixels / imageBitmap.width
        try {
            val bitmap = Bitmap.createScaledBitmap(
                imageBitmap,
                displayMetrics.widthPixels,
                height,
                true
            )
            return bitmap;
        } catch (e: Exception) {
            Log.e("RichPush_1.2.01_RichPushUtils", " scaleLandscapeBitmap() : ", e)
            // If scaling throws, the caller still gets the original unscaled bitmap.
            return imageBitmap;
        }
    } else {

        // Square and portrait images are returned unchanged.
        return imageBitmap;

    }


}
