/*
 * Declares the suspending lookups and actions that callers use for orders, trays, final stowage,
 * allots and picking. RepositoryModule binds it to MenuRepositoryImpl as a singleton. Each method
 * wraps its outcome in Result, so a caller checks success or failure on the returned value. The
 * payload is a typed response, a List of them, a bare String, or a BaseBean envelope.
 */
package com.tx.txpda.di.domain

import com.tx.txpda.bean.BaseBean
import com.tx.txpda.bean.request.AddPickGoodsRequest
import com.tx.txpda.bean.request.FinishAllotOutRequest
import com.tx.txpda.bean.request.HGDJRequest
import com.tx.txpda.bean.request.NoOrderRequest
import com.tx.txpda.bean.request.PickGoodsConfirmRequest
import com.tx.txpda.bean.request.QRSTRequest
import com.tx.txpda.bean.request.ReviewInRequest
import com.tx.txpda.bean.request.SDQRRequest
import com.tx.txpda.bean.request.SaveInspectionInfoRequest
import com.tx.txpda.bean.request.ScanAllotInRequest
import com.tx.txpda.bean.request.ScanAllotOutRequest
import com.tx.txpda.bean.request.ScanUPSRequest
import com.tx.txpda.bean.request.SizeRecheckRequest
import com.tx.txpda.bean.request.ZGBDRequest
import com.tx.txpda.bean.request.ZGWCRequest
import com.tx.txpda.bean.request.ZPCSMRequest
import com.tx.txpda.bean.response.AllotResponse
import com.tx.txpda.bean.response.BDLHDataResponse
import com.tx.txpda.bean.response.DBRKResponse
import com.tx.txpda.bean.response.DropListResponse
import com.tx.txpda.bean.response.OperationResponse
import com.tx.txpda.bean.response.OrderQueryResponse
import com.tx.txpda.bean.response.OrderRecodeResponse
import com.tx.txpda.bean.response.OverviewDetailsResponse
import com.tx.txpda.bean.response.PickUpGoodsResponse
import com.tx.txpda.bean.response.QSRTBillNoResponse
import com.tx.txpda.bean.response.SDQRResponse
import com.tx.txpda.bean.response.ScanBindResponse
import com.tx.txpda.bean.response.ScanTrayResponse
import com.tx.txpda.bean.response.SizeRecheckResponse
import com.tx.txpda.bean.response.TBSMResponse
import com.tx.txpda.bean.response.ToDayPreviewResponse
import com.tx.txpda.bean.response.TrayResponse
import com.tx.txpda.bean.response.VersionResponse
import com.tx.txpda.bean.response.ZGBDResponse
import com.tx.txpda.bean.response.ZGWCResponse
import com.tx.txpda.bean.response.ZPCSMResponse

/**
 * All members are suspend functions, so they can only be called from a coroutine or another
 * suspend function.
 */
interface MenuRepository {

    /**
     * 今日概览
     */
    suspend fun todayOverview(): Result<ToDayPreviewResponse>
    /**
     * overviewType and overviewListType are plain Int codes that the compiler does not check, and
     * page is the only paging argument, with no page size.
     */
    suspend fun todayOverviewList(overviewType: Int, overviewListType: Int, page: Int):Result<List<OverviewDetailsResponse>>

    /**
     * Takes the same billNo String as getOrder and getOrderById but returns a different type,
     * TBSMResponse.
     */
    suspend fun getLabelOrder(billNo: String): Result<TBSMResponse>

    /**
     * Same input as getOrderById but yields OrderQueryResponse instead of SDQRResponse.
     */
    suspend fun getOrder(billNo: String): Result<OrderQueryResponse>


    /**
     * 订单信息精确查询
     */
    suspend fun getOrderById(billNo: String): Result<SDQRResponse>


    /**
     * 关联不外送操作
     */
    suspend fun scanNoOrder(request: NoOrderRequest): Result<BaseBean<Any>>

    /**
     * 扫描确认
     */
    suspend fun saveManualScanCome(request: SDQRRequest): Result<BaseBean<Any>>

    /**
     * 获取码包信息
     */
    suspend fun getOrderInfoByServiceNoSub(serviceNoSub: String): Result<List<ScanBindResponse>>

    /**
     * 新增差错记录
     */
    suspend fun saveInspectionInfo(request: SaveInspectionInfoRequest): Result<BaseBean<Any>>

    /**
     * 获取差错记录
     */
    suspend fun getInspectionInfo(billNoSub: String): Result<OperationResponse>

    /**
     *
     * 获取操作记录
     */
    suspend fun getOperationRecord(billNo: String): Result<List<OrderRecodeResponse>>

    /**
     *
     * 订单绑定码包操作
     */
    suspend fun updateBatch(billNo: String, trayNo: String, scanFinalStowagePiece: String): Result<BaseBean<Any>>

