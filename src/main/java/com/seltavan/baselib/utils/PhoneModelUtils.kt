/*
 * Reads device identity and locale details from android.os.Build and java.util.Locale. Each getter
 * writes the value to LogUtil under TAG before returning it, so these calls produce log output.
 * The class holds no state, so callers, including getBrandSystemVersion, create new instances
 * freely.
 */
package com.seltavan.baselib.utils

import android.os.Build
import com.seltavan.baselib.ext.toJson
import com.seltavan.baselib.utils.log.LogUtil
import java.util.Locale

/**
 * 手机型号相关工具类
 */
class PhoneModelUtils {

    companion object {
        const val TAG = "PhoneModelUtils"
    }

    /**
     * 设备名称
     */
    fun getDeviceName(): String {
        val deviceName = Build.DEVICE;
        LogUtil.info(TAG, "getDeviceName: Build.DEVICE=" + deviceName);
        return deviceName;
    }

    /**
     * 品牌
     */
    fun getBrand(): String {
        val brand = Build.BRAND;
        LogUtil.info(TAG, "getBrand: Build.BRAND=" + brand);
        return brand;
    }

    /**
     * 厂商
     */
    fun getManufacturer(): String {
        val manufacturer = Build.MANUFACTURER;
        LogUtil.info(TAG, "getManufacturer: Build.MANUFACTURER=" + manufacturer);
        return manufacturer;
    }

    /**
     * 手机型号
     */
    fun getModelName(): String {
        val modelName = Build.MODEL;
        LogUtil.info(TAG, "getModelName: Build.MODEL=" + modelName);
        return modelName;
    }

    /**
     * 获取系统版本
     */
    fun getSystemVersion(): String {
        // RELEASE is the user-visible version string, such as "14", not the numeric API level.
        val systemVersion = Build.VERSION.RELEASE;
        LogUtil.info(TAG, "getSystemVersion: Build.VERSION.RELEASE=" + systemVersion);
        return systemVersion;
    }

    /**
     * 获取系统语言
     */
    fun getSystemLanguage(): String {
        // Locale.getDefault() is read separately for the log and for the return value, so a locale
        // change between those two reads would make them differ.
        LogUtil.info(TAG, "getSystemLanguage: Locale.getDefault().language=" + Locale.getDefault().getLanguage());
        return Locale.getDefault().getLanguage()
    }

    /**
     * 获取系统中所有语言的列表
     */
    fun getSystemLanguageList(): Array<Locale> {
        // The whole available-locale array is converted with toJson just for the log line, and
        // this cost is paid on every call.
        LogUtil.info(TAG, "getSystemLanguageList: Locale.getAvailableLocales()=" + Locale.getAvailableLocales().toJson());
        return Locale.getAvailableLocales()
    }

    /**
     * 获取品牌+手机型号
     */
    fun getBrandSystemVersion(): String {
        // Brand and model are joined with no separator, so brand "google" and model "Pixel 7"
        // become "googlePixel 7". Each call creates two instances and writes two log lines.
        return PhoneModelUtils().getBrand() + PhoneModelUtils().getModelName()
    }
}
