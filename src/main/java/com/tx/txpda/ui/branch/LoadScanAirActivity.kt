/*
 * Runs a two-tab load-scanning screen. The user enters or scans a final stowage number, the view
 * model loads its tray list, and each tray number scanned afterwards is submitted against that
 * stowage number. Results arrive through view model flows collected in initNetworkObserver, which
 * refill the shared dataList and call updateUI to split it between the two pager fragments.
 * initViewPager must run before any result arrives, because updateUI reads the lateinit adapter
 * and casts its pages. The bottom menu opens follow-up screens with the stowage number or sends a
 * one-tap completion request.
 */
package com.tx.txpda.ui.branch

import com.tx.txpda.ui.BaseScanActivity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.tx.txpda.R
import com.tx.txpda.bean.response.ZPCSMResponse
import com.tx.txpda.databinding.ActivityZgsmKBinding
import com.tx.txpda.manager.SoundPoolManager
import com.tx.txpda.ui.ZGWCActivity
import com.tx.txpda.ui.zgbd_lh.ZGBDLHActivity
import com.tx.txpda.ui.zpcsm.DSMFragment
import com.tx.txpda.ui.zpcsm.YSMFragment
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
class LoadScanAirActivity : Hilt_LoadScanAirActivity() {

    // 首次访问时 inflate 布局并设置为内容视图
    internal val binding by lazy(LazyThreadSafetyMode.NONE) {
        // The lazy block has no synchronization, so binding may only be touched from the main
        // thread; the first access, in initViewPager, is what attaches the layout.
        ActivityZgsmKBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    internal val viewModel: MenuViewModel by viewModels()
    /**
     * Empty until the first stowage search. Each later search replaces it, and tray submissions,
     * list reloads and every screen launched from the menu reuse it.
     */
    internal var finalStowageNo = ""
    private var dsmCount = 0
    private var ysmCount = 0

    /**
     * Cleared and refilled on each getScanLoadingTrayResult emission, then partitioned by
     * updateUI.
     */
    internal val dataList = mutableListOf<ZPCSMResponse>()
    /**
     * Shown when unscanned entries remain on the first tab. Only the third label differs from
     * menuScanList, and the third position's action depends on which list was shown.
     */
    private val menuList = mutableListOf("补单", "落货", "一键装柜完成")
    private val menuScanList = mutableListOf("补单", "落货", "装柜完成")

    private lateinit var pagerAdapter: FragmentPagerAdapter<Fragment>

    @SuppressLint("SetTextI18n")
    private fun initViewPager() {
        LogUtil.info("MainActivity", "initViewPager")
        // 初始化 ViewPager
        val viewPager = binding.viewPager
        // 创建适配器
        pagerAdapter = FragmentPagerAdapter(this)
        // 创建 Fragment 实例 并添加到适配器中
        pagerAdapter.addFragment(DSMFragment())
        // Page order matters: updateUI casts page 0 to DSMFragment and page 1 to YSMFragment.
        pagerAdapter.addFragment(YSMFragment())
        // 设置适配器
        viewPager.adapter = pagerAdapter

        // 设置缓存页数（重要：确保所有页面都被缓存）
        viewPager.offscreenPageLimit = pagerAdapter.count
        // 设置初始页面
        viewPager.currentItem = 0
        //待扫描
        binding.tvDSM.setOnClickListener {
            // Highlights the tapped tab and resets the other, then switches the pager page to
            // match.
            binding.tvDSM.setTextColor(R.color.appColor.color())
            binding.tvYSM.setTextColor(R.color.color_card_title_tv.color())
            binding.tvDSM.setTypeface(Typeface.DEFAULT_BOLD)
            binding.tvYSM.setTypeface(Typeface.DEFAULT)
            binding.viewPager.currentItem = 0
        }
        //已扫码
        binding.tvYSM.setOnClickListener {
            binding.tvYSM.setTextColor(R.color.appColor.color())
            binding.tvDSM.setTextColor(R.color.color_card_title_tv.color())
            binding.tvYSM.setTypeface(Typeface.DEFAULT_BOLD)
            binding.tvDSM.setTypeface(Typeface.DEFAULT)
            binding.viewPager.currentItem = 1
        }
        binding.tvSubmit.setOnClickListener {
            // True only when page 0 is showing and some entry fails isScanFinish(true, false). For
            // example, on page 0 with 4 entries and 1 unfinished it is true, but on page 1 it is
            // false whatever the data.
            val isDSM = binding.viewPager.currentItem == 0 && dataList.count { !it.isScanFinish(true, false) } != 0
            CommonBottomDialog.show(
                this@LoadScanAirActivity,
                if (isDSM) menuList else menuScanList,
                object : CommonBottomDialog.OnItemClickListener {
                    override fun onMenuClick(position: Int) {
                        // Positions 0 and 1 open the same screen and differ only in the isBDKey
                        // flag. The return statements keep the third-position branch from running.
                        if (position == 0) {
                            val bundle = Intent(
                                this@LoadScanAirActivity,
                                ZGBDLHActivity::class.java
                            )
                            bundle.putExtra("isBDKey", true)
                            bundle.putExtra("finalStowageNoKey", finalStowageNo)
                            this@LoadScanAirActivity.startActivity(bundle)
                            return
                        }
                        if (position == 1) {
                            val bundle = Intent(
                                this@LoadScanAirActivity,
                                ZGBDLHActivity::class.java
                            )
                            bundle.putExtra("isBDKey", false)
                            bundle.putExtra("finalStowageNoKey", finalStowageNo)
                            this@LoadScanAirActivity.startActivity(bundle)
                            return
                        }
                        // With unfinished entries, the third option asks for confirmation and
                        // sends the one-tap request, and the lightTouchScanLoadingResult collector
                        // handles navigation. Otherwise it goes straight to the completion screen
                        // and closes this one.
                        if (isDSM) {
                            CommonDialog.show(this@LoadScanAirActivity, R.string.app_name.string(), "是否一键装柜完成?", onClickListener = object : CommonDialog.OnClickListener {
                                override fun onOkClick() {
                                    viewModel.lightTouchAirScanLoading(finalStowageNo)
                                }
                            })
                        } else {
                            val bundle = Intent(
                                this@LoadScanAirActivity,
                                ZGWCActivity::class.java
                            )
                            bundle.putExtra("finalStowageNoKey", finalStowageNo)
                            this@LoadScanAirActivity.startActivity(bundle)
                            this@LoadScanAirActivity.finish()
                        }
                    }
                })
        }
    }

    /**
     * 提交最终配载号
     */
    private fun searchFinalStowageNo(content: String) {
        // The number is stored before the request so the tray-list collector's fallback and later
        // tray submissions use it.
        finalStowageNo = content
        binding.finalStowageNo.setText(finalStowageNo)
        viewModel.getAirScanLoadingTray(content)
    }

    /**
     * 提交托盘号
     */
    private fun searchTrayNo(content: String) {
        binding.trayNo.setText(content)
        // Uses the last searched stowage number. A success emission on scanLoadingResult then
        // clears the input and reloads the tray list.
        viewModel.airScanLoading(finalStowageNo, content)
    }

    @SuppressLint("SetTextI18n")
    internal fun updateUI() {
        binding.trayNo.clear()
        // Example: with 5 entries of which 3 fail isScanFinish(true, false), the tabs read 待扫描（3）
        // and 已扫描（2）, and each fragment receives its own sublist.
        val dsmList = dataList.filter { !it.isScanFinish(true, false) }
        val ysmList = dataList.filter { it.isScanFinish(true, false) }
        dsmCount = dsmList.size
        ysmCount = ysmList.size
        binding.tvDSM.text = "待扫描（$dsmCount）"
        binding.tvYSM.text = "已扫描（$ysmCount）"
        (pagerAdapter.getItem(0) as DSMFragment).setDataList(dsmList)
        (pagerAdapter.getItem(1) as YSMFragment).setDataList(ysmList)
    }

    override fun handleContentResult(type: Int, content: String) {
        // Type 0 comes from the stowage scan button and 1 from the tray scan button, matching the
        // companion constants. Any other value is treated as a tray number.
        if (type == 0) searchFinalStowageNo(content)
        else searchTrayNo(content)
    }

    override fun init(savedInstanceState: Bundle?) {
        initViewPager()
        binding.finalStowageNo.getFocused()
        binding.finalStowageNo.setOnViewListener(object : CommonEditTextView.OnViewListener {
            override fun onScanClick() = goPermissionZxing(0)
            override fun onSearchClick(content: String) {
                searchFinalStowageNo(content)
                // Focus moves to the tray field so the next scan fills it.
                binding.trayNo.getFocused()
            }
        })
        binding.trayNo.setOnViewListener(object : CommonEditTextView.OnViewListener {
            override fun onScanClick() = goPermissionZxing(1)
            override fun onSearchClick(content: String) = searchTrayNo(content)
        })
    }

    override fun initNetworkObserver() {
        lifecycleScope.launch {
            // Each flow is collected in its own coroutine on lifecycleScope, so these collectors
            // stay active until the activity's lifecycle ends.
            viewModel.getScanLoadingTrayResult.collect { list ->
                dataList.clear()
                // On an empty result the tray input, bottom menu and stowage label are hidden and
                // the stowage input is cleared and refocused. updateUI still runs, so both tabs
                // show zero.
                if (list.isEmpty()) {
                    binding.trayNoLayout.visibility = View.GONE
                    binding.trayNo.visibility = View.GONE
                    binding.bottomLayout.visibility = View.GONE
                    binding.finalStowageNo.clear()
                    binding.finalStowageNo.getFocused()
                    binding.finalStowageLayout.visibility = View.GONE
                    updateUI()
                    CommonConfirmDialog.show(this@LoadScanAirActivity, "暂无数据")
                } else {
                    SoundPoolManager.playOk()
                    //显示单号
                    val finalStowageNo = list.first().finalStowageNo ?: this@LoadScanAirActivity.finalStowageNo
                    binding.finalStowageLayout.visibility = if (finalStowageNo.isNotEmpty()) View.VISIBLE else View.GONE
                    binding.finalStowageName.text = finalStowageNo
                    //更新UI
                    dataList.addAll(list)
                    binding.bottomLayout.visibility = View.VISIBLE
                    binding.trayNoLayout.visibility = View.VISIBLE
                    binding.trayNo.visibility = View.VISIBLE
                    updateUI()
                }
            }
        }
        lifecycleScope.launch {
            // Fires only after the one-tap request succeeds, then hands the current stowage number
            // to the completion screen.
            viewModel.lightTouchScanLoadingResult.collect {
                SoundPoolManager.playOk()
                val bundle = Intent(this@LoadScanAirActivity, ZGWCActivity::class.java)
                bundle.putExtra("finalStowageNoKey", finalStowageNo)
                this@LoadScanAirActivity.startActivity(bundle)
                this@LoadScanAirActivity.finish()
            }
        }
        lifecycleScope.launch {
            viewModel.scanLoadingResult.collect {
                binding.trayNo.clear()
                // Reloading moves a newly scanned tray from the first tab to the second.
                viewModel.getAirScanLoadingTray(finalStowageNo)
            }
        }

        lifecycleScope.launch {
            viewModel.commonPairResult.collect { (isSuc, msg) ->
                if (isSuc.not()) {
                    binding.trayNo.clear()
                    CommonConfirmDialog.show(this@LoadScanAirActivity, msg)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each dialog helper's onDestroy is called after the activity itself is torn down.
        CommonDialog.onDestroy()
        CommonBottomDialog.onDestroy()
        CommonConfirmDialog.onDestroy()
    }

    companion object {
        /**
         * Scan type passed to goPermissionZxing and received back in handleContentResult.
         */
        const val billNoType = 0

        const val trayNoType = 1
    }
}
