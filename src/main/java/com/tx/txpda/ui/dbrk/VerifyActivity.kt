/*
 * Runs a screen for checking an allot-in, where the operator enters a tray number, piece count and
 * goods area to bind a tray, then sees the bound trays and the header totals. init reads the
 * DBRKResponse from the intent, fills the header and requests the tray list. initNetworkObserver
 * collects the view model's result flows. A successful save clears the inputs, then reloads both
 * the header and the list. The guid and stowageNo set by updateTopUI are sent with every save,
 * reload and delete request.
 */
package com.tx.txpda.ui.dbrk

import com.tx.txpda.ui.BaseScanActivity

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tx.txpda.R
import com.tx.txpda.bean.request.ScanAllotInRequest
import com.tx.txpda.bean.response.DBRKResponse
import com.tx.txpda.bean.response.ScanTrayResponse
import com.tx.txpda.databinding.ActivityVerifyBinding
import com.tx.txpda.manager.SoundPoolManager
import com.tx.txpda.utils.ext.color
import com.tx.txpda.vm.MenuViewModel
import com.tx.txpda.widget.CommonEditTextView
import com.tx.txpda.widget.dialog.CommonConfirmDialog
import com.seltavan.baselib.helper.DoubleClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The Hilt annotation names BaseScanActivity as the base, so the generated Hilt_VerifyActivity
 * extends it.
 */
@AndroidEntryPoint(BaseScanActivity::class)
class VerifyActivity : Hilt_VerifyActivity(), VerifyAdapter.OnItemClickListener {

    // Inflates the layout and sets it as the content view on first access
    private val binding: ActivityVerifyBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityVerifyBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    private val viewModel: MenuViewModel by viewModels()

    /**
     * Stays null when the intent has no extra; guid and stowageNo then remain empty strings.
     */
    private var response: DBRKResponse? = null

    private var guid = ""

    private val adapter = VerifyAdapter(this)

    override fun init(savedInstanceState: Bundle?) {
        response = if (intent.hasExtra(DBRKResponseKey)) {
            // From API 33 the typed overload is used; older versions fall back to the untyped call
            // with an unchecked cast, which throws if the extra has another type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(DBRKResponseKey, DBRKResponse::class.java)
            } else {
                intent.getSerializableExtra(DBRKResponseKey) as DBRKResponse
            }
        } else null
        response?.let {
            updateTopUI(it)
        }

        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        manager.isItemPrefetchEnabled = true
        binding.rvList.layoutManager = manager
        // The empty layout is shown whenever the submitted tray list is empty.
        adapter.setEmptyViewLayout(this, com.seltavan.baselib.R.layout.layout_empty)
        adapter.isEmptyViewEnable = true
        binding.rvList.adapter = adapter

        // Pressing search moves focus in a cycle: trayNo, then comeCountAdd, then goodsArea, then
        // back to trayNo.
        binding.trayNo.setOnViewListener(object : CommonEditTextView.OnViewListener {
            override fun onScanClick() {
                goPermissionZxing()
            }

            override fun onSearchClick(content: String) {
                binding.comeCountAdd.getFocused()
            }
        })
        binding.comeCountAdd.setOnViewListener(object : CommonEditTextView.OnViewListener {
            override fun onSearchClick(content: String) {
                binding.goodsArea.getFocused()
            }
        })
        binding.goodsArea.setOnViewListener(object : CommonEditTextView.OnViewListener {
            override fun onSearchClick(content: String) {
                binding.trayNo.getFocused()
            }
        })
        binding.tvSubmit.setOnClickListener(object : DoubleClickListener() {
            override fun onDoubleClick(v: View?) {
                addTray()
            }
        })

