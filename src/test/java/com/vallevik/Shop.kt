package com.vallevik

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallevik.ui.activities.HomePageActivity
import com.vallevik.utilities.Constants
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.utilities.SharedPreferencesHelper.set
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The phone as HomeTest sets it up: a store chosen (Koramangala, id 1), a guest on HomePageActivity. */
object Shop {
    fun openHome(): HomePageActivity = openHome { }

    fun openHome(intent: (Intent) -> Unit): HomePageActivity {
        TestServer.server
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5ca1ab1e0ddba11")
        val prefs = SharedPreferencesHelper.defaultPrefs()
        prefs[Constants.VENDOR_ID] = "1"
        prefs[Constants.SHOP_NAME] = "Fresh Basket Koramangala"
        prefs[Constants.VENDOR_LATITUDE] = "12.9352"
        prefs[Constants.VENDOR_LONGITUDE] = "77.6245"
        prefs[Constants.REC_SHOPS_LAT] = "12.9352"
        prefs[Constants.REC_SHOPS_LONG] = "77.6245"
        prefs[Constants.USER_POSTCODE] = "560034"
        val start = Intent(app, HomePageActivity::class.java).putExtra("vendor_id", "1")
        intent(start)
        return Robolectric.buildActivity(HomePageActivity::class.java, start).setup().get()
    }

    /** Runs the main looper while Retrofit answers on its threads, until [done] holds (10 s at most). */
    fun <T> waitFor(what: String, probe: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val got = probe()
            if (got != null && got != false) return got
            if (System.currentTimeMillis() > deadline) fail("waited in vain for $what")
            Thread.sleep(100)
        }
    }

    fun idle(ms: Long = 300) {
        val end = System.currentTimeMillis() + ms
        do { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } while (System.currentTimeMillis() < end)
    }

    /** The home feed once its first page is in. */
    fun feed(home: HomePageActivity): RecyclerView = waitFor("home feed") {
        home.findViewById<RecyclerView>(R.id.rec_home_page)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
    }

    /**
     * The first view with [id] (and [text], if given) in [list]'s rows, each row made and bound by the
     * list's own adapter and laid out on a phone-wide screen.
     */
    fun findInList(list: RecyclerView, id: Int, text: String? = null): View? {
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        for (p in 0 until adapter.itemCount) find(row(list, p), id, text)?.let { return it }
        return null
    }

    /** Row [p] of [list], made and bound by the list's own adapter. */
    @Suppress("UNCHECKED_CAST")
    fun row(list: RecyclerView, p: Int): View {
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(p))
        adapter.bindViewHolder(holder, p)
        layOut(holder.itemView)
        return holder.itemView
    }

    fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, view.measuredHeight)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts with [id] in [list]'s rows, laid out tall enough to show them all. */
    fun shown(list: RecyclerView, id: Int): List<String> {
        val out = mutableListOf<String>()
        for (p in 0 until (list.adapter?.itemCount ?: 0)) out += texts(row(list, p), id)
        return out
    }

    fun find(root: View, id: Int, text: String? = null): View? {
        if (root.id == id && (text == null || (root as? TextView)?.text?.toString() == text)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), id, text)?.let { return it }
        return null
    }

    fun texts(root: View, id: Int): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.id == id && v is TextView) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }
}
