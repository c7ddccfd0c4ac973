/*
 * Holds one child entry of a home menu and maps its menuNo code to a drawable icon; several codes
 * share an icon, and unknown codes get a default.
 */
package com.tx.txpda.bean.response

import com.tx.txpda.R

data class HomeChildMenu(
    val menuName: String,
    val menuNo: String
) {

    /**
     * Matching is exact and case-sensitive: "WB_OutAllot", "WB_ScanLoading" and "WB_AddPickGoods"
     * all give ic_zgsm, and any unlisted code gives ic_qsrt, the same icon as "WB_CheckSupport".
     */
    fun getIcon() = when (menuNo) {
        "WB_OutAllot" -> R.drawable.ic_zgsm
        "WB_InAllot" -> R.drawable.ic_zgwc
        "WB_AddScanFinalStowage" -> R.drawable.ic_bd
        "WB_RemoveScanFinalStowage" -> R.drawable.ic_lh
        "WB_ExchangeScanFinalStowage" -> R.drawable.ic_wybsh
        "WB_CheckSupport" -> R.drawable.ic_qsrt
        "WB_LabelScan" -> R.drawable.ic_tqsm
        "WB_FinalStowageScan" -> R.drawable.ic_zpcsm
        "WB_ScanCome" -> R.drawable.ic_sdqr
        "WB_FinishLoading" -> R.drawable.ic_zgwc
        "WB_ScanLoading" -> R.drawable.ic_zgsm
        "WB_OrderQuery" -> R.drawable.ic_shcx
        "WB_CheckOrderSize" -> R.drawable.ic_ccfh
        "WB_AddPickGoods" -> R.drawable.ic_zgsm
        "WB_DriverPickGoods" -> R.drawable.ic_zgwc
        "WB_NoOrderRegister"->R.drawable.ic_wybsh
        else -> R.drawable.ic_qsrt
    }

}
