package com.tx.txpda.di.domain.impl

import com.tx.txpda.bean.BaseBean
import com.tx.txpda.bean.request.NoOrderRequest
import com.tx.txpda.bean.request.ScanUPSRequest
import com.tx.txpda.bean.request.ZPCSMRequest
import com.tx.txpda.bean.response.ScanTrayResponse
import com.tx.txpda.di.domain.MenuRepository
import com.tx.txpda.network.ApiService
import com.tx.txpda.network.util.PostJson
import com.tx.txpda.network.util.baseResult
import com.tx.txpda.network.util.otherResult
import com.seltavan.baselib.ext.toJson

class MenuRepositoryImpl(private val api: ApiService) : MenuRepository {

    override suspend fun scanLoading(request: ZPCSMRequest): Result<BaseBean<Any>> {

        return otherResult {
            // The request passes through parseBean before serialization. The other endpoints send
            // their request object as is.
            val bj = PostJson.toRequestBody(parseBean(request).toJson())
            api.scanLoading(bj)
        }
    }

    override suspend fun scanNoOrder(request: NoOrderRequest): Result<BaseBean<Any>> {
        return otherResult {
            val bj = PostJson.toRequestBody(request.toJson())
            api.scanNoOrder(bj)
        }
    }

    override suspend fun scanTrayList(stowageNo: String): Result<List<ScanTrayResponse>> {
        // Unlike the other calls, this one uses baseResult and yields the bare list. The
        // otherResult calls hand back the whole BaseBean.
        return baseResult {
            api.scanTrayList(stowageNo)
        }
    }

    override suspend fun scanUPSOrFedExOrder(scanUPSRequest: ScanUPSRequest): Result<BaseBean<Any>> {
        return otherResult {
            val bj = PostJson.toRequestBody(scanUPSRequest.toJson())
            api.scanUPSOrFedExOrder(bj)
        }
    }

    override suspend fun smallGoodsScanLoading(
        finalStowageNo: String,
        billNo: String,
    ): Result<BaseBean<Any>> {
        return otherResult {
            // There is no request class for this endpoint, so these map keys become the JSON field
            // names. They must match exactly.
            val map = hashMapOf("finalStowageNo" to finalStowageNo, "billNo" to billNo)
            val bj = PostJson.toRequestBody(map.toJson())
            api.smallGoodsScanLoading(bj)
        }
    }
}
