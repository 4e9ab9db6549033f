// Stands in for florent37's ViewTooltip (not served; the code calls a variant of its API): a tooltip at a view, drawn by the Balloon stand-in.
package com.github.florent37.viewtooltip

import android.view.View
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon

class ViewTooltip private constructor(private val view: View) {
    enum class Position { TOP, BOTTOM }

    fun interface ListenerHide {
        fun onHide(view: View)
    }

    private val balloon = Balloon(view)
    private var clickToHide = false

    fun text(text: CharSequence) = apply { balloon.text = text }
    fun textColor(color: Int) = apply { balloon.textColor = color }
    fun color(color: Int) = apply { balloon.backgroundColor = color; balloon.setArrowColor(color) }
    fun clickToHide(clickToHide: Boolean) = apply { this.clickToHide = clickToHide }
    fun corner(radius: Int) = apply { balloon.cornerRadius = radius }
    fun padding(left: Int, top: Int, right: Int, bottom: Int) = apply { balloon.setPadding(left, top, right, bottom) }
    fun shadow(elevation: Float, color: Int) = apply { balloon.elevation = elevation }
    fun textSize(unit: Int, size: Float) = apply { balloon.setTextSize(unit, size) }
    fun distanceWithView(distance: Int) = apply { balloon.setMargin(distance) }
    fun arrowSize(width: Int, height: Int) = apply { balloon.arrowWidth = width; balloon.arrowHeight = height }

    /** The tooltip above the view (TOP) has its arrow at its bottom. */
    fun position(position: Position) = apply {
        balloon.arrowOrientation = if (position == Position.TOP) ArrowOrientation.BOTTOM else ArrowOrientation.TOP
    }

    /** [listener] is called when the tooltip closes; the first argument is not used. */
    fun onHide(unused: Int, listener: ListenerHide) = apply { balloon.onDismiss = { listener.onHide(view) } }

    /** Shows the tooltip for [duration] milliseconds. */
    fun show(duration: Long) = apply {
        if (clickToHide) balloon.setOnBalloonClickListener(0) { _, b -> b.dismiss() }
        balloon.autoDismissDuration = duration
        balloon.show()
    }

    companion object {
        @JvmStatic
        fun on(view: View) = ViewTooltip(view)
    }
}
