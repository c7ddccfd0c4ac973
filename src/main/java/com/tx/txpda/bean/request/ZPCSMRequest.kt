package com.tx.txpda.bean.request

/**
 * 主盘扫描请求体
 *
 * @property finalStowageNo 主盘最终堆垛编号（不为空）
 * @property trayNoList 本次需要处理的托盘编号列表
 * @property scanFinalStowagePiece 当前扫描的子盘编号
 * @property useMenuFlag 菜单标记
 */
data class ZPCSMRequest(
    val finalStowageNo: String,      // 主盘号（必填）
    val trayNoList: List<String>,             // 本次托盘列表（必填）
    val scanFinalStowagePiece: String ="",    // 当前扫描子盘号
    val useMenuFlag: String = ""              // 菜单标记
)
