package com.vallevik.catalogue

import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallevik.AppTestRunner
import com.vallevik.R
import com.vallevik.Shop.openHome
import com.vallevik.Shop.shown
import com.vallevik.Shop.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** J14: the store's rating in the home header, and its reviews page. */
@RunWith(AppTestRunner::class)
class ReviewsTest {
    @Test
    fun headerShowsTheStoresRatingAndItsReviewsOpenOnTap() {
        val home = openHome()
        val count = waitFor("review count") { home.findViewById<TextView>(R.id.tv_total_ratings).takeIf { it.text.isNotEmpty() } }
        assertEquals("3 Reviews", count.text.toString())
        // the store rating (5 + 4 + 4) / 3 in half stars, not the review count
        assertEquals(4.5f, home.findViewById<RatingBar>(R.id.ratings).rating, 0.01f)

        count.performClick()
        val list = waitFor("reviews page") { home.findViewById<RecyclerView>(R.id.review_list) }
        assertEquals("3", home.findViewById<TextView>(R.id.reviews_value).text.toString())
        assertEquals(listOf("Quick delivery and fresh vegetables", "Good prices", "Rider was polite").sorted(),
            waitFor("reviews") { shown(list, R.id.review).takeIf { it.size == 3 } }.sorted())
        // on a phone the store's rating stands above the reviews, which take the height left
        assertTrue(home.findViewById<View>(R.id.store_rating).bottom <= list.top && list.bottom == (list.parent as View).height)
    }
}
