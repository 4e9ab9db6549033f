/*
 * Exercises the Room database through the same DbModule provider methods the app uses: a cart
 * repository over the cart DAO, and the search history DAO. Each test instance builds its own
 * database from the Robolectric application, and both DAOs come from it.
 */
package com.vallevik.room

import com.vallevik.di.DbModule
import com.vallevik.room.searchhistory.SearchHistoryEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.vallevik.AppTestRunner
import org.robolectric.RuntimeEnvironment

/** The guest cart and the search history in Room, wired as DbModule wires them. */
@RunWith(AppTestRunner::class)
class GuestCartTest {
    private val module = DbModule()
    private val database = module.provideAppDatabase(RuntimeEnvironment.getApplication())

    @Test
    fun guestCartKeepsQuantitiesPerOptionAndClears() {
        val cart = module.provideCartDbRepo(module.providesCartDao(database))
        cart.insert(AddToCartTable(0, "50", 1, 2, "ov1", "o1", "v1"))
        // The first row holds 2 and this one 3, and the returned 5 matches the two counts added
        // together.
        assertEquals(5, cart.insert(AddToCartTable(0, "51", 0, 3, "ov2", "o2", "v1")))

        // The update row sets only the count and the option value id; the lookup below shows that
        // position 1 of the stored row is kept.
        cart.updateCartInfo(AddToCartTable(cart_count = 4, cart_product_option_value_id = "ov1"))
        val row = cart.getProductCartInfoAdapter("v1", "50", "ov1")!!
        assertEquals(4, row.cart_count)
        assertEquals(1, row.cart_product_option_position)
        assertEquals(listOf("50", "51"), cart.getAllCartAdditions("v1").map { it.cart_product_id })
        // Deleting by product and option value removes one row, leaving ov1's count of 4 as the
        // whole total.
        assertEquals(1, cart.deleteForProductId("51", "ov2"))
        assertEquals(4, cart.getTotalCartCount())

        cart.deleteAll()
        assertEquals(0, cart.getTotalCartCount())
        assertTrue(cart.getAllCartAdditions("v1").isEmpty())
    }

    @Test
    fun searchHistoryKeepsAKeyword() {
        val history = module.providesSearchHistoryDao(database)
        assertFalse(history.alreadyExist("milk"))
        history.insertSearchKeyword(SearchHistoryEntity("milk"))
        assertTrue(history.alreadyExist("milk"))
        assertEquals(listOf("milk"), history.getAllKeywords().map { it.keyword })
    }
}
