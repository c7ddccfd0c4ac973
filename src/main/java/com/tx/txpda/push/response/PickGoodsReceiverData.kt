/*
 * Holds the fields Gson parses from a notification's extras JSON; PushReceiver reads only
 * metadata.
 */
package com.tx.txpda.push.response

data class PickGoodsReceiverData(
    val appVersion: String,
    val content: String,
    val fkGuid: String,
    val messageGuid: String,
    val messageType: String,
    val pushTime: String,
    val metadata: String,
    val title: String,
)
