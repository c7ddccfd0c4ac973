/*
 * Runs a transfer-out scanning screen. A bill number is typed or scanned, and its tray rows are
 * fetched through MenuViewModel and split into a to-scan page and a scanned page. A scanned tray
 * number is first matched by the view model, then submit() finds its row in dataList and sends
 * that row's unscanned trays. Each successful scan-out refetches the bill, which rebuilds both
 * pages through updateUI(). The submit button either runs one-click completion or, once every row
 * is scanned, opens DBCKWCActivity, whose OK result resets the screen.
 */
package com.tx.txpda.ui.branch

import com.tx.txpda.ui.BaseScanActivity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.tx.txpda.R
import com.tx.txpda.bean.request.ScanAllotOutRequest
import com.tx.txpda.bean.response.AllotResponse
import com.tx.txpda.databinding.ActivityDbckFBinding
import com.tx.txpda.manager.SoundPoolManager
import com.tx.txpda.ui.dbck.DBCKWCActivity
import com.tx.txpda.ui.dbck.DSMFragment
import com.tx.txpda.ui.dbck.YSMFragment
import com.tx.txpda.utils.ext.color
import com.tx.txpda.utils.ext.string
import com.tx.txpda.vm.MenuViewModel
import com.tx.txpda.widget.CommonEditTextView
import com.tx.txpda.widget.dialog.CommonBottomDialog
import com.tx.txpda.widget.dialog.CommonConfirmDialog
import com.tx.txpda.widget.dialog.CommonDialog
import com.seltavan.baselib.base.FragmentPagerAdapter
import com.seltavan.baselib.ext.binding
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseScanActivity::class)
class AllotActivity : Hilt_AllotActivity() {

    /**
     * These two labels also act as the submit button's mode flag, because the click handler
     * compares the button text with oneClickCkFinish.
     */
    companion object {
        //出库完成
        private const val ckFinish = "出库完成"
        //一键出库完成
        private const val oneClickCkFinish = "一键出库完成"

        /**
         * Passed to goPermissionZxing and returned as type in handleContentResult, where any value
         * other than billNoType is treated as a tray number.
         */
        const val billNoType = 0//条码类型调拨单号
        const val trayNoType = 1//条码类型托盘单号
    }

    private val binding by binding<ActivityDbckFBinding>()

    private val viewModel by viewModels<MenuViewModel>()
    //调拨单号
    internal var allotNo: String = ""
    /**
     * Holds the rows of the current bill. It is replaced wholesale on each fetch result and read
     * by submit() and updateUI().
     */
    internal val dataList = mutableListOf<AllotResponse>()

