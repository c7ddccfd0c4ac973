package com.tx.txpda.di.domain.impl

import com.tx.txpda.bean.BaseBean
import com.tx.txpda.bean.request.PickGoodsConfirmRequest
import com.tx.txpda.di.domain.MenuRepository
import com.tx.txpda.network.ApiService
import com.tx.txpda.network.util.PostJson
import com.tx.txpda.network.util.otherResult
import com.seltavan.baselib.ext.toJson

class MenuRepositoryImpl constructor(
    private val api: ApiService,
) : MenuRepository {

    override suspend fun pickGoodsConfirm(request: PickGoodsConfirmRequest): Result<BaseBean<Any>> {
        return otherResult { api.pickGoodsConfirm(PostJson.toRequestBody(request.toJson())) }
    }

    override suspend fun pickGoodsFinish(pickNo: String): Result<BaseBean<Any>> {
        // The body is a one-key object like {"pickNo":"P1"}; returnPickGoods sends the same shape.
        return otherResult { api.pickGoodsFinish(PostJson.toRequestBody(hashMapOf("pickNo" to pickNo).toJson())) }
    }

    override suspend fun returnPickGoods(pickNo: String): Result<BaseBean<Any>> {
        return otherResult { api.returnPickGoods(PostJson.toRequestBody(hashMapOf("pickNo" to pickNo).toJson())) }
    }

    override suspend fun replaceTray(map: Map<String, Any>): Result<BaseBean<Any>> {
        // The map is sent as given, so the caller's keys and value types decide the request body.
        return otherResult { api.replaceTray(PostJson.toRequestBody(map.toJson())) }
    }

    override suspend fun removeScanFinalStowageByPiece(finalStowageNo: String, piece: String): Result<BaseBean<Any>> {
        // Both fields go out as JSON strings, so piece is sent quoted even when it holds a number.
        return otherResult { api.removeScanFinalStowageByPiece(PostJson.toRequestBody(hashMapOf("finalStowageNo" to finalStowageNo,"piece" to piece).toJson())) }
    }
}
