/*
 * Holds two required final stowage number strings, finalStowageNo and finalStowageNoNew.
 */
package com.tx.txpda.bean.request

data class HGDJRequest(
    val finalStowageNo:String,
    val finalStowageNoNew:String
)
