package com.tx.txpda.di.domain.impl

import com.tx.txpda.bean.BaseBean
import com.tx.txpda.bean.request.SizeRecheckRequest
import com.tx.txpda.di.domain.MenuRepository
import com.tx.txpda.network.ApiService
import com.tx.txpda.network.util.PostJson
import com.tx.txpda.network.util.otherResult
import com.seltavan.baselib.ext.toJson

/**
 * Each call returns a Result built by otherResult, not the raw response.
 */
class MenuRepositoryImpl(private val api : ApiService) : MenuRepository {
   
    /**
     * The caller's map is sent unchanged, so its keys must already match the fields this endpoint
     * expects.
     */
    override suspend fun lowerTray(map: Map<String, Any>): Result<BaseBean<Any>> {
        return otherResult { api.lowerTray(PostJson.toRequestBody(map.toJson())) }
    }

    override suspend fun orderLowerTray(billNo: String): Result<BaseBean<Any>> {
        return otherResult {
            api.orderLowerTray(PostJson.toRequestBody(hashMapOf("billNo" to billNo).toJson()))
        }
    }

    override suspend fun outCheckOrderSize(request: SizeRecheckRequest): Result<BaseBean<Any>> {
        return otherResult { api.outCheckOrderSize(PostJson.toRequestBody(request.toJson())) }

    }

    /**
     * These key strings become the field names in the request body, so renaming one changes what
     * the server receives, not just local code.
     */
    override suspend fun passOnPickGoods(pickNo: String, carNo: String): Result<BaseBean<Any>> {
        return otherResult {
            api.passOnPickGoods(
                PostJson.toRequestBody(
                    hashMapOf(
                        "pickNo" to pickNo,
                        "carNo" to carNo
                    ).toJson()
                )
            )
        }
    }

    override suspend fun pdaFinishAllot(transNo: String): Result<BaseBean<Any>> {
        return otherResult {
            api.pdaFinishAllot(
                PostJson.toRequestBody(
                    hashMapOf(
                        "transNo" to transNo
                    ).toJson()
                )
            )
        }
    }

}
