/*
 * EditText that reads the FontText styleable attributes for a font name, underline colour, dash
 * width and dash padding. It applies the font through FontManager and keeps the current bold or
 * italic style. When the underline colour is non-zero, init builds a dashed Paint, and onDraw
 * strokes one dashed line under every text line before the text itself is drawn.
 */
package com.vallevik.utilities

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.vallevik.R

class DashedEditText(context: Context, attrs: AttributeSet?, defStyle: Int) :
    AppCompatEditText(context, attrs, defStyle) {

    /**
     * Dash length read from XML, defaulting to 1.5.
     */
    private var dashWidth: Float = 0f
    /**
     * Distance in pixels below each line's baseline, defaulting to 5.
     */
    private var dashPadding: Int = 0
    /**
     * Zero means no underline, and then mRect and mPaint are never initialised.
     */
    private var underlineColor: Int = 0
    private lateinit var mRect: Rect
    private lateinit var mPaint: Paint

    private fun underline(color: Int, dashWidth: Float, dashPadding: Int) {
        mRect = Rect()
        mPaint = Paint()
        mPaint.style = Paint.Style.STROKE
        mPaint.color = color
        // The dash and the gap have the same length, so with 1.5 each line is 1.5 px drawn, then
        // 1.5 px blank.
        mPaint.pathEffect = DashPathEffect(floatArrayOf(dashWidth, dashWidth), 0f)
        mPaint.strokeWidth = 1.5f
    }

    /* Draws a dashed line below each text line, offset by dashPadding from the line's baseline
     */
    override fun onDraw(canvas: Canvas) {
        var firstBaseLine: Int
        // This guard must match the one in init, because mRect and mPaint are lateinit and set
        // only there.
        if (underlineColor != 0) {
            val count = lineCount
            for (i in 0 until count) {
                // getLineBounds fills mRect with the line's box and returns its baseline. With a
                // baseline of 40 and padding 5, the dash is drawn at y = 45.
                firstBaseLine = getLineBounds(i, mRect)
                canvas.drawLine(
                    mRect.left.toFloat(),
                    (firstBaseLine + dashPadding).toFloat(),
                    mRect.right.toFloat(),
                    (firstBaseLine + dashPadding).toFloat(),
                    mPaint
                )
            }
        }
        // Drawing before super places the text above the dashes.
        super.onDraw(canvas)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
    }

    /**
     * Defaulting to editTextStyle keeps the normal EditText look when only attrs are passed.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.editTextStyle)

    constructor(context: Context) : this(context, null)

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.FontText)
        val fontName = attributes.getString(R.styleable.FontText_text_font)
        underlineColor = attributes.getColor(R.styleable.FontText_underlineColor, 0)
        dashWidth = attributes.getFloat(R.styleable.FontText_dashWidth, 1.5f)
        dashPadding = attributes.getInt(R.styleable.FontText_dashPadding, 5)
        // The TypedArray is recycled once all values are read, and before the font lookup.
        attributes.recycle()
        if (!TextUtils.isEmpty(fontName)) {
            val fontsManger = FontManager.getInstance()
            val font = fontsManger?.getFont(fontName!!)
            val textSize = textSize
            // The existing style is reused so the new font keeps any bold or italic set in XML.
            val textStyle = typeface?.style ?: Typeface.NORMAL
            if (font != null) {
                setTypeface(font, textStyle)
            } else {
                val msg = String.format("Could not create a font from asset: %s", fontName)
                Log.d("FontText", msg)
            }
        }
        if (underlineColor != 0) {
            underline(underlineColor, dashWidth, dashPadding)
        }
    }
}
