/*
 * Drives a two-step scanning screen: the user enters or scans a final stowage number, then scans
 * tray numbers against it. Each search or scan calls MenuViewModel, and the results come back
 * through flows collected in initNetworkObserver. A fetched tray list is cached in dataList, and
 * updateUI splits it between a pending fragment and a scanned fragment. A successful tray scan
 * fetches the list again for the same stowage number. Confirmed one-click completion resets the
 * whole form. Tray scans use whatever finalStowageNo currently holds, so the stowage search has to
 * run first.
 */
package com.tx.txpda.ui.branch

import com.tx.txpda.ui.BaseScanActivity

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.tx.txpda.R
import com.tx.txpda.bean.response.ZPCSMResponse
import com.tx.txpda.databinding.ActivityZpcsmKBinding
import com.tx.txpda.manager.SoundPoolManager
import com.tx.txpda.ui.zpcsm.DSMFragment
import com.tx.txpda.ui.zpcsm.YSMFragment
import com.tx.txpda.utils.ext.color
import com.tx.txpda.utils.ext.string
import com.tx.txpda.vm.MenuViewModel
import com.tx.txpda.widget.CommonEditTextView
import com.tx.txpda.widget.dialog.CommonConfirmDialog
import com.tx.txpda.widget.dialog.CommonDialog
import com.seltavan.baselib.base.FragmentPagerAdapter
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * 功能：尾端-航空
 */
@AndroidEntryPoint(BaseScanActivity::class)
class FinalAirActivity : Hilt_FinalAirActivity() {
    /**
     * Sends scanner results by type: only billNoType starts a stowage search, and every other type
     * is treated as a tray number.
     */
    override fun handleContentResult(type: Int, content: String) {
        if (type == billNoType) {
            searchFinalStowageNo(content)
        } else searchTrayNo(content)
    }

    private lateinit var pagerAdapter: FragmentPagerAdapter<Fragment>
    /**
     * The first access inflates the layout and also calls setContentView as a side effect, so the
     * content view is set when binding is first used.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityZpcsmKBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    val viewModel: MenuViewModel by viewModels()

    /**
     * Set only by searchFinalStowageNo and reset to empty by clearUI. It is sent with every tray
     * scan, every list refresh and the one-click completion.
     */
    private var finalStowageNo: String = ""
    /**
     * Refilled on each tray-list result and emptied by clearUI, so it always mirrors the latest
     * fetch.
     */
    private val dataList = mutableListOf<ZPCSMResponse>()

    override fun init(savedInstanceState: Bundle?) {
        initViewPager()
        binding.finalStowageNo.getFocused()//默认单号获取焦点

        binding.finalStowageNo.setOnViewListener(object : CommonEditTextView.OnViewListener {
            override fun onScanClick() {/*扫码*/
                goPermissionZxing(billNoType)
            }

            override fun onSearchClick(content: String) {/*搜索*/
                searchFinalStowageNo(content)
                // Focus moves to the tray field after a typed search, ready for the next step.
                binding.trayNo.getFocused()
            }
        })

        binding.trayNo.setOnViewListener(object : CommonEditTextView.OnViewListener {
            override fun onScanClick() {/*扫码*/
                goPermissionZxing(trayNoType)
            }

            override fun onSearchClick(content: String) {/*搜索*/
                searchTrayNo(content)
            }
        })
    }

