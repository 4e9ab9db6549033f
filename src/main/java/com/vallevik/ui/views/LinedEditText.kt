/*
 * An edit text that draws a dashed rule under each row and, once it holds more than one row, a "1.
 * ", "2. " label at the left of each. The row total lives in count. A click or focus raises it
 * from one to two, and a newline typed at the end of the last row adds one, up to ten. Deleting a
 * range that holds a newline removes one, and each draw raises it to the laid-out line count.
 * onMeasure sizes defRect to the last label, getCompoundPaddingLeft shifts the text right by that
 * width, and onDraw paints rules and labels before the text.
 */
package com.vallevik.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import com.vallevik.R
import com.vallevik.utilities.Helper
import com.vallevik.utilities.indexesOf

@SuppressLint("ClickableViewAccessibility")
class LinedEditText : AppCompatEditText, View.OnClickListener,
    View.OnFocusChangeListener {
    var lineHight = 0
    var textHeight = 0
    /**
     * Read while field initializers run, before layout, when height is still 0, so with a positive
     * lineHeight this starts at 0.
     */
    var count = height / lineHeight
    /**
     * Bounds of the last row's label plus two spaces; its width is the left gutter used by
     * getCompoundPaddingLeft and onDraw.
     */
    var defRect = Rect()
    private var mRect: Rect? = null
    private var mPaint: Paint? = null
    private var mTextPaint: Paint? = null
    /**
     * Gap in pixels from a row's baseline down to its rule; the AttributeSet constructor replaces
     * it with 4dp.
     */
    private var marginTop = 1f
    @SuppressLint("ResourceAsColor")
    constructor(context: Context) : super(context) {
        initPaint()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initPaint()
    }

    @SuppressLint("ResourceAsColor")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mRect = Rect()
        mPaint = Paint()
        mPaint?.style = Paint.Style.STROKE
        mPaint?.color = ContextCompat.getColor(context, R.color.revamp_dark_grey)
        mTextPaint = Paint()
        mTextPaint?.style = Paint.Style.FILL_AND_STROKE
        mTextPaint?.textSize = 30f
        mTextPaint?.color = ContextCompat.getColor(context, R.color.text_black)
        val px = Helper.convertDpToPixel(context, 10f)
        marginTop = Helper.convertDpToPixel(context, 4f)
        val dashes = arrayOf(px, px)
        val pathEffect = DashPathEffect(dashes.toFloatArray(), 1f)
        mPaint?.pathEffect = pathEffect
        disableEmojiInTitle()
        val toast: Toast = Toast.makeText(context, "Maximum character limit is 60", Toast.LENGTH_LONG)
        // Appended after disableEmojiInTitle, which assigns a fresh array, so both the emoji
        // filter and the 60-character cap stay active.
        filters = filters + InputFilter.LengthFilter(60)

        setOnClickListener(this)
        onFocusChangeListener = this
        addTextChangedListener(object : TextWatcher {
            private var isShow = false
            override fun beforeTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // A deletion, where fewer chars replace more. A row is removed when the deleted
                // range holds a newline.
                if (after < count) {
                val str = sequence.toString()
                // currentCursorLine is zero-based and -1 without a selection or layout, so only a
                // deletion with the cursor on the second row or lower shrinks the field.
                if (currentCursorLine >= 1) {
                    if (str.substring(start, start + count).contains('\n')) {
                        // One row per deletion however many newlines the range holds: deleting two
                        // newlines at once lowers count by one.
                        this@LinedEditText.count--
                        setLines(this@LinedEditText.count)
                        invalidate()
                        Log.d("notepad", "onDelete ${this@LinedEditText.count}")
                    }
                }
                }
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Any IndexOutOfBoundsException raised in this block is swallowed, leaving count
                // as it was.
                try {
                    // Elvis binds tighter than >=, so a null sequence counts as length 0.
                    if (sequence?.length ?: 0 >= 60 && !isShow) {
                        toast?.cancel()
                        toast?.show()
                        isShow = true
                        Log.d("exceed", ":: $sequence?.length")
                    }
                    isShow = false
                    val str = sequence.toString()
                    if (str.length > 0 && str[str.length - 1] == '\n' && currentCursorLine == this@LinedEditText.count && this@LinedEditText.count < 10) {
                        val list: List<Int> = str.indexesOf("\\n")
                        if (list.isNotEmpty()) {
                            // A single match always grows; with several, growth is skipped when
                            // the last two sit at adjacent indexes.
                            if (list.size == 1 || list.last() - list[list.lastIndex - 1] != 1) {
                                this@LinedEditText.count++
                                setLines(this@LinedEditText.count)
                                invalidate()
                                Log.d("notepad", "onchanged ${this@LinedEditText.count}")
                            }
                        } else {
                            this@LinedEditText.count++
                            setLines(this@LinedEditText.count)
                            invalidate()
                            Log.d("notepad", "onchanged ${this@LinedEditText.count}")
                        }
                    }
                } catch (e: IndexOutOfBoundsException){}
            }

            override fun afterTextChanged (editable: Editable?) {}
        })
        setOnTouchListener(View.OnTouchListener { view, event ->
            if (hasFocus()) {
                // While focused, the parent is told not to intercept, so touches stay with the
                // field.
                view.parent.requestDisallowInterceptTouchEvent(true)
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_SCROLL -> {
                        // A scroll action hands interception back to the parent and is consumed
                        // here.
                        view.parent.requestDisallowInterceptTouchEvent(false)
                        return@OnTouchListener true
                    }
                }
            }
            false
        })
    }

    // Rejects any input that contains emoji-like character sequences
    private fun disableEmojiInTitle() {
        // Replaces the whole filter array, discarding any filter set before this call.
        filters = arrayOf(
                InputFilter { source, start, end, dest, dstart, dend ->
                    return@InputFilter (start until end).firstNotNullOfOrNull { i ->
                        return@firstNotNullOfOrNull when (Character.getType(source[i])) {
                            // Returning "" drops the whole inserted chunk, not just the matching
                            // char, while null keeps it. The scan stops at the first rejection, so
                            // pasting text that ends in a surrogate pair inserts nothing.
                            Character.SURROGATE.toInt(),
                            Character.OTHER_SYMBOL.toInt(),
                            42 -> ""
                            Character.LOWERCASE_LETTER.toInt() -> {
                                // The bounds check keeps source[i + 1] inside this chunk, so a
                                // mark typed later on its own is not paired with the letter before
                                // it.
                                if (i + 1 < end && Character.getType(source[i + 1]) == Character.NON_SPACING_MARK.toInt()) {
                                    ""
                                } else {
                                    null
                                }
                            }
                            Character.OTHER_PUNCTUATION.toInt() -> {
                                if (i + 1 < end && Character.getType(source[i + 1]) == Character.NON_SPACING_MARK.toInt()) {
                                    ""
                                } else {
                                    null
                                }
                            }
                            Character.MATH_SYMBOL.toInt() -> {
                                if (i + 1 < end && Character.getType(source[i + 1]) == Character.NON_SPACING_MARK.toInt()) {
                                    ""
                                } else {
                                    null
                                }
                            }
                            Character.DECIMAL_DIGIT_NUMBER.toInt() -> {
                                // A digit is rejected only when followed by a non-spacing mark and
                                // then an enclosing mark, all in the same chunk.
                                if (i + 1 < end && i + 2 < end && Character.getType(source[i + 1]) == Character.NON_SPACING_MARK.toInt() && Character.getType(
                                        source[i + 2]
                                    ) == Character.ENCLOSING_MARK.toInt()
                                ) {
                                    ""
                                } else {
                                    null
                                }
                            }
                            else -> null
                        }
                    }
                }
            )


    }

    private fun initPaint() {
        mPaint = mPaint ?: Paint()
        mPaint!!.style = Paint.Style.STROKE
        mPaint!!.color = 0x7FFA0000
    }

    override fun getCompoundPaddingLeft(): Int {
        val superPadding = super.getCompoundPaddingLeft()
        // defRect is empty until onMeasure fills it, which gives no gutter.
        return defRect.width() + superPadding
    }
    /*During editing the client can add up to 10 rows*/
    override fun onClick(view: View?) {
        // After the first draw, count is at least 1, so the first click makes it 2, which turns on
        // numbering.
        if (count <= 1) {
            count++
            setLines(count)
            // Clearing the hint lets onMeasure start sizing the label gutter.
            hint = ""
            invalidate()
            Log.d("notepad", "onclick $count")
            requestFocus()
        }
    }

    override fun onDraw(canvas: Canvas) {
        Log.d("notepad", " $count")
        textHeight = height
        lineHight = lineHeight
        // Wrapped lines count as rows too, so long text can push count above the 10 kept by the
        // watcher.
        if (lineCount > count) {
            count = lineCount
        }
        val rect = mRect!!
        val paint = mPaint!!
        // getLineBounds fills rect and returns the first baseline; later rows are taken to sit
        // lineHeight apart.
        var baseline = getLineBounds(0, rect)
        for (i in 0 until count) {
            // Each rule starts one gutter width left of the text area, so it also runs under the
            // row number.
            canvas.drawLine(
                rect.left.toFloat() - defRect.width(),
                (baseline + marginTop),
                rect.right.toFloat(),
                (baseline + marginTop),
                paint
            )
            baseline += lineHeight
        }
        var singleLine = getLineBounds(0, rect)

        if (count > 1 ) {
            for (i in 0 until count) {
                // Labels sit at a fixed x of 20 pixels, 7 pixels above each rule.
                canvas.drawText("${i + 1}. ", 20f, singleLine + marginTop - 7, mTextPaint!!)
                singleLine += lineHeight
            }
        }
        // Called last so the text paints over the rules.
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
         // While a hint shows, defRect keeps its last bounds, empty at first.
         if (hint.length == 0) {
             val lnStr = "${count}. "
             // getTextBounds overwrites defRect using the view's own text paint, not mTextPaint;
             // "10. " is wider than "9. ", so the gutter widens at two digits.
             paint.getTextBounds(lnStr, 0, lnStr.length, defRect)
             defRect.right += paint.measureText("  ").toInt()
         }
         super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    // Gaining focus is handled as a click
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Focusing the field thus adds a row just as a click does.
        if (hasFocus) callOnClick()
    }
    /**
     * Zero-based line of the selection start, or -1 when there is no selection or no layout yet.
     */
    val currentCursorLine: Int
        get() {
            val selectionStart = Selection.getSelectionStart(text)
            var line = -1
            if (selectionStart != -1 && layout != null) {
                line = layout.getLineForOffset(selectionStart)
            }
            return line
        }
}
