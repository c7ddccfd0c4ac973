/*
 * Declares, as a Retrofit interface, every HTTP call the handheld client makes to its backend:
 * login and user info, order and sub-order lookups, tray, allot, pick-up and final-stowage scans,
 * file and log upload, and home-page overview figures. Every method is a suspend function whose
 * JSON reply is converted into a BaseBean envelope around a typed payload, so callers run them
 * from a coroutine and read the payload out of the envelope. Every call carries the @Loading
 * marker and all except login also carry @Authenticated, both annotation types taken from the
 * interceptor package. Write calls mostly take a caller-built RequestBody, while reads pass their
 * keys as query parameters.
 */
package com.tx.txpda.network

import com.tx.txpda.bean.BaseBean
import com.tx.txpda.bean.response.AllotResponse
import com.tx.txpda.bean.response.BDLHDataResponse
import com.tx.txpda.bean.response.DBRKResponse
import com.tx.txpda.bean.response.DropListResponse
import com.tx.txpda.bean.response.LoginResponse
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
import com.tx.txpda.bean.response.UploadResponse
import com.tx.txpda.bean.response.UserResponse
import com.tx.txpda.bean.response.VersionResponse
import com.tx.txpda.bean.response.ZGBDResponse
import com.tx.txpda.bean.response.ZGWCResponse
import com.tx.txpda.bean.response.ZPCSMResponse
import com.tx.txpda.network.interceptor.Authenticated
import com.tx.txpda.network.interceptor.Loading

import okhttp3.RequestBody

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime from these annotations; a path starting with a
 * slash is resolved from the root of the base URL's host, so any path segment in the base URL is
 * dropped, and the paths with and without the oms prefix therefore reach different server routes.
 */
interface ApiService {


    @Loading
    @POST("/system/auth/login")
    suspend fun login(@Body requestBody: RequestBody): BaseBean<LoginResponse>

    @Authenticated
    @Loading
    @GET("/appVersion/getLastVersion")
    suspend fun getLastVersion(): BaseBean<VersionResponse>

    @Authenticated
    @Loading
    @GET("/system/auth/getUserInfo")
    suspend fun getUserInfo(): BaseBean<UserResponse>


    /**
     * Retrofit appends the argument as the stowageNo query value; an empty string is still sent as
     * the key with an empty value, and a non-2xx reply makes the suspend call throw instead of
     * returning a BaseBean.
     */
    @Authenticated
    @Loading
    @GET("/scanTrayDetail/getList")
    suspend fun scanTrayList(@Query("stowageNo") stowageNo:String): BaseBean<List<ScanTrayResponse>?>


    @Authenticated
    @Loading
    @GET("/bussOrder/getLabelOrder")
    suspend fun getLabelOrder(@Query("billNo") billNo: String): BaseBean<TBSMResponse>


    @Authenticated
    @Loading
    @Multipart
    @POST("/system/file/upload")
    suspend fun upload(
        @Part file: MultipartBody.Part,
        @Query("module") module: String
    ): BaseBean<UploadResponse>


    @Authenticated
    @Loading
    @GET("/bussOrder/getOrderById")
    suspend fun getOrderById(@Query("billNo") billNo: String): BaseBean<SDQRResponse?>

    /**
     * The Kotlin parameter is called billNo but the value is sent under the query key billNoSub,
     * which is the name the server route reads.
     */
    @Authenticated
    @Loading
    @GET("/bussOrderSub/getCheckOrder")
    suspend fun getCheckOrder(@Query("billNoSub") billNo: String): BaseBean<SizeRecheckResponse?>

    /**
     * The inbound and outbound size checks below take the same kind of body but post to separate
     * routes; the reply type is Any?, so callers only inspect the envelope fields and not a
     * payload.
     */
    @Authenticated
    @Loading
    @POST("/bussOrderSub/checkOrderSize")
    suspend fun inCheckOrderSize(@Body requestBody: RequestBody): BaseBean<Any?>

    @Authenticated
    @Loading
    @POST("/bussOrderSub/outCheckOrderSize")
    suspend fun outCheckOrderSize(@Body requestBody: RequestBody): BaseBean<Any?>

    @Authenticated
    @Loading
    @POST("/bussOrderSub/scanBindFbaSubNo")
    suspend fun scanBindFbaSubNo(@Body requestBody: RequestBody): BaseBean<String?>

