/*
 * Shows the wallet balance and a paged list of wallet transactions. onCreate inflates the layout,
 * sets up the toolbar and calls getTransactionDetails. That method attaches an adapter, starts
 * loading, and observes two streams: progress info, which drives the balance, error toasts and the
 * loading, empty and failure views, and the paged list, which feeds the adapter. The retry button
 * invalidates the view model's data source to reload after a failure.
 */
package com.vallevik.ui.activities

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.vallevik.databinding.ActivityWalletBinding
import com.vallevik.ui.adapters.TransactionItemAdapter
import com.vallevik.utilities.Constants
import com.vallevik.viewmodel.ReferEarnViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WalletActivity : Hilt_WalletActivity() {
    /**
     * The view model is resolved on first access, which happens in getTransactionDetails during
     * onCreate.
     */
    private val vModel by lazy {
        ViewModelProvider(this).get(ReferEarnViewModel::class.java)
    }
    private lateinit var binding: ActivityWalletBinding

    private fun getTransactionDetails() {
        val adapter = TransactionItemAdapter()
        binding.transactionList.setAdapter(adapter)
        // Loading starts before the observers are attached. LiveData delivers its latest value to
        // a new observer, so an early result still reaches the screen.
        vModel.loadTransactionData()
        vModel.transactionNetworkState.observe(this,
            object : Observer<ReferEarnViewModel.ProgressInfo> {
                override fun onChanged(info: ReferEarnViewModel.ProgressInfo) {
                    // A null or blank balance or error keeps the current text and shows no toast.
                    if (!info.walletAmount.isNullOrBlank()) binding.balance.setText(info.walletAmount)
                    if (!info.errorMsg.isNullOrBlank()) Toast.makeText(this@WalletActivity,
                        info.errorMsg,
                        Toast.LENGTH_SHORT).show()
                    // NO_DATA shows the empty message, FIRST_PAGE_LOADED shows the list, and
                    // FAILURE shows retry and hides the container. Other states leave the views
                    // unchanged.
                    if (info.networkState == Constants.NO_DATA) {
                        binding.progressBar.visibility = View.GONE
                        binding.emptyText.setVisibility(View.VISIBLE)
                        binding.mainContainer.setVisibility(View.VISIBLE)
                    } else if (info.networkState == Constants.NETWORK_FIRST_PAGE_LOADED) {
                        binding.mainContainer.setVisibility(View.VISIBLE)
                        binding.progressBar.visibility = View.GONE
                    } else if (info.networkState == Constants.NETWORK_FAILURE) {
                        binding.retryBtn.setVisibility(View.VISIBLE)
                        binding.progressBar.visibility = View.GONE
                        binding.mainContainer.visibility = View.GONE
                    }
                    // The adapter receives every state, including ones not matched above.
                    adapter.setNetworkState(info.networkState)
                }
            })
        vModel.transactionData.observe(this,
            WalletTransactionsObserver<Any?>(adapter))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWalletBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        setSupportActionBar(binding.toolbar)
        if (getSupportActionBar() != null) {
            getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        }
        setTitle("ValleVik Cash")
        getTransactionDetails()
        // Retry hides itself and shows the spinner. The main container stays hidden until a later
        // state makes it visible.
        binding.retryBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                binding.retryBtn.setVisibility(View.GONE)
                vModel.transactionDataSource.invalidateData()
                binding.progressBar.visibility = View.VISIBLE
            }
        })
    }

    /**
     * The up arrow acts as back, and every item is reported as handled.
     */
    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return true
    }
}
