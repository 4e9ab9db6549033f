/*
 * Builds styled tooltip text for a bill-detail info tap and configures a Balloon from the tapped
 * view. The text is assembled in one SpannableStringBuilder in a fixed order: a bold title in the
 * header color, then a smaller description in the lighter color, then a dash-prefixed list, with
 * shrunken blank lines between blocks. The description and list blocks each set a flag, and those
 * flags decide whether the Balloon is built. Padding and arrow sizes are converted from dp to
 * pixels through Helper before they are applied.
 */
package com.vallevik.ui.activities

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import com.vallevik.R
import com.vallevik.ui.adapters.BillDetailAdapter
import com.vallevik.utilities.Helper
import com.vallevik.viewmodel.CheckoutViewModel
import androidx.core.content.ContextCompat
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon

class CheckoutInfoClickListener : BillDetailAdapter.InfoClicked{
    override fun onInfoClicked(
        v: View,
        infoList: ArrayList<String>?,
        desc: String?,
        title: String?,
        val1: String?,
        context: Context,
        val3: String?,
        deliveryType: CheckoutViewModel.DeliveryType
    ) {
        // The header color goes on the title and the info color on the description; list lines get
        // only a size span and no color span.
        var headerColor = ContextCompat.getColor(v.context, R.color.text_regular)
        var infoColor = ContextCompat.getColor(v.context, R.color.text_regular_light)
        val arrowColor= ContextCompat.getColor(v.context,R.color.text_regular_too_light)
        var builder = SpannableStringBuilder()
        var span: ForegroundColorSpan
        var description = false
        var list = false
        if (!title.isNullOrBlank()) {
            span = ForegroundColorSpan(headerColor)
            var start = builder.length
            // Kotlin evaluates arguments left to right, so builder.length is read before append
            // and the span covers exactly the appended text. With an empty builder and title
            // "Delivery", the bold and color spans both cover 0 to 8, and the spacer then covers 8
            // to 10.
            builder.setSpan(
                StyleSpan(Typeface.BOLD), builder.length, builder.append(title).length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // The two newlines are scaled to 40% so the gap under the title stays small.
            builder.setSpan(
                RelativeSizeSpan(.4f), builder.length, builder.append("\n\n").length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        if (!desc.isNullOrBlank()) {
            span = ForegroundColorSpan(infoColor)
            var start = builder.length
            builder.setSpan(
                RelativeSizeSpan(.8f), builder.length, builder.append(desc).length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // A smaller 20% spacer separates the description from a list that may follow.
            builder.setSpan(
                RelativeSizeSpan(.2f), builder.length, builder.append("\n\n").length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            description = true
        }
        if (!infoList.isNullOrEmpty()) {
            // Only the first item has no leading newline, so ["A", "B"] becomes "- A\n- B", with
            // no trailing line break.
            infoList.forEachIndexed { index, emptyList ->
                if (index == 0)
                    builder.setSpan(
                        RelativeSizeSpan(.8f), builder.length,
                        builder.append("- " + emptyList).length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                else
                    builder.setSpan(
                        RelativeSizeSpan(.8f), builder.length,
                        builder.append("\n- " + emptyList).length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
            }
            list = true
        }
        // The 15dp value serves as both padding and margin, and the 10dp value is passed as both
        // arrow padding arguments.
        val padding = Helper.convertDpToPixel(v.context, 15F).toInt()
        val margin = Helper.convertDpToPixel(v.context, 10F).toInt()
        val textSize = Helper.convertSpToPixel(v.context, 16F).toInt()
        val arrowSize = Helper.convertDpToPixel(v.context, 20F).toInt()
        // The tooltip is only shown when there is a description or a list; a title alone is not enough
        if (description || list) {
            Balloon.create(v).apply {
                text = builder
                backgroundColor = ContextCompat.getColor(v.context, R.color.white)
                dismissWhenTouchOutside = true
                setArrowSize(arrowSize)
                setPadding(padding, padding, padding, padding)
                setBorder(8F, Color.LTGRAY)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                setMargin(padding)
                setArrowPadding(margin, margin)
                setArrowColor(arrowColor)
                arrowOrientation = ArrowOrientation.TOP
                // Tapping the tooltip closes it; otherwise it closes on an outside touch or after
                // 5000 ms.
                setOnBalloonClickListener(0, DismissBalloonClickListener)
                autoDismissDuration = 5000
            }
        }
    }
}
