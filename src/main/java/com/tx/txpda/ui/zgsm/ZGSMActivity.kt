/*
 * Runs a container-loading scan screen: the user types or scans a final stowage number, which
 * loads its tray list through MenuViewModel, then scans trays one at a time, each sent as a
 * scanLoading request. The view model's result flows are collected in initNetworkObserver; they
 * refill dataList, and updateUI splits it by isScanFinish(true, false) into the pending and
 * scanned fragments of a two-page ViewPager. finalStowageNo is the shared state that every later
 * request and every activity launched from the bottom menu carries. initViewPager must run before
 * any result arrives, because updateUI reads pagerAdapter.
 */
package com.tx.txpda.ui.zgsm

import com.tx.txpda.ui.BaseScanActivity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.tx.txpda.R
import com.tx.txpda.bean.request.ZPCSMRequest
import com.tx.txpda.bean.response.ZPCSMResponse
import com.tx.txpda.databinding.ActivityZgsmBinding
import com.tx.txpda.manager.SoundPoolManager
import com.tx.txpda.ui.ZGWCActivity
import com.tx.txpda.ui.zgbd_lh.ZGBDLHActivity
import com.tx.txpda.utils.ext.color
import com.tx.txpda.utils.ext.string
import com.tx.txpda.vm.MenuViewModel
import com.tx.txpda.widget.CommonEditTextView
import com.tx.txpda.widget.dialog.CommonBottomDialog
import com.tx.txpda.widget.dialog.CommonConfirmDialog
import com.tx.txpda.widget.dialog.CommonDialog
import com.seltavan.baselib.base.FragmentPagerAdapter
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseScanActivity::class)
class ZGSMActivity : Hilt_ZGSMActivity() {

    /**
     * The first access inflates the layout and calls setContentView, so whichever line in init
     * touches binding first installs the screen.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityZgsmBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    private lateinit var pagerAdapter: FragmentPagerAdapter<Fragment>

    private val viewModel: MenuViewModel by viewModels()

    /**
     * Empty until the first stowage search. It is sent with every tray scan, every list reload and
     * every menu launch.
     */
    internal var finalStowageNo: String = ""

    private var dsmCount = 0

    private var ysmCount = 0

    /**
     * Holds the full tray list from the latest load; each result clears it and refills it, and
     * both updateUI and the submit button read it.
     */
    internal val dataList = mutableListOf<ZPCSMResponse>()

    /**
     * Positions 0 and 1 match menuScanList; only the third entry differs, and that entry chooses
     * which branch the else case takes.
     */
    private val menuList = mutableListOf("补单", "落货", "一键装柜完成")

    private val menuScanList = mutableListOf("补单", "落货", "装柜完成")

    override fun init(savedInstanceState: Bundle?) {
        // Runs first so pagerAdapter is initialized before any collected result calls updateUI.
        initViewPager()

        binding.finalStowageNo.getFocused()

        binding.finalStowageNo.setOnViewListener(object : CommonEditTextView.OnViewListener {
            override fun onScanClick() {
                goPermissionZxing(billNoType)
            }

            override fun onSearchClick(content: String) {
                searchFinalStowageNo(content)

                // Focus moves to the tray field as soon as the request is sent, without waiting
                // for the result.
                binding.trayNo.getFocused()
            }
        })

        binding.trayNo.setOnViewListener(object : CommonEditTextView.OnViewListener {
            override fun onScanClick() {
                goPermissionZxing(trayNoType)
            }

            override fun onSearchClick(content: String) {
                searchTrayNo(content)
            }
        })
    }

    override fun initNetworkObserver() {
        lifecycleScope.launch {
            viewModel.getScanLoadingTrayResult.collect {
                // Cleared before the empty check, so an empty result also drops any trays from an
                // earlier load.
                dataList.clear()

                // With no trays the tray input and bottom bar are hidden and the stowage field is
                // reset; updateUI then shows counts of 0 on both tabs.
                if (it.isEmpty()) {
                    binding.trayNoLayout.isVisible = false
                    binding.trayNo.isVisible = false
                    binding.bottomLayout.isVisible = false
                    binding.finalStowageNo.clear()
                    binding.finalStowageNo.getFocused()

                    binding.finalStowageLayout.isVisible = false

                    updateUI()

                    CommonConfirmDialog.show(this@ZGSMActivity, "暂无数据")
                    return@collect
                }

                SoundPoolManager.playOk()

                // Shows the first item's finalStowageNo when it is non-null, otherwise the typed
                // value; the layout is hidden if that name is empty.
                val finalStowageName = it.first().finalStowageNo ?: finalStowageNo
                binding.finalStowageLayout.isVisible = finalStowageName.isNotEmpty()
                binding.finalStowageName.setText(finalStowageName)

                dataList.addAll(it)

                binding.bottomLayout.isVisible = true
                binding.trayNoLayout.isVisible = true
                binding.trayNo.isVisible = true

                updateUI()
            }
        }

        lifecycleScope.launch {
            viewModel.lightTouchScanLoadingResult.collect {
                SoundPoolManager.playOk()

                startActivity(Intent(this@ZGSMActivity, ZGWCActivity::class.java).apply {
                    putExtra("finalStowageNoKey", finalStowageNo)
                })

                finish()
            }
        }

        lifecycleScope.launch {
            // After a tray scan the list is reloaded for the current stowage number, so the
            // scanned tray moves from the pending tab to the scanned tab.
            viewModel.scanLoadingResult.collect {
                binding.trayNo.clear()

                viewModel.getScanLoadingTray(finalStowageNo)
            }
        }

        lifecycleScope.launch {
            viewModel.commonPairResult.collect {
                // Pairs whose first value is true are skipped; for the others the tray field is
                // cleared and the second value is shown as the message.
                if (it.first) return@collect

                binding.trayNo.clear()

                CommonConfirmDialog.show(this@ZGSMActivity, it.second)
            }
        }
    }

