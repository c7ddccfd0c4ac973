/*
 * Holds the server host the app talks to and the path of each backend endpoint. The host is chosen
 * once, when the object is first loaded: the private baseUrlType decides which of three private
 * host constants becomes baseUrl. Every path constant begins with "/" and every host constant ends
 * without one, so joining a host and a path by plain concatenation gives exactly one slash between
 * them. Some paths carry an "/oms" prefix and others do not; that prefix is part of the constant
 * itself, so each path must be used exactly as written.
 */
package com.tx.txpda.config

/**
 *  描述 网络请求api类
 */

object ApiConfig {
    /**
     * Names the three server targets that baseUrl can resolve to. The `when` in baseUrl is used as
     * an expression, so it must cover every entry. Adding an entry here without a matching branch
     * there stops the code from compiling, and adding a branch also needs a new private host
     * constant.
     */
    enum class URLType {
        /**
         * Maps to localTestUrl, the only target that points at an address on a private local
         * network. It only works when the device is on that same network.
         */
        LOCAL_TEST,//本地测试地址
        /**
         * Maps to testUrl, which, like localTestUrl, uses plain http with an explicit port rather
         * than https.
         */
        TEST,//测试地址
        /**
         * Maps to formalUrl, the only one of the three hosts that uses https and no explicit port.
         * It is also the value baseUrlType holds by default.
         */
        FORMAL//正式地址
    }

    /**
     * 本地测试地址  这是测试地址
     */
    private const val localTestUrl = "http://192.168.0.102:8099"

    /**
     * 测试地址
     */
    private const val testUrl = "http://203.0.113.10:8862"

    /**
     * 正式地址
     */
    private const val formalUrl = "https://interface.logistics.example"


    /**
     * Read only once, by baseUrl's initializer. Assigning it later changes nothing, because
     * baseUrl has already been computed and keeps its value. Switching servers therefore means
     * editing this initial value, or assigning baseUrl directly, since baseUrl is a public var.
     * Keep this declaration above baseUrl: object properties are initialized in the order they are
     * written, and baseUrl reads this one.
     */
    private var baseUrlType: URLType = URLType.FORMAL

    /**
     * 根据当前类型自动切换
     */
    var baseUrl = when (baseUrlType) {
        // Each branch returns a host string with no trailing slash. Example: with LOCAL_TEST,
        // baseUrl becomes localTestUrl, and appending login gives localTestUrl followed by
        // "/system/auth/login".
        URLType.LOCAL_TEST -> {
            // Chosen only when baseUrlType starts as LOCAL_TEST. Since baseUrlType cannot change
            // after initialization, this is settled when the object first loads.
            localTestUrl
        }
        // Chosen only when baseUrlType starts as TEST. The resulting baseUrl carries the port of
        // testUrl, so every endpoint path is appended after that port.
        URLType.TEST -> {
            // testUrl is a private constant, so callers see this host only through baseUrl, never
            // by its own name.
            testUrl
        }
        // With the default FORMAL, this branch runs and baseUrl equals formalUrl. Appending
        // getUserInfo then yields formalUrl followed by "/system/auth/getUserInfo". Code that
        // assigns baseUrl later overrides this choice for every request built from it after that
        // point.
        URLType.FORMAL -> {
            // formalUrl has no port, so the https default port applies when it is used as a
            // request host.
            formalUrl
        }
    }

    /**
     *  获取用户信息接口
     */
    const val getUserInfo = "/system/auth/getUserInfo"

    // ------------------仓储服务oms接口------------------
    /**
     * 登入接口
     */
    const val login = "/system/auth/login"

    /**
     * 图片上传接口
     */
    const val upload = "/system/file/upload"

    /**
     * 发送用户日志接口
     */
    const val userLogUpload = "/appUploadLog/userLogUpload"

    /**
     * 获取最新版本号接口
     */
    const val getLastVersion = "/appVersion/getLastVersion"

    /**
     * 获取任务单数量接口
     */
    const val scanTrayList = "/scanTrayDetail/getList"

    /**
     * 查询订单下托盘数量list接口
     */
    const val getTrayListByBillNo = "/scanTrayDetail/getTrayListByBillNo"

    /**
     * 升托盘接口
     */
    const val getTrayUpOrder = "/scanTrayDetail/getTrayUpOrder"

    /**
     * 条件查任务单
     */
    const val getScanLoadingTray = "/scanFinalStowage/getScanLoadingTray"

    /**
     * 补中单
     */
    const val addScanFinalStowage = "/oms/scanFinalStowage/addScanFinalStowage"

    /**
     * 整单补中
     */
    const val addScanFinalStowageWholeTicket = "/oms/scanFinalStowage/addScanFinalStowageWholeTicket"

    /**
     * 整单删除中单
     */
    const val removeScanFinalStowageWholeTicket = "/oms/scanFinalStowage/removeScanFinalStowageWholeTicket"

    /**
     * 订单绑定同单号接口
     */
    const val scanBindFbaSubNo = "/bussOrderSub/scanBindFbaSubNo"

