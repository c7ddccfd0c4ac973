/*
 * Looks up a waybill number and shows its details, its tray list and two tabs: status nodes and
 * operation records. The number can be typed, scanned or passed in the intent. searchBillNo starts
 * two view-model requests, and initNetworkObserver collects three result flows. Those collectors
 * fill the details, copy the node and record lists into local mutable lists and redraw through
 * onPageSelected. The selected tab exists only as which RecyclerView is visible, and every redraw
 * submits a fresh copy of the chosen list. The first access to binding also sets the content view,
 * so nothing should read a view before binding is touched.
 */
package com.tx.txpda.ui.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tx.txpda.R
import com.tx.txpda.bean.response.OrderNode
import com.tx.txpda.bean.response.OrderRecodeResponse
import com.tx.txpda.databinding.ActivityShcxBinding
import com.tx.txpda.manager.SoundPoolManager
import com.tx.txpda.ui.BaseScanActivity
import com.tx.txpda.utils.ext.color
import com.tx.txpda.vm.MenuViewModel
import com.tx.txpda.widget.CommonEditTextView
import com.tx.txpda.widget.V3TabLayout
import com.tx.txpda.widget.dialog.CommonConfirmDialog
import com.seltavan.baselib.ext.dp
import com.seltavan.baselib.utils.decoration.Decoration
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch

/**
 * @describe：运单查询
 */
