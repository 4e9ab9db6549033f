package com.vallevik

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallevik.di.DbModule
import com.vallevik.repository.ICartDbRepository
import com.vallevik.ui.activities.HomePageActivity
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The phone as HomeTest sets it up: a store chosen (Koramangala, id 1), a guest on HomePageActivity. */
object Shop {
    fun openHome(): HomePageActivity = openHome { }

    fun openHome(intent: (Intent) -> Unit): HomePageActivity = Phone.home(intent)

    /** Phone.waitFor. */
    fun <T : Any> waitFor(what: String, probe: () -> T?): T = Phone.waitFor(what, probe = probe)

    fun idle(ms: Long = 300) {
        val end = System.currentTimeMillis() + ms
        do { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } while (System.currentTimeMillis() < end)
    }

    /** The home feed once its first page is in. */
    fun feed(home: HomePageActivity): RecyclerView = waitFor("home feed") {
        home.findViewById<RecyclerView>(R.id.rec_home_page)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
    }

    /**
     * The first view with [id] (and [text], if given) in [list]'s rows, scrolling through them. The
     * lists are set to a fixed size, so a new page only shows at their next layout pass: asked for here.
     */
    fun findInList(list: RecyclerView, id: Int, text: String? = null): View =
        waitFor("view ${list.resources.getResourceEntryName(id)} ${text ?: ""}") {
            (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { p ->
                list.scrollToPosition(p)
                relayOut(list)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                find(list, id, text)
            }
        }

    /** The texts with [id] in [list]'s rows. */
    fun shown(list: RecyclerView, id: Int): List<String> {
        relayOut(list)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        return texts(list, id)
    }

    /** The nearest view around [view] (itself included) with [id]. */
    fun around(view: View, id: Int): View {
        var v: View = view
        while (v.id != id) v = v.parent as View
        return v
    }

    /** The guest cart the app keeps in Room, opened as DbModule opens it. */
    fun guestCart(): ICartDbRepository = DbModule().let {
        it.provideCartDbRepo(it.providesCartDao(it.provideAppDatabase(RuntimeEnvironment.getApplication())))
    }

    private fun relayOut(view: View) {
        if (view is RecyclerView) view.requestLayout()
        if (view is ViewGroup) for (i in 0 until view.childCount) relayOut(view.getChildAt(i))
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
