/*
 * Kotlin extension helpers, compiled into the HelperKt class, for number and price text, touch
 * areas, links in text views, slide animations and dp conversion. getTextWithRupeeSymbol in Helper
 * uses formatDecimal and indexesOf from here, and addRupeeWithSpace calls back into it.
 */
@file:JvmName("HelperKt")

package com.vallevik.utilities

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.annotation.DimenRes
import com.vallevik.R
import java.text.DecimalFormat

/**
 * Formats with at most two decimals and grouping per the default locale; for example, "1234.567"
 * gives "1,234.57" and "5.0" gives "5". Text that is not a number comes back unchanged.
 */
fun String.formatDecimal(): String {
    return try {
        val formatter = DecimalFormat()
        formatter.maximumFractionDigits = 2
        formatter.minimumFractionDigits = 0

        val convertedToDouble = this.toDouble()
        formatter.format(convertedToDouble)
    } catch (e: NumberFormatException) {
        this
    }
}

/**
 * Enlarges each view's touch area by the margin in pixels on every side and registers them all on
 * this view, replacing its touchDelegate. Runs in post so the bounds are taken after layout.
 * getHitRect gives bounds in the parent's coordinates, so this view should be the direct parent of
 * the views.
 */
fun View.increaseHitAreaForViews(@DimenRes margin: Int = R.dimen.touch_target_default_radius_increase,
    vararg views: View) {
    val radius = resources.getDimensionPixelSize(margin)
    val composite = TouchDelegateComposite(this)
    post {
        for (view in views) {
            val rect = Rect()
            view.getHitRect(rect)
            rect.top -= radius
            rect.left -= radius
            rect.bottom += radius
            rect.right += radius
            composite.addDelegate(TouchDelegate(rect, view))
        }
        touchDelegate = composite
    }
}

/**
 * Replaces each URLSpan with a ClickableSpan that passes the URL to onClicked instead of opening
 * it; with a null callback, taps do nothing. LinkMovementMethod is needed for the spans to receive
 * taps.
 */
fun TextView.handleUrlClicks(onClicked: ((String) -> Unit)? = null) {
    val stringBuilder = SpannableStringBuilder.valueOf(text)
    stringBuilder.getSpans(0, stringBuilder.length, URLSpan::class.java)
        .forEach { urlSpan ->
            stringBuilder.apply {
                setSpan(object : ClickableSpan() {
                    override fun onClick(p0: View) {
                        onClicked?.invoke(urlSpan.url)
                    }
                },
                    getSpanStart(urlSpan),
                    getSpanEnd(urlSpan),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                removeSpan(urlSpan)
            }
        }
    text = stringBuilder
    movementMethod = LinkMovementMethod.getInstance()
}

fun String?.indexesOf(substr: String, ignoreCase: Boolean = true): List<Int> {
    this ?: return emptyList()
    return (if (ignoreCase)
        Regex(substr, RegexOption.IGNORE_CASE) else
        Regex(substr))
        .findAll(this)
        .map(MatchResult::range)
        .map(IntRange::first)
        .toList()
}

/**
 * 5.0 gives "5" and 5.25 gives "5.25". Values beyond the Int range are clamped by toInt, so 1e10
 * comes back in Double's "1.0E10" form.
 */
fun Double.removeDecimalIfWhole(): String {
    val intVersion = this.toInt()
    val wholeVersion = intVersion.toDouble()

    return if (this - wholeVersion == 0.0) {
        intVersion.toString()
    } else {
        this.toString()
    }
}

/**
 * Treats the receiver as dp and returns it in pixels, truncated toward zero.
 */
fun Int.toDp(context: Context): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
    this.toFloat(),
    context.resources.displayMetrics).toInt()

fun View.visibility(isVisible: Boolean) {
    // Showing slides the view up into place over 500 ms; hiding slides it down by its own height
    // and sets it GONE when the slide ends. fillAfter holds the end position.
    val animate = if (isVisible) TranslateAnimation(0f, 0f, height.toFloat(), 0f)
    else TranslateAnimation(0f, 0f, 0f, height.toFloat())
    animate.duration = 500
    animate.fillAfter = true
    if (isVisible) {
        visibility = View.VISIBLE
    } else {
        animate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // Checks that this animation is still the view's current one, so a show animation
                // started in the meantime is not hidden when the old slide ends.
                if (this@visibility.animation === animation) visibility = View.GONE
            }
        })
    }
    startAnimation(animate)
}

/**
 * Runs getTextWithRupeeSymbol and returns only its text, so the font and MRP spans are dropped.
 * The default font is still loaded from assets through Helper.context on each call.
 */
fun String?.addRupeeWithSpace(
    textFont: Typeface = Typeface.createFromAsset(Helper.context?.assets,
        "fonts/poppins_regular.ttf"
    ),
    allowRegionalFont: Boolean = false,
    startIndex: Int = 0,
    endIndex: Int = 0
): String =
    Helper.getTextWithRupeeSymbol(this, textFont, allowRegionalFont,
        startIndex,
        endIndex).toString()
