/*
 * Holds the database file name and schema version as compile-time constants.
 */
package com.seltavan.baselib.db.config

object DBConfig {
    const val dbName = "tx.db"
    const val dbVersion = 2
}
