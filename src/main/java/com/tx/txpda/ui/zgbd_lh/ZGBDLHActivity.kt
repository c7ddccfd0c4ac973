/*
 * Runs a scan screen that links waybill numbers, sub-bill numbers or a piece count to a final
 * stowage number and submits them in one of two modes, chosen by an intent extra. The stowage
 * number comes from the intent, a scan or the search box. Each one is checked through the view
 * model, and the collected result sets isHasFinalStowage and shows the stowage's name. Scanned or
 * typed numbers go to the top of the adapter list, and duplicates are refused. updateSubmitUI
 * shows the submit bar only when the stowage exists and the mode has something to send. A
 * successful submit empties the list and returns focus to an input field.
 */
package com.tx.txpda.ui.zgbd_lh

import com.tx.txpda.ui.BaseScanActivity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tx.txpda.R
import com.tx.txpda.bean.request.ZGBDRequest
import com.tx.txpda.databinding.ActivityZgbdBinding
import com.tx.txpda.manager.SoundPoolManager
import com.tx.txpda.vm.MenuViewModel
import com.tx.txpda.widget.CommonEditTextView
import com.tx.txpda.widget.dialog.CommonConfirmDialog
import com.seltavan.baselib.ext.ShowType
import com.seltavan.baselib.ext.setDrawable
import com.seltavan.baselib.helper.DoubleClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch

/**
 * Acts as the adapter's item listener, so deletions from the list come back through onItemDelete.
 */
@AndroidEntryPoint(BaseScanActivity::class)
class ZGBDLHActivity : Hilt_ZGBDLHActivity(), ZGBDLHAdapter.OnItemClickListener {
    companion object {
        /**
         * The type constants overlap: finalStowageNoType and billNoType are both 0. Scan and search
         * results compare against finalStowageNoType, while checkType compares against
         * billNoType, subBillNoType and pieceType.
         */
        const val finalStowageNoKey = "finalStowageNoKey"
        /**
         * Read once in init. When the extra is absent, isBD keeps its default of true, which opens
         * the first mode.
         */
        const val isBDKey = "isBDKey"
        const val finalStowageNoType = 0
        const val billNoType = 0
        const val subBillNoType = 1
        const val pieceType = 2
        const val billNoTitle = "运单"
        const val subBillNoTitle = "子单"
        const val pieceTitle = "件数"
    }

    /**
     * Inflating on first access also calls setContentView, so the first use of binding in init
     * puts the layout on screen.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityZgbdBinding.inflate(layoutInflater).apply { setContentView(root) } }
    private val viewModel: MenuViewModel by viewModels()
    private val adapter by lazy { ZGBDLHAdapter(this) }
    /**
     * Starts at 0, which equals billNoType, so the screen opens in waybill mode. It also selects
     * the title used in hints and counts.
     */
    private var checkType = 0
    /**
     * True selects the first title and button text in init. It is passed along with every list
     * submit.
     */
    private var isBD = true
    /**
     * True only when the intent carried a stowage number. After a submit, it decides whether to
     * re-check that stowage or return focus to the stowage field.
     */
    private var hasFinalStowageNo = false
    private var clickTime = 0L
    /**
     * The stowage number sent with every submit. It is set from the intent, from
     * searchFinalStowageNo, or from the stowage field when an item is added before any check has
     * succeeded.
     */
    private var finalStowageNo = ""
    /**
     * Set only by the existence result. It stays false until the first check returns, which keeps
     * the submit bar hidden.
     */
    private var isHasFinalStowage = false
    /**
     * Any checkType outside the three known values falls back to the waybill title.
     */
    private val orderTitle
        get() = when (checkType) {
            billNoType -> billNoTitle
            subBillNoType -> subBillNoTitle
            pieceType -> pieceTitle
            else -> billNoTitle
        }

    /**
     * Stores and shows the number before the check starts. The answer arrives later in the
     * getExitsScanFinalStowageByNoResult collector.
     */
    private fun searchFinalStowageNo(content: String) {
        this.finalStowageNo = content
        binding.finalStowageNo.setText(this.finalStowageNo)
        viewModel.getExitsScanFinalStowageByNo(content)
    }

