/*
 * Looks up the detail lines of an allot number, lists them, and lets the user verify a line, reset
 * a line or finish the whole allot. A typed or scanned number goes through searchAllotNo into
 * getData, which asks MenuViewModel for the details. Results come back through the flows collected
 * in initNetworkObserver, which fill the adapter and show or hide the bottom bar. allotNo is the
 * shared state: each reset path empties it, while getData, the reload after a reset and
 * saveAllotIn read it. onResume runs getData again, so the list refreshes when the user comes
 * back, for example from VerifyActivity.
 */
package com.tx.txpda.ui.dbrk

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.tx.txpda.bean.response.DBRKResponse
import com.tx.txpda.databinding.ActivityDbrkBinding
import com.tx.txpda.manager.SoundPoolManager
import com.tx.txpda.ui.BaseScanActivity
import com.tx.txpda.vm.MenuViewModel
import com.tx.txpda.widget.CommonEditTextView
import com.tx.txpda.widget.dialog.CommonBottomDialog
import com.tx.txpda.widget.dialog.CommonConfirmDialog
import com.seltavan.baselib.helper.DoubleClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseScanActivity::class)
class DBRKActivity : Hilt_DBRKActivity(),
    DBRKAdapter.OnItemVerifyClickListener {
    companion object {
        const val TAG = "DBRKActivity"
    }

    /**
     * Time of the last detail request; getData uses it to drop calls made less than 200 ms apart.
     */
    private var lastGetDataTime: Long = 0L

    /**
     * The first access inflates the layout and sets it as the content view, so the first use of
     * binding in init is what puts the screen on display.
     */
    internal val binding: ActivityDbrkBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDbrkBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    internal val viewModel by viewModels<MenuViewModel>()

    /**
     * Allot number that the current list belongs to; when it is empty, getData does nothing and
     * saveAllotIn refuses to open the verify screen.
     */
    internal var allotNo = ""

    /**
     * The activity is passed in as the adapter's listener for verify and reset clicks.
     */
    internal val adapter by lazy {
        DBRKAdapter(this)
    }

    override fun init(savedInstanceState: Bundle?) {
        val rvList = binding.rvList
        val manager = LinearLayoutManager(this)
        manager.isItemPrefetchEnabled = true
        rvList.layoutManager = manager
        adapter.setEmptyViewLayout(this, com.seltavan.baselib.R.layout.layout_empty)
        adapter.isEmptyViewEnable = true
        rvList.adapter = adapter

        binding.allotNo.getFocused()
        binding.allotNo.setOnViewListener(
            object : CommonEditTextView.OnViewListener {
                override fun onScanClick() {
                    goPermissionZxing()
                }

                override fun onSearchClick(content: String) {
                    searchAllotNo(content)
                }
            },
        )

        binding.tvSubmit.setOnClickListener(
            object : DoubleClickListener() {
                override fun onDoubleClick(view: View?) {
                    // This submits the text in the field, not allotNo, so a number that was edited
                    // but not searched is the one that gets finished.
                    binding.allotNo
                        .getText()
                        .takeIf {
                            it.isNotEmpty()
                        }.apply {
                            if (this == null) {
                                binding.allotNo.showContentIsEmpty()
                                // apply is inline, so this return leaves onDoubleClick and no
                                // finish request is sent for an empty field.
                                return
                            }
                            viewModel.pdaFinishAllot(this)
                        }
                }
            },
        )
    }

    override fun initNetworkObserver() {
        lifecycleScope.launch {
            // An empty result clears all screen state, including allotNo, so the next onResume
            // will not request the data again.
            viewModel.getAllotDetailInfoByAllotNoResult
                .collect { datas ->
                    datas
                        .takeIf {
                            it.isNotEmpty()
                        }.apply {
                            if (this == null) {
                                allotNo = ""
                                adapter.submitList(emptyList())
                                binding.bottomLayout.visibility = View.GONE
                                binding.allotNo.clear()
                                binding.allotNo.getFocused()
                                CommonConfirmDialog.show(
                                    this@DBRKActivity,
                                    "暂无数据",
                                )
                            } else {
                                SoundPoolManager.playOk()
                                binding.bottomLayout.visibility = View.VISIBLE
                                adapter.submitList(this)
                            }
                        }
                }
        }

        lifecycleScope.launch {
            viewModel.lightTouchInvertedCabinetResult
                .collect { result ->
                    if (result.first) {
                        toast("一键倒柜成功")
                        // After a successful reset, the list is reloaded directly, which skips the
                        // empty check and the 200 ms throttle in getData.
                        viewModel.getAllotDetailInfoByAllotNo(allotNo)
                        return@collect
                    }
                    CommonConfirmDialog.show(
                        this@DBRKActivity,
                        result.second,
                    )
                }
        }

        lifecycleScope.launch {
            // Every emission is treated as success, and the screen goes back to its empty starting
            // state.
            viewModel.pdaFinishAllotResult
                .collect {
                    SoundPoolManager.playOk()
                    allotNo = ""
                    binding.bottomLayout.visibility = View.GONE
                    binding.allotNo.clear()
                    binding.allotNo.getFocused()
                    adapter.submitList(emptyList())
                }
        }

        lifecycleScope.launch {
            viewModel.commonPairResult
                .collect { result ->
                    if (result.first) return@collect
                    // 失败则恢复到初始状态
                    allotNo = ""
                    binding.allotNo.clear()
                    binding.allotNo.getFocused()
                    adapter.submitList(emptyList())
                    CommonConfirmDialog.show(
                        this@DBRKActivity,
                        result.second,
                    )
                }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base class teardown so the two dialog helpers can do their own cleanup.
        CommonBottomDialog.onDestroy()
        CommonConfirmDialog.onDestroy()
    }

    override fun handleContentResult(
        type: Int,
        content: String,
    ) {
        // Scanner results take the same search path as the search button, and type is ignored.
        searchAllotNo(content)
    }

    override fun onResetClick(item: DBRKResponse) {
        // Only the line's allotDetailNo is sent; the outcome comes back through
        // lightTouchInvertedCabinetResult.
        viewModel.lightTouchInvertedCabinet(item.allotDetailNo)
    }

    override fun onResume() {
        super.onResume()
        getData()
    }

    private fun getData() {
        if (allotNo.isEmpty()) return
        // Throttle example: a search at t=1000 ms sends a request, onResume at t=1150 is dropped,
        // and a call at t=1250 sends another.
        if (System.currentTimeMillis() - lastGetDataTime < 200L) return
        lastGetDataTime = System.currentTimeMillis()
        viewModel.getAllotDetailInfoByAllotNo(allotNo)
    }

    private fun searchAllotNo(content: String) {
        allotNo = content
        // Writing the number back into the field keeps the field in step with allotNo when the
        // number came from the scanner.
        binding.allotNo.setText(allotNo)
        getData()
    }

    override fun onVerifyClick(item: DBRKResponse) {
        saveAllotIn(item)
    }

    fun saveAllotIn(item: DBRKResponse) {
        // toast returns Unit, so this line shows the message and returns in one step.
        if (allotNo.isEmpty()) return toast("请输入/扫描调拨单号")

        startActivity(
            Intent(this, VerifyActivity::class.java).apply {
                // The item travels as an extra, so DBRKResponse must be Parcelable or Serializable
                // for this putExtra overload to apply.
                putExtra("DBRKResponseKey", item)
            },
        )
    }
}
