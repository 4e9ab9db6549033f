// Stands in for IndefinitePagerIndicator (com.rbrooks.indefinitepagerindicator, not served): a row of dots, one per page, following its ViewPager.
package com.rbrooks.indefinitepagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Draws one dot per adapter page of a ViewPager, the selected one dark gray, with a fixed 4dp
 * radius and 8dp gap; attrs are ignored, while the library reads its dot styling from them.
 */
class IndefinitePagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    private val radius = 4 * resources.displayMetrics.density
    private val spacing = 8 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var viewPager: ViewPager? = null
    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            selectedItem = position
            invalidate()
        }
    }

    var selectedItem = 0
        private set

    val itemCount: Int get() = viewPager?.adapter?.count ?: 0

    fun attachToViewPager(viewPager: ViewPager?) {
        this.viewPager?.removeOnPageChangeListener(pageListener)
        this.viewPager = viewPager
        viewPager?.addOnPageChangeListener(pageListener)
        selectedItem = viewPager?.currentItem ?: 0
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = itemCount * 2 * radius + maxOf(itemCount - 1, 0) * spacing
        setMeasuredDimension(resolveSize(width.toInt(), widthMeasureSpec), resolveSize((2 * radius).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val count = itemCount
        val start = (width - (count * 2 * radius + maxOf(count - 1, 0) * spacing)) / 2 + radius
        for (i in 0 until count) {
            paint.color = if (i == selectedItem) Color.DKGRAY else Color.LTGRAY
            canvas.drawCircle(start + i * (2 * radius + spacing), height / 2f, radius, paint)
        }
    }
}
