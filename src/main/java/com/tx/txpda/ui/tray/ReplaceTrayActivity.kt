/*
 * Replaces a tray on a bill: the user types or scans a bill number, an old tray number, a new tray
 * number and an optional goods area, then submits them to MenuViewModel.replaceTray. Scans and
 * search clicks pass through handleContentResult, which fills the matching field and moves focus
 * to the next one. A bill number also starts a lookup of that bill's trays, shown in a list whose
 * rows fill the old tray and goods area when clicked. Results come back through three flows
 * collected in initNetworkObserver, and a success clears every field and refocuses the bill
 * number.
 */
package com.tx.txpda.ui.tray

import com.tx.txpda.ui.BaseScanActivity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tx.txpda.R
import com.tx.txpda.bean.response.TrayResponse
import com.tx.txpda.databinding.ActivityReplaceTrayBinding
import com.tx.txpda.vm.MenuViewModel
import com.tx.txpda.widget.CommonEditTextView
import com.tx.txpda.widget.dialog.CommonConfirmDialog
import com.seltavan.baselib.ext.ShowType
import com.seltavan.baselib.ext.setDrawable
import com.seltavan.baselib.helper.DoubleClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Hilt generates Hilt_ReplaceTrayActivity, which extends BaseScanActivity, so this class inherits
 * the scan hooks it overrides below.
 */
@AndroidEntryPoint(BaseScanActivity::class)
class ReplaceTrayActivity : Hilt_ReplaceTrayActivity(), ReplaceTrayAdapter.OnItemClickListener {
    companion object {
        const val TAG = "ReplaceTrayActivity"
        /**
         * These three codes go to goPermissionZxing and come back through handleContentResult,
         * which uses them to pick the field a scan fills.
         */
        const val billNoType = 0
        const val oldTrayNoType = 1
        const val trayNoType = 2
        /**
         * A bill number of exactly this length is cut to its first 15 characters by
         * setBillNoContent.
         */
        private const val billNoLength = 19
    }


    /**
     * Holds 0 or 1, set only by the two type labels, and is sent unchanged as "trayType" with
     * every submit.
     */
    private var trayType = 0
    /**
     * The first access inflates the layout and also calls setContentView, so the content view is
     * set the first time binding is touched.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityReplaceTrayBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private val viewModel: MenuViewModel by viewModels()
    /**
     * The adapter gets this activity as its listener, so a row click lands in onItemClick.
     */
    internal val adapter = ReplaceTrayAdapter(this)

    override fun init(savedInstanceState: Bundle?) {
        binding.rvList.apply {
            layoutManager = LinearLayoutManager(this@ReplaceTrayActivity, RecyclerView.VERTICAL, false).apply {
                isItemPrefetchEnabled = true
            }
            this@ReplaceTrayActivity.adapter.setEmptyViewLayout(
                this@ReplaceTrayActivity, com.seltavan.baselib.R.layout.layout_empty
            )
            this@ReplaceTrayActivity.adapter.isEmptyViewEnable = true
            // Inside apply, the bare name adapter means the RecyclerView property, so the activity
            // field must be qualified.
            adapter = this@ReplaceTrayActivity.adapter
        }

        binding.billNo.apply {
            getFocused()
            setOnViewListener(object : CommonEditTextView.OnViewListener {
                override fun onSearchClick(content: String) {
                    handleContentResult(billNoType, content)
                }

                // While typing, the text is only replaced when it reaches the full bill length;
                // isSetText false leaves shorter input alone.
                override fun onContentChange(s: String) {
                    setBillNoContent(s, false)
                }

                override fun onScanClick() {
                    goPermissionZxing(billNoType)
                }
            })
        }

        binding.oldTrayNo.setOnViewListener(object : CommonEditTextView.OnViewListener {
            override fun onSearchClick(content: String) {
                handleContentResult(oldTrayNoType, content)
            }

            override fun onScanClick() {
                goPermissionZxing(oldTrayNoType)
            }
        })
        binding.trayNo.setOnViewListener(object : CommonEditTextView.OnViewListener {
            override fun onSearchClick(content: String) {
                handleContentResult(trayNoType, content)
            }

            override fun onScanClick() {
                goPermissionZxing(trayNoType)
            }
        })
        binding.tvTrayType.setOnClickListener {
            trayType = 0
            setRadioCheck()
        }
        binding.tvType.setOnClickListener {
            trayType = 1
            setRadioCheck()
        }
        binding.tvSubmit.setOnClickListener(object : DoubleClickListener() {
            override fun onDoubleClick(view: View?) {
                submitData()
            }
        })
    }

