/*
 * Pinch gestures scale a zoom matrix around the fingers' focus, with the total scale kept between
 * 1 and 4. Drags move the picture only while it is zoomed, and a double tap resets it. All three
 * paths end in applyZoom. At 1x it goes back to fit-center; otherwise it lays the zoom matrix over
 * a saved copy of the fit-center matrix. scale and zoom must change together.
 */
package com.vallevik.ui.views

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView whose picture can be pinch-zoomed (1x to 4x), dragged while zoomed, and reset by a
 * double tap.
 */
open class ZoomImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private val zoom = Matrix()
    private val baseMatrix = Matrix()
    private var scale = 1f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The factor is clamped against the total. For example, at scale 3 a detector factor
            // of 2 would give 6, which is clamped to 4, so the factor becomes 4/3 and scale ends
            // at 4.
            val factor = (scale * detector.scaleFactor).coerceIn(1f, 4f) / scale
            scale *= factor
            zoom.postScale(factor, factor, detector.focusX, detector.focusY)
            applyZoom()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            // At 1x there is nothing to pan, so the picture stays fit-centred.
            if (scale <= 1f) return false
            zoom.postTranslate(-dx, -dy)
            applyZoom()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // The zoom matrix is cleared inside applyZoom, because scale is now at most 1.
            scale = 1f
            applyZoom()
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // While zoomed, keep the gesture from the parent (e.g. a pager).
        parent?.requestDisallowInterceptTouchEvent(scale > 1f)
        // Returning true keeps the move and up events of the gesture coming here, which both
        // detectors need.
        return true
    }

    private fun applyZoom() {
        if (scale <= 1f) {
            zoom.reset()
            scaleType = ScaleType.FIT_CENTER
            return
        }
        // The zoom applies on top of the picture's fit-center placement.
        if (scaleType != ScaleType.MATRIX) {
            // The snapshot is taken only when switching into MATRIX, while imageMatrix still holds
            // the fit-center placement. Later calls reuse it, so the zoom is never applied twice.
            baseMatrix.set(imageMatrix)
            scaleType = ScaleType.MATRIX
        }
        // postConcat applies the zoom after the base, in view coordinates, matching the view-space
        // focus points used in onScale.
        imageMatrix = Matrix(baseMatrix).apply { postConcat(zoom) }
    }
}
