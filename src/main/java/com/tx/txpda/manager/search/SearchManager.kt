/*
 * Keeps a most-recent-first search history as one JSON string in DataStorageManager under a fixed
 * key. Every change reads the list through getShopSearchList, edits a mutable copy and writes the
 * whole SearchHistoryBean back through setShopSearchList. An empty stored string stands for no
 * history.
 */
package com.tx.txpda.manager.search

import com.tx.txpda.manager.search.bean.SearchHistoryBean
import com.tx.txpda.manager.db.DataStorageManager
import com.seltavan.baselib.ext.gson
import com.seltavan.baselib.ext.toJson
import com.seltavan.baselib.utils.log.LogUtil

object SearchManager {
    private const val TAG = "SearchManager"
    /** 最大历史条目个数 */
    private const val maxSearchSize = 10
    private const val searchHistoryBeanKey = "searchHistoryBeanKey"

    /**
     * 设置搜索列表
     */
    private fun setShopSearchList(searchList: List<String>) {
        val shopSearchHistoryBean = SearchHistoryBean(searchList)
        DataStorageManager.encode(searchHistoryBeanKey, shopSearchHistoryBean.toJson())
    }

    /**
     * 添加搜索记录到历史列表
     *
     * @param searchContent 搜索的内容
     */
    fun addShopSearch(searchContent: String) {
        LogUtil.info(TAG, "addShopSearch: searchContent=$searchContent")
        val shopSearchList = getShopSearchList()
        if (shopSearchList.isEmpty()) {
            setShopSearchList(listOf(searchContent))
        } else {
            val newList = shopSearchList.toMutableList()
            // Removing an equal entry before inserting at index 0 moves a repeated search to the
            // front instead of storing it twice.
            newList.removeIf { it == searchContent }
            newList.add(0, searchContent)
            // The read was capped at 10, so saving 10 old entries plus the new one stores 11; the
            // next read shows only the first 10, which hides the oldest.
            setShopSearchList(newList)
        }
    }

    /**
     * 删除所有记录
     */
    fun deleteAllShopSearch() {
        DataStorageManager.encode(searchHistoryBeanKey, "")
    }

    /**
     * 删除搜索记录到历史列表
     *
     * @param position 删除的搜索内容在列表中的下标
     */
    fun deleteShopSearch(position: Int) {
        LogUtil.info(TAG, "deleteShopSearch: position=$position")
        val shopSearchList = getShopSearchList()
        if (shopSearchList.isEmpty()) {
            LogUtil.warn(TAG, "deleteShopSearch: shopSearchList is empty")
        } else {
            val newList = shopSearchList.toMutableList()
            // Position refers to the capped list from getShopSearchList, so its lastIndex is at
            // most 9 and any position of 10 or more is logged and ignored.
            if (position > newList.lastIndex) {
                LogUtil.warn(TAG, "deleteShopSearch: position is invalid")
            } else {
                newList.removeAt(position)
                setShopSearchList(newList)
            }
        }
    }

    /**
     * 获取搜索历史记录
     *
     * @return 返回搜索历史记录列表
     */
    fun getShopSearchList(): List<String> {
        val searchHistoryString = DataStorageManager.decodeString(searchHistoryBeanKey)
        LogUtil.info(TAG, "getShopSearchList: searchHistoryString=$searchHistoryString")
        if (searchHistoryString.isEmpty()) {
            return emptyList()
        }
        val searchHistoryBean = gson.fromJson(searchHistoryString, SearchHistoryBean::class.java)
        val searchDataList = searchHistoryBean.searchDataList
        // For example, with 12 stored entries, subList returns a view of indices 0 to 9.
        return if (searchDataList.size < maxSearchSize) {
            searchDataList
        } else {
            searchDataList.subList(0, maxSearchSize)
        }
    }
}
