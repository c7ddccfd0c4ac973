package com.tx.txpda.config

import com.tx.txpda.R
import com.tx.txpda.utils.ext.string

/**
 * 描述 常量类
 */

object Constant {

    /**
     * 默认时间间隔
     */
    const val defaultTimeInterval = 1000L

    /**
     * 默认 String 值 "0"
     */
    const val zero = "0"

    /**
     * 分页中 默认每页条数
     */
    const val defaultPageSize = 10

    /**
     * 默认 String 值  ""
     */
    const val empty = ""

    /**
     * 默认 String 值  ";"
     */
    const val semicolon = ";"

    /**
     * 默认 String 值 分割"/"
     */
    const val split = "/"

    /**
     * 默认 Long 值 0
     */
    const val defaultLongEmpty = 0L

    /**
     * 默认 String 值  " "
     */
    const val space = " "

    /**
     * 默认 String 值  "\n"
     */
    const val newLine = "\n"

    /**
     * 中文逗号" ，"
     */
    const val comma = "，"

    /**
     * 英文逗号" ,"
     */
    const val commaEn = ","

    /**
     * 默认 String 值  "+"
     */
    const val add = "+"

    /**
     * 默认浮动值 0f
     */
    const val defaultFloatValue = 0.0f

    /**
     * 获取指定航线价格 list
     */
    const val getCompanyListByHeadCompany = "getCompanyListByHeadCompany"

    /**
     * 获取航线 list
     */
    const val getCompanyList = "getCompanyList"

    /**
     * 获取 车辆 list
     */
    const val getCarNoList = "getCarNoList"

    /**
     * 查询字典table
     */
    const val getDictList = "getDictList"

    /**
     * 查询客户信息 列表
     */
    const val getCustomerList = "getCustomerList"

    /**
     * 查询客户地址 列表
     */
    const val getCustomerAddressList = "getCustomerAddressList"

    /**
     * 查询跟单信息
     */
    const val getOrderList = "getOrderList"

    /**
     * 查询业务员
     */
    const val getSalesman = "getSalesman"


    /**
     * {
     */
    const val jsonStart = "{"

    /**
     * }
     */
    const val jsonEnd = "}"

    /**
     * 无效 int 值 -1
     */
    const val invalid = -1

    /**
     * 无效 long 值 -1
     */
    const val invalidLong = -1L

    /**
     * 无效 float 值 -1
     */
    const val invalidFloat = -1.0f

    /**
     * 无效 float 值 -10086 标示未初始化
     */
    const val invalidFloatTAG = -10086.0f

    /**
     * 时间 一分钟间隔
     */
    const val oneMinuteTime = 60000L

    /**
     * 时间 两分钟间隔
     */
    const val twoMinuteTime = 120000L

    /**
     * 时间 三分钟间隔
     */
    const val threeMinuteTime = 180000L

    /**
     * 时间 四分钟间隔
     */
    const val fourMinuteTime = 240000L

    /**
     * 时间 五分钟间隔
     */
    const val fiveMinuteTime = 300000L

    /**
     * 时间 一天间隔
     */
    const val oneDayTime = 86400000L

    /**
     * 时间 一月间隔
     */
    const val oneMonthTime = 2592000000L

    /**
     * token 开头
     */
    const val tokenStart = "Bearer"

    /**
     * 网络请求参数  token
     */
    const val token = "token"

    /**
     * 网络请求参数  版本号
     */
    const val version = "version"

    /**
     * 网络请求参数  jpushId
     */
    const val jPushId = "jPushId"

    /**
     * 网络请求参数  服务器识别
     */
    const val isServer = "isServer"

    /**
     * 网络请求参数  系统版本
     */
    const val systemVersion = "system_version"

    /**
     * 网络请求参数  手机型号
     */
    const val phoneModel = "phone_model"

    /**
     * 网络请求参数  安卓系统
     */
    const val android = "android"

    /**
     * 网络请求参数  设备编号
     */
    const val deviceId = "device-id"

    /**
     * 过期 Token  401
     */
    const val overdueToken = 401

    /**
     * 成功  200
     */
    const val success = 200

    /**
     *失败 500
     */
    const val failed = 500


    /**
     * 成功  success
     */
    const val successMessage = "success"

