/*
 * Checks search history for a keyword on the IO dispatcher and returns a Deferred that withContext
 * has already completed.
 */
package com.vallevik.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal suspend fun HomePageRepository.setSearchKeywordCheck(keyword: String?) = withContext(Dispatchers.IO) {
    async {
        searchHistoryDao.alreadyExist(keyword)
    }
}