    private fun initViewPager() {
        LogUtil.info("MainActivity", "initViewPager")

        pagerAdapter = FragmentPagerAdapter<Fragment>(this@ZGSMActivity).apply {
            addFragment(DSMFragment())
            addFragment(YSMFragment())
        }

        binding.viewPager.adapter = pagerAdapter
        // Keeps both pages alive (the limit equals the page count, 2), so updateUI can cast and
        // fill both fragments at any time.
        binding.viewPager.offscreenPageLimit = pagerAdapter.count
        binding.viewPager.currentItem = 0

        binding.tvDSM.setOnClickListener {
            binding.tvDSM.setTextColor(R.color.appColor.color())
            binding.tvYSM.setTextColor(R.color.color_card_title_tv.color())

            binding.tvDSM.typeface = Typeface.DEFAULT_BOLD
            binding.tvYSM.typeface = Typeface.DEFAULT

            binding.viewPager.currentItem = 0
        }

        binding.tvYSM.setOnClickListener {
            binding.tvYSM.setTextColor(R.color.appColor.color())
            binding.tvDSM.setTextColor(R.color.color_card_title_tv.color())

            binding.tvYSM.typeface = Typeface.DEFAULT_BOLD
            binding.tvDSM.typeface = Typeface.DEFAULT

            binding.viewPager.currentItem = 1
        }

        binding.tvSubmit.setOnClickListener {
            // On the pending tab with unscanned items, offer the one-key completion menu
            val isDSM = if (binding.viewPager.currentItem == 0) dataList.count { !it.isScanFinish(true, false) } != 0 else false
            CommonBottomDialog.show(this, if (isDSM) menuList else menuScanList, object : CommonBottomDialog.OnItemClickListener {
                override fun onMenuClick(position: Int) {
                    // Positions 0 and 1 both open ZGBDLHActivity and differ only in the isBDKey
                    // flag.
                    when (position) {
                        0 -> {
                            startActivity(Intent(this@ZGSMActivity, ZGBDLHActivity::class.java).apply {
                                putExtra("isBDKey", true)
                                putExtra("finalStowageNoKey", finalStowageNo)
                            })
                        }

                        1 -> {
                            startActivity(Intent(this@ZGSMActivity, ZGBDLHActivity::class.java).apply {
                                putExtra("isBDKey", false)
                                putExtra("finalStowageNoKey", finalStowageNo)
                            })
                        }

                        else -> {
                            // isDSM was captured when the button was clicked, not when the menu
                            // item is picked.
                            if (isDSM) {
                                CommonDialog.show(this@ZGSMActivity, R.string.app_name.string(), "是否一键装柜完成?", onClickListener = object : CommonDialog.OnClickListener {
                                    override fun onOkClick() {
                                        viewModel.lightTouchScanLoading(finalStowageNo)
                                    }
                                })
                            } else {
                                startActivity(Intent(this@ZGSMActivity, ZGWCActivity::class.java).apply {
                                    putExtra("finalStowageNoKey", finalStowageNo)
                                })
                                finish()
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Any scan type other than billNoType is treated as a tray number.
     */
    override fun handleContentResult(type: Int, content: String) {
        when (type) {
            billNoType -> searchFinalStowageNo(content)

            else -> searchTrayNo(content)
        }
    }

    private fun searchFinalStowageNo(content: String) {
        // Stored before the request, so later tray scans use it even if the load comes back empty.
        finalStowageNo = content

        binding.finalStowageNo.setText(finalStowageNo)

        viewModel.getScanLoadingTray(content)
    }

    private fun searchTrayNo(content: String) {
        binding.trayNo.setText(content)

        // Each tray is sent as a one-element list together with the current stowage number.
        viewModel.scanLoading(ZPCSMRequest(finalStowageNo, listOf(content)))
    }

    internal fun updateUI() {
        binding.trayNo.clear()

        // Example: if 3 of 8 trays pass isScanFinish(true, false), the tabs read 5 pending and 3
        // scanned.
        val dsmList = dataList.filter { !it.isScanFinish(true, false) }
        val ysmList = dataList.filter { it.isScanFinish(true, false) }

        dsmCount = dsmList.size
        ysmCount = ysmList.size

        binding.tvDSM.text = "待扫描（$dsmCount）"
        binding.tvYSM.text = "已扫描（$ysmCount）"

        (pagerAdapter.getItem(0) as DSMFragment).setDataList(dsmList)
        (pagerAdapter.getItem(1) as YSMFragment).setDataList(ysmList)
    }

    /**
     * Calls each dialog's companion cleanup after the activity is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()

        CommonDialog.onDestroy()
        CommonBottomDialog.onDestroy()
        CommonConfirmDialog.onDestroy()
    }

    companion object {
        /**
         * Codes passed to goPermissionZxing, which come back as the type argument of
         * handleContentResult.
         */
        const val billNoType = 0

        // 托盘
        const val trayNoType = 1
    }
}