    private fun initViewPager() {
        LogUtil.info("BaseScanActivity", "initViewPager")
        pagerAdapter = FragmentPagerAdapter(this)
        pagerAdapter.addFragment(DSMFragment())
        pagerAdapter.addFragment(YSMFragment())

        binding.viewPager.adapter = pagerAdapter
        // Setting the limit to the page count keeps both fragments alive, so updateUI can push
        // data into the page that is not showing.
        binding.viewPager.offscreenPageLimit = pagerAdapter.count
        binding.viewPager.currentItem = 0

        binding.tvDSM.setOnClickListener {
            // The submit button appears only on the pending tab and is hidden on the scanned tab.
            binding.tvSubmit.isVisible = true
            binding.tvDSM.setTextColor(R.color.appColor.color())
            binding.tvYSM.setTextColor(R.color.color_card_title_tv.color())
            binding.tvDSM.typeface = Typeface.DEFAULT_BOLD
            binding.tvYSM.typeface = Typeface.DEFAULT
            binding.viewPager.currentItem = 0
        }
        binding.tvYSM.setOnClickListener {
            binding.tvSubmit.isVisible = false
            binding.tvYSM.setTextColor(R.color.appColor.color())
            binding.tvDSM.setTextColor(R.color.color_card_title_tv.color())
            binding.tvYSM.typeface = Typeface.DEFAULT_BOLD
            binding.tvDSM.typeface = Typeface.DEFAULT
            binding.viewPager.currentItem = 1
        }

        binding.tvSubmit.setOnClickListener {//一键完成
            CommonDialog.show(this, R.string.app_name.string(), "是否一键完成?", onClickListener = object : CommonDialog.OnClickListener {
                override fun onOkClick() {
                    // Completes the stowage number held when the user confirms. It is not checked
                    // for being empty.
                    viewModel.lightTouchAirTransScanFinalStowage(finalStowageNo)
                }
            })
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initNetworkObserver() {
        // On success the screen plays the OK sound and clearUI returns it to the stowage-number
        // step.
        lifecycleScope.launch {/*尾端航空一键完成*/
            viewModel.lightTouchScanFinalStowageResult.collect {
                toast("一键完成成功")
                SoundPoolManager.playOk()
                clearUI()
            }
        }

        lifecycleScope.launch {/*获取航空走非配载板功能的货匣列表*/
            viewModel.getTrayByFinalStowageNoResult.collect {
                dataList.clear()
                // An empty result hides the tray and bottom sections, refocuses the stowage field
                // and shows a no-data dialog. updateUI still runs so both tabs drop to zero.
                if (it.isEmpty()) {
                    binding.trayNoLayout.isVisible = false
                    binding.trayNo.isVisible = false
                    binding.finalStowageNo.clear()
                    binding.finalStowageNo.getFocused()
                    binding.bottomLayout.isVisible = false
                    binding.finalStowageLayout.isVisible = false
                    updateUI()
                    CommonConfirmDialog.show(this@FinalAirActivity, "暂无数据")
                } else {
                    SoundPoolManager.playOk()
                    // The label uses the first item's stowage number and falls back to the locally
                    // stored one when that is null. The section stays hidden if both are empty.
                    val name = it.first().finalStowageNo ?: finalStowageNo
                    binding.finalStowageLayout.isVisible = name.isNotEmpty()
                    binding.finalStowageName.text = name
                    binding.bottomLayout.isVisible = true
                    dataList.addAll(it)
                    binding.trayNoLayout.isVisible = true
                    binding.trayNo.isVisible = true
                    updateUI()
                }
            }
        }

        lifecycleScope.launch {/*尾端航次扫描(空)*/
            viewModel.updateScanFinalStowageResult.collect {
                // After a tray scan the list is fetched again, so the scanned tray moves from the
                // pending count to the scanned count.
                binding.trayNo.clear()
                viewModel.getAirTrayByFinalStowageNo(finalStowageNo, 0)
            }
        }

        lifecycleScope.launch {/*通用结果*/
            viewModel.commonPairResult.collect {
                // Only failures (first == false) are handled here. The tray field is cleared so
                // the operator can rescan.
                if (it.first) return@collect
                binding.trayNo.clear()
                CommonConfirmDialog.show(this@FinalAirActivity, it.second)
            }
        }
    }

    private fun searchFinalStowageNo(content: String) {
        // The number is stored before the request because the collectors and the later tray scans
        // read finalStowageNo.
        finalStowageNo = content
        binding.finalStowageNo.text = finalStowageNo
        viewModel.getAirTrayByFinalStowageNo(content, 0)
    }

    private fun searchTrayNo(content: String) {
        binding.trayNo.text = content
        viewModel.airTransScanFinalStowage(finalStowageNo, content)
    }

    private fun clearUI() {
        dataList.clear()
        finalStowageNo = ""
        binding.finalStowageNo.clear()
        binding.trayNo.clear()
        binding.trayNoLayout.isVisible = false
        binding.trayNo.isVisible = false
        binding.bottomLayout.isVisible = false
        binding.finalStowageLayout.isVisible = false
        binding.finalStowageNo.getFocused()
    }

    private fun updateUI() {
        // The two filters split dataList without overlap. For example, 5 items with 2 finished
        // give 待扫描（3） and 已扫描（2）.
        val dsmList = dataList.filter { element -> !element.isScanFinish(true, true) }
        val ysmList = dataList.filter { element -> element.isScanFinish(true, true) }
        binding.tvDSM.text = "待扫描（${dsmList.size}）"
        binding.tvYSM.text = "已扫描（${ysmList.size}）"
        (pagerAdapter.getItem(0) as DSMFragment).setDataList(dsmList)
        (pagerAdapter.getItem(1) as YSMFragment).setDataList(ysmList)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both dialog helpers are called through their companion objects and are released together
        // with the activity.
        CommonDialog.onDestroy()
        CommonConfirmDialog.onDestroy()
    }

    companion object {
        /**
         * These values are passed to goPermissionZxing and come back as the type in
         * handleContentResult.
         */
        const val billNoType = 0//扫描类型：单号
        const val trayNoType = 1//扫描类型：货匣
    }
}
