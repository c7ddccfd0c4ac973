package com.tx.txpda.di.domain.impl

import com.tx.txpda.bean.BaseBean
import com.tx.txpda.bean.request.ReviewInRequest
import com.tx.txpda.bean.response.QSRTBillNoResponse
import com.tx.txpda.bean.response.TrayResponse
import com.tx.txpda.di.domain.MenuRepository
import com.tx.txpda.network.ApiService
import com.tx.txpda.network.util.PostJson
import com.tx.txpda.network.util.baseResult
import com.tx.txpda.network.util.otherResult
import com.seltavan.baselib.ext.toJson

class MenuRepositoryImpl(private val api: ApiService) : MenuRepository {

    /**
     * 根据单号获取托盘列表
     */
    override suspend fun getTrayListByBillNo(billNo: String): Result<List<TrayResponse>> {
        return baseResult { api.getTrayListByBillNo(billNo) }
    }

    override suspend fun getTrayUpOrder(billNo: String): Result<QSRTBillNoResponse> {
        return baseResult { api.getTrayUpOrder(billNo) }
    }

    override suspend fun grabPickGoodsBatch(pickNo: String): Result<BaseBean<Any>> {
        // Calls that return the whole BaseBean go through otherResult. Calls with a typed payload
        // use baseResult.
        return otherResult {
            // The pick number is sent as a one-element list, so the JSON body is an array, not a
            // bare string.
            val mapList = listOf(pickNo)
            api.grabPickGoodsBatch(PostJson.toRequestBody(mapList.toJson()))
        }
    }


    override suspend fun inCheckOrderSize(request: ReviewInRequest): Result<BaseBean<Any>> {
        return otherResult { api.inCheckOrderSize(PostJson.toRequestBody(request.toJson())) }
    }

    override suspend fun lightTouchAirScanLoading(
        finalStowageNo: String
    ): Result<BaseBean<Any>> {
        return otherResult {
            // The body is a JSON object whose only key is finalStowageNo.
            api.lightTouchAirScanLoading(
                PostJson.toRequestBody(hashMapOf("finalStowageNo" to finalStowageNo).toJson())
            )
        }
    }

}
