package com.tx.txpda.di.domain.impl

import com.tx.txpda.bean.BaseBean
import com.tx.txpda.di.domain.MenuRepository
import com.tx.txpda.network.ApiService
import com.tx.txpda.network.util.PostJson
import com.tx.txpda.network.util.otherResult
import com.seltavan.baselib.ext.toJson

// Each light-touch request posts its parameters as a JSON body through api and wraps the response in otherResult.
class MenuRepositoryImpl constructor(val api:ApiService): MenuRepository {

    /**
     * The map key becomes the JSON field name, so renaming it changes the request body. An empty
     * number is still posted, since nothing here checks it.
     */
    override suspend fun lightTouchScanFinalStowage(finalStowageNo: String): Result<BaseBean<Any>> {
        return otherResult {
            api.lightTouchScanFinalStowage(
                PostJson.toRequestBody(hashMapOf("finalStowageNo" to finalStowageNo).toJson())
            )
        }
    }
    /**
     * Sends the same body as lightTouchScanFinalStowage, and only the endpoint differs. "FS01" is
     * posted as {"finalStowageNo":"FS01"}.
     */
    override suspend fun lightTouchScanLoading(finalStowageNo: String): Result<BaseBean<Any>> {
        return otherResult {
            api.lightTouchScanLoading(
                PostJson.toRequestBody(hashMapOf("finalStowageNo" to finalStowageNo).toJson())
            )
        }
    }
    override suspend fun lightTouchAirTransScanFinalStowage(finalStowageNo: String): Result<BaseBean<Any>> {
        return otherResult {
            api.lightTouchAirTransScanFinalStowage(
                PostJson.toRequestBody(hashMapOf("finalStowageNo" to finalStowageNo).toJson())
            )
        }
    }
    override suspend fun lightTouchScanAllotOut(allotNo: String): Result<BaseBean<Any>> {
        return otherResult {
            api.lightTouchScanAllotOut(
                PostJson.toRequestBody(hashMapOf("allotNo" to allotNo).toJson())
            )
        }
    }
    /**
     * The key is allotDetailNo rather than the allotNo used by lightTouchScanAllotOut.
     */
    override suspend fun lightTouchInvertedCabinet(allotDetailNo: String): Result<BaseBean<Any>> {
        return otherResult {
         api.lightTouchInvertedCabinet(
                PostJson.toRequestBody(hashMapOf("allotDetailNo" to allotDetailNo).toJson())
            )
        }
    }

}
