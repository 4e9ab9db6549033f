/*
 * Tests the catalogue search screen opened from the home search box. Each test starts with
 * openSearch, which opens home, taps the search hint on the home fragment and waits for the search
 * box. The first test checks the store's suggestion chips, types a keyword, taps a matching
 * suggestion, checks the results and the saved history, then closes the box to see the history
 * listed. The second checks that Done on an empty box lists nothing and that a word no product has
 * shows the empty message.
 */
package com.vallevik.catalogue

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallevik.AppTestRunner
import com.vallevik.R
import com.vallevik.Shop.around
import com.vallevik.Shop.feed
import com.vallevik.Shop.findInList
import com.vallevik.Shop.openHome
import com.vallevik.Shop.shown
import com.vallevik.Shop.waitFor
import com.vallevik.di.DbModule
import com.vallevik.ui.activities.HomePageActivity
import com.vallevik.ui.fragments.HomeFragmentBottom
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** J9: the catalogue search opened from the home search box. */
@RunWith(AppTestRunner::class)
class SearchTest {
    private fun openSearch(): HomePageActivity {
        val home = openHome()
        // feed(home) runs before the fragment lookup and its result is dropped; single() then
        // fails unless exactly one HomeFragmentBottom is attached.
        feed(home)
        home.supportFragmentManager.fragments.filterIsInstance<HomeFragmentBottom>().single()
            .requireView().findViewById<View>(R.id.searchTextHint).performClick()
        waitFor("search box") { home.findViewById<EditText>(R.id.search_catalogue_view) }
        return home
    }

    @Test
    fun suggestionLeadsToResultsAndTheKeywordComesBackAsHistory() {
        val home = openSearch()
        val suggestions = home.findViewById<RecyclerView>(R.id.rec_auto_suggest)
        assertEquals(listOf("Atta", "Milk", "Tea", "Rice", "Oil"), // the store's own list, from its basic settings
            waitFor("store's suggestion chips") { shown(suggestions, R.id.tv_search_product).takeIf { it.isNotEmpty() } })

        home.findViewById<EditText>(R.id.search_catalogue_view).setText("milk")
        // Typing "milk" changes the same list from the store's chips to matches, so "Milk &
        // Butter" is looked for there, and the click goes to its enclosing card.
        around(findInList(suggestions, R.id.tv_search_product, "Milk & Butter"), R.id.search_card).performClick()
        val results = home.findViewById<RecyclerView>(R.id.rec_category_products)
        assertEquals(listOf("Nandini Toned Milk", "Amul Butter"),
            waitFor("results") { shown(results, R.id.tv_bestseller_name).takeIf { it.size == 2 } })
        // The history is read through DbModule's own providers against the test application. It
        // holds the typed "milk", not the tapped "Milk & Butter".
        val history = DbModule().let { it.providesSearchHistoryDao(it.provideAppDatabase(RuntimeEnvironment.getApplication())) }
        assertEquals(listOf("milk"), history.getAllKeywords().map { it.keyword })

        val close = home.findViewById<View>(R.id.search_catalogue_view_close_icon)
        assertTrue(close.height > 0 && close.bottom <= results.top) // the box and its close icon stay above the results
        close.performClick()
        val shownHistory = home.findViewById<RecyclerView>(R.id.rec_history)
        assertEquals(listOf("milk"), waitFor("history") { shown(shownHistory, R.id.tv_history_text).takeIf { it.isNotEmpty() } })
    }

    @Test
    fun doneOnAnEmptyBoxSearchesNothing() {
        val home = openSearch()
        val box = home.findViewById<EditText>(R.id.search_catalogue_view)
        box.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // The expected state is an absence, so there is nothing to wait for; idling lets pending
        // work finish before the count is read.
        com.vallevik.Shop.idle()
        // The !! requires the results list to have an adapter even when no search has run.
        assertEquals(0, home.findViewById<RecyclerView>(R.id.rec_category_products).adapter!!.itemCount)
        // a word no product has: the empty view says so
        box.setText("xyzzy"); box.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("No products found", waitFor("no results") { home.findViewById<TextView>(R.id.product_text).takeIf { it.isShown } }.text.toString())
    }
}
