/*
 * Holds one row's bill number and tray number for LowerTrayAdapter.
 */
package com.tx.txpda.ui.lower

data class LowerTrayData(val billNo: String, val trayNo: String)
