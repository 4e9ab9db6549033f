/*
 * TextView that uses the same FontText attributes for font and dashed underline as the EditText,
 * with defaults of dash 6 and padding 7. It also reads drawable_sized_by_text. When that flag is
 * set, init rasterises the start and end compound drawables and rescales them to 1.1 times the
 * text size, keeping their aspect ratio. Both the resizing and the underline setup happen once, in
 * init.
 */
package com.vallevik.utilities

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.vallevik.R

class FontText(context: Context, attrs: AttributeSet?, defStyle: Int) :
        AppCompatTextView(context, attrs, defStyle) {

    private var dashWidth: Float = 0f
    private var dashPadding: Int = 0
    private var underlineColor: Int = 0
    private lateinit var mRect: Rect
    private lateinit var mPaint: Paint

    /**
     * Returns a BitmapDrawable's own bitmap without copying. Any other drawable is drawn into a
     * new ARGB_8888 bitmap.
     */
    private fun drawableToBitmap(drawable: Drawable?): Bitmap? {

        var bitmap: Bitmap? = null

        if (drawable == null) {
            return null
        } else if (drawable is BitmapDrawable) {

            bitmap = drawable.bitmap

        } else {

            val rect = drawable.bounds
            var width = drawable.intrinsicWidth
            var height = drawable.intrinsicHeight

            // Non-empty bounds take precedence over the intrinsic size. A drawable with no
            // intrinsic size, such as -1 by -1, falls back to a 1×1 bitmap.
            if (!rect.isEmpty) {
                width = drawable.bounds.width()
                height = drawable.bounds.height()
            }
            bitmap = Bitmap.createBitmap(
                if (width > 0) width else 1,
                if (height > 0) height else 1,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)

            // This overwrites the drawable's bounds to match the bitmap.
            drawable.setBounds(0, 0, canvas.width, canvas.height)

            drawable.draw(canvas)
        }

        return bitmap
    }

    /**
     * Width is the target height times the aspect ratio, truncated. A 200×100 bitmap with a height
     * of 33 becomes 66×33.
     */
    private fun getResizedDrawable(textView: AppCompatTextView, bitmap: Bitmap?, mHeight: Int): Drawable? {

        bitmap?.let {
            val imageAspectRatio: Float = bitmap.width.toFloat() / bitmap.height

            val resizedBitmap = Bitmap.createScaledBitmap(bitmap, (mHeight * imageAspectRatio).toInt(), mHeight, true)

            return BitmapDrawable(textView.resources, resizedBitmap)
        }

        return null
    }

    private fun setDrawableSizeAsText(){

        // Scale the start and end drawables to the height of the text
        var bitmapSource = compoundDrawablesRelative[0]
        if (bitmapSource != null) {
            val bitmap = drawableToBitmap(bitmapSource)
            if (bitmap != null) {
                // textSize is in pixels, so text 30 px tall gives icons 33 px high.
                bitmapSource = getResizedDrawable(this, bitmap, (textSize * 1.1).toInt())
            }
        }
        var bitmapEnd = compoundDrawablesRelative[2]
        if (bitmapEnd != null) {
            val bitmap = drawableToBitmap(bitmapEnd)
            if (bitmap != null) {
                bitmapEnd = getResizedDrawable(this, bitmap, (textSize * 1.1).toInt())
            }
        }

        //this binds the drawables to this view
        setCompoundDrawablesWithIntrinsicBounds(bitmapSource, null , bitmapEnd, null)
    }

    private fun underline(color: Int, dashWidth: Float, dashPadding: Int) {
        mRect = Rect()
        mPaint = Paint()
        mPaint.style = Paint.Style.STROKE
        mPaint.color = color
        mPaint.pathEffect = DashPathEffect(floatArrayOf(dashWidth, dashWidth), 0f)
        mPaint.strokeWidth = 1.5f
    }

    /* Draws a dashed line below each text line, offset by dashPadding from the line's baseline
     */
    override fun onDraw(canvas: Canvas) {
        // mPaint and mRect are set only when underlineColor is non-zero, so the same check guards
        // their use.
        var firstBaseLine: Int
        if (underlineColor != 0) {
            val count = lineCount
            for (i in 0 until count) {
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
        super.onDraw(canvas)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
    }

    /**
     * Passes 0 as the default style attribute, unlike the editTextStyle default of the EditText
     * variant.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.FontText)
        val fontName = attributes.getString(R.styleable.FontText_text_font)
        val drawableSizedByText = attributes.getBoolean(R.styleable.FontText_drawable_sized_by_text, false)
        underlineColor = attributes.getColor(R.styleable.FontText_underlineColor, 0)
        // Dash length defaults to 6 and padding to 7 when XML omits them.
        dashWidth = attributes.getFloat(R.styleable.FontText_dashWidth, 6f)
        dashPadding = attributes.getInt(R.styleable.FontText_dashPadding, 7)
        attributes.recycle()
        if (!TextUtils.isEmpty(fontName)) {
            val fontsManger = FontManager.getInstance()
            val font = fontsManger?.getFont(fontName!!)
            val textSize = textSize
            val textStyle = typeface?.style ?: Typeface.NORMAL
            if (font != null) {
                setTypeface(font, textStyle)
            } else {
                val msg = String.format("Could not create a font from asset: %s", fontName)
                Log.d("FontText", msg)
            }
        }
        // Only drawables present during construction are resized, so drawables set later keep
        // their own size.
        if (drawableSizedByText) {
            setDrawableSizeAsText()
        }
        // A colour of 0 skips the underline entirely.
        if (underlineColor != 0) {
            underline(underlineColor, dashWidth, dashPadding)
        }
    }
}
