/*
 * Runs a transfer-out scanning screen: a bill number, scanned or typed, loads that bill's trays
 * through MenuViewModel, and each tray number scanned afterwards is sent as a scan request, after
 * which the whole tray list is reloaded. Results arrive on view-model flows collected in
 * initNetworkObserver, which refill dataList and call updateUI to split it into pending and
 * scanned lists for two pager fragments. The submit button either asks to finish the whole bill at
 * once or, once every tray is scanned, opens the completion screen. An OK result from that screen
 * resets the form, and allotNo holds the bill used by every request.
 */
package com.tx.txpda.ui.dbck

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
import com.tx.txpda.databinding.ActivityDbckBinding
import com.tx.txpda.manager.SoundPoolManager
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
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch

//调拨出库页面
@AndroidEntryPoint(BaseScanActivity::class)
class DBCKActivity : Hilt_DBCKActivity() {

    // 填充布局并设为页面内容
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        // Inflation and setContentView both run on the first access to binding, and with NONE
        // there is no locking, so that first access must come from the main thread.
        ActivityDbckBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private val viewModel by viewModels<MenuViewModel>()
    private lateinit var pagerAdapter: FragmentPagerAdapter<Fragment>
    /**
     * Set only by searchAllotNo and reset by clear; tray scans, one-click finish and the
     * completion screen all use its current value.
     */
    private var allotNo = ""
    /**
     * Holds the latest tray list for the bill, replaced on every getAllotTrayInfoByAllotNoResult
     * emission; the pending and scanned counts are derived from it.
     */
    private val dataList = mutableListOf<AllotResponse>()

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started.
     */
    private val toDBCKWCActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            toast("调拨出库完成")
            clear()
        }
    }

    private fun clear() {
        binding.trayNo.clear()
        allotNo = ""
        binding.trayNo.visibility = View.GONE
        binding.trayNoLayout.visibility = View.GONE
        binding.bottomLayout.visibility = View.GONE
        binding.allotNo.clear()
        binding.allotNo.getFocused()
    }

    private fun initViewPager(){
        LogUtil.info("BaseScanActivity", "initViewPager")
        // Fragment order matters: updateUI casts item 0 to DSMFragment and item 1 to YSMFragment.
        pagerAdapter = FragmentPagerAdapter(this)
        val dsmFragment = DSMFragment()
        pagerAdapter.addFragment(dsmFragment)
        val ysmFragment = YSMFragment()
        pagerAdapter.addFragment(ysmFragment)
        binding.viewPager.adapter = pagerAdapter
        // A limit equal to the page count keeps both fragments alive, so setDataList reaches the
        // hidden page as well.
        binding.viewPager.offscreenPageLimit = pagerAdapter.count
        binding.viewPager.currentItem = 0

        binding.tvDSM.setOnClickListener {
            // The button text also serves as the mode flag read by the submit handler: the pending
            // tab means one-click finish, and the scanned tab means normal finish.
            binding.tvSubmit.text = oneClickCkFinish
            binding.tvDSM.setTextColor(R.color.appColor.color())
            binding.tvYSM.setTextColor(R.color.color_card_title_tv.color())
            binding.tvDSM.typeface = Typeface.DEFAULT_BOLD
            binding.tvYSM.typeface = Typeface.DEFAULT
            binding.viewPager.currentItem = 0
        }
        binding.tvYSM.setOnClickListener {
            binding.tvSubmit.text = ckFinish
            binding.tvYSM.setTextColor(R.color.appColor.color())
            binding.tvDSM.setTextColor(R.color.color_card_title_tv.color())
            binding.tvYSM.typeface = Typeface.DEFAULT_BOLD
            binding.tvDSM.typeface = Typeface.DEFAULT
            binding.viewPager.currentItem = 1
        }

        binding.tvSubmit.setOnClickListener {
            val text = binding.tvSubmit.text
            if (text == oneClickCkFinish){
                CommonDialog.show(
                    context = this,
                    title = R.string.app_name.string(),
                    content = "是否${oneClickCkFinish}?",
                    onClickListener = object : CommonDialog.OnClickListener {
                        override fun onOkClick() {
                            // The reply arrives on lightTouchScanAllotOutResult, whose collector
                            // opens the completion screen.
                            viewModel.lightTouchScanAllotOut(allotNo)
                        }
                    }
                )
                return@setOnClickListener
            }
            //查询待扫码数量
            val size = dataList.count { !it.isScanFinish() }
            if (size != 0 ) { toast("当前调拨单存在待扫描数据！"); return@setOnClickListener}
            //跳转至调拨出库完成的页面
            val intent = Intent(this, DBCKWCActivity::class.java)
            intent.putExtra("allotNoKey", allotNo)
            toDBCKWCActivity.launch(intent)
        }
    }

    private fun searchAllotNo(content: String){
        allotNo = content
        binding.allotNo.setText(allotNo)

        // The tray list comes back asynchronously on getAllotTrayInfoByAllotNoResult rather than
        // from this call.
        viewModel.getAllotTrayInfoByAllotNo(content)
    }

    private fun searchTrayNo(content: String){
        binding.trayNo.setText(content)
        // A single scanned tray is wrapped in a one-element list for the request.
        val scanAllotOutRequest = ScanAllotOutRequest(allotNo,listOf(content))
        viewModel.scanAllotOut(scanAllotOutRequest)
    }

    private var dsmCount = 0
    private var ysmCount = 0

    /**
     * With 3 trays of which 1 is scanned, the tabs read 待扫描（2） and 已扫描（1）, and each fragment
     * receives its own filtered list.
     */
    private fun updateUI(){
        binding.trayNo.clear()

        val dsmList = dataList.filter { !it.isScanFinish() }
        val ysmList = dataList.filter { it.isScanFinish() }
        //待扫码和已扫码的数量
        dsmCount = dsmList.size
        ysmCount = ysmList.size
        binding.tvDSM.text = "待扫描（$dsmCount）"
        binding.tvYSM.text = "已扫描（$ysmCount）"
        //通知Fragment更新数据
        (pagerAdapter.getItem(0) as DSMFragment).setDataList(dsmList)
        (pagerAdapter.getItem(1) as YSMFragment).setDataList(ysmList)
    }

    override fun handleContentResult(type: Int, content: String) {
        // Only billNoType selects the bill search; any other type, trayNoType included, is treated
        // as a tray number.
        if(type== billNoType){
            searchAllotNo(content)
        } else {
            searchTrayNo(content)
        }
    }
    override fun init(savedInstanceState: Bundle?) {
        initViewPager()

        //调拨单
        // 自动获取焦点
        binding.allotNo.getFocused()
        binding.allotNo.setOnViewListener(object : CommonEditTextView.OnViewListener{
            override fun onScanClick() {
                goPermissionZxing(billNoType)
            }

            override fun onSearchClick(content: String) {
                // A typed bill search also moves focus to the tray field, while a bill coming back
                // from the scanner through handleContentResult does not.
                searchAllotNo(content)
                //获取托盘号的焦点
                binding.trayNo.getFocused()
            }
        })

        //托盘号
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
            viewModel.lightTouchScanAllotOutResult.collect {
                SoundPoolManager.playOk()
                //跳转至调拨出库完成的页面
                val intent = Intent(this@DBCKActivity, DBCKWCActivity::class.java)
                intent.putExtra("allotNoKey", allotNo)
                toDBCKWCActivity.launch(intent)
            }
        }
        lifecycleScope.launch {
            viewModel.getAllotTrayInfoByAllotNoResult.collect{
                dataList.clear()
                // An empty result hides the tray input and bottom bar, clears the bill field and
                // still calls updateUI so both tabs show zero before the dialog opens.
                if (it.isEmpty()) {
                    binding.trayNoLayout.visibility = View.GONE
                    binding.trayNo.visibility = View.GONE
                    binding.bottomLayout.visibility = View.GONE
                    binding.allotNo.clear()
                    binding.allotNo.getFocused()
                    updateUI()
                    CommonConfirmDialog.show(this@DBCKActivity, "暂无数据")
                } else {
                    SoundPoolManager.playOk()
                    dataList.addAll(it)
                    binding.bottomLayout.visibility = View.VISIBLE
                    binding.trayNoLayout.visibility = View.VISIBLE
                    binding.trayNo.visibility = View.VISIBLE
                    updateUI()
                }
            }
        }
        lifecycleScope.launch {
            // After each tray scan, the list for the same bill is fetched again so the counts and
            // fragments reflect the server state.
            viewModel.scanAllotOutResult.collect{
                binding.trayNo.clear()
                viewModel.getAllotTrayInfoByAllotNo(allotNo)
            }
        }
        lifecycleScope.launch {
            viewModel.commonPairResult.collect{
                // A true first value is skipped; otherwise the tray field is cleared and the
                // message in second is shown.
                if(it.first) return@collect
                binding.trayNo.clear()
                CommonConfirmDialog.show(this@DBCKActivity, it.second)
            }
        }
    }

    override fun onDestroy() {
        // Each shared dialog helper gets its onDestroy call after the activity's own teardown.
        super.onDestroy()
        CommonDialog.onDestroy()
        CommonBottomDialog.onDestroy()
        CommonConfirmDialog.onDestroy()
    }

    companion object{
        /**
         * These values are passed to goPermissionZxing and come back as the type argument of
         * handleContentResult.
         */
        const val billNoType = 0
        const val trayNoType = 1
        /**
         * These strings are both the submit button labels and the values compared in its click
         * handler.
         */
        private const val ckFinish = "出库完成"
        private const val oneClickCkFinish = "一键出库完成"
    }

}
