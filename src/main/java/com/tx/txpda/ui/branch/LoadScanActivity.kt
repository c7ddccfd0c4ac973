/*
 * Drives a load scan screen. The operator scans or types a load bill number, and the view model
 * returns tray records into dataList. updateUI splits those records into a pending page and a
 * scanned page using isScanFinish(true, false). Scanning a tray number asks the view model to
 * match a customer bill number, and that result feeds submit, which checks dataList and sends the
 * matched record's unscanned trays together with finalStowageNo. A successful scanLoading result
 * reloads the same bill, so both pages and their counts refresh. finalStowageNo is shared state
 * set by searchFinalStowageNo, and the later requests and completion screens read it, so a bill
 * should be searched before trays are submitted.
 */
package com.tx.txpda.ui.branch

import com.tx.txpda.ui.BaseScanActivity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.tx.txpda.R
import com.tx.txpda.bean.request.ZPCSMRequest
import com.tx.txpda.bean.response.ZPCSMResponse
import com.tx.txpda.databinding.ActivityZgsmFBinding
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

//托盘扫描
@AndroidEntryPoint(BaseScanActivity::class)
class LoadScanActivity : Hilt_LoadScanActivity() {
    /**
     * Type codes passed to goPermissionZxing and handed back to handleContentResult, where 0
     * routes to the bill search and any other value routes to the tray search.
     */
    companion object {
        const val billNoType = 0 //装柜单号
        const val trayNoType = 1 //托盘编号
    }

    /**
     * Set in initViewPager; updateUI reads pages 0 and 1 from it, so it must be assigned before
     * any tray result is handled.
     */
    private lateinit var pagerAdapter: FragmentPagerAdapter<Fragment>
    /**
     * The first access inflates the layout and also sets it as the content view, so whichever
     * member touches binding first attaches the screen.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityZgsmFBinding.inflate(layoutInflater).apply { setContentView(root) }
    }

    private val viewModel: MenuViewModel by viewModels()

    /**
     * Set only by searchFinalStowageNo; scanLoading, the reload after a scan, the one-touch
     * request and the completion intents all send this value.
     */
    private var finalStowageNo = "" //装柜单号
    /**
     * Cleared and refilled on every getScanLoadingTrayResult emission, so it always mirrors the
     * latest server list for the current bill.
     */
    private val dataList = mutableListOf<ZPCSMResponse>() //扫描数据

    //菜单列表
    private val menuList = mutableListOf("补单", "落货", "一键装柜完成")
    /**
     * Used when no pending record is found; its third entry opens the normal completion screen,
     * whereas menuList's third entry triggers one-touch completion.
     */
    private val menuScanList = mutableListOf("补单", "落货", "装柜完成")