    /**
     * Registered as a field initializer so it exists before the activity starts. Only RESULT_OK
     * resets the screen.
     */
    private val toDBCKWCActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                toast("调拨出库完成")
                //操作完成后清理数据 回到初始状态
                clear()
            }
        }


    /**
     * Resets only the inputs and visibility. dataList and both pages keep their contents until the
     * next fetch.
     */
    private fun clear() {
        //回到初始状态
        binding.trayNo.clear()
        this.allotNo = ""
        binding.trayNo.visibility = View.GONE
        binding.trayNoLayout.visibility = View.GONE
        binding.bottomLayout.visibility = View.GONE
        binding.allotNo.clear()
        binding.allotNo.getFocused()
    }


    private lateinit var pagerAdapter: FragmentPagerAdapter<Fragment>

    /**
     * updateUI() reads pagerAdapter, so this must run before any fetch result arrives. Page 0 must
     * stay DSMFragment and page 1 YSMFragment to match the casts there.
     */
    private fun initViewPager() {
        LogUtil.info("BaseScanActivity","initViewPager")
        pagerAdapter = FragmentPagerAdapter(this)
        pagerAdapter.addFragment(DSMFragment())
        pagerAdapter.addFragment(YSMFragment())
        binding.viewPager.adapter = pagerAdapter
        // A limit equal to the page count keeps both fragments alive, so updateUI() can fill the
        // page that is not shown.
        binding.viewPager.offscreenPageLimit = pagerAdapter.count
        binding.viewPager.currentItem = 0


        // Tapping the to-scan tab puts the submit button into one-click mode. Tapping the scanned
        // tab below puts it into plain finish mode.
        binding.tvDSM.setOnClickListener {
            binding.tvSubmit.text = oneClickCkFinish
            binding.tvDSM.setTextColor(
                R.color.appColor.color()
            )
            binding.tvYSM.setTextColor(
                R.color.color_card_title_tv.color()
            )

            binding.tvDSM.typeface = Typeface.DEFAULT_BOLD
            binding.tvYSM.typeface = Typeface.DEFAULT
            binding.viewPager.currentItem = 0
        }
        binding.tvYSM.setOnClickListener {
            binding.tvSubmit.text = ckFinish
            binding.tvYSM.setTextColor(
                R.color.appColor.color()
            )
            binding.tvDSM.setTextColor(
                R.color.color_card_title_tv.color()
            )
            binding.tvYSM.typeface = Typeface.DEFAULT_BOLD
            binding.tvDSM.typeface = Typeface.DEFAULT
            binding.viewPager.currentItem = 1
        }

        //提交按钮
        binding.tvSubmit.setOnClickListener {
            // The mode comes from the label, so it follows the tab tapped last, not a swipe of the
            // pager.
            if (binding.tvSubmit.text == oneClickCkFinish) {
                CommonDialog.show(
                    this@AllotActivity,
                    R.string.app_name.string(),
                    "是否${oneClickCkFinish}?",
                    onClickListener = object : CommonDialog.OnClickListener {
                        override fun onOkClick() {
                            // The success result arrives on lightTouchScanAllotOutResult, which
                            // opens the completion screen.
                            viewModel.lightTouchScanAllotOut(allotNo)
                        }
                    }
                )
                return@setOnClickListener
            }

            // An empty dataList counts as fully scanned.
            val isAllScanFinish = dataList.count { !it.isScanFinish() } == 0
            if (!isAllScanFinish) {
                toast("当前调拨单存在待扫描数据！")
                return@setOnClickListener
            }
            toDBCKWCActivity.launch(
                Intent(this, DBCKWCActivity::class.java).apply {
                    putExtra("allotNoKey", allotNo)
                }
            )
        }
    }

    /**
     * 搜索调拨[单号]
     */
    private fun searchAllotNo(content: String) {
        // allotNo is set before the fetch returns. The empty-result branch clears only the field,
        // not this value.
        allotNo = content
        binding.allotNo.setText(allotNo)
        viewModel.getAllotTrayInfoByAllotNo(content)
    }

    /**
     * 搜索调拨单中的[托盘号]
     */
    private fun searchTrayNo(content: String) {
        binding.trayNo.setText(content)
        // submit() runs only when getMatchCustomerBillNoResult emits the matched tray number.
        viewModel.getMatchCustomerBillNo(content)
    }

    /**
     * 显示错误提示
     */
    private fun showErrorDialog(message: String) {
        // The tray field is cleared and refocused so that the next scan starts fresh after the
        // failure sound and dialog.
        binding.trayNo.clear()
        SoundPoolManager.playFailed()
        CommonConfirmDialog.show(this, message)
        binding.trayNo.getFocused()
    }

    /**
     * Checks run in order: the tray matches no row, the row is already finished, or the row has no
     * unscanned trays. Otherwise all of that row's unscanned trays go out in one request.
     */
    internal fun submit(content: String) {
        val findItem = dataList.firstOrNull {
            it.matchTray(content)
        }
        if (findItem == null) {
            showErrorDialog("调拨单中[$content]运单数据不存在")
            return
        }
        if (findItem.isScanFinish()) {
            showErrorDialog("调拨单中[$content]运单数据[已扫描]")
            return
        }

        val trayNoList = findItem.noScanTrayNoList()
        if (trayNoList.isEmpty()) {
            showErrorDialog("调拨舱单中[$content]运单托盘数据不存在")
            return
        }
        val scanAllotOutRequest = ScanAllotOutRequest(allotNo, trayNoList)
        viewModel.scanAllotOut(scanAllotOutRequest)
    }

    override fun handleContentResult(type: Int, content: String) {
        if (type == billNoType) {//调拨单号
            searchAllotNo(content)
        } else {//调拨单号中托盘号
            searchTrayNo(content)
        }
    }

    /**
     * Recomputes both lists from dataList on every call. For example, five rows with two finished
     * give the labels 待扫描（3） and 已扫描（2）.
     */
    internal fun updateUI() {
        binding.trayNo.clear()
        val dsmList = dataList.filter { !it.isScanFinish() }
        val ysmList = dataList.filter { it.isScanFinish() }
        dsmCount = dsmList.size
        ysmCount = ysmList.size
        binding.tvDSM.text = "待扫描（$dsmCount）"
        binding.tvYSM.text = "已扫描（$ysmCount）"

        (pagerAdapter.getItem(0) as DSMFragment).setDataList(dsmList)
        (pagerAdapter.getItem(1) as YSMFragment).setDataList(ysmList)

    }

    /**
     * These only mirror the counts from the last updateUI() call.
     */
    private var dsmCount = 0
    private var ysmCount = 0

    override fun init(savedInstanceState: Bundle?) {
        initViewPager()
        binding.allotNo.getFocused()
        binding.allotNo.setOnViewListener(object : CommonEditTextView.OnViewListener {
            override fun onScanClick() {
                goPermissionZxing(billNoType)
            }

            override fun onSearchClick(content: String) {
                searchAllotNo(content)
                // A typed search moves focus to the tray field. A scanned bill number handled in
                // handleContentResult leaves focus where it is.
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

    /**
     * Each flow is collected in its own lifecycleScope coroutine, so these collectors live as long
     * as the activity.
     */
    override fun initNetworkObserver() {

        lifecycleScope.launch {
            viewModel.lightTouchScanAllotOutResult.collect {
                SoundPoolManager.playOk()

                // Opens the same completion screen as the plain finish path, so its OK result also
                // calls clear().
                toDBCKWCActivity.launch(
                    Intent(this@AllotActivity, DBCKWCActivity::class.java).apply {
                        putExtra("allotNoKey", allotNo)
                    }
                )
            }
        }

        //判断输入的托盘号是否存在
        lifecycleScope.launch {
            viewModel.getMatchCustomerBillNoResult.collect { trayNo ->
                submit(trayNo)
            }
        }

        //根据调拨单号获取托盘数据
        lifecycleScope.launch {
            // dataList is cleared before the empty check, so a bill with no rows also empties both
            // pages through updateUI().
            viewModel.getAllotTrayInfoByAllotNoResult.collect { newList ->
                dataList.clear()
                if (newList.isEmpty()) {
                    binding.trayNoLayout.visibility = View.GONE
                    binding.trayNo.visibility = View.GONE
                    binding.bottomLayout.visibility = View.GONE
                    binding.allotNo.clear()
                    binding.allotNo.getFocused()

                    updateUI()
                    CommonConfirmDialog.show(
                        this@AllotActivity,
                        "暂无数据"
                    )
                    return@collect
                }
                SoundPoolManager.playOk()
                dataList.addAll(newList)

                binding.bottomLayout.visibility = View.VISIBLE
                binding.trayNoLayout.visibility = View.VISIBLE
                binding.trayNo.visibility = View.VISIBLE
                updateUI()
            }
        }

        //扫描出库
        lifecycleScope.launch {
            viewModel.scanAllotOutResult.collect {
                binding.trayNo.clear()
                // Refetching the bill re-splits the pages, so a row moves to the scanned page once
                // all of its trays are out.
                viewModel.getAllotTrayInfoByAllotNo(allotNo)
            }
        }

        lifecycleScope.launch {
            // Only pairs whose first value is false are shown, with second as the message. Pairs
            // where it is true are dropped here.
            viewModel.commonPairResult.collect { pair ->
                if (pair.first) {
                    return@collect
                }
                binding.trayNo.clear()
                //显示错误提示
                CommonConfirmDialog.show(
                    this@AllotActivity,
                    pair.second
                )
                return@collect
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Each of the three dialog helpers this screen uses gets its onDestroy call after the
        // activity's own teardown.
        CommonDialog.onDestroy()
        CommonBottomDialog.onDestroy()
        CommonConfirmDialog.onDestroy()
    }

}
