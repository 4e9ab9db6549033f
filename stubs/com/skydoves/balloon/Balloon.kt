// Stands in for the tooltip library the code calls, in the package of the nearest real one (skydoves Balloon, whose served versions have another API): shows its text in a PopupWindow at its anchor.
package com.skydoves.balloon

import android.graphics.Color
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.PathShape
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * The popup is built only in show: a TextView styled by the setters, with a triangle view above it
 * for a TOP arrow or below it for BOTTOM. A PopupWindow drops it below the anchor, or lifts it
 * above by the measured content height plus margin. show does nothing while showing or before the
 * anchor has a window. create posts show to the anchor, so setters called right after create, on
 * the same thread, still apply.
 */
class Balloon internal constructor(private val anchor: View) {
    var text: CharSequence = ""
    var textColor = Color.BLACK
    var backgroundColor = Color.WHITE
    var cornerRadius = 0
    var dismissWhenTouchOutside = false
    var arrowOrientation = ArrowOrientation.BOTTOM
    /** Milliseconds after which the balloon closes itself; 0: it stays. */
    var autoDismissDuration = 0L
    internal var arrowWidth = 0
    internal var arrowHeight = 0
    internal var elevation = 0f
    internal var onDismiss: (() -> Unit)? = null
    private var arrowColor = Color.WHITE
    private var arrowPaddingStart = 0
    private var arrowPaddingEnd = 0
    private val padding = IntArray(4)
    private var margin = 0
    private var borderWidth = 0f
    private var borderColor = Color.TRANSPARENT
    private var textSizeUnit = TypedValue.COMPLEX_UNIT_SP
    private var textSize = 12f
    private var clickListener: OnBalloonClickListener? = null
    private var popup: PopupWindow? = null

    val isShowing: Boolean get() = popup?.isShowing == true

    fun setArrowSize(size: Int) {
        arrowWidth = size
        arrowHeight = size / 2
    }

    fun setArrowColor(color: Int) { arrowColor = color }

    fun setArrowPadding(start: Int, end: Int) {
        arrowPaddingStart = start
        arrowPaddingEnd = end
    }

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        intArrayOf(left, top, right, bottom).copyInto(padding)
    }

    fun setMargin(margin: Int) { this.margin = margin }

    fun setBorder(width: Float, color: Int) {
        borderWidth = width
        borderColor = color
    }

    fun setTextSize(unit: Int, size: Float) {
        textSizeUnit = unit
        textSize = size
    }

    /** [listener] is called when the balloon is tapped; the first argument is not used. */
    fun setOnBalloonClickListener(unused: Int, listener: OnBalloonClickListener) {
        clickListener = listener
    }

    fun show() {
        if (isShowing || anchor.windowToken == null) return
        val context = anchor.context
        val label = TextView(context).apply {
            text = this@Balloon.text
            setTextColor(textColor)
            setTextSize(textSizeUnit, textSize)
            setPadding(padding[0], padding[1], padding[2], padding[3])
            background = GradientDrawable().apply {
                setColor(backgroundColor)
                cornerRadius = this@Balloon.cornerRadius.toFloat()
                setStroke(borderWidth.toInt(), borderColor)
            }
        }
        val up = arrowOrientation == ArrowOrientation.TOP
        val triangle = Path().apply {
            if (up) { moveTo(0f, 1f); lineTo(1f, 0f); lineTo(2f, 1f) } else { moveTo(0f, 0f); lineTo(2f, 0f); lineTo(1f, 1f) }
            close()
        }
        val arrow = View(context).apply {
            background = ShapeDrawable(PathShape(triangle, 2f, 1f)).apply { paint.color = arrowColor }
            layoutParams = LinearLayout.LayoutParams(arrowWidth, arrowHeight).apply {
                marginStart = arrowPaddingStart
                marginEnd = arrowPaddingEnd
            }
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            if (up) addView(arrow)
            addView(label)
            if (!up) addView(arrow)
            setOnClickListener { clickListener?.onClick(it, this@Balloon) }
        }
        popup = PopupWindow(content, WRAP_CONTENT, WRAP_CONTENT).apply {
            isOutsideTouchable = dismissWhenTouchOutside
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            elevation = this@Balloon.elevation
            setOnDismissListener { onDismiss?.invoke() }
            if (up) {
                showAsDropDown(anchor, 0, margin)
            } else {
                content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                showAsDropDown(anchor, 0, -(anchor.height + content.measuredHeight + margin))
            }
        }
        if (autoDismissDuration > 0) anchor.postDelayed({ dismiss() }, autoDismissDuration)
    }

    fun dismiss() {
        popup?.dismiss()
        popup = null
    }

    companion object {
        /** A balloon at [anchor]; it shows once the caller has set it up (on the anchor's next frame). */
        @JvmStatic
        fun create(anchor: View): Balloon = Balloon(anchor).also { anchor.post { it.show() } }
    }
}
