/*
 * Shows a paged list of today's overview records for the type pair passed in the fragment
 * arguments, and offers a button that opens the matching scanning or checking screen. getData
 * records whether the request is a refresh or a load-more in shared flags and then asks
 * MenuViewModel for one page. The collector in initNetworkObserver reads those flags to decide
 * whether to replace the list or append to it, moves the page counter, and clears the in-flight
 * flag. Tapping a row opens the order query screen for that row's billNo.
 */
package com.tx.txpda.ui.main.fragment

import com.seltavan.baselib.base.BaseNetWorkFragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tx.txpda.databinding.FragmentViewDetailsBinding
import com.tx.txpda.ui.TBSMActivity
import com.tx.txpda.ui.main.fragment.adapter.ViewDetailsAdapter
import com.tx.txpda.ui.operation.OperationActivity
import com.tx.txpda.ui.order.OrderQueryActivity
import com.tx.txpda.ui.qrst.QSRTActivity
import com.tx.txpda.ui.scan.ScanBindActivity
import com.tx.txpda.vm.MenuViewModel
import com.tx.txpda.widget.MSmartRefreshLayout
import com.tx.txpda.widget.dialog.CommonDialog
import com.seltavan.baselib.ext.FragmentInflateBindingProperty
import com.seltavan.baselib.ext.getDp
import com.seltavan.baselib.utils.decoration.Decoration
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * 查看明细
 */
@AndroidEntryPoint(BaseNetWorkFragment::class)
class ViewDetailsFragment : Hilt_ViewDetailsFragment() {


    companion object {
        const val TAG = "ViewDetailsFragment"
        /**
         * Bundle keys read in initData; a missing key yields 0 through Bundle.getInt.
         */
        const val overviewTypeKey = "overviewTypeKey"
        const val overviewListTypeKey = "overviewListTypeKey"
    }

    /**
     * Zero or non-zero picks which pair of submit targets applies; it is also sent with every list
     * request.
     */
    private var overviewType = 0

    private var overviewListType = 0

    private val binding by FragmentInflateBindingProperty(FragmentViewDetailsBinding::class.java)

   private val viewModel by viewModels<MenuViewModel>()

    private val adapter = ViewDetailsAdapter()

    private var isRefresh = true
    /**
     * Last page loaded so far. Only the collector changes it: a refresh resets it to 1, and a
     * non-empty load-more adds one. For example, page 1 plus a load-more that returns items makes
     * page 2, while an empty result leaves it at 1.
     */
    private var page = 1
    /**
     * An index of 1 means refresh and any other index means load-more. While a request is
     * outstanding, further calls return at once, because isGetData is cleared only when a result
     * is collected.
     */
    fun getData(index: Int = 1) {
        if (isGetData) {
            return
        }
        isGetData = true
        isRefresh = index == 1
        isLoadMore = index != 1
        viewModel.todayOverviewList(overviewType, overviewListType, index)
    }


    override fun init(savedInstanceState: Bundle?) {

        // Sets up a vertical list with a 10dp top spacing and the shared empty layout, then
        // attaches the adapter.
        binding.rvList.run {
            val context = this@ViewDetailsFragment.context
            val adapter = this@ViewDetailsFragment.adapter
            val decoration = Decoration.decoration(top = getDp(10))
            val layoutResId = com.seltavan.baselib.R.layout.layout_empty
            val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            layoutManager.isItemPrefetchEnabled = true
            setLayoutManager(layoutManager)
            // The empty layout needs a context, so it is skipped when the fragment is not
            // attached.
            context?.let {
                adapter.setEmptyViewLayout(
                    it,
                    layoutResId
                )
            }
            adapter.isEmptyViewEnable = true
            decoration?.let { addItemDecoration(it) }
            setAdapter(adapter)
        }

        binding.refreshLayout.setOnRefreshListener(object : MSmartRefreshLayout.OnMRefreshListener {
            override fun onRefresh() {
                getData()
            }
        })
        binding.refreshLayout.setOnLoadListener(object : MSmartRefreshLayout.OnMLoadListener {
            override fun onLoad() {
                getData(page + 1)
            }
        })
        // A null billNo is passed on as an empty string.
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.items[position]
            val intent = Intent(context, OrderQueryActivity::class.java)
            intent.putExtra("billNoKey", data.billNo ?: "")
            startActivity(intent)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // A null arguments bundle keeps the defaults of 0.
        overviewType = arguments?.getInt(overviewTypeKey) ?: overviewType
        overviewListType = arguments?.getInt(overviewListTypeKey) ?: overviewListType

        getData()
        LogUtil.info(TAG, "initData: overviewType=" + overviewType + ", overviewListType=" + overviewListType)

        // Each of the four type combinations sets its own button label and target activity.
        if (overviewType == 0) {
            if (overviewListType == 0) {
                binding.tvSubmit.text="去上托"
                binding.tvSubmit.setOnClickListener{
                    startActivity(Intent(context,QSRTActivity::class.java))
                }
            } else {
                binding.tvSubmit.text="去查货"
                binding.tvSubmit.setOnClickListener{
                    startActivity(Intent(context,OperationActivity::class.java))
                }
            }
        } else {
            if (overviewListType == 0) {
                binding.tvSubmit.text="去贴标扫描"
                binding.tvSubmit.setOnClickListener{
                    startActivity(Intent(context,TBSMActivity::class.java))
                }
            } else {
                binding.tvSubmit.text="去快递扫描绑定"
                binding.tvSubmit.setOnClickListener{
                    startActivity(Intent(context,ScanBindActivity::class.java))
                }
            }
        }

    }

    private var isGetData = false
    private var isLoadMore = false

    override fun initNetworkObserver() {

        // The collector runs inside lifecycleScope, so it stops when the fragment is destroyed.
        lifecycleScope.launch {
            viewModel.todayOverviewListResult.collect {
                isGetData = false
                // A refresh replaces the whole list, even with an empty result, which then shows
                // the empty layout.
                if (isRefresh) {
                    page = 1
                    isRefresh = false
                    isLoadMore = false
                    binding.refreshLayout.finishRefresh()
                    adapter.submitList(it)
                } else if (isLoadMore) {
                    isRefresh = false
                    isLoadMore = false
                    // An empty page ends paging: the footer is marked as having no more data, and
                    // page is not advanced.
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

    /**
     * The binding delegate inflates the layout, so this only returns its root view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LogUtil.info(TAG, "onCreateView")
        return binding.root
    }


    override fun onDetach() {
        super.onDetach()
        CommonDialog.onDestroy()
    }

}