    private fun setRadioCheck() {
        if (trayType == 0) {
            binding.tvTrayType.setDrawable(ShowType.LEFT, R.drawable.radio_button_selecte)
            binding.tvType.setDrawable(ShowType.LEFT, R.drawable.radio_button_un_selecte)
        } else {
            binding.tvTrayType.setDrawable(ShowType.LEFT, R.drawable.radio_button_un_selecte)
            binding.tvType.setDrawable(ShowType.LEFT, R.drawable.radio_button_selecte)
        }
    }

    private fun submitData() {
        // The fields are checked in order and the method returns at the first empty one, so only
        // that field shows the empty hint and nothing is sent.
        val billNo = binding.billNo.text.ifEmpty {
            binding.billNo.showContentIsEmpty()
            return
        }
        val oldTrayNo = binding.oldTrayNo.text.ifEmpty {
            binding.oldTrayNo.showContentIsEmpty()
            return
        }
        val trayNo = binding.trayNo.text.ifEmpty {
            binding.trayNo.showContentIsEmpty()
            return
        }
        // The goods area is optional: when it is empty, the request is sent without a "goodsArea"
        // key and the method returns early.
        val goodsArea = binding.goodsArea.text.let { goodsArea ->
            if (goodsArea.isEmpty()) {
                viewModel.replaceTray(
                    hashMapOf<String, Any>(
                        "billNo" to billNo,
                        "oldTrayNo" to oldTrayNo,
                        "trayNo" to trayNo,
                        "trayType" to trayType,
                    )
                )
                return
            }
            goodsArea
        }
        viewModel.replaceTray(
            hashMapOf<String, Any>(
                "billNo" to billNo,
                "oldTrayNo" to oldTrayNo,
                "trayNo" to trayNo,
                "trayType" to trayType,
                "goodsArea" to goodsArea,
            )
        )
    }

    override fun handleContentResult(type: Int, content: String) {
        when (type) {
            billNoType -> {
                // A 19-character scan becomes its first 15 characters here, and the lookup below
                // reads the field text, so it queries the shortened value.
                setBillNoContent(content, true)
                binding.oldTrayNo.getFocused()
                viewModel.getTrayListByBillNo(binding.billNo.text)
            }

            oldTrayNoType -> {
                binding.oldTrayNo.text = content
                binding.trayNo.getFocused()
            }

            trayNoType -> {
                binding.trayNo.text = content
                binding.goodsArea.getFocused()
            }
        }
    }

    override fun initNetworkObserver() {
        lifecycleScope.launch {
            viewModel.replaceTrayResult.collect {
                toast("换托成功")
                clear()
            }
        }
        lifecycleScope.launch {
            viewModel.getTrayListByBillNoResult.collect {
                // The history section is hidden whenever the returned list is empty.
                binding.historyLayout.isGone = it.isEmpty()
                adapter.submitList(it)
            }
        }
        lifecycleScope.launch {
            viewModel.commonPairResult.collect {
                // A pair whose first value is true is ignored; otherwise the fields are cleared
                // and the second value is shown in a confirm dialog.
                if (it.first) return@collect
                clear()
                CommonConfirmDialog.show(this@ReplaceTrayActivity, it.second)
            }
        }
    }

    private fun setBillNoContent(content: String, isSetText: Boolean) {
        if (content.length == billNoLength) {
            // The range 0..14 is inclusive, so a 19-character value keeps indices 0 through 14,
            // which is 15 characters.
            binding.billNo.text = content.substring(0..14)
        } else if (isSetText) {
            binding.billNo.text = (content)
        }
    }

     /**
      * Empties all four inputs and returns focus to the bill number, ready for the next
      * replacement.
      */
     internal fun clear() {
        binding.billNo.clear()
        binding.oldTrayNo.clear()
        binding.trayNo.clear()
        binding.goodsArea.clear()
        binding.billNo.getFocused()
    }

    override fun onDestroy() {
        super.onDestroy()
        // CommonConfirmDialog is used through static calls, so its onDestroy is called here when
        // the activity is destroyed.
        CommonConfirmDialog.onDestroy()
    }

    /**
     * Fills only the old tray and the goods area from the chosen row, leaving the new tray number
     * and the focus as they are.
     */
    override fun onItemClick(item: TrayResponse) {
        binding.oldTrayNo.text = item.trayNo
        binding.goodsArea.text = item.goodsArea
        toast("已填充托盘【${item.trayNo}】，货区【${item.goodsArea}】")
    }

}
