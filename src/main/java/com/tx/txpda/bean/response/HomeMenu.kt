/*
 * Groups a top-level menu's name and code with its mutable list of child menu entries.
 */
package com.tx.txpda.bean.response

data class HomeMenu(
    val menuName: String,
    val menuNo: String,
    val childrenMenu: MutableList<HomeChildMenu>
)
