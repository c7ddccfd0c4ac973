/*
 * Collects one or more size records (length, width, height, weight, piece count, weight type and
 * package unit) and returns them to the caller as a JSON list. The caller passes a piece limit
 * and, optionally, a ScanCome to prefill the form. Typing a piece count runs checkPiece, which
 * caps it at the limit and shows or hides the "save and add" button. postData validates the form
 * and appends a ScanCome; "save and add" lowers the remaining limit and clears the form, while
 * "submit" returns the whole list. The unit dictionary arrives through a MenuViewModel flow that
 * fills packageUnitList, rebinds the unit field and opens a dialog that was waiting for the list.
 */
package com.tx.txpda.ui.sdqr

import com.seltavan.baselib.base.BaseActivity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.tx.txpda.bean.request.ScanCome
import com.tx.txpda.bean.response.DropListResponse
import com.tx.txpda.databinding.ActivityAddSizeBinding
import com.tx.txpda.vm.MenuViewModel
import com.tx.txpda.widget.CommonTitleEditTextView
import com.tx.txpda.widget.CommonTitleView
import com.tx.txpda.widget.dialog.CommonConfirmDialog
import com.tx.txpda.widget.dialog.CommonDropSelectDialog
import com.tx.txpda.widget.dialog.CommonSelectDialog
import com.seltavan.baselib.ext.toJson
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Hilt's generated Hilt_AddSizeActivity extends BaseActivity, as named in the annotation. The
 * title listener routes the title bar back button to onBackClick.
 */
