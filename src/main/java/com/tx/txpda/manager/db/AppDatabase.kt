/*
 * Provides one process-wide Room database, stored in the file "tx.db" and holding the cache entity
 * table, whose DAO callers reach through getInstance(). The instance is built lazily from the
 * application context on first request and reused after that, and main-thread queries are allowed,
 * so DAO calls may run on the UI thread.
 */
package com.tx.txpda.manager.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.tx.txpda.app.BaseApplication
import com.seltavan.baselib.db.dao.CacheDao
import com.seltavan.baselib.db.entity.CacheEntity

@Database(
    entities = [CacheEntity::class],
    version = 2
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun cacheDao(): CacheDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null
        /**
         * This is double-checked locking: the volatile field lets the second null check inside the
         * lock see an instance that another thread has just built.
         */
        fun getInstance(): AppDatabase {
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) {
                        INSTANCE = BaseApplication.context.buildDatabase()
                    }
                }
            }
            return INSTANCE!!
        }

        private fun Context.buildDatabase(): AppDatabase {
            return Room.databaseBuilder(
                applicationContext,
                AppDatabase::class.java,
                "tx.db"
            )
                .allowMainThreadQueries()
                .build()
        }
    }
}
