package com.seltavan.baselib.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class CacheEntity {
    /**
     * Leaving id at 0 lets Room assign the next value on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var dataKey = ""
    var dataContent = ""
}