        // Runs after updateTopUI, so it uses the response's allotDetailNo, or an empty string if
        // no response came.
        viewModel.scanTrayList(stowageNo)
    }

    var stowageNo = ""

    /**
     * Checks fields in order and stops at the first failure. The duplicate check compares the
     * exact tray string against the trays currently in the list.
     */
    private fun addTray() {
        val trayNo = binding.trayNo.getText()
        if (trayNo.isEmpty()) {
            binding.trayNo.showContentIsEmpty()
            return
        }
        if (adapter.items.find { it.trayNo == trayNo } != null) {
            CommonConfirmDialog.show(this, "【托盘已存在,无需重复绑定】")
            return
        }
        val pieceCount = binding.comeCountAdd.getText()
        if (pieceCount.isEmpty()) {
            binding.comeCountAdd.showContentIsEmpty()
            return
        }
        val goodsArea = binding.goodsArea.getText()
        if (goodsArea.isEmpty()) {
            binding.goodsArea.showContentIsEmpty()
            return
        }
        // pieceCount is passed as entered, without parsing.
        viewModel.saveAllotIn(ScanAllotInRequest(guid, stowageNo, trayNo, pieceCount, goodsArea))
    }

    /**
     * Any scan result goes into the tray field; type is ignored.
     */
    override fun handleContentResult(type: Int, content: String) {
        binding.trayNo.setText(content)
    }

    override fun initNetworkObserver() {
        lifecycleScope.launch {
            // After a save, the inputs are cleared before the header and list are requested again.
            viewModel.scanAllotInResult.collect {
                clearUI()
                SoundPoolManager.playOk()
                viewModel.getAllotDetailInfoById(guid)
                viewModel.scanTrayList(stowageNo)
            }
        }
        lifecycleScope.launch {
            viewModel.getAllotDetailInfoByIdResult.collect {
                updateTopUI(it)
                // Warns after every header reload whose totals differ, including the reload that
                // follows each save.
                if (it.comeCount != it.sendCount) {
                    CommonConfirmDialog.show(this@VerifyActivity, "入库件数与出库件数不一致，请核查！")
                }
            }
        }
        lifecycleScope.launch {
            viewModel.scanTrayListResult.collect {
                adapter.submitList(it)
                // Sums piece counts and clamps negatives to zero, for example 5 and -8 give "0".
                // The text is set first, so the colour on the next line compares the new total.
                binding.comeCount.setText(it.sumOf { it.getPieceCount() }.let { if (it < 0) 0 else it }.toString())
                binding.comeCount.setTextColor(getComeColor())
            }
        }
        lifecycleScope.launch {
            // Deleting a tray reloads only the list; the header is not requested again.
            viewModel.deleteTrayResult.collect {
                viewModel.scanTrayList(stowageNo)
            }
        }
        lifecycleScope.launch {
            viewModel.commonPairResult.collect {
                // Only failures are shown, with the second value as the message.
                if (!it.first) {
                    CommonConfirmDialog.show(this@VerifyActivity, it.second)
                }
            }
        }
    }

    fun clearUI(){
        binding.trayNo.clear()
        binding.comeCountAdd.clear()
        binding.goodsArea.clear()
        binding.trayNo.getFocused()
    }

    fun getComeColor(): Int{
        // Compares the displayed strings, so "5" and "05" count as different.
        return if (binding.comeCount.text.toString() == binding.sendCount.text.toString()) R.color.textContentColor.color() else R.color.textErrorColor.color()
    }

    /**
     * Also stores guid and stowageNo for later requests. Here the colour comes from the response
     * itself rather than from the activity's getComeColor.
     */
    fun updateTopUI(it: DBRKResponse) {
        guid = it.guid
        stowageNo = it.allotDetailNo
        binding.allotDetailNo.setText(it.allotDetailNo)
        binding.remark.setText(it.remark)
        binding.sendCount.setText(it.sendCount)
        binding.comeCount.setText(it.comeCount)
        binding.sendCount.setTextColor(it.getComeColor())
        binding.comeCount.setTextColor(it.getComeColor())
    }

    override fun onItemDelete(item: ScanTrayResponse) {
        // The result is collected in initNetworkObserver, which reloads the list.
        viewModel.deleteTray(guid, item.trayNo)
    }

    companion object {
        const val DBRKResponseKey = "DBRKResponseKey"
    }
}