    /**
     * againBinding is an Int, not a Boolean, and the envelope carries a String payload rather than
     * Any.
     */
    suspend fun scanBindFbaSubNo(billNoSub:String,serviceNoSub:String,againBinding:Int): Result<BaseBean<String>>


    /**
     * 删除分组
     */
    suspend fun deleteTray(guid: String, trayNo: String): Result<BaseBean<Any>>

    /**
     * 根据分组获取码货记录
     */
    suspend fun getTrayByTrayNo(billNo: String, trayNo: String): Result<BaseBean<String>>

    /**
     * Returns every tray for a bill as a List, while getTrayByTrayNo returns a BaseBean<String>
     * for one tray.
     */
    suspend fun getTrayListByBillNo(billNo: String): Result<List<TrayResponse>>

    /**
     * 获取复称码货记录
     */
    suspend fun getCheckOrder(billNo: String): Result<SizeRecheckResponse>

    /**
     * 回仓复称
     */
    suspend fun inCheckOrderSize(request: ReviewInRequest): Result<BaseBean<Any>>
    /**
     * 出仓复称
     */
    suspend fun outCheckOrderSize(request: SizeRecheckRequest): Result<BaseBean<Any>>

    suspend fun getTrayUpOrder(billNo: String):Result<QSRTBillNoResponse>

    /**
     * Only the envelope comes back, so success is judged from the Result and the BaseBean fields.
     */
    suspend fun checkSupport(qrstRequest: QRSTRequest):Result<BaseBean<Any>>

    /**
     * Unlike the other lookups, a successful result is a bare String.
     */
    suspend fun getMatchCustomerBillNo(billNo: String):Result<String>

    /**
     * Returns a read-only List, like the other list results here.
     */
    suspend fun getOrderNodeByNo(billNo: String):Result<List<ZGBDResponse>>

    /**
     * Same signature and return type as getPickNoByFinalStowageNoScan, so the compiler cannot
     * catch a call to the wrong one.
     */
    suspend fun getPickNoByFinalStowageNo(finalStowageNo: String):Result<ZGWCResponse>

    suspend fun getPickNoByFinalStowageNoScan(finalStowageNo: String):Result<ZGWCResponse>

    suspend fun getExitsScanFinalStowageByNo(finalStowageNo: String):Result<BDLHDataResponse>

    /**
     * piece is passed as a String, so any numeric formatting is done by the caller.
     */
    suspend fun removeScanFinalStowageByPiece(finalStowageNo:String,piece:String):Result<BaseBean<Any>>

    /**
     * isBD is passed beside the request rather than inside it, so one ZGBDRequest type serves both
     * values of the flag.
     */
    suspend fun addOrRemoveScanFinalStowage(request: ZGBDRequest,isBD:Boolean):Result<BaseBean<Any>>
    /**
     * Uses its own HGDJRequest type instead of going through addOrRemoveScanFinalStowage.
     */
    suspend fun exchangeScanFinalStowage(request: HGDJRequest):Result<BaseBean<Any>>

    /**
     * Argument order is finalStowageNo, then billNo, as in airTransScanFinalStowage,
     * airScanLoading and smallGoodsScanLoading; swapping the two Strings still compiles.
     */
    suspend fun verifyOrderBelongToFinalStowage(finalStowageNo: String, billNo: String):Result<BaseBean<Any>>

    /**
     * trayType is an unchecked Int code, and getAirTrayByFinalStowageNo has the identical
     * signature.
     */
    suspend fun getTrayByFinalStowageNo(finalStowageNo: String, trayType: Int):Result<List<ZPCSMResponse>>

    /**
     * ZPCSMRequest is also the input of updateScanFinalStowage.
     */
    suspend fun scanLoading(request: ZPCSMRequest):Result<BaseBean<Any>>

    /**
     * No trayType filter here, unlike getTrayByFinalStowageNo.
     */
    suspend fun getScanLoadingTray(finalStowageNo: String): Result<List<ZPCSMResponse>>

    /**
     * Takes a raw Map<String, Any>, so key names and value types are not checked at compile time;
     * replaceTray works the same way.
     */
    suspend fun lowerTray(map:Map<String,Any>): Result<BaseBean<Any>>

    suspend fun finishLoading(request: ZGWCRequest):Result<BaseBean<Any>>

    suspend fun getAirTrayByFinalStowageNo(finalStowageNo: String, trayType: Int):Result<List<ZPCSMResponse>>

    /**
     * Same input and output types as getScanLoadingTray.
     */
    suspend fun getAirScanLoadingTray(finalStowageNo: String):Result<List<ZPCSMResponse>>

    suspend fun replaceTray(map:Map<String,Any>): Result<BaseBean<Any>>

    suspend fun airTransScanFinalStowage(finalStowageNo: String, billNo: String):Result<BaseBean<Any>>

