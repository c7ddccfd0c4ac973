/*
 * Holds one map app's display name, package and installed flag.
 */
package com.tx.txpda.manager.map

data class MapBean(
    val mapName: String,
    val mapPackage: String,
    val installState: Boolean,
)