    @Authenticated
    @Loading
    @GET("/bussOrderSub/getOrderNodeByNo")
    suspend fun getOrderNodeByNo(@Query("billNo") billNo: String): BaseBean<List<ZGBDResponse>?>


    /**
     * Both allot lookups take the same allotNo key; this one returns tray-level entries and the
     * next returns detail entries, and either list may come back null.
     */
    @Authenticated
    @Loading
    @GET("/scanAllot/getAllotTrayInfoByAllotNo")
    suspend fun getAllotTrayInfoByAllotNo(@Query("allotNo") allotNo:String): BaseBean<List<AllotResponse>?>

    @Authenticated
    @Loading
    @GET("/scanAllotDetail/getAllotDetailInfoByAllotNo")
    suspend fun getAllotDetailInfoByAllotNo(@Query("allotNo") allotNo:String): BaseBean<List<DBRKResponse>?>


    @Authenticated
    @Loading
    @GET("/scanAllotDetail/getAllotDetailInfoById")
    suspend fun getAllotDetailInfoById(@Query("guid") guid:String): BaseBean<DBRKResponse>

    @Authenticated
    @Loading
    @POST("/scanAllot/scanAllotOut")
    suspend fun scanAllotOut(@Body requestBody: RequestBody): BaseBean<Any?>

    @Authenticated
    @Loading
    @POST("/scanAllot/saveAllotIn")
    suspend fun saveAllotIn(@Body requestBody: RequestBody): BaseBean<Any?>

    /**
     * Shares its path with dropListGetData below but sends all six query values; Retrofit adds
     * them in declaration order, so for example dropListName=X, fuzzyQuery=, param1=, param2=,
     * currentPage=1, pageSize=20 yields those six keys in that order, and empty strings are still
     * sent as keys.
     */
    @Authenticated
    @Loading
    @GET("/system/dropList/getData")
    suspend fun dropListGetOrderData(@Query("dropListName") dropListName:String,
                                     @Query("fuzzyQuery") fuzzyQuery:String,
                                     @Query("param1") param1:String,
                                     @Query("param2") param2:String,
                                     @Query("currentPage") currentPage:Int,
                                     @Query("pageSize") pageSize:Int,): BaseBean<List<DropListResponse>?>



    @Authenticated
    @Loading
    @POST("/scanTrayDetail/deleteTray")
    suspend fun deleteTray(@Body requestBody: RequestBody): BaseBean<Any?>

    @Authenticated
    @Loading
    @POST("/scanAllot/finishAllotOut")
    suspend fun finishAllotOut(@Body requestBody: RequestBody): BaseBean<Any?>


    @Authenticated
    @Loading
    @GET("/scanFinalStowage/getScanLoadingTray")
    suspend fun getScanLoadingTray(@Query("finalStowageNo") finalStowageNo:String): BaseBean<List<ZPCSMResponse>?>

    @Authenticated
    @Loading
    @POST("/scanFinalStowage/scanLoading")
    suspend fun scanLoading(@Body requestBody: RequestBody): BaseBean<Any?>

    @Authenticated
    @Loading
    @POST("/scanFinalStowage/lightTouchScanLoading")
    suspend fun lightTouchScanLoading(@Body requestBody: RequestBody): BaseBean<Any?>



    @Authenticated
    @Loading
    @GET("/scanFinalStowage/getPickNoByFinalStowageNo")
    suspend fun getPickNoByFinalStowageNo(@Query("finalStowageNo") finalStowageNo: String): BaseBean<ZGWCResponse?>
    /**
     * Same query shape as the air variant below, finalStowageNo plus an integer trayType, but a
     * different route; trayType is sent as its decimal text, so 2 becomes trayType=2.
     */
    @Authenticated
    @Loading
    @GET("/scanFinalStowage/getTrayByFinalStowageNo")
    suspend fun getTrayByFinalStowageNo(@Query("finalStowageNo") finalStowageNo: String,@Query("trayType") trayType: Int): BaseBean<List<ZPCSMResponse>?>

    @Authenticated
    @Loading
    @GET("/scanFinalStowage/getAirTrayByFinalStowageNo")
    suspend fun getAirTrayByFinalStowageNo(@Query("finalStowageNo") finalStowageNo: String,@Query("trayType") trayType: Int): BaseBean<List<ZPCSMResponse>?>

