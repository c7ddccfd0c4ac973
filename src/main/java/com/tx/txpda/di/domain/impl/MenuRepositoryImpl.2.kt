package com.tx.txpda.di.domain.impl

import com.tx.txpda.bean.BaseBean
import com.tx.txpda.bean.request.FinishAllotOutRequest
import com.tx.txpda.bean.request.HGDJRequest
import com.tx.txpda.bean.response.DropListResponse
import com.tx.txpda.di.domain.MenuRepository
import com.tx.txpda.network.ApiService
import com.tx.txpda.network.util.PostJson
import com.tx.txpda.network.util.baseResult
import com.tx.txpda.network.util.otherResult
import com.seltavan.baselib.ext.toJson

/**
 * Each method wraps one ApiService call in a Result.
 */
class MenuRepositoryImpl(private val api: ApiService) : MenuRepository {

    override suspend fun deleteTray(guid: String, trayNo: String): Result<BaseBean<Any>> = otherResult {
        api.deleteTray(
            PostJson.toRequestBody(
                hashMapOf(
                    "guid" to guid,
                    "trayNoList" to listOf(trayNo)
                ).toJson()
            )
        )
    }

    override suspend fun dropListGetData(
        dropListName: String,
        param1: String,
        fuzzyQuery: String
    ): Result<List<DropListResponse>> = baseResult {
        api.dropListGetData(
            dropListName,
            param1,
            fuzzyQuery
        )
    }

    override suspend fun dropListGetOrderData(
        customNo: String,
        fuzzyQuery: String,
        currentPage: Int,
        pageSize: Int
    ): Result<List<DropListResponse>> = baseResult {
        // Arguments are positional, and customNo comes after fuzzyQuery, unlike this method's own
        // order, so keep them matched to ApiService. The list name and order status are fixed
        // here, so callers cannot query other lists or statuses.
        api.dropListGetOrderData(
            "getOrderList",
            fuzzyQuery,
            customNo,
            "已预报",
            currentPage,
            pageSize
        )
    }

    override suspend fun exchangeScanFinalStowage(request: HGDJRequest): Result<BaseBean<Any>> = otherResult {
        api.exchangeScanFinalStowage(PostJson.toRequestBody(request.toJson()))
    }

    override suspend fun finishAllotOut(request: FinishAllotOutRequest): Result<BaseBean<Any>> = otherResult {
        api.finishAllotOut(PostJson.toRequestBody(request.toJson()))
    }

}
