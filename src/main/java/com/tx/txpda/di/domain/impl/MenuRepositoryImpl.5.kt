package com.tx.txpda.di.domain.impl

import com.tx.txpda.bean.response.OrderQueryResponse
import com.tx.txpda.bean.response.OrderRecodeResponse
import com.tx.txpda.bean.response.SDQRResponse
import com.tx.txpda.bean.response.VersionResponse
import com.tx.txpda.di.domain.MenuRepository
import com.tx.txpda.network.ApiService
import com.tx.txpda.network.util.PostJson
import com.tx.txpda.network.util.baseResult
import com.seltavan.baselib.ext.toJson

/**
 * Each method wraps its ApiService call in baseResult, so callers receive a Result rather than the
 * raw response.
 */
internal class MenuRepositoryImpl(private val api: ApiService) : MenuRepository {

    override suspend fun getLastVersion(): Result<VersionResponse> = baseResult { api.getLastVersion() }

    override suspend fun getMatchCustomerBillNo(billNo: String): Result<String> =
        baseResult { api.getMatchCustomerBillNo(billNo) }

    override suspend fun getOperationRecord(billNo: String): Result<List<OrderRecodeResponse>> = baseResult {
        // Unlike the other lookups, this one sends billNo inside a JSON object body built from a
        // one-entry map, giving {"billNo": billNo}.
        val requestBody = PostJson.toRequestBody(
            hashMapOf("billNo" to billNo).toJson()
        )
        api.getOperationRecord(requestBody)
    }

    override suspend fun getOrder(billNo: String): Result<OrderQueryResponse> = baseResult { api.getOrder(billNo) }

    override suspend fun getOrderById(billNo: String): Result<SDQRResponse> = baseResult { api.getOrderById(billNo) }

}
