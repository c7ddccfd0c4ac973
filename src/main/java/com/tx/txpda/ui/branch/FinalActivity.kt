/*
 * Runs a two-step scanning screen. A stowage number is entered or scanned and its records are
 * loaded through the view model; then each scanned tray number is matched to a bill and submitted
 * against that stowage. Scan results and the search callbacks of the two edit views only start
 * view-model requests, and the replies come back through the flows collected in
 * initNetworkObserver. dataList and finalStowageNo hold the loaded state. After each successful
 * update the stowage is reloaded, and updateUI splits the records between the pending and scanned
 * pages.
 */
package com.tx.txpda.ui.branch

import com.tx.txpda.ui.BaseScanActivity

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.tx.txpda.R
import com.tx.txpda.bean.request.ZPCSMRequest
import com.tx.txpda.bean.response.ZPCSMResponse
import com.tx.txpda.databinding.ActivityZpcsmFBinding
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

@AndroidEntryPoint(BaseScanActivity::class)
class FinalActivity : Hilt_FinalActivity() {

    // Inflated on first access and set as the content view
    internal val binding: ActivityZpcsmFBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityZpcsmFBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    internal val viewModel:MenuViewModel by viewModels()

    /**
     * Set by searchFinalStowageNo and reset to empty by clearUI. It is the key for the reload, the
     * update request and the one-tap completion.
     */
    internal var finalStowageNo = ""
    /**
     * Replaced as a whole on each getTrayByFinalStowageNoResult reply. submit looks up bills here,
     * so it only sees the last loaded stowage.
     */
    internal val dataList = mutableListOf<ZPCSMResponse>()
    /**
     * Assigned in initViewPager, which init calls first. Calling updateUI before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pagerAdapter: FragmentPagerAdapter<Fragment>

    /**
     * Returns the screen to its first step: it hides the tray input, bottom bar and stowage header
     * and puts focus back on the stowage field.
     */
    internal fun clearUI(){
        dataList.clear()
        finalStowageNo = ""
        binding.finalStowageNo.clear()
        binding.trayNo.clear()
        binding.trayNoLayout.visibility = View.GONE
        binding.trayNo.visibility = View.GONE
        binding.bottomLayout.visibility = View.GONE
        binding.finalStowageLayout.visibility = View.GONE
        binding.finalStowageNo.getFocused()
    }

    private fun initViewPager(){
        LogUtil.info("BaseScanActivity","initViewPager")
        pagerAdapter = FragmentPagerAdapter(this)
        pagerAdapter.addFragment(DSMFragment())
        pagerAdapter.addFragment(YSMFragment())
        binding.viewPager.adapter = pagerAdapter
        // The limit equals the page count (two), so both pages stay retained while the other one
        // is shown.
        binding.viewPager.offscreenPageLimit = pagerAdapter.count
        binding.viewPager.currentItem = 0

        // The submit button shows only on the pending tab. The selected tab gets appColor and bold
        // text, and the other tab gets the title colour and normal text.
        binding.tvDSM.setOnClickListener {
            binding.tvSubmit.visibility = View.VISIBLE
            binding.tvDSM.setTextColor(R.color.appColor.color())
            binding.tvYSM.setTextColor(R.color.color_card_title_tv.color())
            binding.tvDSM.typeface = Typeface.DEFAULT_BOLD
            binding.tvYSM.typeface = Typeface.DEFAULT
            binding.viewPager.currentItem = 0
        }
        binding.tvYSM.setOnClickListener {
            binding.tvSubmit.visibility = View.GONE
            binding.tvYSM.setTextColor(R.color.appColor.color())
            binding.tvDSM.setTextColor(R.color.color_card_title_tv.color())
            binding.tvYSM.typeface = Typeface.DEFAULT_BOLD
            binding.tvDSM.typeface = Typeface.DEFAULT
            binding.viewPager.currentItem = 1
        }
        binding.tvSubmit.setOnClickListener {
            // lightTouchScanFinalStowage runs only when the user confirms. It uses the current
            // finalStowageNo, which is empty if nothing has been loaded.
            CommonDialog.show(this, R.string.app_name.string(),"是否一键完成?", onClickListener = object:CommonDialog.OnClickListener{
                override fun onOkClick() {
                    viewModel.lightTouchScanFinalStowage(finalStowageNo)
                }
            })
        }
    }

    private fun searchFinalStowageNo(content: String){
        finalStowageNo = content
        binding.finalStowageNo.setText(finalStowageNo)
        // The records arrive later through getTrayByFinalStowageNoResult, not as a return value.
        viewModel.getTrayByFinalStowageNo(content,0)
    }

    private fun searchTrayNo(content: String){
        binding.trayNo.setText(content)
        // The matched bill comes back through getMatchCustomerBillNoResult, whose collector passes
        // it to submit.
        viewModel.getMatchCustomerBillNo(content)
    }

    /**
     * Checks run in order and stop at the first failure: no record matches, the record is already
     * finished, or it has no unscanned trays. For example, a bill that exists with an empty
     * noScanTrayNoList stops at the third check. Only the first matching record is used, and all
     * of its unscanned trays are sent in one request.
     */
    internal fun submit(content: String){
        val response = dataList.firstOrNull { it.matchBillNo(content) } ?: run {
            showErrorDialog("终配舱单中[${content}]运单数据不存在")
            return
        }
        if (response.isScanFinish()){
            showErrorDialog("终配舱单中[${content}]运单数据[已扫描]")
            return
        }
        val trayList = response.noScanTrayNoList
        if (trayList.isNullOrEmpty()) {
            showErrorDialog("终配舱单中[${content}]运单托盘数据不存在")
            return
        }
        viewModel.updateScanFinalStowage(ZPCSMRequest(finalStowageNo, trayList, useMenuFlag = "F"))
    }