    /**
     * 议价模块 当前要议价货单状态
     */
    const val getOrderState = "已预报"

    /**
     * 超规 计费方式 单品规
     */
    const val sigleWeight = 0

    /**
     * 超规 计费方式 合品规
     */
    const val sumWeight = 1

    /**
     * 自动上传异常日志
     */
    const val autoUpLoadLogErrorType = "APP异常日志"

    /**
     * 用户手动上传日志
     */
    const val userUpLoadLogType = "用户上传"

    /**
     * 已扒皮
     */
    const val alreadyPickupType = 1

    /**
     * 已取消扒皮
     */
    const val cancelPickupType = 2

    /**
     * 已完成扒皮
     */
    const val completedPickupType = 3

    /**
     * 已分配扒皮
     */
    const val allocatedPickupType = -1

    /**
     * 默认待扒皮
     */
    const val pendingPickupType = 0
    /**
     * 货单日期格式 yyyy.MM.dd HH:mm:ss
     */
    const val YY_MM_DD_HH_mm_SS = "yyyy.MM.dd HH:mm:ss"

    /**
     * 货单日期格式 yyyy-MM-dd HH:mm:ss
     */
    const val YYMMDD_HHmmSS = "yyyy-MM-dd HH:mm:ss"
    /**
     * 货单日期格式 HH:mm:ss
     */
    const val HHmmSS = "HH:mm:ss"

    /**
     * 货单日期格式 HH:mm
     */
    const val HHmm = "HH:mm"

    /**
     * 货单日期格式 yyyy-MM-dd HH:mm
     */
    const val YYMMDD_HHmm = "yyyy-MM-dd HH:mm"

    /**
     * 货单日期格式 yyyy-MM-dd
     */
    const val YYMMDD = "yyyy-MM-dd"

    /**
     * 货单日期格式
     * 2019年12月12日
     */
    const val YYMMDD_CH = "yyyy年MM月dd日"

    /**
     * 货单日期格式
     * 08小时30分
     */
    const val HHMM_CH = "HH小时mm分"

    /**
     * 货单日期格式
     * 12月12日
     */
    const val MMDD_CH = "MM月dd日"

    /**
     * 货单日期格式 yyyy-MM
     */
    const val YYMM = "yyyy-MM"

    /**
     * 货单日期格式 yyyy
     */
    const val YY = "yyyy"

    /**
     * 货单日期格式 MM-dd
     * 12-12
     */
    const val MMDD = "MM-dd"

    /**
     * Unlike the const values around them, these six are not inlined at compile time. They are
     * filled in through string() when Constant is first initialized and keep the text that call
     * returned then. Later resource or locale changes do not reach them. Reading any of them
     * triggers that initialization, so string() must already work at that moment. Reading only
     * const members never triggers it.
     */
    val year = R.string.year.string()

    /**
     * Resolved together with year, once per process, and fixed afterwards.
     */
    val month = R.string.month.string()

    val day = R.string.day.string()

    val hour = R.string.hour.string()

    val minute = R.string.minute.string()

    val second = R.string.second.string()

    /**
     * 货单日期格式 yyyy-MM-dd HH
     * 2019-12-12 08
     */
    const val YYMMDD_HH = "yyyy-MM-dd HH"
    /**
     * 已完成
     */
    const val orderStateEndContent = "(已完成)"

    /**
     * 未激活
     */
    const val orderStateNotStartContent = "(未激活)"

    /**
     * 已激活
     */
    const val orderStateStartContent = "(已激活)"

    /**
     * 暂无
     */
    const val orderStateNoneContent = "(暂无)"

    /**
     * 订单状态 结束
     */
    const val orderStateEnd = 2

    /**
     * 订单状态 未开始
     */
    const val orderStateNotStart = 0

    /**
     * 订单状态 开始
     */
    const val orderStateStart = 1

    /**
     * string(   (
     */
    const val leftBracket = "("

    /**
     * string(   )
     */
    const val rightBracket = ")"

    /**
     * 下载 url 后缀
     */
    const val downLoadUrlSuffix = "/tx/upload/tx-pda-app/tx-pda-app-download.apk"

    /**
     * 下载地址提示
     */
    const val downLoadContent = "下载地址："

