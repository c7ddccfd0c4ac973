package com.tx.txpda.di.domain.impl

import com.tx.txpda.bean.BaseBean
import com.tx.txpda.bean.response.PickUpGoodsResponse
import com.tx.txpda.bean.response.ZPCSMResponse
import com.tx.txpda.di.domain.MenuRepository
import com.tx.txpda.network.ApiService
import com.tx.txpda.network.util.baseResult
import com.tx.txpda.network.util.otherResult

/**
 * Each method wraps a single ApiService call in a Result.
 */
class MenuRepositoryImpl(private val api: ApiService) : MenuRepository {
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
        // Only -1 selects the assign list, and that path drops type; every other value, including
        // negatives, is forwarded to the driver pick page. lastPickNo is passed on both paths.
        return if (type != -1) {
            baseResult { api.getDriverPickPage(page, pageSize, type, lastPickNo) }
        } else {
            baseResult { api.getAssignPage(page, pageSize, lastPickNo) }
        }
    }

    /**
     * 装车-扫码
     */
    override suspend fun getScanLoadingTray(finalStowageNo: String): Result<List<ZPCSMResponse>> {
        return baseResult { api.getScanLoadingTray(finalStowageNo) }
    }

    /**
     * 根据最终配载号获取托盘列表
     * @param trayType 托盘类型
     */
    override suspend fun getTrayByFinalStowageNo(finalStowageNo: String, trayType: Int): Result<List<ZPCSMResponse>> {
        return baseResult { api.getTrayByFinalStowageNo(finalStowageNo, trayType) }
    }

    /**
     * 根据运单号和托盘号获取
     * @param billNo 运单号
     * @param trayNo 托盘号
     */
    override suspend fun getTrayByTrayNo(billNo: String, trayNo: String): Result<BaseBean<String>> {
        // Unlike the other methods, this returns the whole BaseBean<String> rather than its
        // unwrapped data.
        return otherResult { api.getTrayByTrayNo(billNo, trayNo) }
    }
}