    suspend fun airScanLoading(finalStowageNo: String, billNo: String):Result<BaseBean<Any>>

    suspend fun smallGoodsScanLoading(finalStowageNo: String, billNo: String): Result<BaseBean<Any>>

    /**
     * The four lightTouch stowage and loading calls take only finalStowageNo, with no bill number,
     * and return only the envelope.
     */
    suspend fun lightTouchScanFinalStowage(finalStowageNo: String):Result<BaseBean<Any>>

    suspend fun lightTouchScanLoading(finalStowageNo: String):Result<BaseBean<Any>>

    suspend fun lightTouchAirTransScanFinalStowage(finalStowageNo: String):Result<BaseBean<Any>>

    suspend fun lightTouchAirScanLoading(finalStowageNo: String):Result<BaseBean<Any>>

    /**
     * param1 and fuzzyQuery are plain Strings sent with dropListName, and there is no paging,
     * unlike dropListGetOrderData.
     */
    suspend fun dropListGetData(dropListName: String, param1: String, fuzzyQuery:String):Result<List<DropListResponse>>

    /**
     * Paged: currentPage and pageSize are both given explicitly.
     */
    suspend fun dropListGetOrderData(customNo:String,fuzzyQuery: String,currentPage:Int,pageSize:Int):Result<List<DropListResponse>>

    /**
     * Keyed by transNo, while orderLowerTray is keyed by billNo; both return only the envelope.
     */
    suspend fun pdaFinishAllot(transNo: String):Result<BaseBean<Any>>
    suspend fun orderLowerTray(billNo: String):Result<BaseBean<Any>>

    /**
     * Takes no arguments and yields a single VersionResponse.
     */
    suspend fun getLastVersion():Result<VersionResponse>

    /**
     * Returns one DBRKResponse by guid, while getAllotDetailInfoByAllotNo returns a List of the
     * same type by allotNo.
     */
    suspend fun getAllotDetailInfoById(guid: String):Result<DBRKResponse>

    suspend fun finishAllotOut(request: FinishAllotOutRequest):Result<BaseBean<Any>>

    /**
     * Allot out and allot in use separate request types, ScanAllotOutRequest and
     * ScanAllotInRequest.
     */
    suspend fun scanAllotOut(request: ScanAllotOutRequest):Result<BaseBean<Any>>

    suspend fun saveAllotIn(request: ScanAllotInRequest):Result<BaseBean<Any>>

    suspend fun getAllotDetailInfoByAllotNo(allotNo: String):Result<List<DBRKResponse>>

    /**
     * Yields AllotResponse items, a different type from the DBRKResponse detail lookups.
     */
    suspend fun getAllotTrayInfoByAllotNo(allotNo: String):Result<List<AllotResponse>>

    suspend fun updateScanFinalStowage(request: ZPCSMRequest):Result<BaseBean<Any>>

    /**
     * Keyed by allotNo, while lightTouchInvertedCabinet takes allotDetailNo; both are Strings, so
     * passing one for the other compiles.
     */
    suspend fun lightTouchScanAllotOut(allotNo: String):Result<BaseBean<Any>>
    suspend fun lightTouchInvertedCabinet(allotDetailNo: String):Result<BaseBean<Any>>

    /**
     * grabPickGoodsBatch, returnPickGoods and pickGoodsFinish need only pickNo, and
     * passOnPickGoods also needs carNo.
     */
    suspend fun grabPickGoodsBatch(pickNo:String):Result<BaseBean<Any>>

    suspend fun passOnPickGoods(pickNo:String,carNo:String):Result<BaseBean<Any>>

    suspend fun returnPickGoods(pickNo:String):Result<BaseBean<Any>>

    /**
     * Confirmation is the only pick step that takes a typed request object.
     */
    suspend fun pickGoodsConfirm(request:PickGoodsConfirmRequest):Result<BaseBean<Any>>

    suspend fun pickGoodsFinish(pickNo:String):Result<BaseBean<Any>>

    /**
     * Paged by page and pageSize; lastPickNo is a further String sent with them, and type is an
     * unchecked Int code.
     */
    suspend fun getPickUpGoodsDataByType(
        page:Int,
        pageSize:Int,
        type:Int,
        lastPickNo:String
    ):Result<List<PickUpGoodsResponse>>

    suspend fun addPickUpGoods(request: AddPickGoodsRequest):Result<BaseBean<Any>>

    /**
     * Keyed by stowageNo rather than the finalStowageNo used by the other stowage methods.
     */
    suspend fun scanTrayList(stowageNo: String): Result<List<ScanTrayResponse>>

    /**
     * The whole request object is passed, and only the envelope comes back.
     */
    suspend fun scanUPSOrFedExOrder(scanUPSRequest: ScanUPSRequest):Result<BaseBean<Any>>

}