    @SuppressLint("SetTextI18n")
    private fun setRadioCheck() {
        // Piece mode hides the number list and shows the count field. The list contents are left
        // as they are.
        if (checkType == pieceType) {
            binding.billNoLayout.visibility = View.GONE
            binding.pieceLayout.visibility = View.VISIBLE
            binding.tvBillType.setDrawable(
                ShowType.LEFT,
                R.drawable.radio_button_un_selecte
            )
            binding.tvSubBillType.setDrawable(
                ShowType.LEFT,
                R.drawable.radio_button_un_selecte
            )
            binding.tvPieceType.setDrawable(
                ShowType.LEFT,
                R.drawable.radio_button_selecte
            )
        } else {
            binding.billNoLayout.visibility = View.VISIBLE
            binding.pieceLayout.visibility = View.GONE
            // Switching between waybill and sub-bill clears the list, so numbers of one kind are
            // never submitted as the other. The hint and count are then rebuilt with the new
            // title.
            adapter.submitList(listOf())
            binding.tvAdd.setHintTitle("待添加${orderTitle}号")
            binding.tvCount.text = "已扫描${orderTitle}号(${adapter.items.size})"
            if (checkType == billNoType) {
                binding.tvBillType.setDrawable(
                    ShowType.LEFT,
                    R.drawable.radio_button_selecte
                )
                binding.tvSubBillType.setDrawable(
                    ShowType.LEFT,
                    R.drawable.radio_button_un_selecte
                )
                binding.tvPieceType.setDrawable(
                    ShowType.LEFT,
                    R.drawable.radio_button_un_selecte
                )
            } else {
                binding.tvBillType.setDrawable(
                    ShowType.LEFT,
                    R.drawable.radio_button_un_selecte
                )
                binding.tvSubBillType.setDrawable(
                    ShowType.LEFT,
                    R.drawable.radio_button_selecte
                )
                binding.tvPieceType.setDrawable(
                    ShowType.LEFT,
                    R.drawable.radio_button_un_selecte
                )
            }
        }
        // The mode decides whether the bar needs list entries, so re-check it on every switch.
        updateSubmitUI()
    }