    @Authenticated
    @Loading
    @GET("/scanFinalStowage/getExitsScanFinalStowageByNo")
    suspend fun getExitsScanFinalStowageByNo(@Query("finalStowageNo") finalStowageNo: String): BaseBean<BDLHDataResponse?>
    /**
     * The four whole-ticket and per-item add and remove calls that follow all live under the oms
     * prefix, unlike the other final-stowage writes, so they resolve to a different server path
     * even though their names look alike.
     */
    @Authenticated
    @Loading
    @POST("/oms/scanFinalStowage/addScanFinalStowage")
    suspend fun addScanFinalStowage(@Body requestBody: RequestBody): BaseBean<Any?>

    @Authenticated
    @Loading
    @POST("/oms/scanFinalStowage/removeScanFinalStowage")
    suspend fun removeScanFinalStowage(@Body requestBody: RequestBody): BaseBean<Any?>

    @Authenticated
    @Loading
    @POST("/oms/scanFinalStowage/removeScanFinalStowageWholeTicket")
    suspend fun removeScanFinalStowageWholeTicket(@Body requestBody: RequestBody): BaseBean<Any?>
    @Authenticated
    @Loading
    @POST("/oms/scanFinalStowage/addScanFinalStowageWholeTicket")
    suspend fun addScanFinalStowageWholeTicket(@Body requestBody: RequestBody): BaseBean<Any?>

    @Authenticated
    @Loading
    @POST("/oms/scanFinalStowage/removeScanFinalStowageByPiece")
    suspend fun removeScanFinalStowageByPiece(@Body requestBody: RequestBody): BaseBean<Any?>

    @Authenticated
    @Loading
    @POST("/scanFinalStowage/exchangeScanFinalStowage")
    suspend fun exchangeScanFinalStowage(@Body requestBody: RequestBody): BaseBean<Any?>

    @Authenticated
    @Loading
    @POST("/scanFinalStowage/finishLoading")
    suspend fun finishLoading(@Body requestBody: RequestBody): BaseBean<Any?>

    /**
     * Returns the same ZGWCResponse type as getPickNoByFinalStowageNo but calls the
     * getExchangePickNoByStowageNo route, while still sending the value under the finalStowageNo
     * key.
     */
    @Authenticated
    @Loading
    @GET("/scanFinalStowage/getExchangePickNoByStowageNo")
    suspend fun getPickNoByFinalStowageNoScan(@Query("finalStowageNo") finalStowageNo: String): BaseBean<ZGWCResponse?>


    /**
     * The log file goes as a multipart part and logType as a query value; the reply is typed Any
     * without a question mark, so Kotlin treats the payload as non-null.
     */
    @Authenticated
    @Loading
    @Multipart
    @POST("/appUploadLog/userLogUpload")
    suspend fun userLogUpload(
        @Part file: MultipartBody.Part,
        @Query("logType") logType: String
    ): BaseBean<Any>


    /**
     * Paging comes from currentPage and pageSize, with lastPickNo also sent on every request;
     * items in the returned list are declared nullable, so callers must null-check each entry.
     */
    @Authenticated
    @Loading
    @GET("/scanPickGoods/getAssignPage")
    suspend fun getAssignPage(@Query("currentPage") page: Int, @Query("pageSize") pageSize: Int,
                              @Query("lastPickNo") lastPickNo: String): BaseBean<List<PickUpGoodsResponse?>>

    /**
     * Same paging keys as getAssignPage plus an integer flag sent before lastPickNo, all appended
     * as query values in declaration order.
     */
    @Authenticated
    @Loading
    @GET("/scanPickGoods/getDriverPickPage")
    suspend fun getDriverPickPage(@Query("currentPage") page: Int, @Query("pageSize") pageSize: Int,
                              @Query("flag") flag: Int,@Query("lastPickNo") lastPickNo: String): BaseBean<List<PickUpGoodsResponse?>>

    @Authenticated
    @Loading
    @POST("/scanPickGoods/save")
    suspend fun addPickUpGoods(@Body requestBody: RequestBody): BaseBean<Any?>

    /**
     * Same route as dropListGetOrderData but sends only dropListName, param1 and fuzzyQuery, in
     * that order, with no paging keys.
     */
    @Authenticated
    @Loading
    @GET("/system/dropList/getData")
    suspend fun dropListGetData(@Query("dropListName") dropListName:String,@Query("param1") param1:String,@Query("fuzzyQuery") fuzzyQuery:String): BaseBean<List<DropListResponse>?>

