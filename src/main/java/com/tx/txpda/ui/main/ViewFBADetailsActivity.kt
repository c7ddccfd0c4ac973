/*
 * Shows a paged list of FBA exception entries with pull-to-refresh and load-more. init builds the
 * list and its listeners, then requests page 1 through getData. initNetworkObserver collects each
 * result and either replaces the list or appends to it. The isGetData, isRefresh and isLoadMore
 * flags are shared by both paths: they let only one request run at a time and tell the collector
 * how to handle each result. Tapping an entry opens OrderQueryActivity for that entry's bill
 * number.
 */
package com.tx.txpda.ui.main

import com.seltavan.baselib.base.BaseNetWorkActivity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tx.txpda.databinding.ActivityViewFbaDetailsBinding
import com.tx.txpda.ui.main.fragment.adapter.ViewDetailsAdapter
import com.tx.txpda.ui.order.OrderQueryActivity
import com.tx.txpda.vm.MenuViewModel
import com.tx.txpda.widget.MSmartRefreshLayout
import com.seltavan.baselib.ext.dp
import com.seltavan.baselib.utils.decoration.Decoration
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint(BaseNetWorkActivity::class)
class ViewFBADetailsActivity : Hilt_ViewFBADetailsActivity() {
    /**
     * The first access also calls setContentView, so the binding use in init installs the layout.
     */
    val binding: ActivityViewFbaDetailsBinding by lazy(mode = LazyThreadSafetyMode.NONE) {
        ActivityViewFbaDetailsBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    private val viewModel by viewModels<MenuViewModel>()

    val adapter = ViewDetailsAdapter()

    var isRefresh = true
    var page = 1
    var isGetData = false
    var isLoadMore = false

    /**
     * Index 1 means a refresh and any other index means load-more. A call made while a request is
     * still pending is dropped.
     */
    fun getData(index: Int = 1) {
        if (isGetData) return
        isGetData = true
        this.isRefresh = index == 1
        this.isLoadMore = index != 1
        viewModel.todayOverviewList(1, 2, index)
    }

    override fun init(savedInstanceState: Bundle?) {
        // The count passed under valueKey is shown in the title, and 0 is shown when it is absent.
        binding.commonTitle.setTitle("FBA异常(${intent.getIntExtra(valueKey, 0)})")

        val rvList = binding.rvList
        val adapter = adapter
        val itemDecoration = Decoration.decoration(0, 10.dp, 0, 0)

        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        layoutManager.isItemPrefetchEnabled = true

        rvList.layoutManager = layoutManager
        adapter?.setEmptyViewLayout(this, com.seltavan.baselib.R.layout.layout_empty)
        adapter?.isEmptyViewEnable = true
        itemDecoration?.let {
            rvList.addItemDecoration(it)
        }
        rvList.adapter = adapter
        binding.refreshLayout.setOnRefreshListener(object : MSmartRefreshLayout.OnMRefreshListener {
            override fun onRefresh() {
                getData()
            }
        })

        binding.refreshLayout.setOnLoadListener(object : MSmartRefreshLayout.OnMLoadListener {
            override fun onLoad() {
                // page grows only after a non-empty result, so asking for page 3 and getting
                // nothing leaves page at 2.
                getData(page + 1)
            }
        })

        this.adapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(this, OrderQueryActivity::class.java)
            // A null billNo is sent as an empty string.
            val billNo = this.adapter.items[position].billNo
            intent.putExtra(
                "billNoKey",
                billNo ?: ""
            )
            startActivity(intent)
        }
        getData()
    }


    override fun initNetworkObserver() {
        lifecycleScope.launch {
            viewModel.todayOverviewListResult.collect {
                // The flag is cleared before anything else, so the next getData call is accepted.
                isGetData = false
                if (isRefresh) {
                    page = 1
                    isRefresh = false
                    isLoadMore = false
                    binding.refreshLayout.finishRefresh()
                    adapter.submitList(it)
                } else if (isLoadMore) {
                    isRefresh = false
                    isLoadMore = false
                    // An empty load-more result marks the end of the data instead of advancing the
                    // page.
                    if (it.isEmpty()) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        page++
                        binding.refreshLayout.finishLoadMore()
                        adapter.addAll(it)
                    }
                }
            }
        }
    }

    companion object {
        const val TAG = "ViewFBADetailsActivity"
        const val valueKey = "valueKey"
    }
}
