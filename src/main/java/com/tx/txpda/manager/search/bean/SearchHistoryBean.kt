/*
 * Wraps the search history list for JSON storage by SearchManager.
 */
package com.tx.txpda.manager.search.bean

data class SearchHistoryBean(
    val searchDataList: List<String>,
)
