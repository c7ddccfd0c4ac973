package com.tx.txpda.di.domain.impl

import com.tx.txpda.bean.response.ScanBindResponse
import com.tx.txpda.bean.response.ZGBDResponse
import com.tx.txpda.bean.response.ZGWCResponse
import com.tx.txpda.di.domain.MenuRepository
import com.tx.txpda.network.ApiService
import com.tx.txpda.network.util.baseResult
import com.tx.txpda.network.util.PostJson
import com.seltavan.baselib.ext.toJson

class MenuRepositoryImpl(private val api: ApiService) : MenuRepository {
    /**
     * 以 billNoSub 的 JSON 请求体查询订单信息
     */
    override suspend fun getOrderInfoByServiceNoSub(serviceNoSub: String): Result<List<ScanBindResponse>> {
        return baseResult {
            // The value is sent under the key "billNoSub", not under the parameter's name.
            val checkHashMap = hashMapOf("billNoSub" to serviceNoSub)
            // Only this lookup wraps its argument in a JSON request body. The other calls pass the
            // raw string straight to the API.
            val requestJsonBody = PostJson.toRequestBody(checkHashMap.toJson())
            api.getOrderInfoByServiceNoSub(requestJsonBody)
        }
    }

    override suspend fun getOrderNodeByNo(billNo: String): Result<List<ZGBDResponse>> {
        return baseResult { api.getOrderNodeByNo(billNo) }
    }

    /**
     * 根据最终配载号获取拣货单号
     */
    override suspend fun getPickNoByFinalStowageNo(finalStowageNo: String): Result<ZGWCResponse> {
        return baseResult { api.getPickNoByFinalStowageNo(finalStowageNo) }
    }

    /**
     * 扫码获取拣货单号
     */
    override suspend fun getPickNoByFinalStowageNoScan(finalStowageNo: String): Result<ZGWCResponse> {
        // Takes the same argument as getPickNoByFinalStowageNo but calls a separate API method.
        return baseResult { api.getPickNoByFinalStowageNoScan(finalStowageNo) }
    }
}