    /**
     * 根据订单号查询详情
     */
    const val getOperationRecord = "/oms/bussOrder/getOperationRecord"

    /**
     * 分页查询
     */
    const val getDriverPickPage = "/scanPickGoods/getDriverPickPage"

    /**
     * 分页查询
     */
    const val getAssignPage = "/scanPickGoods/getAssignPage"

    /**
     * 转出托盘
     */
    const val replaceTray = "/scanTrayDetail/replaceTray"

    /**
     * 查询入库托盘 根据 托盘编号
     */
    const val getTrayByTrayNo = "/scanTrayDetail/getTrayByTrayNo"

    /**
     * 批量上架
     */
    const val updateBatch = "/scanTrayDetail/updateBatch"

    /**
     * 批量订单下架
     */
    const val orderLowerTray = "/scanTrayDetail/orderLowerTray"

    /**
     * 批量托盘下架
     */
    const val lowerTray = "/scanTrayDetail/lowerTray"

    /**
     * 通过订单删除托盘
     */
    const val deleteTray = "/scanTrayDetail/deleteTray"

    /**
     * 校验是否支持批量上架
     */
    const val checkSupport = "/scanTrayDetail/checkSupport"

    /**
     * 查询跟单信息
     */
    const val getOrder = "/bussOrder/getOrder"

    /**
     * 查询标签订单
     */
    const val getLabelOrder = "/bussOrder/getLabelOrder"

    /**
     * 删除中单号
     */
    const val removeScanFinalStowage = "/oms/scanFinalStowage/removeScanFinalStowage"

    /**
     * 复制中单号
     */
    const val exchangeScanFinalStowage = "/scanFinalStowage/exchangeScanFinalStowage"

    /**
     * 扫描分拣中单号
     */
    const val getExitsScanFinalStowageByNo = "/scanFinalStowage/getExitsScanFinalStowageByNo"

    /**
     * 新建分拣中单号
     */
    const val updateScanFinalStowage = "/scanFinalStowage/updateScanFinalStowage"

    /**
     * 根据中单号获取提货单号列表
     */
    const val getPickNoByFinalStowageNo = "/scanFinalStowage/getPickNoByFinalStowageNo"

    /**
     * 中单号换成提货单方法
     */
    const val getPickNoByFinalStowageNoScan = "/scanFinalStowage/getExchangePickNoByStowageNo"

    /**
     * 根据单号获取对应的各状态下车的任务单
     */
    const val getTrayByFinalStowageNo = "/scanFinalStowage/getTrayByFinalStowageNo"

    /**
     * 删除中单里面某个
     */
    const val removeScanFinalStowageByPiece = "/oms/scanFinalStowage/removeScanFinalStowageByPiece"

    /**
     * 校验客户主单是否存在
     */
    const val getMatchCustomerBillNo = "/bussOrder/getMatchCustomerBillNo"

    /**
     * 根据订单id获取订单和子单信息
     * bussOrderSub/getOrderInfoByServiceNoSub
     */
    const val getOrderInfoByServiceNoSub = "/bussOrderSub/getOrderInfoByServiceNoSub"

    /**
     * 查询单个订单 or 子单
     * 根据子单id 查询 订单节点内容
     * bussOrderSub/getOrderNodeByNo
     */
    const val getOrderNodeByNo = "/bussOrderSub/getOrderNodeByNo"

    /**
     * 子单未开始理货的生成理货单接口（根据子单ID判断）
     * bussOrderSub/getInspectionInfo
     */
    const val getInspectionInfo = "/bussOrderSub/getInspectionInfo"

    /**
     * 保存理货单
     * bussOrderSub/saveInspectionInfo
     */
    const val saveInspectionInfo = "/bussOrderSub/saveInspectionInfo"

    /**
     * 到货 一体化接口
     * /scanCome/saveManualScanCome
     */
    const val saveManualScanCome = "/scanCome/saveManualScanCome"

    /**
     * 获取待盘点托盘列表
     * /scanAllot/getAllotTrayInfoByAllotNo
     */
    const val getAllotTrayInfoByAllotNo = "/scanAllot/getAllotTrayInfoByAllotNo"

    /**
     * 根据托盘获取信息
     */
    const val getAllotDetailInfoById = "/scanAllotDetail/getAllotDetailInfoById"

    /**
     * 根据托盘号获取商品信息
     */
    const val getAllotDetailInfoByAllotNo = "/scanAllotDetail/getAllotDetailInfoByAllotNo"

    /**
     * 保存盘点
     */
    const val scanAllotOut = "/scanAllot/scanAllotOut"

    /**
     * 轻触盘点出区
     */
    const val lightTouchScanAllotOut = "/scanAllot/lightTouchScanAllotOut"

    /**
     * 轻触倒柜
     */
    const val lightTouchInvertedCabinet = "/scanAllot/lightTouchInvertedCabinet"

    /**
     * 盘点结束
     */
    const val finishAllotOut = "/scanAllot/finishAllotOut"

    /**
     * PDA 完成配车
     */
    const val pdaFinishAllot = "/oms/scanAllotVehicle/pdaFinishAllot"