    private fun initViewPager() {
        LogUtil.info("MainActivity", "initViewPager")
        pagerAdapter = FragmentPagerAdapter<Fragment>(this).apply {
            addFragment(DSMFragment())
            addFragment(YSMFragment())
        }
        binding.viewPager.adapter = pagerAdapter
        // The limit equals the page count, two, so neither page is dropped while switching tabs.
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount())
        binding.viewPager.setCurrentItem(0)
        binding.tvDSM.setOnClickListener {
            binding.tvDSM.setTextColor(R.color.appColor.color())
            binding.tvYSM.setTextColor(R.color.color_card_title_tv.color())
            binding.tvDSM.setTypeface(Typeface.DEFAULT_BOLD)
            binding.tvYSM.setTypeface(Typeface.DEFAULT)
            binding.viewPager.setCurrentItem(0)
        }
        binding.tvYSM.setOnClickListener {
            binding.tvYSM.setTextColor(R.color.appColor.color())
            binding.tvDSM.setTextColor(R.color.color_card_title_tv.color())
            binding.tvYSM.setTypeface(Typeface.DEFAULT_BOLD)
            binding.tvDSM.setTypeface(Typeface.DEFAULT)
            binding.viewPager.setCurrentItem(1)
        }
        binding.tvSubmit.setOnClickListener {
            //是否全部扫描完成
            var flag = if (binding.viewPager.getCurrentItem() == 0){
                 dataList.count {
                     val result = it.isScanFinish(
                         true, //发货托盘数量包含合托
                         false //有库存托盘数量是否包含合托
                     )
                     !result
                }
            } else {
                0
            } != 0
            //发货数量和收货数量一致，菜单显示
            CommonBottomDialog.show(this, if (flag) menuList else menuScanList, object : CommonBottomDialog.OnItemClickListener {
                override fun onMenuClick(position: Int) {
                    // Positions follow menu order; both menus share the first two entries, so only
                    // position 2 depends on flag.
                    when (position) {
                        0 -> {
                            //补单
                            val intent = Intent(this@LoadScanActivity, ZGBDLHActivity::class.java)
                            // true is sent for the 补单 entry and false for 落货; both open the same
                            // activity for the current bill.
                            intent.putExtra("isBDKey", true)
                            intent.putExtra("finalStowageNoKey", finalStowageNo)
                            startActivity(intent)
                        }
                        1 -> {
                            //落货
                            val intent = Intent(this@LoadScanActivity, ZGBDLHActivity::class.java)
                            intent.putExtra("isBDKey", false)
                            intent.putExtra("finalStowageNoKey", finalStowageNo)
                            startActivity(intent)
                        }
                        else -> {
                            // flag is the value captured when the menu was built, not recomputed
                            // on click.
                            if (flag){
                                //一键装柜完成（绿色通道）
                                CommonDialog.show(this@LoadScanActivity, R.string.app_name.string(),
                                    "是否一键装柜完成?", onClickListener = object : CommonDialog.OnClickListener{
                                        override fun onOkClick() {
                                            // Completion is handled by the
                                            // lightTouchScanLoadingResult collector, which opens
                                            // the completion screen.
                                            viewModel.lightTouchScanLoading(finalStowageNo)
                                        }
                                    })
                            } else {
                                //装柜完成
                                val intent = Intent(this@LoadScanActivity, ZGWCActivity::class.java)
                                intent.putExtra("finalStowageNoKey", finalStowageNo)
                                startActivity(intent)
                                // Closing this screen keeps Back from returning to an already
                                // completed bill.
                                finish()
                            }
                        }
                    }
                }
            })
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        initViewPager()
        //设置激光焦点
        binding.finalStowageNo.getFocused()
        binding.finalStowageNo.setOnViewListener(object : CommonEditTextView.OnViewListener {
            override fun onScanClick() {
                goPermissionZxing(billNoType)
            }

            override fun onSearchClick(content: String) {
                searchFinalStowageNo(content)
                // Focus moves to the tray field as soon as the request is sent, before the result
                // arrives.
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
            // An empty list resets the screen: the tray input and bottom bar are hidden, the bill
            // field is cleared and refocused, and the pages show zero counts.
            viewModel.getScanLoadingTrayResult.collect {
                dataList.clear()
                if (it.isEmpty()) {
                    binding.trayNoLayout.setVisibility(View.GONE)
                    binding.trayNo.setVisibility(View.GONE)
                    binding.bottomLayout.setVisibility(View.GONE)
                    binding.finalStowageNo.clear()
                    binding.finalStowageNo.getFocused()
                    binding.finalStowageLayout.setVisibility(View.GONE)
                    updateUI()
                    CommonConfirmDialog.show(this@LoadScanActivity, "暂无数据")
                } else {
                    SoundPoolManager.playOk()
                    // This local shadows the field. It prefers the bill number carried by the
                    // first record and falls back to the searched one, and the header stays hidden
                    // if the result is empty.
                    val finalStowageNo = it.first().finalStowageNo ?: this@LoadScanActivity.finalStowageNo
                    binding.finalStowageLayout.setVisibility(if (finalStowageNo.isNotEmpty()) View.VISIBLE else View.GONE)
                    binding.finalStowageName.text = finalStowageNo
                    dataList.addAll(it)
                    binding.bottomLayout.setVisibility(View.VISIBLE)
                    binding.trayNoLayout.setVisibility(View.VISIBLE)
                    binding.trayNo.setVisibility(View.VISIBLE)
                    updateUI()
                }
            }
        }
        lifecycleScope.launch {
            viewModel.getMatchCustomerBillNoResult.collect {
                // The matched bill number is checked against dataList before any scan is sent.
                submit(it)
            }
        }
        lifecycleScope.launch {
            viewModel.lightTouchScanLoadingResult.collect {
                SoundPoolManager.playOk()
                //装柜完成（绿色通道）
                val intent = Intent(this@LoadScanActivity, ZGWCActivity::class.java)
                intent.putExtra("finalStowageNoKey", finalStowageNo)
                startActivity(intent)
                finish()
            }
        }
        lifecycleScope.launch {
            viewModel.scanLoadingResult.collect {
                binding.trayNo.clear()
                // Reloads the bill so the scanned record moves from the pending page to the
                // scanned page.
                viewModel.getScanLoadingTray(finalStowageNo)
            }
        }

        lifecycleScope.launch {
            viewModel.commonPairResult.collect {
                // A true first value is ignored; only failures clear the tray field and show the
                // message in second.
                if (it.first) return@collect
                binding.trayNo.clear()
                CommonConfirmDialog.show(this@LoadScanActivity, it.second)
            }
        }
    }

    //搜索装柜单
    private fun searchFinalStowageNo(content: String) {
        finalStowageNo = content
        binding.finalStowageNo.setText(finalStowageNo)
        viewModel.getScanLoadingTray(content)
    }

    //搜索托盘号
    private fun searchTrayNo(content: String) {
        binding.trayNo.setText(content)
        viewModel.getMatchCustomerBillNo(content)
    }

    override fun handleContentResult(type: Int, content: String) {
        // Scans started from the tray field and typed tray searches both end in searchTrayNo.
        if (type == billNoType) searchFinalStowageNo(content)
        else searchTrayNo(content)
    }

    private fun showErrorDialog(description: String) {
        binding.trayNo.clear()
        SoundPoolManager.playFailed()
        CommonConfirmDialog.show(this@LoadScanActivity, description)
        binding.trayNo.getFocused()
    }

    private fun submit(content: String) {
        // The first matching record wins; later records that also match the bill are never
        // checked.
        val trayNo = dataList.firstOrNull { it.matchBillNo(content) }
        if (trayNo == null) {
            showErrorDialog("调拨单中[${content}]运单数据不存在");return
        }
        // Called with isScanFinish's default arguments, not the explicit pair used for the page
        // split.
        if (trayNo.isScanFinish()) {
            showErrorDialog("调拨单中[${content}]运单数据[已扫描]");return
        }
        val listTrayNo = trayNo.noScanTrayNoList
        if (listTrayNo.isEmpty()) {
            showErrorDialog("调拨舱单中[${content}]运单托盘数据不存在");return
        }
        // Only trays not yet scanned are sent, paired with the current bill number.
        viewModel.scanLoading(ZPCSMRequest(finalStowageNo, listTrayNo))
    }

    private var dsmCount = 0
    private var ysmCount = 0

    //更新Ui
    private fun updateUI() {
        binding.trayNo.clear()
        // Both filters use the same predicate, so every record lands on exactly one page. Example:
        // 5 records with 2 finished give 待扫描（3） and 已扫描（2）.
        val dsmList = dataList.filter {
            val result = it.isScanFinish(
                true, //发货托盘数量包含合托
                false //有库存托盘数量是否包含合托
            )
            !result
        }
        val ysmList = dataList.filter {
            val result = it.isScanFinish(
                true, //发货托盘数量包含合托
                false //有库存托盘数量是否包含合托
            )
            result
        }
        dsmCount = dsmList.size
        ysmCount = ysmList.size
        binding.tvDSM.setText("待扫描（${dsmCount}）")
        binding.tvYSM.setText("已扫描（${ysmCount}）")
        // These casts rely on initViewPager adding DSMFragment first and YSMFragment second.
        val dsmFragment = pagerAdapter.getItem(0) as DSMFragment
        dsmFragment.setDataList(dsmList)
        val ysmFragment = pagerAdapter.getItem(1) as YSMFragment
        ysmFragment.setDataList(ysmList)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog helpers are released here when the screen is destroyed.
        CommonDialog.onDestroy()
        CommonBottomDialog.onDestroy()
        CommonConfirmDialog.onDestroy()
    }
}
