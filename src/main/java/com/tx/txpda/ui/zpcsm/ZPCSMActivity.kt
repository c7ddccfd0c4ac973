/*
 * Looks up a final stowage number, loads its trays and tracks which have been scanned. A bill scan
 * or search sets `finalStowageNo` and calls `getTrayByFinalStowageNo`. The result collector
 * rebuilds `dataList` through `parseData`, and `updateUI` splits it between the two pager
 * fragments. A tray scan is checked against `dataList`, asks for a piece count and sends
 * `updateScanFinalStowage`. That result, a batch update and a successful return from
 * `NormalLiftActivity` all fetch the same stowage number again, so `finalStowageNo` must stay set
 * between these calls.
 */
package com.tx.txpda.ui.zpcsm

import com.tx.txpda.ui.BaseScanActivity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.tx.txpda.R
import com.tx.txpda.bean.request.ZPCSMRequest
import com.tx.txpda.bean.response.FinalData
import com.tx.txpda.bean.response.ZPCSMResponse
import com.tx.txpda.databinding.ActivityZpcsmBinding
import com.tx.txpda.manager.SoundPoolManager
import com.tx.txpda.ui.tray.NormalLiftActivity
import com.tx.txpda.ui.zpcsm.v2.DSMFragment
import com.tx.txpda.ui.zpcsm.v2.YSMFragment
import com.tx.txpda.utils.ext.color
import com.tx.txpda.utils.ext.string
import com.tx.txpda.vm.MenuViewModel
import com.tx.txpda.widget.CommonEditTextView
import com.tx.txpda.widget.dialog.CommonConfirmDialog
import com.tx.txpda.widget.dialog.CommonDialog
import com.tx.txpda.widget.dialog.CommonEditDialog
import com.seltavan.baselib.base.FragmentPagerAdapter
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseScanActivity::class)
class ZPCSMActivity : Hilt_ZPCSMActivity() {

    companion object {
        const val TAG = "ZPCSMActivity"

        /**
         * These values tag which input a scan result came from, and `handleContentResult` routes
         * on them. `billNoType` is also the type passed to every `getTrayByFinalStowageNo` call.
         */
        const val billNoType = 0
        const val trayNoType = 1
    }