    /**
     * The value repeats the identifier exactly. Renaming the constant leaves the string unchanged,
     * but editing the string breaks any comparison made against the old text.
     */
    const val INSPECTION_MARK = "INSPECTION_MARK"

    /**
     * Same pattern as INSPECTION_MARK: the string is the uppercase key itself, as with addressArea
     * below.
     */
    const val PACKAGE_UNIT = "PACKAGE_UNIT"

    /**
     * 地址区域 ADDRESS_AREA
     */
    const val addressArea = "ADDRESS_AREA"

    /**
     * Lower-camel-case key, paired by name with ownerSystemValue defined just after it. Changing
     * one without the other breaks that pairing.
     */
    const val ownerSystem = "ownerSystem"

    /**
     * 我方后台 的请求页面标示
     */
    const val ownerSystemValue = "WAREHOUSE_PDA"

    /**
     * 删除中单号
     */
    const val WB_RemoveScanFinalStowage = "WB_RemoveScanFinalStowage"

    /**
     * 子单理货
     */
    const val WB_LabelScan = "WB_LabelScan"

    /**
     * 中单号复制
     */
    const val WB_ExchangeScanFinalStowage = "WB_ExchangeScanFinalStowage"

    /**
     * 中单号添加
     */
    const val WB_AddScanFinalStowage = "WB_AddScanFinalStowage"

    /**
     * 主派上架
     */
    const val WB_NormalLifting = "WB_NormalLifting"

    /**
     * 司机提货
     */
    const val WB_DriverPickGoods = "WB_DriverPickGoods"

    /**
     * 添加提货单点击新增
     */
    const val WB_AddPickGoods = "WB_AddPickGoods"

    /**
     * 卡板占位
     */
    const val WB_FinalStowageScanK = "WB_FinalStowageScanK"

    /**
     * UPS润单
     */
    const val WB_FinalStowageScan = "WB_FinalStowageScan"

    /**
     * FBA分拣
     */
    const val WB_FinalStowageScanF = "WB_FinalStowageScanF"

    /**
     * 装车
     */
    const val WB_ScanLoading = "WB_ScanLoading"

    /**
     * 套板装车
     */
    const val WB_ScanLoadingK = "WB_ScanLoadingK"

    /**
     * 根据条板号装车 - 淡旺季装车
     */
    const val WB_ScanLoadingF = "WB_ScanLoadingF"

    /**
     * 货单盘点入区
     */
    const val WB_InAllot = "WB_InAllot"

    /**
     * 货单盘点出区
     */
    const val WB_OutAllot = "WB_OutAllot"

    /**
     * Like the documented WB_ codes above, each value here repeats its own name. Values stay
     * unique only as long as names do, and two constants sharing a value could not be told apart.
     */
    const val WB_NoOrderRegister = "WB_NoOrderRegister"

    const val WB_ReplaceTray = "WB_ReplaceTray"

    const val WB_SmallCargoScanning = "WB_SmallCargoScanning"

    const val WB_CheckSupport = "WB_CheckSupport"

    const val WB_LowerTray = "WB_LowerTray"

    const val WB_ScanCome = "WB_ScanCome"

    const val WB_OperationVerification = "WB_OperationVerification"

    /**
     * WB_OutAllotF differs from WB_OutAllot only by the trailing F, as WB_ScanLoadingF and
     * WB_FinalStowageScanF differ from their plain forms. A prefix test on the shorter name would
     * also accept the F variant.
     */
    const val WB_OutAllotF = "WB_OutAllotF"

    const val WB_FinishLoading = "WB_FinishLoading"

    /**
     * WB_OutCheckOrderSize, WB_InCheckOrderSize and WB_CheckOrderSize all end in CheckOrderSize. A
     * suffix test cannot tell them apart, so only an exact match distinguishes them.
     */
    const val WB_OutCheckOrderSize = "WB_OutCheckOrderSize"

    const val WB_InCheckOrderSize = "WB_InCheckOrderSize"

    const val WB_ScanBind = "WB_ScanBind"


    const val WB_OrderQuery = "WB_OrderQuery"

    const val WB_CheckOrderSize = "WB_CheckOrderSize"
}
