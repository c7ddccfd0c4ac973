/*
 * Holds named string constants that serve as trace or timing keys for video work, watch connection
 * and the syncing of watch data. Each watch metric group has a sync key and a UI key. Steps, heart
 * rate, temperature, blood oxygen, HRV and sleep also have a Bluetooth-transfer key and a
 * database-insert key. Every group except steps adds a data-assembly key. All the values are
 * different from one another. That matters because TraceManager stores timings by key string, so
 * two equal values would overwrite each other's timestamps.
 */
package com.seltavan.baselib.records

/**
 * As a Kotlin object with const vals, these values are copied into the code that uses them at
 * compile time, so changing a value takes effect only after the callers are recompiled.
 */
object TraceConfig {
    /**
     * Here the value equals the constant's name, but later constants do not follow that pattern,
     * so search logs and reports by the value, not the name.
     */
    const val encoderVideoH264="encoderVideoH264"
    const val uploadImage="uploadImage"

    /*--------------------------------------视频相关--------------------------------------*/
    const val getVideoFirstFrame="getVideoFirstFrame"
    const val uploadVideo="uploadVideo"

    const val getVideoInfo="getVideoInfo"
    /**
     * The value drops the "Key" ending of the name and is just "watchConnect".
     */
    const val watchConnectKey="watchConnect"

    /*--------------------------------------同步手表数据--------------------------------------*/
    const val watchSyncDataKey="watchSyncData"

    /*--------------------------------------同步手表数据-计步数--------------------------------------*/
    const val watchSyncStepDetailsDataKey="watchSyncStepDetailsData"
    /**
     * The UI values drop "Sync" from the name. For example, watchSyncStepDetailsDataUIKey holds
     * "watchStepDetailsDataUI", so each UI value still differs from its sync sibling.
     */
    const val watchSyncStepDetailsDataUIKey="watchStepDetailsDataUI"

    /*--------------------------------------同步手表数据-步数蓝牙数据传输--------------------------------------*/
    const val watchSyncStepDetailsDataBleKey="watchStep蓝牙数据传输"
    /*--------------------------------------同步手表数据-步数数据库插入--------------------------------------*/
    const val watchSyncStepDetailsDataDBKey="watchStep数据库插入"

    /*--------------------------------------同步手表数据-手表心率--------------------------------------*/
    const val watchSyncHeartDataKey="watchSyncHeartData"
    /**
     * The Bluetooth, database and assembly values from here on mix an ASCII prefix with Chinese
     * text, so anything that consumes these keys must handle non-ASCII strings.
     */
    const val watchSyncHeartDataUIKey="watchHeartDataUI"

    /*--------------------------------------同步手表数据-手表心率-蓝牙数据传输--------------------------------------*/
    const val watchSyncHeartDataBleKey="watchHeart蓝牙数据传输"
    /*--------------------------------------同步手表数据-手表心率-数据库插入-插入-----------------------------------------------------*/
    const val watchSyncHeartDataDBKey="watchHeart数据库插入"


    /*--------------------------------------同步手表心率数据组装--------------------------------------*/
    const val watchHeartAssembleDataKey="watchHeart数据组装"

    /*--------------------------------------同步手表数据-温度--------------------------------------*/
    const val watchSyncTempDataKey="watchSyncTempData"
    /**
     * The temperature group repeats the heart-rate layout exactly, including the non-ASCII
     * suffixes on its transfer, insert and assembly values.
     */
    const val watchSyncTempDataUIKey="watchTempDataUI"

    /*--------------------------------------同步手表数据-温度-蓝牙数据传输--------------------------------------*/
    const val watchSyncTempDataBleKey="watchTemp蓝牙数据传输"
    /*--------------------------------------同步手表数据-温度-数据库插入-插入-----------------------------------------------------*/
    const val watchSyncTempDataDBKey="watchTemp数据库插入"


    /*--------------------------------------同步手表温度数据组装--------------------------------------*/
    const val watchTempAssembleDataKey="watchTemp数据组装"

    /*--------------------------------------同步手表数据-血氧--------------------------------------*/
    const val watchSyncSpo2DataKey="watchSyncSpo2Data"
    /**
     * The blood-oxygen values use the "Spo2" spelling. Any new key in this group should keep that
     * spelling so reports stay consistent.
     */
    const val watchSyncSpo2DataUIKey="watchSpo2DataUI"

    /*--------------------------------------同步手表数据-血氧-蓝牙数据传输--------------------------------------*/
    const val watchSyncSpo2DataBleKey="watchSpo2蓝牙数据传输"
    /*--------------------------------------同步手表数据-血氧-数据库插入-插入-----------------------------------------------------*/
    const val watchSyncSpo2DataDBKey="watchSpo2数据库插入"


    /*--------------------------------------同步手表血氧数据组装--------------------------------------*/
    const val watchSpo2AssembleDataKey="watchSpo2数据组装"

    /*--------------------------------------同步手表数据-hrv--------------------------------------*/
    const val watchSyncHrvDataKey="watchSyncHrvData"
    /**
     * The HRV group follows the same sync, UI, Bluetooth, database and assembly pattern as heart
     * rate.
     */
    const val watchSyncHrvDataUIKey="watchHrvDataUI"

    /*--------------------------------------同步手表数据-hrv-蓝牙数据传输--------------------------------------*/
    const val watchSyncHrvDataBleKey="watchHrv蓝牙数据传输"
    /*--------------------------------------同步手表数据-hrv-数据库插入-插入-----------------------------------------------------*/
    const val watchSyncHrvDataDBKey="watchHrv数据库插入"

    /*--------------------------------------同步手表hrv数据组装--------------------------------------*/
    const val watchHrvAssembleDataKey="watchHrv数据组装"

    /*--------------------------------------同步手表数据-睡眠--------------------------------------*/
    const val watchSyncSleepDataKey="watchSyncSleepData"
    /**
     * The sleep group is the last metric group and likewise keeps the UI value free of "Sync".
     */
    const val watchSyncSleepDataUIKey="watchSleepDataUI"

    /*--------------------------------------同步手表数据-睡眠-蓝牙数据传输--------------------------------------*/
    const val watchSyncSleepDataBleKey="watchSleep蓝牙数据传输"
    /*--------------------------------------同步手表数据-睡眠-数据库插入-插入-----------------------------------------------------*/
    const val watchSyncSleepDataDBKey="watchSleep数据库插入"

    /*--------------------------------------同步睡眠数据组装--------------------------------------*/
    const val watchSleepAssembleDataKey="watchSleep数据组装"
}