    /**
     * The layout is inflated and installed as the content view on first access, so the first use
     * of `binding` in `init` is what shows the screen. Without synchronization it must only be
     * touched on the main thread.
     */
    internal val binding: ActivityZpcsmBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityZpcsmBinding.inflate(layoutInflater).apply { setContentView(root) } }
    internal val viewModel: MenuViewModel by viewModels()
    private lateinit var pagerAdapter: FragmentPagerAdapter<Fragment>
    /**
     * Set by `searchFinalStowageNo` and reset by `clearUI`. Every reload, the one-tap completion
     * and the extra sent to `NormalLiftActivity` read it.
     */
    internal var finalStowageNo = ""
    private var trayNo: String = ""
    /**
     * Holds one `FinalData` per stowage group, and it is cleared and refilled on every fetch
     * result.
     */
    internal val dataList: MutableList<FinalData> = ArrayList()

    /**
     * Resets the screen to its first state, with only the stowage input shown and focused.
     */
    internal fun clearUI() {
        dataList.clear()
        binding.finalStowageNo.clear()
        binding.trayNo.clear()
        finalStowageNo = ""
        binding.trayNoLayout.isVisible = false
        binding.trayNo.isVisible = false
        binding.bottomLayout.isVisible = false
        binding.finalStowageLayout.isVisible = false
        binding.finalStowageNo.getFocused()
    }

    /**
     * Must run before any `updateUI` call, because `pagerAdapter` is `lateinit` and `updateUI`
     * casts pages 0 and 1 in the order added here.
     */
    private fun initViewPager() {
        LogUtil.info(TAG, "initViewPager")

        pagerAdapter = FragmentPagerAdapter<Fragment>(this).apply {
            addFragment(DSMFragment())                  //待扫描
            addFragment(YSMFragment())                  //已扫描
        }

        binding.viewPager.adapter = pagerAdapter
        // The limit is set to the page count so both fragments stay created, and `updateUI` can
        // push lists to the page that is not visible.
        binding.viewPager.offscreenPageLimit = pagerAdapter.count
        binding.viewPager.currentItem = 0
        // The submit button is shown only while the pending tab is selected, and hidden again by
        // the scanned-tab listener below.
        binding.tvDSM.setOnClickListener {
            binding.tvSubmit.isVisible = true
            binding.tvDSM.setTextColor(R.color.appColor.color())
            binding.tvYSM.setTextColor(R.color.color_card_title_tv.color())
            binding.tvDSM.setTypeface(Typeface.DEFAULT_BOLD)
            binding.tvYSM.setTypeface(Typeface.DEFAULT)
            binding.viewPager.currentItem = 0
        }
        binding.tvYSM.setOnClickListener {
            binding.tvSubmit.isVisible = false
            binding.tvYSM.setTextColor(R.color.appColor.color())
            binding.tvDSM.setTextColor(R.color.color_card_title_tv.color())
            binding.tvYSM.setTypeface(Typeface.DEFAULT_BOLD)
            binding.tvDSM.setTypeface(Typeface.DEFAULT)
            binding.viewPager.currentItem = 1
        }
        // The current stowage number is sent under `finalStowageNoKey`, and the returned result is
        // handled by `toNormalLiftActivity`.
        binding.tvNormalSubmit.setOnClickListener {
            toNormalLiftActivity.launch(Intent(this, NormalLiftActivity::class.java).apply {
                putExtra("finalStowageNoKey", finalStowageNo)
            })
        }
        binding.tvSubmit.setOnClickListener {
            CommonDialog.show(context = this, title = R.string.app_name.string(), content = "是否一键完成?", onClickListener = object : CommonDialog.OnClickListener {
                override fun onOkClick() {
                    viewModel.lightTouchScanFinalStowage(finalStowageNo)
                }
            })
        }
    }

    /**
     * Registered as a field initializer so registration happens before the activity is started, as
     * the Activity Result API requires. A reload happens only on `RESULT_OK` with a non-empty
     * stowage number.
     */
    private val toNormalLiftActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        LogUtil.info(TAG, "toNormalLiftActivity: acStartForResult")
        if (it.resultCode != Activity.RESULT_OK) {
            LogUtil.error(TAG, "toNormalLiftActivity: resultCode is not ok")
            return@registerForActivityResult
        }
        if (finalStowageNo.isEmpty()) {
            LogUtil.error(TAG, "toNormalLiftActivity: finalStowageNo is empty")
            return@registerForActivityResult
        }

        viewModel.getTrayByFinalStowageNo(finalStowageNo, billNoType)
    }

    /**
     * `groupBy` keeps first-seen key order, so groups come out in the order their first record
     * appears in `list`.
     */
    internal fun parseData(list: List<ZPCSMResponse>): List<FinalData> {
        val finalDataList = arrayListOf<FinalData>()
        // Records are grouped by `stowageNo`, and a group with a null key is dropped. Piece counts
        // are summed with null counted as 0. For example, 3, null and 5 give `totalPiece` "8".
        // `goodsArea` and `colorRemark` are taken from the first record of the group only.
        val grouped = list.groupBy { it.stowageNo }
        grouped.forEach { (k, v) ->
            if (k == null || v.isEmpty()) return@forEach
            val first: ZPCSMResponse = v.first()
            val totalPiece = v.sumOf { it.totalPiece?.toInt() ?: 0 }

            val finalData = FinalData(
                stowageNo = k,
                goodsArea = first.goodsArea ?: "",
                colorRemark = first.colorRemark ?: "",
                totalPiece = totalPiece.toString(),
                itemList = v.toMutableList()
            )
            finalDataList.add(finalData)
        }

        return finalDataList
    }

    /**
     * The field is stored before the request so the later reloads and submissions use the same
     * number, and no empty check is made here.
     */
    private fun searchFinalStowageNo(content: String) {
        finalStowageNo = content
        binding.finalStowageNo.setText(finalStowageNo)
        viewModel.getTrayByFinalStowageNo(content, billNoType)
    }

    /**
     * A tray is accepted only if some group's `matchTrayNo` matches it and that group is not yet
     * finished. Either failure clears the tray field, refocuses it and plays the failure sound. On
     * success the piece count typed into the dialog is sent with `finalStowageNo`, a one-element
     * tray list and "Z". `trayNo` is read when OK is tapped.
     */
    private fun searchTrayNo(content: String) {
        val finalData = dataList.find { it.matchTrayNo(content) }
        if (finalData == null) {
            trayNo = ""
            binding.trayNo.setText("")
            binding.trayNo.getFocused()
            SoundPoolManager.playFailed()
            CommonConfirmDialog.show(context = this, content = "[${content}]托盘不属于当前终配舱")
            return
        }
        if (finalData.isScanFinish(true, true)) {
            trayNo = ""
            binding.trayNo.setText("")
            binding.trayNo.getFocused()
            SoundPoolManager.playFailed()
            CommonConfirmDialog.show(context = this, content = "[${content}]托盘已扫描")
            return
        }
        binding.trayNo.setText(content)
        trayNo = content
        CommonEditDialog.show(this, "扫描件数", "请输入扫描件数", onClickListener = object : CommonEditDialog.OnClickListener {
            override fun onOkClick(content: String) {
                viewModel.updateScanFinalStowage(ZPCSMRequest(finalStowageNo, listOf(trayNo), content, "Z"))
            }
        })
    }

    /**
     * The two filters are complements, so every group lands in exactly one tab. For example, 5
     * groups with 2 finished give counts of 3 pending and 2 scanned.
     */
    internal fun updateUI() {
        val dsmList = dataList.filter { !it.isScanFinish(true, true) }
        val ysmList = dataList.filter { it.isScanFinish(true, true) }
        binding.tvDSM.text = "待扫描（${dsmList.size}）"
        binding.tvYSM.text = "已扫描（${ysmList.size}）"

        val dsmFragment = pagerAdapter.getItem(0) as DSMFragment
        val ysmFragment = pagerAdapter.getItem(1) as YSMFragment
        dsmFragment.setDataList(dsmList)
        ysmFragment.setDataList(ysmList)
    }

    /**
     * Any type other than `billNoType` is treated as a tray scan.
     */
    override fun handleContentResult(type: Int, content: String) {
        if (type == billNoType) {
            searchFinalStowageNo(content)
            return
        }

        searchTrayNo(content)
    }

    /**
     * A search in the stowage field moves focus to the tray field, so a bill lookup can be
     * followed by tray scans without a tap.
     */
    override fun init(savedInstanceState: Bundle?) {
        initViewPager()
        binding.finalStowageNo.getFocused()
        binding.finalStowageNo.setOnViewListener(object : CommonEditTextView.OnViewListener {
            override fun onScanClick() {
                goPermissionZxing(type = billNoType)
            }

            override fun onSearchClick(content: String) {
                searchFinalStowageNo(content)
                binding.trayNo.getFocused()
            }
        })
        binding.trayNo.setOnViewListener(object : CommonEditTextView.OnViewListener {
            override fun onScanClick() {
                goPermissionZxing(type = trayNoType)
            }

            override fun onSearchClick(content: String) {
                searchTrayNo(content)
            }
        })
    }

    @SuppressLint("SetTextI18n")
    override fun initNetworkObserver() {
        // Each collector runs in `lifecycleScope` until the activity is destroyed, so results that
        // arrive after the screen is closed are not applied.
        lifecycleScope.launch {
            viewModel.lightTouchScanFinalStowageResult.collect {
                toast("一键完成成功")
                SoundPoolManager.playOk()
                clearUI()
            }
        }

        lifecycleScope.launch {
            viewModel.updateBatchResult.collect {
                toast("修改扫描件数成功")
                SoundPoolManager.playOk()
                // After a batch piece-count change the same stowage number is fetched again, so
                // the tab counts reflect the new totals.
                viewModel.getTrayByFinalStowageNo(finalStowageNo, billNoType)
            }
        }

        lifecycleScope.launch {
            // `dataList` is emptied first so stale groups never mix with a new result. An empty
            // list hides the tray input and still calls `updateUI`, so both fragments are emptied
            // before the dialog appears.
            viewModel.getTrayByFinalStowageNoResult.collect { list ->
                dataList.clear()
                if (list.isEmpty()) {
                    binding.trayNoLayout.isVisible = false
                    binding.trayNo.isVisible = false
                    binding.finalStowageNo.clear()
                    binding.finalStowageNo.getFocused()
                    binding.bottomLayout.isVisible = false
                    binding.finalStowageLayout.isVisible = false

                    updateUI()
                    CommonConfirmDialog.show(this@ZPCSMActivity, content = "暂无数据")
                    return@collect
                }

                SoundPoolManager.playOk()
                // The label prefers the stowage number returned on the first record and falls back
                // to the field. This local shadows the field, which stays unchanged.
                val finalStowageNo = list.first().finalStowageNo ?: this@ZPCSMActivity.finalStowageNo
                binding.finalStowageLayout.isVisible = finalStowageNo.isNotEmpty()
                binding.finalStowageName.text = finalStowageNo
                binding.bottomLayout.isVisible = true
                dataList.addAll(parseData(list))

                binding.trayNoLayout.isVisible = true
                binding.trayNo.isVisible = true
                updateUI()
            }
        }

        lifecycleScope.launch {
            viewModel.updateScanFinalStowageResult.collect {
                binding.trayNo.clear()
                // Reloading reruns the pending/scanned split, so a tray whose count is now
                // complete moves to the scanned tab.
                viewModel.getTrayByFinalStowageNo(finalStowageNo, billNoType)
            }
        }

        lifecycleScope.launch {
            // A `true` first value is ignored, and otherwise the second value is shown as the
            // message and the tray field is cleared.
            viewModel.commonPairResult.collect { pair ->
                if (pair.first) return@collect
                binding.trayNo.clear()
                CommonConfirmDialog.show(this@ZPCSMActivity, pair.second)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // These two dialogs are shown through static calls, so their state is released here along
        // with the activity.
        CommonDialog.onDestroy()
        CommonConfirmDialog.onDestroy()
    }

    /**
     * Forwards to `updateBatch`, and the `updateBatchResult` collector then reloads the current
     * stowage number.
     */
    fun updateBatchCount(billNo: String, trayNo: String, scanFinalStowagePiece: String) {
        viewModel.updateBatch(billNo, trayNo, scanFinalStowagePiece)
    }

}
