/*
 * Shows a row of five clickable star images and reports the number of stars the user picks. Both
 * constructors inflate the same layout into this view, store it in the view field, then fill its
 * base_rating_view container with one image per star. Each image is tagged with its zero-based
 * index and uses this class as its click listener. A click turns the tapped star's tag into a
 * count, redraws the stars through setNumOFStars, then notifies the RatingChangeListener if one is
 * set. invalidateStarSelection resets every star to the unselected image.
 */
package com.vallevik.ui.views

import android.annotation.TargetApi
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.vallevik.R

import androidx.core.content.ContextCompat
import androidx.core.view.children

class CustomRatingBar : LinearLayout, View.OnClickListener {

    /**
     * Number of star images built; it is also the container's weightSum, so each star with weight
     * 1 gets a fifth of the row.
     */
    private val NUM_OF_STARS = 5

    private var ratingChangeListener: RatingChangeListener? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        val view = LayoutInflater.from(context).inflate(R.layout.custom_rating_layout,this)

        // Assigned before the loop because the other methods find the container through this
        // field; reading it before a constructor sets it throws.
        this.view = view

        (this.view.findViewById(R.id.base_rating_view) as LinearLayout).weightSum = NUM_OF_STARS.toFloat()

        for (i in 0..NUM_OF_STARS - 1) {
            val imgView = ImageView(context)
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            lp.weight = 1f
            lp.gravity = Gravity.CENTER_VERTICAL
            imgView.layoutParams = lp
            imgView.isClickable = true
            imgView.isFocusable = true
            if (context != null) {
                imgView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.rating_star_unselected))
            }
            // The tag is the position that onClick turns into a rating, so tag 2 gives three
            // stars.
            imgView.tag = i
            (view.findViewById(R.id.base_rating_view) as LinearLayout).addView(imgView, i)
            imgView.setOnClickListener(this)
        }

    }

    @TargetApi(11)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        val view = LayoutInflater.from(context).inflate(R.layout.custom_rating_layout,this)

        this.view = view

        (this.view.findViewById(R.id.base_rating_view) as LinearLayout).weightSum = NUM_OF_STARS.toFloat()

        for (i in 0..NUM_OF_STARS - 1) {
            val imgView = ImageView(context)
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            lp.weight = 1f
            lp.gravity = Gravity.CENTER_VERTICAL
            imgView.layoutParams = lp
            imgView.isClickable = true
            imgView.isFocusable = true
            if (context != null) {
                imgView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.rating_star_unselected))
            }
            imgView.tag = i
            (view.findViewById(R.id.base_rating_view) as LinearLayout).addView(imgView, i)
            imgView.setOnClickListener(this)
        }
    }

    private lateinit var view: View

    fun invalidateStarSelection() {

        // Expects the container's first five children to be ImageViews, as both constructors add
        // them at indexes 0 to 4.
        for (i in 0..NUM_OF_STARS - 1) {
            ((view.findViewById(R.id.base_rating_view) as LinearLayout).getChildAt(i) as ImageView)
                .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.rating_star_unselected))
        }
    }

    override fun onClick(v: View?) {
        // Views whose tag is not an Int are ignored. Otherwise the rating is tag + 1, and the
        // stars are redrawn before the listener is told.
        if (v?.tag is Int) {
            if (v.tag == 0) {
                setNumOFStars(1)
                ratingChangeListener?.onRatingChanged(1)

            } else if (v.tag == 1) {
                setNumOFStars(2)
                ratingChangeListener?.onRatingChanged(2)

            } else if (v.tag == 2) {
                setNumOFStars(3)
                ratingChangeListener?.onRatingChanged(3)

            } else if (v.tag == 3) {
                setNumOFStars(4)
                ratingChangeListener?.onRatingChanged(4)

            } else if (v.tag == 4) {
                setNumOFStars(5)
                ratingChangeListener?.onRatingChanged(5)

            } else {
                setNumOFStars(5)
                ratingChangeListener?.onRatingChanged(5)

            }
        }
    }

    /**
     * Walks the container's children in order and counts only ImageViews: the first starsNum get
     * the selected image and the rest the unselected one. With 3, images 0 to 2 are selected; 0 or
     * less clears all, and 5 or more selects all.
     */
    fun setNumOFStars(starsNum: Int) {
        val viewGroup = view.findViewById(R.id.base_rating_view) as LinearLayout
        val iterator = viewGroup.children.iterator()
        var i = 0
        while (iterator.hasNext()) {
            val tag = iterator.next()
            if (tag is ImageView) {

                if (i < starsNum) {
                    tag.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.rating_star_selected))
                } else {
                    tag.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.rating_star_unselected))
                }

                i++
            }
        }
    }

    /**
     * listener to changing in rating stars
     */
    interface RatingChangeListener {
        /**
         * Called with the new rating, from 1 to 5, after the stars have been redrawn.
         */
        fun onRatingChanged(rating: Int)
    }

    fun setOnRatingChangeListener(listenerParam: RatingChangeListener) {
        // Replaces any earlier listener, since only one is kept.
        ratingChangeListener = listenerParam
        if (ratingChangeListener == null) {
            Log.e("listenerRating", "listener null")
        } else
            Log.e("listenerRating", "listener not null")
    }
}
