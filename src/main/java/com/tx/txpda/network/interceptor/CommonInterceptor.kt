/*
 * Stamps each outgoing request with app and device identification headers: owning system, app
 * version, phone model, OS version, push registration ID and Android ID.
 */
package com.tx.txpda.network.interceptor

import android.annotation.SuppressLint
import android.provider.Settings
import cn.jpush.android.api.JPushInterface
import com.tx.txpda.app.BaseApplication
import com.tx.txpda.utils.VersionUtil
import com.seltavan.baselib.utils.PhoneModelUtils
import okhttp3.Interceptor
import okhttp3.Response

class CommonInterceptor : Interceptor {

    /**
     * The lint suppression covers reading Settings.Secure.ANDROID_ID below.
     */
    @SuppressLint("HardwareIds")
    override fun intercept(chain: Interceptor.Chain): Response {

        // Values are read fresh on every request, with two new PhoneModelUtils instances per call,
        // and addHeader appends rather than replacing existing headers.
        val request = chain.request()
            .newBuilder()
            //标注系统
            .addHeader("ownerSystem", "WAREHOUSE_PDA")
            //版本号
            .addHeader("version", VersionUtil.getVersion())
            .addHeader("phone_model", PhoneModelUtils().getBrandSystemVersion())
            .addHeader("system_version", PhoneModelUtils().getSystemVersion())
            .addHeader("jPushId", JPushInterface.getRegistrationID(BaseApplication.context))
            .addHeader(
                "device-id",
                Settings.Secure.getString(
                    BaseApplication.context.applicationContext.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            )
            .build()
        return chain.proceed(request)
    }

}
