/*
 * Sends a stowage-scan add to the server by picking one of two ApiService endpoints based on the
 * request's bill numbers. It returns the server's BaseBean as received.
 */
package com.tx.txpda.di.domain.impl

import com.tx.txpda.bean.BaseBean
import com.tx.txpda.bean.request.ZGBDRequest
import com.tx.txpda.network.ApiService
import com.tx.txpda.network.util.PostJson
import com.seltavan.baselib.ext.toJson

//单号列表为空时走普通接口，否则走整票接口
internal suspend fun ApiService.addScanFinalStowageCall(request: ZGBDRequest): BaseBean<Any?> {
    if (request.billNoList.isEmpty()) {
        return addScanFinalStowage(
            PostJson.toRequestBody(request.toJson())
        )
    } else {
        // The same serialized request, including the non-empty bill list, is the body in both
        // branches.
        return addScanFinalStowageWholeTicket(
            PostJson.toRequestBody(request.toJson())
        )
    }
}