    /**
     * 保存入库盘点规格和数量
     */
    const val saveAllotIn = "/scanAllot/saveAllotIn"

    /**
     * 裸箱结束上架接口
     * 淡旺季用
     * /scanFinalStowage/smallGoodsScanLoading
     */
    const val smallGoodsScanLoading = "/scanFinalStowage/smallGoodsScanLoading"

    /**
     * 客户核实提货货单交付
     */
    const val passOnPickGoods = "/oms/scanPickGoods/passOnPickGoods"

    /**
     * 查询配车 如果状态是已安排
     */
    const val dropListGetData = "/system/dropList/getData"

    /**
     * 抢单接口
     * scanPickGoods/pickGoodsConfirm
     */
    const val pickGoodsConfirm = "/scanPickGoods/pickGoodsConfirm"

    /**
     * 批量抢单
     * scanPickGoods/grabPickGoodsBatch
     */
    const val grabPickGoodsBatch = "/scanPickGoods/grabPickGoodsBatch"

    /**
     * 拒绝改派
     */
    const val returnPickGoods = "/oms/scanPickGoods/returnPickGoods"

    /**
     * 首页今日概览
     */
    const val todayOverview = "/pda/myHome/todayOverview"

    /**
     * 首页今日概览列表
     */
    const val todayOverviewList = "/pda/myHome/todayOverviewList"

    /**
     * 保存提货信息
     * scanPickGoods/save
     */
    const val addPickUpGoods = "/scanPickGoods/save"

    /**
     * 司机完成提货
     * scanPickGoods/pickGoodsFinish
     */
    const val pickGoodsFinish = "/scanPickGoods/pickGoodsFinish"

    /**
     * 根据子单号获取订单节点
     */
    const val getOrderById = "/bussOrder/getOrderById"

    /**
     * 手动输入提单号
     */
    const val scanNoOrder = "/scanNoOrder/save"

    /**
     * 子单号补中提货单, 校验是否允许补中
     */
    const val verifyOrderBelongToFinalStowage = "/scanFinalStowage/verifyOrderBelongToFinalStowage"

    /**
     * 根据中单号查托盘
     * 根据中单waybillNo获取未收货的托盘唯一编号
     * /scanFinalStowage/getAirTrayByFinalStowageNo
     */
    const val getAirTrayByFinalStowageNo = "/scanFinalStowage/getAirTrayByFinalStowageNo"

    /**
     * 托盘机场品牌装车完成
     * /scanFinalStowage/finishLoading
     */
    const val finishLoading = "/scanFinalStowage/finishLoading"

    /**
     * (空运机) 根据提货单号 - 查询提货货单
     * 已核实
     */
    const val getAirScanLoadingTray = "/scanFinalStowage/getAirScanLoadingTray"

    /**
     * (空运机) 根据机场品牌 - 查询(已核实)订单详情 - 查询(已核实)运单详情
     * 扫描机场品牌、或提单后就产生运单
     */
    const val airTransScanFinalStowage = "/scanFinalStowage/airTransScanFinalStowage"

    /**
     * (空运机) 根据提货货单 - 扫描条件
     */
    const val airScanLoading = "/scanFinalStowage/airScanLoading"

    /**
     * 司机点击单号(轻触校验和上架-空运机)
     * /scanFinalStowage/lightTouchAirTransScanFinalStowage
     */
    const val lightTouchAirTransScanFinalStowage = "/scanFinalStowage/lightTouchAirTransScanFinalStowage"

    /**
     * 空运机运单号上架
     * /scanFinalStowage/lightTouchAirScanLoading
     */
    const val lightTouchAirScanLoading = "/scanFinalStowage/lightTouchAirScanLoading"

    /**
     * (卡板占位)生成中单号
     * 根据中单号 - 查询所有运单
     */
    const val lightTouchScanFinalStowage = "/scanFinalStowage/lightTouchScanFinalStowage"

    /**
     * PDA 理货条形码智能分配
     * bussOrderSub/getCheckOrder
     */
    const val getCheckOrder = "/bussOrderSub/getCheckOrder"

    /**
     * 淡旺季根据提单号直接仓库分拣，生成中单
     * /scanFinalStowage/scanLoading
     */
    const val scanLoading = "/scanFinalStowage/scanLoading"

    /**
     * 淡旺季根据托盘扫描装车添加中单
     * /scanFinalStowage/lightTouchScanLoading
     */
    const val lightTouchScanLoading = "/scanFinalStowage/lightTouchScanLoading"

    /**
     * 通过中单号-新增UPS
     * bussOrder/scanUPSOrFedExOrder
     */
    const val scanUPSOrFedExOrder = "/bussOrder/scanUPSOrFedExOrder"

    /**
     * 扫描网点中单 校验 是否存在超重超规格情况
     */
    const val outCheckOrderSize = "/bussOrderSub/outCheckOrderSize"

    /**
     * 根据网点和中单返回做提示
     */
    const val inCheckOrderSize = "/bussOrderSub/checkOrderSize"

}
