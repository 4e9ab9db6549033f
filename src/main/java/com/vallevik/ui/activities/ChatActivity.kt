/*
 * Shows two lists in a chat screen: general issue topics and the customer's orders, which are
 * fetched in pages from HomePageViewModel. Both adapters share a single listener object. When an
 * item is tapped, that listener builds a chat-bot URL from the customer's stored details, opens it
 * in ChatBotWebView and then logs analytics events. Orders are loaded once in onCreate and again
 * on each "show more" tap. lastOrderId carries the paging cursor from one response to the next
 * request.
 */
package com.vallevik.ui.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.activity.viewModels
import androidx.lifecycle.Observer

import com.vallevik.databinding.ActivityChatBinding
import com.vallevik.ui.adapters.ChatNotRelatedAdapter
import com.vallevik.ui.adapters.ChatOrderAdapter
import com.vallevik.utilities.Helper
import com.vallevik.viewmodel.HomePageViewModel

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChatActivity : Hilt_ChatActivity() {

    /**
     * The adapters call this when an item is tapped. A null or empty orderId is sent to the bot as
     * "NA".
     */
    interface OpenChatParams {
        fun onParamsRecived(orderId: String?, instance: String)
    }

    private val viewModel: HomePageViewModel by viewModels()
    private var orderAdapter: ChatOrderAdapter? = null
    private var nonOrderAdapter: ChatNotRelatedAdapter? = null
    /**
     * Paging cursor. It is empty for the first request and is replaced by last_rating_id after
     * each non-empty page. An empty value after a page means "show more" stays hidden.
     */
    private var lastOrderId = ""

    // Opens the chat bot page, passing the order and customer details ("NA" when missing)
    private val openChatParamsObj = object : OpenChatParams {
        override fun onParamsRecived(orderId: String?, instance: String) {
            val customer = Helper.customer
            val contact = customer.telephone
            val name = customer.firstname
            val email = customer.email

            val ozonetelUrl = "https://bot.ozonetel.com/client/?botid=BOT_ID_PLACEHOLDER"
            val uriBuilder = Uri.parse(ozonetelUrl).buildUpon().apply {
                // Every missing or empty value becomes "NA", so the bot always receives all five
                // parameters. For example, a null orderId with an empty phone yields order_id=NA
                // and custPhone=NA, while the other values pass through unchanged.
                appendQueryParameter("instance", instance)
                if (!orderId.isNullOrEmpty()) {
                    appendQueryParameter("order_id", orderId)
                } else {
                    appendQueryParameter("order_id", "NA")
                }
                appendQueryParameter("custPhone", if (contact.isNullOrEmpty()) "NA" else contact)
                appendQueryParameter("custName", if (name.isNullOrEmpty()) "NA" else name)
                appendQueryParameter("custMail", if (email.isNullOrEmpty()) "NA" else email)
            }
            val openUrl = uriBuilder.build().toString()
            val intent = Intent(this@ChatActivity, ChatBotWebView::class.java)
            intent.putExtra("bot_url", openUrl)
            startActivity(intent)
            // Events are logged only after the web view activity has been started, and only for
            // taps that reach this listener.
            sendEvents()
        }

    }

    /**
     * Each call observes a fresh result bound to this activity's lifecycle. binding must already
     * be set, which holds because onCreate inflates it before the first call.
     */
    private fun getChatOrders() {
        orderAdapter?.showLoader(true)
        viewModel.getChatOrders(Helper.customer.customer_id, lastOrderId)
            .observe(this, Observer { response ->
                orderAdapter?.showLoader(false)
                // The loader is cleared before the result is checked, so it also disappears on
                // failure.
                if (response != null && response.success) {
                    if (!response.data.orders.isNullOrEmpty()) {
                        binding.noOrderView.visibility = View.GONE

                        orderAdapter?.updateList(response.data.orders)
                        // A null cursor becomes empty. The show-more controls were hidden on tap
                        // and reappear only when the new page supplies a cursor.
                        lastOrderId = response.data.last_rating_id ?: ""
                        if (!lastOrderId.isNullOrEmpty()) {
                            binding.showMore.visibility = View.VISIBLE
                            binding.showMoreIcon.visibility = View.VISIBLE
                        }
                    } else {
                        // An empty page shows the "no orders" view only if nothing was loaded
                        // before, so a later empty page keeps earlier orders on screen.
                        if (orderAdapter?.getItemCount() == 0) {
                            binding.noOrderView.visibility = View.VISIBLE
                        }
                    }
                } else {

                    // The first server error is shown if there is one; otherwise a null response
                    // or an empty error list gives the generic message.
                    if (response != null && response.errors.isNotEmpty()) {
                        Toast.makeText(this, response.errors[0], Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, "Some error occurred", Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    private lateinit var binding: ActivityChatBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        val supportActionBar = supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }
        title = "Chat with us"

        orderAdapter = ChatOrderAdapter()
        orderAdapter?.setChatParamListener(openChatParamsObj)

        nonOrderAdapter = ChatNotRelatedAdapter()
        nonOrderAdapter?.setChatParamListener(openChatParamsObj)

        binding.issuesList.adapter = nonOrderAdapter
        binding.ordersList.adapter = orderAdapter

        getChatOrders()

        binding.showMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Hiding the button before requesting prevents a second tap while the page loads.
                binding.showMore.visibility = View.GONE
                binding.showMoreIcon.visibility = View.GONE
                getChatOrders()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            // The toolbar up arrow acts as back. Returning true consumes every menu selection,
            // including ids that are not handled here.
            android.R.id.home -> onBackPressed()
        }
        return true
    }

    private fun sendEvents() {
        // The same "chat_with_us" event goes to three Helper analytics calls, each with its own
        // shared parameter set from Helper.
        Helper.sendFirebaseEvent("chat_with_us", Helper.commonBundle)
        Helper.addMoEngageEvent(this, "chat_with_us", Helper.commonProperties)
        Helper.logAdjustEvents("q5a23s", Helper.adjustBasicParams)
    }
}