@AndroidEntryPoint(BaseActivity::class)
class AddSizeActivity : Hilt_AddSizeActivity(),
    CommonTitleView.OnTitleViewClickListener {

    // 当前最多可添加的件数
    private var maxPiece: Int = 0

    // 当前参数对象
    private var scanCome: ScanCome? = null

    // 当前参数对象集合
    private val scanComeList = ArrayList<ScanCome>()

    // 当前增加参数对应类型
    private var type = 0

    /** 包装单位 PACKAGE_UNIT 字典（与 getDictList 接口对齐） */
    private val packageUnitList = mutableListOf<DropListResponse>()

    /** 用户选择的单位 dict value */
    private var unitValue: String = ""

    /** 列表未加载完成时点击「单位」，加载完成后自动弹出 */
    private var pendingShowUnitDialog = false

    // 首次访问时加载布局并设置为页面内容
    private val binding: ActivityAddSizeBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAddSizeBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    private val viewModel: MenuViewModel by viewModels()

    /**
     * The flow collectors are launched before the first dictionary request is sent. If the caller
     * passes no limit, maxPiece stays 0.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.commonTitle.setOnTitleViewClickListener(this)
        scanComeList.clear()
        maxPiece = intent.getIntExtra(maxPieceKey, maxPiece)
        binding.comePiece.setOnTextChangeListener(object : CommonTitleEditTextView.OnTextChangeListener {
            override fun onTextChange(text: String) {
                try {
                    // Text that is not an integer, including empty text, is only logged and leaves
                    // the button state unchanged.
                    val value = text.toInt()
                    checkPiece(value)
                } catch (e: NumberFormatException) {
                    LogUtil.error(TAG, "comePiece NumberFormatException message=${e.message}")
                }
            }
        })
        if (intent.hasExtra(scanComeKey)) {
            scanCome = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(scanComeKey, ScanCome::class.java)
            } else {
                intent.getSerializableExtra(scanComeKey) as ScanCome
            }
            scanCome?.let { scanCome ->
                binding.length.setContent(scanCome.length.toString())
                binding.width.setContent(scanCome.width.toString())
                binding.height.setContent(scanCome.height.toString())
                binding.weight.setContent(scanCome.weight.toString())
                binding.comePiece.setContent(scanCome.comePiece.toString())
                unitValue = scanCome.unit
                // The dictionary may not be loaded yet, so this can show the raw unit value. It is
                // rebound once collectPackageUnitDict receives the list.
                bindPackageUnitContent()
            }
        }
        // The "save and add" button is hidden only when exactly one piece remains, because one
        // more entry would reach the limit.
        updateSaveAndAddUI(maxPiece != 1)
        binding.type.setContent(typeList[type])
        binding.type.setContentClickListener {
            CommonSelectDialog.show(this, typeList, object : CommonSelectDialog.OnItemClickListener {
                override fun onItemClick(content: String) {
                    // type is the index in typeList (0 or 1) and is stored in each ScanCome.
                    type = typeList.indexOf(content)
                    binding.type.setContent(content)
                }
            })
        }
        // 点击单位弹出包装单位选择框
        binding.unit.setContentClickListener {
            showPackageUnitDialog()
        }
        // 清空单位时同步清空 unitValue
        binding.unit.setClearClickListener(object : CommonTitleEditTextView.OnClearClickListener {
            override fun onClear() {
                // Clearing the field empties unitValue, so postData rejects the form until a unit
                // is chosen again.
                unitValue = ""
            }
        })
        binding.tvSubmitAndAdd.setOnClickListener {
            postData(false)
        }
        binding.tvSubmit.setOnClickListener {
            postData(true)
        }
        collectPackageUnitDict()
        collectCommonPairResult()
        viewModel.dropListGetData("getDictList", "PACKAGE_UNIT")
    }

    /** 根据 unitValue 刷新单位输入框展示（value 对应 dict value） */
    private fun bindPackageUnitContent() {
        if (unitValue.isEmpty()) {
            binding.unit.setContent("")
            return
        }
        // The lookup tries the dict value first and then the label, so a prefilled label also
        // resolves. unitValue is then normalised to the dict value.
        val item = packageUnitList.find { it.value == unitValue } ?: packageUnitList.find { it.label == unitValue }
        if (item != null) {
            unitValue = item.value
            binding.unit.setContent(item.label)
        } else {
            // 列表尚未加载或 scanCome 单位不在列表中时，仍展示原始 value
            binding.unit.setContent(unitValue)
        }
    }

    private fun checkPiece(value: Int) {
        // With maxPiece 5: entering 3 keeps "save and add" visible, and entering 5 hides it.
        // Entering 7 shows a toast, resets the field to 5 and hides the button.
        if (value <= maxPiece) {
            updateSaveAndAddUI(value < maxPiece)
            return
        }
        toast("当前最多可新增${maxPiece}件")
        binding.comePiece.setContent(maxPiece.toString())
        updateSaveAndAddUI(false)
    }

    private fun clearData() {
        binding.length.setContent("")
        binding.width.setContent("")
        binding.height.setContent("")
        binding.weight.setContent("")
        binding.comePiece.setContent("")
        unitValue = ""
        binding.unit.setContent("")
    }

    /**
     * Each check returns early at the first empty or zero field. Nothing is added to scanComeList
     * unless every field and the unit pass.
     */
    private fun postData(isSubmit: Boolean) {
        //长度判空
        if (binding.length.isEmptyOrZero()) {
            return
        }
        //宽度判空
        if (binding.width.isEmptyOrZero()) {
            return
        }
        //高度判空
        if (binding.height.isEmptyOrZero()) {
            return
        }
        //重量判空
        if (binding.weight.isEmptyOrZero()) {
            return
        }
        //件数判空
        if (binding.comePiece.isEmptyOrZero()) {
            return
        }
        //单位判空
        if (unitValue.isEmpty()) {
            binding.unit.showEmptyToast()
            return
        }
        val comePiece = binding.comePiece.getContent(true).toInt()
        val length = binding.length.getContent(true).toFloat()
        val width = binding.width.getContent(true).toFloat()
        val height = binding.height.getContent(true).toFloat()
        val weight = binding.weight.getContent(true).toFloat()
        // The ScanCome constructor takes its arguments positionally in the order height, length,
        // weight, width, pieces, type, unit.
        scanComeList.add(ScanCome(height, length, weight, width, comePiece, type, unitValue))
        if (!isSubmit) {
            // Each saved entry uses up its pieces from the limit. For example, with a limit of 5
            // and 2 pieces saved, later entries are capped at 3.
            maxPiece -= comePiece
            clearData()
            return
        }
        // The result holds every entry saved with "save and add" plus this last one.
        setResult(RESULT_OK, Intent().also { it.putExtra(scanComeListJsonKey, scanComeList.toJson()) })
        finish()
    }

    override fun onBackClick() {
        // Leaving always reports RESULT_OK with the entries saved so far, even when the list is
        // empty. Values still in the form are not saved.
        setResult(RESULT_OK, Intent().also { it.putExtra(scanComeListJsonKey, scanComeList.toJson()) })
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both dialogs are shown through companion-level show calls, so they are released here
        // along with the activity.
        CommonConfirmDialog.onDestroy()
        CommonDropSelectDialog.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The hardware back key follows the same path as the title back button, so saved entries
        // are still returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun collectCommonPairResult() {
        lifecycleScope.launch {
            viewModel.commonPairResult.collect { result ->
                if (result.first) {
                    return@collect
                }
                CommonConfirmDialog.show(this@AddSizeActivity, result.second)
            }
        }
    }

    private fun collectPackageUnitDict() {
        lifecycleScope.launch {
            viewModel.dropListGetDataResult.collect { dropData ->
                if (dropData.first != "getDictList") {
                    return@collect
                }
                packageUnitList.clear()
                packageUnitList.addAll(dropData.second)
                bindPackageUnitContent()
                // The flag is set only when showPackageUnitDialog finds the list empty. The dialog
                // opens once the data arrives, or a toast appears if the list is still empty.
                if (pendingShowUnitDialog) {
                    pendingShowUnitDialog = false
                    if (packageUnitList.isEmpty()) {
                        toast("暂无单位字典数据")
                    } else {
                        showPackageUnitDialog()
                    }
                }
            }
        }
    }

    /** 弹出包装单位选择框，列表为空时先请求字典数据 */
    private fun showPackageUnitDialog() {
        // When the list is empty, the dictionary is requested again instead of showing an empty
        // dialog.
        if (packageUnitList.isEmpty()) {
            pendingShowUnitDialog = true
            viewModel.dropListGetData("getDictList", "PACKAGE_UNIT")
            return
        }
        // The dialog preselects the label that matches unitValue, or the raw value when nothing
        // matches.
        val selectValue = packageUnitList.find { it.value == unitValue }?.label ?: unitValue
        CommonDropSelectDialog.show(
            this,
            packageUnitList,
            object : CommonDropSelectDialog.OnItemClickListener {
                override fun onItemClick(
                    response: DropListResponse,
                ) {
                    unitValue = response.value
                    binding.unit.setContent(response.label)
                }
            },
            selectValue,
        )
    }

    private fun updateSaveAndAddUI(isShow: Boolean) {
        // The divider and the "save and add" button are always shown or hidden together.
        binding.viewBottomLine.isVisible = isShow
        binding.tvSubmitAndAdd.isVisible = isShow
    }

    companion object {
        const val TAG = "AddSizeActivity"
        /**
         * These are the intent extra keys shared with the caller, and the result list is read back
         * under scanComeListJsonKey.
         */
        const val maxPieceKey = "maxPieceKey"
        const val scanComeKey = "scanComeKey"
        const val scanComeListJsonKey = "scanComeListJsonKey"
        val typeList = listOf("单件重", "总重量")
    }


}
