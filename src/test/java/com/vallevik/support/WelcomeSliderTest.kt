/*
 * Builds WelcomeSliderActivity against the test server and checks its three slides, three dots and
 * first title. It then jumps to the last slide, where the skip label reads "Let's Start", and
 * clicks it to show that it starts HomePageActivity and finishes itself.
 */
package com.vallevik.support

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.vallevik.AppTestRunner
import com.vallevik.R
import com.vallevik.TestServer
import com.vallevik.ui.activities.HomePageActivity
import com.vallevik.ui.activities.WelcomeSliderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J37: WelcomeSliderActivity (nothing starts it) shows three slides with dots; skip leads to Home. */
@RunWith(AppTestRunner::class)
class WelcomeSliderTest {
    @Test
    fun slidesThenSkipOpensHome() {
        TestServer.server
        val activity = Robolectric.buildActivity(WelcomeSliderActivity::class.java).setup().get()
        // Runs the work that setup posted to the main thread before the pager's pages and the dots
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        val pager = activity.findViewById<ViewPager>(R.id.viewpager_welcome_slider)
        assertEquals(3, pager.adapter!!.count)
        assertEquals(3, activity.findViewById<LinearLayout>(R.id.viewPagerCountDots).childCount)
        assertEquals("Shop from stores near you", pager.getChildAt(0).findViewById<TextView>(R.id.sliderTitle).text.toString())

        // the slider's own timer turns to the first page after 500 ms, then every 5 s: let its first turn pass
        Thread.sleep(1500)
        // Idling after the real-time sleep runs the timer's due turn now, so that turn cannot move
        // the pager after the jump below.
        shadowOf(Looper.getMainLooper()).idle()
        // With false the pager jumps without a smooth scroll, so the change lands within the next
        // idle.
        pager.setCurrentItem(2, false)
        shadowOf(Looper.getMainLooper()).idle()
        val skip = activity.findViewById<TextView>(R.id.tvSkip)
        assertEquals("Let's Start", skip.text.toString())

        skip.performClick()
        assertEquals(HomePageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
