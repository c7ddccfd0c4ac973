/*
 * Lists which of three fixed map apps are installed and starts route planning in one of them.
 * getMapDataList checks each package through isAppInstalled and refills one shared list. starMap
 * sends a route-plan intent to the chosen package, or opens that package's store page when nothing
 * resolves. The bean built for the first package is starMap's default.
 */
package com.tx.txpda.manager.map

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.hjq.toast.ToastUtils

object MapManager {
    const val minimap = "com.autonavi.minimap"
    const val minimapName = "高德地图"

    const val baiduMap = "com.baidu.BaiduMap"

    const val baiduMapName = "百度地图"

    const val tencentimap = "com.tencent.map"

    const val tencentimapName = "腾讯地图"


    private val minMapBean = MapBean(minimapName, minimap, true)
    /**
     * Each getMapDataList call clears and refills this same list, so a list returned by an earlier
     * call changes too.
     */
    private val mapList = mutableListOf<MapBean>()

    fun getMapDataList(context: Context): List<MapBean> {
        mapList.clear()
        if (isAppInstalled(context, minimap)) {
            mapList.add(minMapBean)
        }
        if (isAppInstalled(context, baiduMap)) {
            mapList.add(MapBean(baiduMapName, baiduMap, true))
        }
        if (isAppInstalled(context, tencentimap)) {
            mapList.add(MapBean(tencentimapName, tencentimap, true))
        }
        return mapList
    }

    fun getMinMapBean(): MapBean {
        return minMapBean
    }

    fun isAppInstalled(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun starMap(context: Context, address: String, mapBean: MapBean = minMapBean) {
        try {
            val uri: Uri = Uri.parse("amapuri://route/plan/?dname=${Uri.encode(address)}")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage(mapBean.mapPackage)
            // When the package has no matching activity, a toast names the app and its store page
            // is opened instead; errors from either launch fall to the catch.
            if (intent.resolveActivity(context.packageManager) == null) {
                ToastUtils.show("请安装${mapBean.mapName}")
                val uri = Uri.parse("market://details?id=${mapBean.mapPackage}")
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } else {
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            ToastUtils.show("打开${mapBean.mapName}失败")
        }
    }
}
