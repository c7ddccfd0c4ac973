package com.tx.txpda.di.domain.impl

import com.tx.txpda.bean.BaseBean
import com.tx.txpda.bean.request.AddPickGoodsRequest
import com.tx.txpda.bean.request.QRSTRequest
import com.tx.txpda.bean.request.ZGBDRequest
import com.tx.txpda.bean.request.ZPCSMRequest
import com.tx.txpda.di.BodyOkHttpClient
import com.tx.txpda.di.domain.MenuRepository
import com.tx.txpda.network.ApiService
import com.tx.txpda.network.util.PostJson
import com.tx.txpda.network.util.otherResult
import com.seltavan.baselib.ext.toJson
import javax.inject.Inject

class MenuRepositoryImpl @Inject constructor(
    @BodyOkHttpClient
    private val api: ApiService
) : MenuRepository {

    /**
     * Returns a new request with the same stowage number, piece and menu flag; only the tray
     * numbers are cut back by parseList.
     */
    private fun parseBean(request: ZPCSMRequest): ZPCSMRequest {
        return ZPCSMRequest(
            finalStowageNo = request.finalStowageNo,
            trayNoList = parseList(request.trayNoList),
            scanFinalStowagePiece = request.scanFinalStowagePiece,
            useMenuFlag = request.useMenuFlag
        )
    }

    // Keeps only the part of each tray number before the first full-width or ASCII comma.
    private fun parseList(trayNoList: List<String>): List<String> {
        val list = arrayListOf<String>()
        trayNoList.forEach {
            // The full-width comma is checked first, so "T1，T2,T3" yields "T1"; one entry is
            // always added per input, in order, and a value with no comma passes through
            // unchanged.
            if (it.contains("，")) {
                list.add(it.split("，").first())
            } else if (it.contains(",")) {
                list.add(it.split(",").first())
            } else {
                list.add(it)
            }
        }
        return list
    }

    override suspend fun addOrRemoveScanFinalStowage(
        request: ZGBDRequest,
        isBD: Boolean
    ): Result<BaseBean<Any>> {
        // isBD false selects the NotBD call; both paths return through otherResult.
        return if (!isBD) otherResult { addOrRemoveScanFinalStowageNotBD(request) }
        else otherResult { addOrRemoveScanFinalStowageBD(request) }
    }

    override suspend fun addPickUpGoods(request: AddPickGoodsRequest): Result<BaseBean<Any>> {
        return otherResult {
            // The request is serialised to JSON and posted as the body.
            val body = PostJson.toRequestBody(request.toJson())
            api.addPickUpGoods(body)
        }

    }

    override suspend fun airScanLoading(
        finalStowageNo: String,
        billNo: String
    ): Result<BaseBean<Any>> {
        return otherResult {
            val body = PostJson.toRequestBody(hashMapOf<String, Any>().apply {
                put("finalStowageNo", finalStowageNo)
                put("billNo", billNo)
            }
                .toJson())
            api.airScanLoading(body)
        }
    }

    override suspend fun airTransScanFinalStowage(
        finalStowageNo: String,
        billNo: String
    ): Result<BaseBean<Any>> {
        return otherResult {
            val body = PostJson.toRequestBody(hashMapOf<String, Any>().apply {
                put("finalStowageNo", finalStowageNo)
                put("billNo", billNo)
                // Unlike airScanLoading, this body always carries useMenuFlag "K" beside the same
                // two keys.
                put("useMenuFlag", "K")
            }
                .toJson())
            api.airTransScanFinalStowage(body)
        }
    }

    override suspend fun checkSupport(qrstRequest: QRSTRequest): Result<BaseBean<Any>> {
        return otherResult {
            val body = PostJson.toRequestBody(qrstRequest.toJson())
            api.checkSupport(body)
        }
    }
}
