/*
 * Forwards each new paged list of wallet history, which may be null, to the transaction adapter
 * through submitList.
 */
package com.vallevik.ui.activities

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.vallevik.retrofit.response.WalletHistory
import com.vallevik.ui.adapters.TransactionItemAdapter

internal class WalletTransactionsObserver<T>(
    private val adapter: TransactionItemAdapter,
) : Observer<PagedList<WalletHistory>?> {
    public override fun onChanged(list: PagedList<WalletHistory>?) {
        adapter.submitList(list)
    }
}
