/*
 * An IOException data class whose text lives in messageInfo, not in message.
 */
package com.tx.txpda.network.exception

import java.io.IOException

data class ApiException(val messageInfo: String) : IOException()
