/*
 * Runs a one-time onboarding slider that auto-advances its pages and then hands off to the home
 * page. onCreate reads the stored flags and marks the slider as shown, so the redirect check skips
 * it on later launches. It then builds one indicator dot per adapter page and starts a background
 * Timer that posts page changes to the main thread. A page listener keeps the dots and the skip
 * label in step with whichever page is showing. onDestroy cancels the timer, and skipActivity
 * leaves for the home page.
 */
package com.vallevik.ui.activities

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.vallevik.R
import com.vallevik.ui.viewpager.WelcomeSliderPagerAdapter
import com.vallevik.utilities.Constants
import com.vallevik.utilities.SharedPreferencesHelper
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask

@AndroidEntryPoint
class WelcomeSliderActivity : Hilt_WelcomeSliderActivity() {

    private lateinit var viewPager: ViewPager
    private lateinit var pagerAdapter: WelcomeSliderPagerAdapter
    /**
     * One ImageView per pager page, in page order, so a page position indexes straight into this
     * list.
     */
    private lateinit var dots: ArrayList<ImageView>
    private lateinit var pagerIndicator: LinearLayout
    private lateinit var skipTv: TextView
    private lateinit var prefs: SharedPreferences
    private var dotsCount = 0

    /**
     * Next page the auto-advance will show, wrapping to 0 once it reaches dotsCount.
     */
    private var currentPage = 0
    /**
     * Wait before the first auto-advance tick.
     */
    private val delay_ms = 500L
    /**
     * Gap between later auto-advance ticks.
     */
    private val period_ms = 5000L
    private var time: TimerTask? = null
    private var timer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome_slider)

        prefs = SharedPreferencesHelper.defaultPrefs()

        //if vendor login or welcome slider has been shown once, then directly redirect to home page
        val vendorId = prefs.getString(Constants.VENDOR_ID, "")
        // A stored vendor id or the shown flag sends the user straight to the home page.
        if (vendorId!!.isNotEmpty() || prefs.getBoolean(Constants.WELCOME_SLIDER_SHOWN, false)) {
            val intent = Intent(this, HomePageActivity::class.java)
            startActivity(intent)
            finish()
        }
        // Set on every run, so from the second launch on the check above always redirects.
        SharedPreferencesHelper.set(prefs, Constants.WELCOME_SLIDER_SHOWN, true)

        dots = ArrayList()
        viewPager = findViewById(R.id.viewpager_welcome_slider)
        pagerIndicator = findViewById(R.id.viewPagerCountDots)
        pagerAdapter = WelcomeSliderPagerAdapter(this)
        viewPager.adapter = pagerAdapter
        // One dot per page the adapter reports.
        dotsCount = pagerAdapter.count
        for (i in 0 until dotsCount) {
            val imageView = ImageView(this)
            imageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.unselected_dot))
            dots.add(imageView)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Gives 4 px on each side of a dot, so neighbouring dots sit 8 px apart.
            params.setMargins(4, 0, 4, 0)
            pagerIndicator.addView(imageView, params)
        }
        // Page 0 is shown first, so its dot starts selected before any page change fires.
        dots[0].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.selected_dot_indicator))

        skipTv = findViewById(R.id.tvSkip)

        // Created on the main thread, so posting to it moves the timer's work back onto the UI
        // thread.
        val handler = Handler()
        val update = Runnable {
            // With 3 pages the ticks select 0, 1, 2, 0, 1 and so on.
            if (currentPage == dotsCount) {
                currentPage = 0
            }
            // Post-increment shows the current page and then moves the counter on. The first tick
            // at 500 ms reselects page 0, and page 1 follows 5 s later.
            viewPager.setCurrentItem(currentPage++, true)
        }
        val swipeTimer = Timer()
        timer = swipeTimer
        // The TimerTask runs on the Timer's own thread, so it only posts the update and never
        // touches the views itself.
        swipeTimer.schedule(object : TimerTask() {
            override fun run() {
                handler.post(update)
            }
        }, delay_ms, period_ms)
        findViewById<ViewPager>(R.id.viewpager_welcome_slider).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}

            // Fires for swipes and for timer-driven changes alike.
            override fun onPageSelected(position: Int) {
                // Every dot is reset before the selected one is highlighted, so exactly one dot
                // looks selected.
                for (i in 0 until dots.size) {
                    dots[i].setImageDrawable(
                        ContextCompat.getDrawable(
                            this@WelcomeSliderActivity,
                            R.drawable.unselected_dot
                        )
                    )
                }
                dots[position].setImageDrawable(
                    ContextCompat.getDrawable(
                        this@WelcomeSliderActivity,
                        R.drawable.selected_dot_indicator
                    )
                )
                // Any other position leaves the label as it was.
                when (position) {
                    0 -> skipTv.text = "Skip"
                    1 -> skipTv.text = "Skip"
                    2 -> skipTv.text = "Let's Start"
                }
            }
        })
    }

    /**
     * Send screen name and class when layout is resumed
     * */
    override fun onResume() {
        super.onResume()
        val vendorId = prefs.getString(Constants.VENDOR_ID, "")
        // Logs a screen_view event, and the vendor id is attached only when one is stored and not
        // blank.
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "About App Page")
            param(FirebaseAnalytics.Param.SCREEN_CLASS, this@WelcomeSliderActivity.javaClass.name)
            if (!vendorId.isNullOrBlank()) param("vendor_id", vendorId)
        }
    }

    override fun onDestroy() {
        // Stops further ticks once the activity is gone.
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    /**
     * Opens the home page and finishes this activity so Back does not return to the slider.
     */
    fun skipActivity(view: View) {
        val intent = Intent(this, HomePageActivity::class.java)
        startActivity(intent)
        finish()
    }
}