@AndroidEntryPoint(BaseScanActivity::class)
class OrderQueryActivity : Hilt_OrderQueryActivity(), V3TabLayout.OnPageChangeListener {
    // Inflated through the binding's static inflate method and set as the content view
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        // inflate is static, so invoke gets a null receiver, and the result is cast to the binding
        // type.
        val inflated = ActivityShcxBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityShcxBinding
        // Runs inside the lazy initializer, so the layout is attached exactly once, on the first
        // use of binding; NONE mode means no locking, so only the main thread should reach it.
        setContentView(inflated.root)
        inflated
    }

    private val viewModel by viewModels<MenuViewModel>()

    private val adapter by lazy { OrderQueryAdapter() }
    private val recodeAdapter by lazy { OrderRecodeAdapter() }
    private val stateAdapter by lazy { OrderQueryStateAdapter() }
    /**
     * Both lists are owned here and survive between results, because each tab switch re-reads
     * them; each result replaces their contents wholesale with clear plus addAll.
     */
    private val orderNodeList = mutableListOf<OrderNode>()
    private val orderRecodeList = mutableListOf<OrderRecodeResponse>()

    companion object {
        const val TAG = "OrderQueryActivity"
        const val billNoKey = "billNoKey"
    }

    /**
     * Treats delivered content exactly like a search click, after echoing it into the input field.
     */
    override fun handleContentResult(type: Int, content: String) {
        binding.billNo.setText(content)
        searchBillNo(content)
    }

    override fun init(savedInstanceState: Bundle?) {
        val emptyLayout = com.seltavan.baselib.R.layout.layout_empty

        binding.rvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false).apply {
            isItemPrefetchEnabled = true
        }
        adapter.setEmptyViewLayout(this, emptyLayout)
        adapter.isEmptyViewEnable = true
        binding.rvList.adapter = adapter

        // Only the record list gets this spacing, and only if the factory returns a non-null
        // decoration.
        val decoration = Decoration.decoration(0, 5.dp, 0, 0)
        binding.rvRecodeList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false).apply {
            isItemPrefetchEnabled = true
        }
        recodeAdapter.setEmptyViewLayout(this, emptyLayout)
        recodeAdapter.isEmptyViewEnable = true
        if (decoration != null) {
            binding.rvRecodeList.addItemDecoration(decoration)
        }
        binding.rvRecodeList.adapter = recodeAdapter

        binding.rvStateList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false).apply {
            isItemPrefetchEnabled = true
        }
        stateAdapter.setEmptyViewLayout(this, emptyLayout)
        stateAdapter.isEmptyViewEnable = true
        binding.rvStateList.adapter = stateAdapter

        binding.billNo.getFocused()
        binding.billNo.setOnViewListener(object : CommonEditTextView.OnViewListener {
            override fun onScanClick() {
                goPermissionZxing()
            }

            override fun onSearchClick(content: String) {
                searchBillNo(content)
            }
        })

        // hasExtra alone is not enough, since getStringExtra can still return null for a
        // non-string value; let skips that case.
        if (intent.hasExtra(billNoKey)) {
            intent.getStringExtra(billNoKey)?.let {
                binding.billNo.setText(it)
                searchBillNo(it)
            }
        }
        // The two labels act as tabs by calling onPageSelected with 0 or 1 directly.
        binding.tvState.setOnClickListener { onPageSelected(0) }
        binding.tvRecode.setOnClickListener { onPageSelected(1) }
    }

    /**
     * 搜索
     *
     * @param content
     */
    private fun searchBillNo(content: String) {
        // The two requests are independent, and their results arrive on separate flows in no fixed
        // order.
        viewModel.getOrder(content)
        viewModel.getOperationRecord(content)
    }

    override fun initNetworkObserver() {
        lifecycleScope.launch {
            viewModel.getOrderResult.collect {
                // A null order hides the detail block and clears and refocuses the input, so it is
                // ready for the next number.
                if (null == it) {
                    binding.billNoLayout.visibility = View.GONE
                    binding.billNo.clear()
                    binding.billNo.getFocused()
                    return@collect
                }
                SoundPoolManager.playOk()
                binding.billNoLayout.visibility = View.VISIBLE
                binding.billNo.clear()
                binding.billNo.getFocused()
                binding.stowageNo.setText(it.stowageNo)
                binding.salesmanName.setText(it.salesmanName)
                binding.fbaNo.setText(it.fbaNo.orEmpty())
                binding.finalStowageNo.setText(it.finalStowageNo)
                binding.productName.setText(it.productName.orEmpty())
                binding.piece.setText(it.piece.orEmpty())
                binding.status.setText(it.status)
                binding.customerBillNo.setText(it.customerBillNo)
                // The tray list goes straight to the adapter, while the node list is kept for
                // onPageSelected.
                adapter.submitList(it.trayDetailList)
                orderNodeList.clear()
                orderNodeList.addAll(it.orderNodeList)
                // Every order result jumps back to the status tab, even if the records tab was
                // showing.
                onPageSelected(0)
            }
        }
        lifecycleScope.launch {
            viewModel.getOperationRecordResult.collect {
                orderRecodeList.clear()
                orderRecodeList.addAll(it)
                // The records result also selects tab 0, so whichever of the two results arrives
                // last, the status tab ends up shown.
                onPageSelected(0)
            }
        }

        lifecycleScope.launch {
            viewModel.commonPairResult.collect {
                // A pair whose first value is true is ignored; only false shows the dialog with
                // the second value as its text, after resetting the input and hiding the details.
                if (it.first) return@collect
                binding.billNo.clear()
                binding.billNo.getFocused()
                binding.billNoLayout.visibility = View.GONE
                CommonConfirmDialog.show(this@OrderQueryActivity, it.second)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CommonConfirmDialog.onDestroy()
    }

    override fun onPageSelected(position: Int) {
        LogUtil.info(TAG, "onPageSelected: position=${position}")
        // Any position other than 0, not just 1, shows the records tab.
        when (position) {
            0 -> {
                binding.rvRecodeList.visibility = View.GONE
                binding.rvStateList.visibility = View.VISIBLE
                setTextStyle(binding.tvState, true)
                setTextStyle(binding.tvRecode, false)
                // toList passes a snapshot, so a later clear or addAll on the field cannot change
                // the list the adapter holds.
                stateAdapter.submitList(orderNodeList.toList())
            }

            else -> {
                binding.rvRecodeList.visibility = View.VISIBLE
                binding.rvStateList.visibility = View.GONE
                setTextStyle(binding.tvRecode, true)
                setTextStyle(binding.tvState, false)
                recodeAdapter.submitList(orderRecodeList.toList())
            }
        }
    }

    private fun setTextStyle(
        textview: TextView,
        isSelect: Boolean
    ) {
        // The selected label gets appColor and the other gets textContentColor; color() turns the
        // resource id into the value setTextColor uses.
        textview.setTextColor(
            (
                if (isSelect) R.color.appColor
                else R.color.textContentColor
            ).color()
        )
    }

}