    @Authenticated
    @Loading
    @POST("/scanPickGoods/pickGoodsConfirm")
    suspend fun pickGoodsConfirm(@Body requestBody: RequestBody): BaseBean<Any?>

    @Authenticated
    @Loading
    @POST("/scanPickGoods/pickGoodsFinish")
    suspend fun pickGoodsFinish(@Body requestBody: RequestBody): BaseBean<Any?>

    @Authenticated
    @Loading
    @POST("/scanPickGoods/grabPickGoodsBatch")
    suspend fun grabPickGoodsBatch(@Body requestBody: RequestBody): BaseBean<Any?>


    @Authenticated
    @Loading
    @GET("/scanFinalStowage/getAirScanLoadingTray")
    suspend fun getAirScanLoadingTray(@Query("finalStowageNo") finalStowageNo:String): BaseBean<List<ZPCSMResponse>?>

    @Authenticated
    @Loading
    @POST("/scanFinalStowage/updateScanFinalStowage")
    suspend fun updateScanFinalStowage(@Body requestBody: RequestBody): BaseBean<Any?>


    @Authenticated
    @Loading
    @POST("/scanFinalStowage/airScanLoading")
    suspend fun airScanLoading(@Body requestBody: RequestBody): BaseBean<Any?>

    @Authenticated
    @Loading
    @POST("/scanFinalStowage/lightTouchAirScanLoading")
    suspend fun lightTouchAirScanLoading(@Body requestBody: RequestBody): BaseBean<Any?>


    @Authenticated
    @Loading
    @POST("/scanFinalStowage/airTransScanFinalStowage")
    suspend fun airTransScanFinalStowage(@Body requestBody: RequestBody): BaseBean<Any?>

    @Authenticated
    @Loading
    @POST("/scanFinalStowage/smallGoodsScanLoading")
    suspend fun smallGoodsScanLoading(@Body requestBody: RequestBody): BaseBean<Any?>

    @Authenticated
    @Loading
    @POST("/scanTrayDetail/checkSupport")
    suspend fun checkSupport(@Body requestBody: RequestBody): BaseBean<Any?>

    @Authenticated
    @Loading
    @POST("/scanTrayDetail/updateBatch")
    suspend fun updateBatch(@Body requestBody: RequestBody): BaseBean<Any?>

    @Authenticated
    @Loading
    @GET("/scanTrayDetail/getTrayListByBillNo")
    suspend fun getTrayListByBillNo(@Query("billNo") billNo:String): BaseBean<List<TrayResponse>?>

    @Authenticated
    @Loading
    @GET("/scanTrayDetail/getTrayUpOrder")
    suspend fun getTrayUpOrder(@Query("billNo") billNo:String): BaseBean<QSRTBillNoResponse?>

    @Authenticated
    @Loading
    @POST("/scanTrayDetail/lowerTray")
    suspend fun lowerTray(@Body requestBody: RequestBody): BaseBean<Any?>

    @Authenticated
    @Loading
    @POST("/scanTrayDetail/orderLowerTray")
    suspend fun orderLowerTray(@Body requestBody: RequestBody): BaseBean<Any?>

    @Authenticated
    @Loading
    @POST("/bussOrder/scanUPSOrFedExOrder")
    suspend fun scanUPSOrFedExOrder(@Body requestBody: RequestBody): BaseBean<Any?>

    @Authenticated
    @Loading
    @POST("/scanTrayDetail/replaceTray")
    suspend fun replaceTray(@Body requestBody: RequestBody): BaseBean<Any?>

    /**
     * The server's answer comes back as a nullable String payload rather than a tray object, so
     * callers compare or display that string directly.
     */
    @Authenticated
    @Loading
    @GET("/scanTrayDetail/getTrayByTrayNo")
    suspend fun getTrayByTrayNo(@Query("billNo") billNo:String,@Query("trayNo") trayNo:String): BaseBean<String?>


    @Authenticated
    @Loading
    @GET("/pda/myHome/todayOverview")
    suspend fun todayOverview(): BaseBean<ToDayPreviewResponse?>

    /**
     * Combines a caller-built POST body with paging values in the URL query; with page 2 and
     * pageSize 10 the URL gains currentPage=2&pageSize=10 while the filter stays in the body.
     */
    @Authenticated
    @Loading
    @POST("/pda/myHome/todayOverviewList")
    suspend fun todayOverviewList(@Body requestBody: RequestBody,@Query("currentPage") page:Int,@Query("pageSize") pageSize:Int): BaseBean<List<OverviewDetailsResponse?>>

