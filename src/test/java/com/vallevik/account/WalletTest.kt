package com.vallevik.account

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallevik.AppTestRunner
import com.vallevik.R
import com.vallevik.Phone
import com.vallevik.Shop
import com.vallevik.TestServer
import com.vallevik.ui.activities.WalletActivity
import com.vallevik.utilities.Helper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** J28: the wallet (ValleVik Cash) shows the balance and the transactions the server holds. */
@RunWith(AppTestRunner::class)
class WalletTest {
    @Test
    fun walletIconLogsInThenShowsBalanceAndTransactions() {
        val home = Phone.home()
        Flow.login(home, "9876500021")
        Flow.waitFor("login") { Helper.customer.auth_token.isNotEmpty() }
        Shop.idle()
        TestServer.server.expireToken("9876500021") // the app refreshes the token and replays the wallet's calls
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, Flow.started(home, WalletActivity::class.java)).setup().get()
        val list = wallet.findViewById<RecyclerView>(R.id.transactionList)
        Flow.waitFor("transactions") { (list.adapter?.itemCount ?: 0) > 0 }
        // The server credits a sign-up bonus of 25
        assertEquals("25.00", wallet.findViewById<TextView>(R.id.balance).text.toString())
        assertTrue(wallet.findViewById<View>(R.id.toolbar).top == 0 && !wallet.findViewById<View>(R.id.retryBtn).isShown) // the bar on top, Retry only after a failure
        assertFalse(wallet.findViewById<View>(R.id.empty_text).isShown) // "No transactions yet" only for an empty list
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Welcome bonus", row.findViewById<TextView>(R.id.text).text.toString())
        assertEquals("₹25.00", row.findViewById<TextView>(R.id.amount).text.toString())
    }
}
