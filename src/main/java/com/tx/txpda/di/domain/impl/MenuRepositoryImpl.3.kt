package com.tx.txpda.di.domain.impl

import com.tx.txpda.bean.BaseBean
import com.tx.txpda.bean.request.ZGWCRequest
import com.tx.txpda.bean.response.DBRKResponse
import com.tx.txpda.bean.response.ZPCSMResponse
import com.tx.txpda.di.domain.MenuRepository
import com.tx.txpda.network.ApiService
import com.tx.txpda.network.util.PostJson
import com.tx.txpda.network.util.baseResult
import com.tx.txpda.network.util.otherResult
import com.seltavan.baselib.ext.toJson

/**
 * Each method forwards one ApiService call and hands the outcome back as a Result.
 */
class MenuRepositoryImpl(
    private val api: ApiService,

): MenuRepository {

    override suspend fun finishLoading(request: ZGWCRequest): Result<BaseBean<Any>> {
        // Unlike the other calls, which yield only their payload type, this one yields the whole
        // BaseBean.
        return otherResult {
            // The request object is serialized to JSON and sent as the body, not as separate
            // parameters.
            api.finishLoading(PostJson.toRequestBody(request.toJson()))
        }
    }

    override suspend fun getAirScanLoadingTray(
        finalStowageNo: String
    ): Result<List<ZPCSMResponse>> =
        baseResult {
            api.getAirScanLoadingTray(finalStowageNo)
        }

    override suspend fun getAirTrayByFinalStowageNo(
        finalStowageNo: String,
        trayType: Int
    ): Result<List<ZPCSMResponse>> =
        baseResult {
            api.getAirTrayByFinalStowageNo(finalStowageNo,trayType)
        }

    override suspend fun getAllotDetailInfoByAllotNo(allotNo: String): Result<List<DBRKResponse>> =
        baseResult {
            api.getAllotDetailInfoByAllotNo(allotNo)
        }

    override suspend fun getAllotDetailInfoById(guid: String): Result<DBRKResponse> =
        baseResult {
            api.getAllotDetailInfoById(guid)
        }
}
