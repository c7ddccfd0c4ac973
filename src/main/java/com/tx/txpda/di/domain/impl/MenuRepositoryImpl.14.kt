package com.tx.txpda.di.domain.impl

import com.tx.txpda.bean.BaseBean
import com.tx.txpda.bean.request.ZPCSMRequest
import com.tx.txpda.bean.response.OverviewDetailsResponse
import com.tx.txpda.bean.response.ToDayPreviewResponse
import com.tx.txpda.di.domain.MenuRepository
import com.tx.txpda.network.ApiService
import com.tx.txpda.network.util.PostJson
import com.tx.txpda.network.util.baseResult
import com.tx.txpda.network.util.otherResult
import com.seltavan.baselib.ext.toJson

class MenuRepositoryImpl constructor(
    val api: ApiService
) : MenuRepository {

    override suspend fun todayOverview(): Result<ToDayPreviewResponse> {
        return baseResult {
            api.todayOverview()
        }
    }

    override suspend fun todayOverviewList( //今日概况数据详情
        overviewType: Int,
        overviewListType: Int,
        page: Int,
    ): Result<List<OverviewDetailsResponse>> {
        return baseResult {
            // Only overviewType and overviewListType go in the JSON body. The page number and a
            // fixed page size of 20 are passed as separate arguments, so each call returns at most
            // 20 rows for the requested page.
            api.todayOverviewList(
                PostJson.toRequestBody(
                    hashMapOf(
                        "overviewType" to overviewType,
                        "overviewListType" to overviewListType
                    ).toJson()
                ), page, 20
            )
        }
    }

    override suspend fun updateBatch(
        billNo: String, trayNo: String, scanFinalStowagePiece: String
    ): Result<BaseBean<Any>> {
        // These calls use otherResult and hand the caller the whole BaseBean wrapper. The
        // baseResult calls above return the response type itself.
        return otherResult {
            // The batch endpoint takes a list; a single entry is sent
            api.updateBatch(
                PostJson.toRequestBody(
                    listOf(
                        hashMapOf(
                            "billNo" to billNo,
                            "trayNo" to trayNo,
                            "scanFinalStowagePiece" to scanFinalStowagePiece
                        )
                    ).toJson()
                )
            )
        }
    }

    override suspend fun updateScanFinalStowage(request: ZPCSMRequest): Result<BaseBean<Any>> =
        otherResult {
            api.updateScanFinalStowage(PostJson.toRequestBody(parseBean(request).toJson()))
        }

    override suspend fun verifyOrderBelongToFinalStowage(
        finalStowageNo: String, billNo: String
    ): Result<BaseBean<Any>> = otherResult {
        // The two identifiers are passed straight to the call, with no JSON body built.
        api.verifyOrderBelongToFinalStowage(
            finalStowageNo, billNo
        )
    }
}