    /**
     * Clears and refocuses the tray field so the next scan starts from empty input, and plays the
     * failure sound.
     */
    private fun showErrorDialog(errorContent: String) {
        binding.trayNo.clear()
        SoundPoolManager.playFailed()
        CommonConfirmDialog.show(this, errorContent)
        binding.trayNo.getFocused()
    }

    internal fun updateUI(){
        // Both lists use the same predicate, one negated, so each record lands in exactly one
        // list. With 5 records of which 2 are finished, the tabs read 3 pending and 2 scanned.
        val unScanList = dataList.filter { !it.isScanFinish(true, true) }
        val yScanList = dataList.filter { it.isScanFinish(true, true) }
        binding.tvDSM.text = "待扫描（${unScanList.size}）"
        binding.tvYSM.text = "已扫描（${yScanList.size}）"
        // The casts depend on the order set in initViewPager: index 0 is DSMFragment and index 1
        // is YSMFragment.
        val dsmFragment = pagerAdapter.getItem(0) as DSMFragment
        dsmFragment.setDataList(unScanList)
        val ysmFragment = pagerAdapter.getItem(1) as YSMFragment
        ysmFragment.setDataList(yScanList)
    }

    override fun handleContentResult(type: Int, content: String) {
        // Only billNoType goes to the stowage search; every other type, trayNoType included, is
        // treated as a tray number.
        if (type == billNoType){
            searchFinalStowageNo(content)
        }else{
            searchTrayNo(content)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        initViewPager()
        binding.finalStowageNo.getFocused()
        binding.finalStowageNo.setOnViewListener(object:CommonEditTextView.OnViewListener{
            override fun onScanClick() {
                goPermissionZxing(billNoType)
            }
            override fun onSearchClick(content: String) {
                searchFinalStowageNo(content)
                // Focus moves to the tray field only on a manual search. A scan result arriving
                // through handleContentResult leaves focus where it is.
                binding.trayNo.getFocused()
            }
        })
        binding.trayNo.setOnViewListener(object:CommonEditTextView.OnViewListener{
            override fun onScanClick() {
                goPermissionZxing(trayNoType)
            }
            override fun onSearchClick(content: String) {
                searchTrayNo(content)
            }
        })
    }

    @SuppressLint("SetTextI18n")
    override fun initNetworkObserver() {

        // Each flow is collected in its own coroutine in lifecycleScope, and all of them are
        // cancelled when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.lightTouchScanFinalStowageResult.collect {
                toast("一键完成成功")
                SoundPoolManager.playOk()
                clearUI()
            }
        }

        lifecycleScope.launch {
            viewModel.getMatchCustomerBillNoResult.collect {
                submit(it)
            }
        }

        lifecycleScope.launch {
            viewModel.getTrayByFinalStowageNoResult.collect { response ->
                dataList.clear()
                if (response.isNullOrEmpty()){
                    binding.trayNoLayout.visibility = View.GONE
                    binding.trayNo.visibility = View.GONE
                    binding.finalStowageNo.clear()
                    binding.finalStowageNo.getFocused()
                    binding.bottomLayout.visibility = View.GONE
                    binding.finalStowageLayout.visibility = View.GONE
                    updateUI()
                    CommonConfirmDialog.show(this@FinalActivity, "暂无数据")
                } else {
                    SoundPoolManager.playOk()
                    // This local value shadows the field. It falls back to the field when the
                    // first record carries a null number, and the header stays hidden if the
                    // result is empty.
                    val finalStowageNo = response.first().finalStowageNo ?: this@FinalActivity.finalStowageNo
                    binding.finalStowageLayout.visibility = if (finalStowageNo.isNotEmpty()) View.VISIBLE else View.GONE
                    binding.finalStowageName.text = finalStowageNo
                    binding.bottomLayout.visibility = View.VISIBLE
                    dataList.addAll(response)
                    binding.trayNoLayout.visibility = View.VISIBLE
                    binding.trayNo.visibility = View.VISIBLE
                    updateUI()
                }
            }
        }

        lifecycleScope.launch {
            viewModel.updateScanFinalStowageResult.collect {
                binding.trayNo.clear()
                // Reloading after every update refreshes dataList and both pages with the newly
                // scanned trays.
                viewModel.getTrayByFinalStowageNo(finalStowageNo,0)
            }
        }

        lifecycleScope.launch {
            viewModel.commonPairResult.collect { (success, content) ->
                if (success) return@collect
                binding.trayNo.clear()
                CommonConfirmDialog.show(this@FinalActivity, content)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the dialog helpers, which are reached statically rather than through this
        // instance.
        CommonDialog.onDestroy()
        CommonConfirmDialog.onDestroy()
    }

    companion object{
        /**
         * Passed to goPermissionZxing and received back as the type in handleContentResult to
         * decide which field the scan fills.
         */
        const val billNoType = 0
        const val trayNoType = 1
    }

}
