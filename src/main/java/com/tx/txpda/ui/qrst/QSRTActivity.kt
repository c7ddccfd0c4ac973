/*
 * Drives a screen for checking a waybill onto a tray: the user types or scans a waybill number and
 * a tray number, the screen looks up data for both through MenuViewModel, then submits a
 * QRSTRequest. Typing, search clicks and scan results (handleContentResult) go through
 * searchBillNo and searchTrayNo, which fill the input fields and start view model requests. The
 * answers come back on flows collected in initNetworkObserver, which fill the labels, play a
 * sound, show dialogs or reset the form. The bill number field is shared state: a tray lookup
 * reads it, so a tray lookup only runs once a bill number is present.
 */
package com.tx.txpda.ui.qrst

import com.tx.txpda.ui.BaseScanActivity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tx.txpda.R
import com.tx.txpda.bean.request.QRSTRequest
import com.tx.txpda.databinding.ActivityQsrtBinding
import com.tx.txpda.manager.SoundPoolManager
import com.tx.txpda.utils.ext.color
import com.tx.txpda.utils.ext.string
import com.tx.txpda.vm.MenuViewModel
import com.tx.txpda.widget.CommonEditTextView
import com.tx.txpda.widget.dialog.CommonConfirmDialog
import com.tx.txpda.widget.dialog.CommonDialog
import com.seltavan.baselib.ext.ShowType
import com.seltavan.baselib.ext.setDrawable
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Hilt's Gradle plugin generates Hilt_QSRTActivity as a subclass of the BaseScanActivity given
 * here, so this activity inherits the scan hooks it overrides below.
 */
@AndroidEntryPoint(BaseScanActivity::class)
class QSRTActivity : Hilt_QSRTActivity() {



    /**
     * 运单号/托盘号布局
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityQsrtBinding.inflate(layoutInflater)
        .apply { setContentView(root) }
    }

    /**
     * viewModel
     */
    private val viewModel by viewModels<MenuViewModel>()

    /**
     * 单据类型
     */
    private var trayType = 0



    /**
     * 适配器
     */
    private val adapter by lazy { QRSTAdapter() }

    /**
     * 获取托盘数据
     */
    internal fun getTrayData(){
        // Both numbers are needed for a tray lookup; the getTrayUpOrderResult collector calls
        // this, so a tray number entered before the waybill is looked up against the new waybill.
        val billNo = binding.billNo.text
        if (billNo.isEmpty()) return
        val trayNo = binding.trayNo.text
        if (trayNo.isEmpty()) return
        viewModel.getTrayByTrayNo(billNo, trayNo)
    }


    /**
     * 请求运单信息
     */
    private fun searchBillNo(content: String) {
        // The request reads the field after it is set rather than the raw content, so a
        // 19-character scan is sent as its first 15 characters.
        setBillNoContent(content, true)
        viewModel.getTrayUpOrder(binding.billNo.text)
    }

    /**
     * 请求托盘信息
     */
    private fun searchTrayNo(content: String) {
        /** 设置托盘信息 */
        binding.trayNo.text = content
        /** 获取运单号参数 -- 判断运单不为空，则发送获取  */
        val billNo = binding.billNo.text
        // With no bill number the tray number stays in its field, and getTrayData sends it later
        // once the waybill result arrives.
        if (billNo.isEmpty()) return
        viewModel.getTrayByTrayNo(billNo, content)
    }

    /**
     * 运单号处理
     */
    private fun setBillNoContent(content: String, isSetText: Boolean){
        // Example: a 19-character code is cut to its first 15 characters. With isSetText false
        // (the typing path), any other length leaves the field as the user typed it.
        if (content.length ==  billNoLength) {
            /** 取前 (billNoLength - 4) 位作为真正的单号 */
            binding.billNo.text = content.substring(0 until (billNoLength - 4))
        } else {
            if (!isSetText) return
            binding.billNo.text = content
        }
    }

    /**
     * 设置类型
     */
    private fun setRadioCheck(){
        // trayType 0 marks tvTrayType as chosen; any other value marks tvType. The same value is
        // sent in the submit request.
        if (trayType == 0) {
            binding.tvTrayType.setDrawable(ShowType.LEFT, R.drawable.radio_button_selecte)
            binding.tvType.setDrawable(ShowType.LEFT, R.drawable.radio_button_un_selecte)
        } else {
            binding.tvTrayType.setDrawable(ShowType.LEFT, R.drawable.radio_button_un_selecte)
            binding.tvType.setDrawable(ShowType.LEFT, R.drawable.radio_button_selecte)
        }
    }

    /**
     * trayNo is a comma-separated string: "A,B" gives two rows. A null or empty value leaves the
     * previous list in place.
     */
    internal fun updateListUI(trayNo: String?){
        if (trayNo.isNullOrEmpty()) return
        adapter.submitList(trayNo.split(","))
    }

    internal fun updateProblemUI(problemTypeName: String?) {
        // Null means no problem, shown as "无" in the normal colour; any non-null value, even an
        // empty one, uses the error colour.
        if (problemTypeName == null) {
            binding.problemTypeName.text = "无"
            binding.problemTypeName.setTextColor(R.color.textContentColor.color())
            return
        }
        binding.problemTypeName.setTextColor(R.color.textErrorColor.color())
        binding.problemTypeName.text = problemTypeName
    }

    /**
     * Only the two fields and the tray list are reset; the stowage, area, piece and other-data
     * labels and trayType keep their values.
     */
    fun clear(){
        binding.billNo.clear()
        binding.trayNo.clear()
        adapter.submitList(listOf())
        binding.billNo.getFocused()
    }

