/*
 * Raw Room queries over the cache table, keyed by a text key: insert adds a row, update rewrites
 * content by key, findData reads it, and findCount shows whether the key exists.
 */
package com.seltavan.baselib.db.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface CacheDao {
    @Query("insert into CacheEntity (dataKey,dataContent) values (:dataKey,:dataContent)")
    fun insert(dataKey: String, dataContent: String)

    @Query("update CacheEntity set dataContent=:dataContent where dataKey==:dataKey")
    fun update(dataKey: String, dataContent: String)

    /**
     * Returns null when no row has the key.
     */
    @Query("select dataContent from CacheEntity where dataKey==:dataKey")
    fun findData(dataKey: String): String?

    @Query("select count(id) from CacheEntity where dataKey==:dataKey")
    fun findCount(dataKey: String): Int
}
