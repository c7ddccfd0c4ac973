package com.tx.txpda.di.domain.impl

import com.tx.txpda.bean.BaseBean
import com.tx.txpda.bean.request.SDQRRequest
import com.tx.txpda.bean.request.SaveInspectionInfoRequest
import com.tx.txpda.bean.request.ScanAllotInRequest
import com.tx.txpda.bean.request.ScanAllotOutRequest
import com.tx.txpda.di.domain.MenuRepository
import com.tx.txpda.network.ApiService
import com.tx.txpda.network.util.PostJson
import com.tx.txpda.network.util.otherResult
import com.seltavan.baselib.ext.toJson

/**
 * Every call serializes its request to a JSON body and wraps the API call in otherResult.
 */
class MenuRepositoryImpl(private val api: ApiService) : MenuRepository {


    override suspend fun saveManualScanCome(request: SDQRRequest)= otherResult {
        api.saveManualScanCome(PostJson.toRequestBody(request.toJson()))
    }

    override suspend fun saveInspectionInfo(request: SaveInspectionInfoRequest) = otherResult {
        api.saveInspectionInfo(PostJson.toRequestBody(request.toJson()))
    }

    override suspend fun saveAllotIn(request: ScanAllotInRequest) = otherResult {
        api.saveAllotIn(PostJson.toRequestBody(request.toJson()))
    }

    override suspend fun scanAllotOut(request: ScanAllotOutRequest): Result<BaseBean<Any>> {
        // Builds a fresh request instead of sending the caller's, so only allotNo and the
        // parseList result of trayNoList are serialized.
        val params = ScanAllotOutRequest(
            allotNo = request.allotNo,
            trayNoList = parseList(request.trayNoList)
        )
        return otherResult {
            api.scanAllotOut(PostJson.toRequestBody(params.toJson()))
        }
    }


    override suspend fun scanBindFbaSubNo(
        billNoSub: String,
        serviceNoSub: String,
        againBinding: Int
    ): Result<BaseBean<String>> = otherResult {
        // The map keys become the JSON field names. againBinding stays an Int so it is written as
        // a number, not a string.
        val body = hashMapOf(
            "billNoSub" to billNoSub,
            "serviceNoSub" to serviceNoSub,
            "againBinding" to againBinding
        )
        api.scanBindFbaSubNo(PostJson.toRequestBody(body.toJson()))
    }

}