    /**
     * Any type other than billNoType is handled as a tray number.
     */
    override fun handleContentResult(type: Int, content: String) {
        if (type == billNoType){
            searchBillNo(content)
        } else {
            searchTrayNo(content)
        }
    }

    override fun init(savedInstanceState: Bundle?) {

        val rvList = binding.rvList
        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        manager.isItemPrefetchEnabled = true
        rvList.layoutManager = manager
        adapter.setEmptyViewLayout(this, com.seltavan.baselib.R.layout.layout_empty)
        adapter.isEmptyViewEnable = true
        rvList.adapter = adapter

        binding.billNo.getFocused()

        /**
         * 设置当前txt
         */
        binding.tvTrayType.setOnClickListener {
            trayType = 0
            setRadioCheck()
        }
        binding.tvType.setOnClickListener {
            trayType = 1
            setRadioCheck()
        }

        /**
         * 【运单号】
         * 输入事件，扫描事件，点击事件
         */
        binding.billNo.setOnViewListener(object : CommonEditTextView.OnViewListener{
            override fun onSearchClick(content: String) {
                this@QSRTActivity.searchBillNo(content)
                binding.trayNo.getFocused()
            }
            override fun onScanClick() {
                this@QSRTActivity.goPermissionZxing(billNoType)
            }

            // Example: a scanned 19-character value is cut to 15 characters, so the field length
            // equals billNoLength - 4 and the waybill request fires, moving focus to the tray
            // field.
            override fun onContentChange(text: String) {
                this@QSRTActivity.setBillNoContent(text, false)
                val billNo = binding.billNo.text
                if (billNo.length == billNoLength - 4) {
                    viewModel.getTrayUpOrder(billNo)
                    binding.trayNo.getFocused()
                }
            }
        })

        /**
         * 【托盘】
         * 输入事件，扫描事件，点击事件
         */
        binding.trayNo.setOnViewListener(object : CommonEditTextView.OnViewListener{
            override fun onSearchClick(content: String) {
                this@QSRTActivity.searchTrayNo(content)
            }
            override fun onScanClick() {
                this@QSRTActivity.goPermissionZxing(trayNoType)
            }
        })

        /**
         * 签入上托
         */
        binding.tvSubmit.setOnClickListener {
            // Each empty field is flagged in turn, and the first empty one stops the submit before
            // any request is sent.
            val waybillNo = binding.billNo.text
            if (waybillNo.isEmpty()) {
                binding.billNo.showContentIsEmpty()
                return@setOnClickListener
            }
            val trayNo = binding.trayNo.text
            if (trayNo.isEmpty()) {
                binding.trayNo.showContentIsEmpty()
                return@setOnClickListener
            }
            viewModel.checkSupport(QRSTRequest(waybillNo, trayNo, trayType))
        }
    }

    override fun initNetworkObserver() {
        lifecycleScope.launch {
            /**
             * 请求运单号信息
             */
            viewModel.getTrayUpOrderResult.collect {
                // A null result means the waybill lookup gave nothing, so the whole form is reset.
                if (it == null) return@collect clear()
                SoundPoolManager.playOk()
                binding.stowageNo.text = it.stowageNo
                binding.goodsArea.text = it.goodsArea
                binding.scanComePiece.text = it.scanComePiece
                //  托盘号
                updateListUI(it.trayNo)
                //  问题内容
                updateProblemUI(it.problemTypeName)
                //  开始查询托盘信息
                getTrayData()

                // When not every piece has arrived, a dialog asks the user to confirm; OK keeps
                // the entries, and Cancel clears only the bill number field.
                if (it.isAllCome()) return@collect

                CommonDialog.show(this@QSRTActivity, R.string.app_name.string(), "运单${it.getScanComeContent()}，是否确认上托?", onClickListener = object : CommonDialog.OnClickListener{
                    override fun onOkClick() { }
                    override fun onCancel() {
                        binding.billNo.clear()
                    }
                })
            }
        }

        /**
         * 托盘号信息
         */
        lifecycleScope.launch {
            viewModel.getTrayByTrayNoResult.collect {
                // An empty first value in the pair is treated as an unknown tray: the tray field
                // is cleared and focused again for a new entry. The second value holds the
                // other-data text, and null shows "无".
                if (it.first.isEmpty()){
                    binding.trayNo.clear()
                    binding.tvOtherData.text = "无"
                    binding.trayNo.getFocused()
                    return@collect
                }
                SoundPoolManager.playOk()
                binding.tvOtherData.text = it.second ?: "无"
            }
        }

        /**
         * 签入上托结果
         */
        lifecycleScope.launch {
            viewModel.checkSupportResult.collect {
                // A false result is ignored here; a true one resets the form so the next waybill
                // can be entered.
                if (!it) return@collect
                toast("签入上托成功")
                SoundPoolManager.playOk()
                clear()
            }
        }

        /**
         * 统一请求
         */
        lifecycleScope.launch {
            viewModel.commonPairResult.collect {
                // A true first value means success and shows nothing; otherwise the second value
                // is the message for the confirm dialog.
                if (it.first) return@collect
                CommonConfirmDialog.show(this@QSRTActivity, it.second)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // CommonConfirmDialog is reached through a static-style call rather than an instance, so
        // it is released here when the screen is destroyed.
        CommonConfirmDialog.onDestroy()
    }

    /**
     * A full code has billNoLength characters, and the bill number is its first billNoLength - 4
     * characters (15). billNoType and trayNoType tell handleContentResult which field a scan
     * result belongs to.
     */
    companion object{
        /**
         * 正式单号长度
         */
        private const val billNoLength = 19
        /**
         * view类型
         */
        const val billNoType = 0           //  运单号扫码
        const val trayNoType = 1           //  托盘号扫码
        /**
         * TAG
         */
        const val TAG = "QSRTActivity"

    }
}
