package com.tx.txpda.di.domain.impl

import com.tx.txpda.bean.response.AllotResponse
import com.tx.txpda.bean.response.BDLHDataResponse
import com.tx.txpda.bean.response.OperationResponse
import com.tx.txpda.bean.response.SizeRecheckResponse
import com.tx.txpda.bean.response.TBSMResponse
import com.tx.txpda.di.domain.MenuRepository
import com.tx.txpda.network.ApiService
import com.tx.txpda.network.util.baseResult

/**
 * Repository for menu data. Each suspend function here loads allot,
 * check-order, exit-scan, inspection or label-order data from the API and
 * wraps the reply in a Result.
 */
class MenuRepositoryImpl(private val api: ApiService): MenuRepository{

    /**
     * Arguments go to the API exactly as given; nothing here trims or rejects blank numbers. Each
     * call goes straight to the API, with nothing kept between calls.
     */
    override suspend fun getExitsScanFinalStowageByNo(
        finalStowageNo: String
    ): Result<BDLHDataResponse> = baseResult { api.getExitsScanFinalStowageByNo(finalStowageNo) }
    override suspend fun getAllotTrayInfoByAllotNo(allotNo: String): Result<List<AllotResponse>> = baseResult { api.getAllotTrayInfoByAllotNo(allotNo) }
    /**
     * Takes billNoSub rather than billNo, unlike getCheckOrder and getLabelOrder.
     */
    override suspend fun getInspectionInfo(billNoSub: String): Result<OperationResponse> = baseResult { api.getInspectionInfo(billNoSub) }
    override suspend fun getCheckOrder(billNo: String): Result<SizeRecheckResponse> = baseResult { api.getCheckOrder(billNo) }
    override suspend fun getLabelOrder(billNo: String): Result<TBSMResponse> = baseResult { api.getLabelOrder(billNo) }

}