    // The submit bar shows only once the stowage exists and there is something to submit
    private fun updateSubmitUI() {
        // Example: with the stowage found and waybill mode on, an empty list gives false and hides
        // the bar. In piece mode the bar shows with no items, because the count is only checked on
        // submit.
        val isShow = this.isHasFinalStowage && (checkType == pieceType || adapter.items.isNotEmpty())
        binding.bottomLayout.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    @SuppressLint("SetTextI18n")
    override fun handleContentResult(type: Int, content: String) {
        // Only a type equal to finalStowageNoType (0) is treated as a stowage number. The add
        // field passes 1 from both its scanner and its search, so its input lands in the else
        // branch.
        if (type == finalStowageNoType) {
            searchFinalStowageNo(content)
        } else {
            binding.tvAdd.setText(content)
            binding.tvAdd.clear()
            // Exact string match. A repeated number shows a toast and leaves the list and count
            // unchanged.
            if (adapter.items.contains(content)) {
                toast("当前${orderTitle}已添加")
                return
            }
            // Index 0 puts the newest entry at the top of the list.
            adapter.add(0, content)
            binding.tvCount.text = "已扫描${orderTitle}号(${adapter.items.size})"
            val finalStowageNo = binding.finalStowageNo.getText()
            // If an item arrives before any stowage check has succeeded and the stowage field
            // holds text, that text is checked now. The result collector then calls updateSubmitUI
            // when the answer comes.
            if (!this.isHasFinalStowage && finalStowageNo.isNotEmpty()) {
                this.finalStowageNo = finalStowageNo
                viewModel.getExitsScanFinalStowageByNo(this.finalStowageNo)
                return
            }
            updateSubmitUI()
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        isBD = intent.getBooleanExtra(isBDKey, isBD)
        if (isBD) {
            binding.commonTitle.setTitle("装柜补单")
            binding.tvSubmit.text = "补单完成"
            // The piece option is offered only in the second mode. In the first mode, checkType
            // can only reach the waybill and sub-bill values.
            binding.tvPieceType.isVisible = false
        } else {
            binding.commonTitle.setTitle("装柜落货")
            binding.tvSubmit.text = "落货完成"
            binding.tvPieceType.isVisible = true
        }
        this.hasFinalStowageNo = intent.hasExtra(finalStowageNoKey)
        // A stowage passed in is locked in its field and checked at once, and focus moves to the
        // item field.
        if (this.hasFinalStowageNo) {
            this.finalStowageNo = intent.getStringExtra(finalStowageNoKey).toString()
            binding.finalStowageNo.setIsEdit(false, false)
            binding.finalStowageNo.setText(this.finalStowageNo)
            viewModel.getExitsScanFinalStowageByNo(this.finalStowageNo)
            binding.tvAdd.getFocused()
        } else {
            binding.finalStowageNo.getFocused()
        }
        binding.tvBillType.setOnClickListener {
            // Each radio handler acts only on a real change, so tapping the current mode keeps the
            // list.
            if (checkType != billNoType) {
                checkType = billNoType
                setRadioCheck()
            }
        }

        binding.tvSubBillType.setOnClickListener {
            if (checkType != subBillNoType) {
                checkType = subBillNoType
                setRadioCheck()
            }
        }

        binding.tvPieceType.setOnClickListener {
            if (checkType != pieceType) {
                checkType = pieceType
                setRadioCheck()
            }
        }

        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        layoutManager.isItemPrefetchEnabled = true
        binding.rvList.layoutManager = layoutManager
        adapter.setEmptyViewLayout(this, com.seltavan.baselib.R.layout.layout_empty)
        adapter.isEmptyViewEnable = true
        binding.rvList.adapter = adapter
        binding.tvAdd.setOnViewListener(object : CommonEditTextView.OnViewListener {
            override fun onScanClick() {
                // Requests scan type 1, which handleContentResult treats as an item rather than a
                // stowage number.
                goPermissionZxing(1)
            }

            override fun onSearchClick(content: String) {
                handleContentResult(1, content)
            }
        })
        binding.finalStowageNo.setOnViewListener(object : CommonEditTextView.OnViewListener {
            override fun onScanClick() {
                goPermissionZxing(finalStowageNoType)
            }

            override fun onSearchClick(content: String) {
                searchFinalStowageNo(content)
                // Focus moves to the item field right after the stowage search starts.
                binding.tvAdd.getFocused()
            }
        })
        binding.tvSubmit.setOnClickListener(object : DoubleClickListener() {
            override fun onDoubleClick(v: View?) {
                clickTime = System.currentTimeMillis()
                // Piece mode sends the count. Waybill mode sends the items as billNoList, and
                // sub-bill mode sends them as orderSubNoList.
                if (checkType == pieceType) {
                    val piece = binding.tvPiece.getText()
                    if (piece.isEmpty()) {
                        binding.tvPiece.showContentIsEmpty()
                        return
                    }
                    // Counts of zero or less are refused with a toast before any request is sent.
                    if (piece.toInt() <= 0) {
                        toast("请输入>0的件数")
                        return
                    }
                    viewModel.removeScanFinalStowageByPiece(finalStowageNo, piece)
                }  else if (checkType == billNoType) {
                    // The current adapter items are sent together with isBD, so one view model
                    // call serves both modes.
                    viewModel.addOrRemoveScanFinalStowage(
                        ZGBDRequest(
                            finalStowageNo = finalStowageNo,
                            billNoList = adapter.items
                        ), isBD
                    )
                } else {
                    viewModel.addOrRemoveScanFinalStowage(
                        ZGBDRequest(
                            finalStowageNo = finalStowageNo,
                            orderSubNoList = adapter.items
                        ), isBD
                    )
                }
            }
        })
    }

    override fun initNetworkObserver() {
        lifecycleScope.launch {
            // Every result, found or not, plays the OK sound. A missing stowage clears the field
            // and puts focus back on it.
            viewModel.getExitsScanFinalStowageByNoResult.collect {
                // first reports whether the stowage exists. second is the name shown under it.
                isHasFinalStowage = it.first
                if (!isHasFinalStowage) {
                    binding.finalStowageNo.clear()
                    binding.finalStowageNo.getFocused()
                }
                SoundPoolManager.playOk()
                binding.finalStowageLayout.visibility =
                    if (this@ZGBDLHActivity.isHasFinalStowage) View.VISIBLE else View.GONE
                binding.finalStowageName.text = it.second
                updateSubmitUI()
            }
        }

        lifecycleScope.launch {
            viewModel.commonPairResult.collect {
                // Only failures, where first is false, are handled here: the item field is cleared
                // and the message is shown in a confirm dialog.
                if (it.first) return@collect
                binding.tvAdd.clear()
                CommonConfirmDialog.show(this@ZGBDLHActivity, it.second)
            }
        }

        lifecycleScope.launch {
            viewModel.addScanFinalStowageResult.collect {
                // The toast reuses the submit button's current text, so it names the mode that was
                // just finished.
                toast("${binding.tvSubmit.text}完成")
                // With a stowage from the intent, that stowage is checked again and item entry
                // continues. Otherwise focus returns to the stowage field, and isHasFinalStowage
                // keeps its last value.
                if (hasFinalStowageNo) {
                    viewModel.getExitsScanFinalStowageByNo(finalStowageNo)
                    binding.tvAdd.clear()
                    binding.tvAdd.getFocused()
                } else {
                    binding.finalStowageNo.getFocused()
                }
                SoundPoolManager.playOk()
                binding.tvPiece.clear()
                // The layout manager and adapter are set up again in the same way as in init, and
                // then the list is emptied.
                val layoutManager = LinearLayoutManager(this@ZGBDLHActivity, RecyclerView.VERTICAL, false)
                layoutManager.isItemPrefetchEnabled = true
                binding.rvList.layoutManager = layoutManager
                adapter.setEmptyViewLayout(this@ZGBDLHActivity, com.seltavan.baselib.R.layout.layout_empty)
                adapter.isEmptyViewEnable = true
                binding.rvList.adapter = adapter
                adapter.submitList(listOf())
                binding.tvCount.text = "已扫描${orderTitle}号(${adapter.items.size})"
                // With the list now empty, this hides the bar in the two list modes.
                updateSubmitUI()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CommonConfirmDialog.onDestroy()
    }

    override fun onItemDelete(item: String) {
        // A copy is edited and submitted, so the adapter receives a new list rather than having
        // its own items changed in place.
        val list = mutableListOf<String>().apply {
            addAll(adapter.items)
        }
        val index = list.indexOf(item)
        // An item that is not found gives index -1, which fails the range check, so a stale delete
        // does nothing.
        if (index in 0..list.lastIndex) {
            list.removeAt(index)
            adapter.submitList(list)
            binding.tvCount.text = "已扫描${orderTitle}号(${adapter.items.size})"
            updateSubmitUI()
        }
    }
}
