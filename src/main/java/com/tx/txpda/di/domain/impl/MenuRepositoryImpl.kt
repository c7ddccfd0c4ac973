/*
 * Implements the menu repository. Each method forwards its call to the injected ApiService and
 * wraps the reply in a Kotlin Result through one of two helpers. baseResult serves the lookups and
 * yields the payload typed as the method's return. otherResult serves the actions and yields the
 * whole BaseBean. Most requests send a JSON body made by PostJson.toRequestBody, from either a
 * request object or a small map built on the spot. Some lookups pass plain strings instead. Before
 * loading and allot-out requests are sent, their tray lists are trimmed by parseList. The only
 * state held is api, so the repository adds no ordering rules between calls.
 */
package com.tx.txpda.di.domain.impl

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
import com.tx.txpda.di.BodyOkHttpClient
import com.tx.txpda.di.domain.MenuRepository
import com.tx.txpda.network.ApiService
import com.tx.txpda.network.util.PostJson
import com.tx.txpda.network.util.baseResult
import com.tx.txpda.network.util.otherResult
import com.seltavan.baselib.ext.toJson
import javax.inject.Inject

class MenuRepositoryImpl @Inject constructor(
    @BodyOkHttpClient
    private val api: ApiService
) : MenuRepository {

    /**
     * Builds a new ZPCSMRequest instead of changing the caller's. Three fields are copied
     * unchanged, and only trayNoList is replaced by its trimmed form. Both scanLoading and
     * updateScanFinalStowage send this result, so their tray lists are cleaned the same way.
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
        // The output has the same size and order as the input, and an empty input gives an empty
        // list.
        val list = arrayListOf<String>()
        trayNoList.forEach {
            // The full-width comma is checked first. "T01，3,x" becomes "T01", "T02,3" becomes
            // "T02", and "T03" is kept whole. split always returns at least one element, so
            // first() cannot throw. A value that starts with a comma yields an empty string.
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
        // isBD false selects the remove (落货) call; both paths return through otherResult.
        return if (!isBD) otherResult { api.removeScanFinalStowageCall(request) }
        else otherResult { api.addScanFinalStowageCall(request) }
    }

    override suspend fun addPickUpGoods(request: AddPickGoodsRequest): Result<BaseBean<Any>> {
        return otherResult {
            // The request object is serialized as it stands, with no trimming, unlike scanLoading.
            val body = PostJson.toRequestBody(request.toJson())
            api.addPickUpGoods(body)
        }

    }

    override suspend fun airScanLoading(
        finalStowageNo: String,
        billNo: String
    ): Result<BaseBean<Any>> {
        return otherResult {
            // The body is a JSON object with exactly two string keys.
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
                // The fixed useMenuFlag value "K" is the only difference between this body and the
                // one airScanLoading sends.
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

    /**
     * The tray number goes inside a one-element list, so each call asks to delete one tray:
     * {"guid": guid, "trayNoList": [trayNo]}.
     */
    override suspend fun deleteTray(guid: String, trayNo: String): Result<BaseBean<Any>> = otherResult {
        api.deleteTray(
            PostJson.toRequestBody(
                hashMapOf(
                    "guid" to guid,
                    "trayNoList" to listOf(trayNo)
                ).toJson()
            )
        )
    }

    override suspend fun dropListGetData(
        dropListName: String,
        param1: String,
        fuzzyQuery: String
    ): Result<List<DropListResponse>> = baseResult {
        // The three strings go through in their own order, and baseResult unwraps the list.
        api.dropListGetData(
            dropListName,
            param1,
            fuzzyQuery
        )
    }

    override suspend fun dropListGetOrderData(
        customNo: String,
        fuzzyQuery: String,
        currentPage: Int,
        pageSize: Int
    ): Result<List<DropListResponse>> = baseResult {
        // The list name and the status filter are fixed literals. The call's argument order
        // differs from this method's parameters: fuzzyQuery is placed before customNo, and paging
        // comes last.
        api.dropListGetOrderData(
            "getOrderList",
            fuzzyQuery,
            customNo,
            "已预报",
            currentPage,
            pageSize
        )
    }

    /**
     * The HGDJRequest is serialized as given into the body.
     */
    override suspend fun exchangeScanFinalStowage(request: HGDJRequest): Result<BaseBean<Any>> = otherResult {
        api.exchangeScanFinalStowage(PostJson.toRequestBody(request.toJson()))
    }

    /**
     * The FinishAllotOutRequest is serialized as given into the body.
     */
    override suspend fun finishAllotOut(request: FinishAllotOutRequest): Result<BaseBean<Any>> = otherResult {
        api.finishAllotOut(PostJson.toRequestBody(request.toJson()))
    }

    override suspend fun finishLoading(request: ZGWCRequest): Result<BaseBean<Any>> {
        // Unlike the baseResult calls, which yield only their payload type, this one yields the
        // whole BaseBean.
        return otherResult {
            api.finishLoading(PostJson.toRequestBody(request.toJson()))
        }
    }

    /**
     * The stowage number is passed as a plain argument, not a JSON body.
     */
    override suspend fun getAirScanLoadingTray(
        finalStowageNo: String
    ): Result<List<ZPCSMResponse>> =
        baseResult {
            api.getAirScanLoadingTray(finalStowageNo)
        }

    /**
     * trayType is forwarded unchanged next to the stowage number.
     */
    override suspend fun getAirTrayByFinalStowageNo(
        finalStowageNo: String,
        trayType: Int
    ): Result<List<ZPCSMResponse>> =
        baseResult {
            api.getAirTrayByFinalStowageNo(finalStowageNo,trayType)
        }

    /**
     * A lookup by allotNo yields a list of DBRKResponse, while a lookup by guid yields a single
     * record.
     */
    override suspend fun getAllotDetailInfoByAllotNo(allotNo: String): Result<List<DBRKResponse>> =
        baseResult {
            api.getAllotDetailInfoByAllotNo(allotNo)
        }

    override suspend fun getAllotDetailInfoById(guid: String): Result<DBRKResponse> =
        baseResult {
            api.getAllotDetailInfoById(guid)
        }

    /**
     * The following one-line lookups forward their one string and unwrap the payload through
     * baseResult.
     */
    override suspend fun getExitsScanFinalStowageByNo(
        finalStowageNo: String
    ): Result<BDLHDataResponse> = baseResult { api.getExitsScanFinalStowageByNo(finalStowageNo) }
    override suspend fun getAllotTrayInfoByAllotNo(allotNo: String): Result<List<AllotResponse>> = baseResult { api.getAllotTrayInfoByAllotNo(allotNo) }
    override suspend fun getInspectionInfo(billNoSub: String): Result<OperationResponse> = baseResult { api.getInspectionInfo(billNoSub) }
    override suspend fun getCheckOrder(billNo: String): Result<SizeRecheckResponse> = baseResult { api.getCheckOrder(billNo) }
    override suspend fun getLabelOrder(billNo: String): Result<TBSMResponse> = baseResult { api.getLabelOrder(billNo) }

    /**
     * This call takes no input, and the version record is unwrapped by baseResult.
     */
    override suspend fun getLastVersion(): Result<VersionResponse> = baseResult { api.getLastVersion() }

    /**
     * The payload is a bare String.
     */
    override suspend fun getMatchCustomerBillNo(billNo: String): Result<String> =
        baseResult { api.getMatchCustomerBillNo(billNo) }

    /**
     * The trailing map removes null elements, so callers get only non-null records. A failed
     * Result passes through map unchanged.
     */
    override suspend fun getOperationRecord(billNo: String): Result<List<OrderRecodeResponse>> = baseResult {
        // Like getOrderInfoByServiceNoSub, this one sends billNo inside a JSON object body built
        // from a one-entry map, giving {"billNo": billNo}.
        val requestBody = PostJson.toRequestBody(
            hashMapOf("billNo" to billNo).toJson()
        )
        // The body is built inside the baseResult block, so a failure while serializing is handled
        // the same way as a failed call.
        api.getOperationRecord(requestBody)
    }.map { it.filterNotNull() }

    override suspend fun getOrder(billNo: String): Result<OrderQueryResponse> = baseResult { api.getOrder(billNo) }

    override suspend fun getOrderById(billNo: String): Result<SDQRResponse> = baseResult { api.getOrderById(billNo) }

    /**
     * 以 billNoSub 的 JSON 请求体查询订单信息
     */
    override suspend fun getOrderInfoByServiceNoSub(serviceNoSub: String): Result<List<ScanBindResponse>> {
        // The JSON key is billNoSub even though the parameter is named serviceNoSub.
        return baseResult {
            val checkHashMap = hashMapOf("billNoSub" to serviceNoSub)
            // This lookup and getOperationRecord wrap their argument in a JSON request body. The
            // other lookups pass the raw string straight to the API.
            val requestJsonBody = PostJson.toRequestBody(checkHashMap.toJson())
            // As in getOperationRecord, null entries are dropped from the returned list
            // afterwards.
            api.getOrderInfoByServiceNoSub(requestJsonBody)
        }.map { it.filterNotNull() }
    }

    override suspend fun getOrderNodeByNo(billNo: String): Result<List<ZGBDResponse>> {
        // The bill number is forwarded as a plain string.
        return baseResult { api.getOrderNodeByNo(billNo) }
    }

    /**
     * 根据最终配载号获取拣货单号
     */
    override suspend fun getPickNoByFinalStowageNo(finalStowageNo: String): Result<ZGWCResponse> {
        // Only the stowage number is sent. The scan variant below calls a separate endpoint with
        // the same input.
        return baseResult { api.getPickNoByFinalStowageNo(finalStowageNo) }
    }

    /**
     * 扫码获取拣货单号
     */
    override suspend fun getPickNoByFinalStowageNoScan(finalStowageNo: String): Result<ZGWCResponse> {
        // This is the same shape as getPickNoByFinalStowageNo but goes to the scan endpoint.
        return baseResult { api.getPickNoByFinalStowageNoScan(finalStowageNo) }
    }

    /**
     * 根据类型获取待集货/待接单列表
     * @param type -1：指派列表，其他：按类型获取司机提货列表
     */
    override suspend fun getPickUpGoodsDataByType(
        page: Int,
        pageSize: Int,
        type: Int,
        lastPickNo: String
    ): Result<List<PickUpGoodsResponse>> {
        // Only -1 selects the assign page, which takes no type argument. Any other value,
        // including 0, goes to the driver page with type forwarded. In both branches lastPickNo is
        // passed and null items are removed.
        return if (type != -1) {
            baseResult { api.getDriverPickPage(page, pageSize, type, lastPickNo) }.map { it.filterNotNull() }
        } else {
            baseResult { api.getAssignPage(page, pageSize, lastPickNo) }.map { it.filterNotNull() }
        }
    }

    /**
     * 装车-扫码
     */
    override suspend fun getScanLoadingTray(finalStowageNo: String): Result<List<ZPCSMResponse>> {
        // The stowage number is forwarded, and the tray list is unwrapped.
        return baseResult { api.getScanLoadingTray(finalStowageNo) }
    }

    /**
     * 根据最终配载号获取托盘列表
     * @param trayType 托盘类型
     */
    override suspend fun getTrayByFinalStowageNo(finalStowageNo: String, trayType: Int): Result<List<ZPCSMResponse>> {
        // The trayType is passed with the stowage number.
        return baseResult { api.getTrayByFinalStowageNo(finalStowageNo, trayType) }
    }

    /**
     * 根据运单号和托盘号获取
     * @param billNo 运单号
     * @param trayNo 托盘号
     */
    override suspend fun getTrayByTrayNo(billNo: String, trayNo: String): Result<BaseBean<String>> {
        // Unlike the baseResult methods, this returns the whole BaseBean<String> rather than its
        // unwrapped data.
        return otherResult { api.getTrayByTrayNo(billNo, trayNo) }
    }

    /**
     * 根据单号获取托盘列表
     */
    override suspend fun getTrayListByBillNo(billNo: String): Result<List<TrayResponse>> {
        // The list of TrayResponse is unwrapped by baseResult.
        return baseResult { api.getTrayListByBillNo(billNo) }
    }

    override suspend fun getTrayUpOrder(billNo: String): Result<QSRTBillNoResponse> {
        // A single QSRTBillNoResponse is unwrapped by baseResult.
        return baseResult { api.getTrayUpOrder(billNo) }
    }

    override suspend fun grabPickGoodsBatch(pickNo: String): Result<BaseBean<Any>> {
        return otherResult {
            // A single pick number is wrapped in a list, so the body is a JSON array such as
            // ["P1"] rather than an object.
            val pickNoList = listOf(pickNo)
            api.grabPickGoodsBatch(PostJson.toRequestBody(pickNoList.toJson()))
        }
    }


    override suspend fun inCheckOrderSize(request: ReviewInRequest): Result<BaseBean<Any>> {
        // The ReviewInRequest is serialized as given.
        return otherResult { api.inCheckOrderSize(PostJson.toRequestBody(request.toJson())) }
    }

    override suspend fun lightTouchAirScanLoading(
        finalStowageNo: String
    ): Result<BaseBean<Any>> {
        return otherResult {
            // Each light-touch method sends a one-key JSON object; only the key and the endpoint
            // change.
            api.lightTouchAirScanLoading(
                PostJson.toRequestBody(hashMapOf("finalStowageNo" to finalStowageNo).toJson())
            )
        }
    }

    override suspend fun lightTouchScanFinalStowage(finalStowageNo: String): Result<BaseBean<Any>> {
        return otherResult {
            api.lightTouchScanFinalStowage(
                PostJson.toRequestBody(hashMapOf("finalStowageNo" to finalStowageNo).toJson())
            )
        }
    }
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
    /**
     * Here the key is allotNo rather than finalStowageNo.
     */
    override suspend fun lightTouchScanAllotOut(allotNo: String): Result<BaseBean<Any>> {
        return otherResult {
            api.lightTouchScanAllotOut(
                PostJson.toRequestBody(hashMapOf("allotNo" to allotNo).toJson())
            )
        }
    }
    /**
     * Here the key is allotDetailNo.
     */
    override suspend fun lightTouchInvertedCabinet(allotDetailNo: String): Result<BaseBean<Any>> {
        return otherResult {
         api.lightTouchInvertedCabinet(
                PostJson.toRequestBody(hashMapOf("allotDetailNo" to allotDetailNo).toJson())
            )
        }
    }

    override suspend fun lowerTray(map: Map<String, Any>): Result<BaseBean<Any>> {
        // The caller's map is serialized as it is, so the caller decides its keys and values.
        return otherResult { api.lowerTray(PostJson.toRequestBody(map.toJson())) }
    }

    override suspend fun orderLowerTray(billNo: String): Result<BaseBean<Any>> {
        return otherResult {
            // The body is {"billNo": billNo}.
            api.orderLowerTray(PostJson.toRequestBody(hashMapOf("billNo" to billNo).toJson()))
        }
    }

    override suspend fun outCheckOrderSize(request: SizeRecheckRequest): Result<BaseBean<Any>> {
        // The SizeRecheckRequest is serialized as given.
        return otherResult { api.outCheckOrderSize(PostJson.toRequestBody(request.toJson())) }

    }

    override suspend fun passOnPickGoods(pickNo: String, carNo: String): Result<BaseBean<Any>> {
        return otherResult {
            // The pick number and the car number are sent together in one JSON object.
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
            // The body holds only transNo.
            api.pdaFinishAllot(
                PostJson.toRequestBody(
                    hashMapOf(
                        "transNo" to transNo
                    ).toJson()
                )
            )
        }
    }

    override suspend fun pickGoodsConfirm(request: PickGoodsConfirmRequest): Result<BaseBean<Any>> {
        // The PickGoodsConfirmRequest is serialized as given.
        return otherResult { api.pickGoodsConfirm(PostJson.toRequestBody(request.toJson())) }
    }

    override suspend fun pickGoodsFinish(pickNo: String): Result<BaseBean<Any>> {
        // pickGoodsFinish and returnPickGoods send the same one-key body and differ only in
        // endpoint.
        return otherResult { api.pickGoodsFinish(PostJson.toRequestBody(hashMapOf("pickNo" to pickNo).toJson())) }
    }

    override suspend fun returnPickGoods(pickNo: String): Result<BaseBean<Any>> {
        return otherResult { api.returnPickGoods(PostJson.toRequestBody(hashMapOf("pickNo" to pickNo).toJson())) }
    }

    override suspend fun replaceTray(map: Map<String, Any>): Result<BaseBean<Any>> {
        // The caller-built map is passed through, as lowerTray does.
        return otherResult { api.replaceTray(PostJson.toRequestBody(map.toJson())) }
    }

    override suspend fun removeScanFinalStowageByPiece(finalStowageNo: String, piece: String): Result<BaseBean<Any>> {
        // piece is sent as a JSON string, next to finalStowageNo.
        return otherResult { api.removeScanFinalStowageByPiece(PostJson.toRequestBody(hashMapOf("finalStowageNo" to finalStowageNo,"piece" to piece).toJson())) }
    }

    override suspend fun saveManualScanCome(request: SDQRRequest): Result<BaseBean<Any>> = otherResult {
        // The SDQRRequest is serialized as given.
        api.saveManualScanCome(PostJson.toRequestBody(request.toJson()))
    }

    override suspend fun saveInspectionInfo(request: SaveInspectionInfoRequest): Result<BaseBean<Any>> = otherResult {
        // The SaveInspectionInfoRequest is serialized as given.
        api.saveInspectionInfo(PostJson.toRequestBody(request.toJson()))
    }

    override suspend fun saveAllotIn(request: ScanAllotInRequest): Result<BaseBean<Any>> = otherResult {
        // The ScanAllotInRequest is serialized as given.
        api.saveAllotIn(PostJson.toRequestBody(request.toJson()))
    }

    override suspend fun scanAllotOut(request: ScanAllotOutRequest): Result<BaseBean<Any>> {
        // A fresh request is built with the trimmed tray list. "A1，2" is sent as "A1", the same
        // trimming that parseBean applies.
        val params = ScanAllotOutRequest(
            allotNo = request.allotNo,
            trayNoList = parseList(request.trayNoList)
        )
        // Only the rebuilt params are serialized. The caller's request object is left unchanged.
        return otherResult {
            api.scanAllotOut(PostJson.toRequestBody(params.toJson()))
        }
    }


    override suspend fun scanBindFbaSubNo(
        billNoSub: String,
        serviceNoSub: String,
        againBinding: Int
    ): Result<BaseBean<String>> = otherResult {
        // againBinding is an Int, so it appears in the JSON as a number while the two sub numbers
        // stay strings.
        val body = hashMapOf(
            "billNoSub" to billNoSub,
            "serviceNoSub" to serviceNoSub,
            "againBinding" to againBinding
        )
        // The result keeps the whole BaseBean<String> through otherResult.
        api.scanBindFbaSubNo(PostJson.toRequestBody(body.toJson()))
    }

    override suspend fun scanLoading(request: ZPCSMRequest): Result<BaseBean<Any>> {

        return otherResult {
            // The request goes through parseBean before serializing, so tray numbers are cut at
            // their first comma.
            val body = PostJson.toRequestBody(parseBean(request).toJson())
            api.scanLoading(body)
        }
    }

    override suspend fun scanNoOrder(request: NoOrderRequest): Result<BaseBean<Any>> {
        return otherResult {
            // The NoOrderRequest is serialized untrimmed.
            val body = PostJson.toRequestBody(request.toJson())
            api.scanNoOrder(body)
        }
    }

    override suspend fun scanTrayList(stowageNo: String): Result<List<ScanTrayResponse>> {
        // Unlike the otherResult calls beside it, this one uses baseResult and yields the bare
        // list. The otherResult calls hand back the whole BaseBean.
        return baseResult {
            // The stowage number is passed as a plain argument.
            api.scanTrayList(stowageNo)
        }
    }

    override suspend fun scanUPSOrFedExOrder(scanUPSRequest: ScanUPSRequest): Result<BaseBean<Any>> {
        return otherResult {
            // The ScanUPSRequest is serialized as given.
            val body = PostJson.toRequestBody(scanUPSRequest.toJson())
            api.scanUPSOrFedExOrder(body)
        }
    }

    override suspend fun smallGoodsScanLoading(
        finalStowageNo: String,
        billNo: String,
    ): Result<BaseBean<Any>> {
        return otherResult {
            // The body has the same two keys as airScanLoading's but goes to a different endpoint.
            val map = hashMapOf("finalStowageNo" to finalStowageNo, "billNo" to billNo)
            val body = PostJson.toRequestBody(map.toJson())
            api.smallGoodsScanLoading(body)
        }
    }

    override suspend fun todayOverview(): Result<ToDayPreviewResponse> {
        return baseResult {
            // This call takes no input, and the summary record is unwrapped.
            api.todayOverview()
        }
    }

    override suspend fun todayOverviewList( //今日概况数据详情
        overviewType: Int,
        overviewListType: Int,
        page: Int,
    ): Result<List<OverviewDetailsResponse>> {
        return baseResult {
            // The body carries only the two overview type codes. page is a separate argument, and
            // the page size is fixed at 20, so page 2 asks for the second block of 20 rows. Null
            // rows are removed afterwards.
            api.todayOverviewList(
                PostJson.toRequestBody(
                    hashMapOf(
                        "overviewType" to overviewType,
                        "overviewListType" to overviewListType
                    ).toJson()
                ), page, 20
            )
        }.map { it.filterNotNull() }
    }

    /**
     * All three values are strings, including scanFinalStowagePiece.
     */
    override suspend fun updateBatch(
        billNo: String, trayNo: String, scanFinalStowagePiece: String
    ): Result<BaseBean<Any>> {
        return otherResult {
            // The batch endpoint takes a list; a single entry is sent
            api.updateBatch(
                PostJson.toRequestBody(
                    listOf(
                        hashMapOf(
                            "billNo" to billNo,
                            "trayNo" to trayNo,
                            "scanFinalStowagePiece" to scanFinalStowagePiece
                        )
                    ).toJson()
                )
            )
        }
    }

    override suspend fun updateScanFinalStowage(request: ZPCSMRequest): Result<BaseBean<Any>> =
        otherResult {
            // The body is trimmed the same way as in scanLoading, through parseBean.
            api.updateScanFinalStowage(PostJson.toRequestBody(parseBean(request).toJson()))
        }

    override suspend fun verifyOrderBelongToFinalStowage(
        finalStowageNo: String, billNo: String
    ): Result<BaseBean<Any>> = otherResult {
        // Both strings are passed straight as arguments, with no JSON body. The whole BaseBean is
        // returned.
        api.verifyOrderBelongToFinalStowage(
            finalStowageNo, billNo
        )
    }
}