    /**
     * The trailing comma after the body parameter is allowed Kotlin syntax and does not add a
     * parameter; this call and passOnPickGoods both post under the oms prefix.
     */
    @Authenticated
    @Loading
    @POST("/oms/scanPickGoods/returnPickGoods")
    suspend fun returnPickGoods(@Body requestBody: RequestBody,): BaseBean<Any?>


    @Authenticated
    @Loading
    @POST("/oms/scanPickGoods/passOnPickGoods")
    suspend fun passOnPickGoods(@Body requestBody: RequestBody,): BaseBean<Any?>

    /**
     * Sends both the stowage number and the bill number as query values; the reply is typed Any?,
     * so callers only look at the envelope fields.
     */
    @Authenticated
    @Loading
    @GET("/scanFinalStowage/verifyOrderBelongToFinalStowage")
    suspend fun verifyOrderBelongToFinalStowage(@Query("finalStowageNo") finalStowageNo:String,@Query("billNo") billNo:String): BaseBean<Any?>


    @Authenticated
    @Loading
    @POST("/oms/scanAllotVehicle/pdaFinishAllot")
    suspend fun pdaFinishAllot(@Body requestBody: RequestBody): BaseBean<Any?>

    @Authenticated
    @Loading
    @POST("/scanNoOrder/save")
    suspend fun scanNoOrder(@Body requestBody: RequestBody): BaseBean<Any?>

    @Authenticated
    @Loading
    @POST("/scanAllot/lightTouchScanAllotOut")
    suspend fun lightTouchScanAllotOut(@Body requestBody: RequestBody): BaseBean<Any?>


    @Authenticated
    @Loading
    @POST("/scanAllot/lightTouchInvertedCabinet")
    suspend fun lightTouchInvertedCabinet(@Body requestBody: RequestBody): BaseBean<Any?>


    @Authenticated
    @Loading
    @POST("/scanCome/saveManualScanCome")
    suspend fun saveManualScanCome(@Body requestBody: RequestBody): BaseBean<Any?>

    @Authenticated
    @Loading
    @POST("/bussOrderSub/saveInspectionInfo")
    suspend fun saveInspectionInfo(@Body requestBody: RequestBody): BaseBean<Any?>

    @Authenticated
    @Loading
    @GET("/bussOrderSub/getInspectionInfo")
    suspend fun getInspectionInfo(@Query("billNoSub") billNoSub:String): BaseBean<OperationResponse?>

    /**
     * Returns a nullable payload, so a missing order may come back as a successful envelope with
     * null data that the caller must handle.
     */
    @Authenticated
    @Loading
    @GET("/bussOrder/getOrder")
    suspend fun getOrder(@Query("billNo") billNo:String): BaseBean<OrderQueryResponse?>

    @Authenticated
    @Loading
    @POST("/oms/bussOrder/getOperationRecord")
    suspend fun getOperationRecord(@Body requestBody: RequestBody): BaseBean<List<OrderRecodeResponse?>>

    @Authenticated
    @Loading
    @POST("/scanFinalStowage/lightTouchAirTransScanFinalStowage")
    suspend fun lightTouchAirTransScanFinalStowage(@Body requestBody: RequestBody): BaseBean<Any?>

    @Authenticated
    @Loading
    @POST("/scanFinalStowage/lightTouchScanFinalStowage")
    suspend fun lightTouchScanFinalStowage(@Body requestBody: RequestBody): BaseBean<Any?>

    /**
     * Despite being a lookup it is a POST whose search keys are in the caller's body; each entry
     * of the returned list is declared nullable.
     */
    @Authenticated
    @Loading
    @POST("/bussOrderSub/getOrderInfoByServiceNoSub")
    suspend fun getOrderInfoByServiceNoSub(@Body requestBody: RequestBody): BaseBean<List<ScanBindResponse?>>

    /**
     * The payload is a nullable String, so callers must handle a null or empty reply as well as a
     * returned bill number.
     */
    @Authenticated
    @Loading
    @GET("/bussOrder/getMatchCustomerBillNo")
    suspend fun getMatchCustomerBillNo(@Query("billNo") billNo:String): BaseBean<String?>
}
