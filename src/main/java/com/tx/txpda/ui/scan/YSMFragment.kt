/*
 * Shows a vertical list of ScanBindResponse rows in the same layout as DSMFragment, but with a
 * ScanBindAdapter created with true. init attaches a linear layout manager, an empty-state layout
 * and the adapter, and setDataList pushes data into that adapter. The lazy adapter means data
 * submitted before init reaches the instance that init later attaches.
 */
package com.tx.txpda.ui.scan

import com.seltavan.baselib.base.BaseNetWorkFragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tx.txpda.bean.response.ScanBindResponse
import com.tx.txpda.databinding.FragmentZpcDsmBinding
import com.tx.txpda.ui.scan.adapter.ScanBindAdapter
import com.seltavan.baselib.ext.FragmentInflateBindingProperty
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseNetWorkFragment::class)
class YSMFragment : Hilt_YSMFragment() {
    private val binding : FragmentZpcDsmBinding by FragmentInflateBindingProperty(FragmentZpcDsmBinding::class.java)

    /**
     * Lazy, so init and setDataList always share one adapter instance.
     */
    private val adapter by lazy { ScanBindAdapter(true) }
    companion object{
        const val TAG = "YSMFragment"
    }

    @SuppressLint("SetTextI18n")
    override fun init(savedInstanceState: Bundle?) {
        LogUtil.info(TAG,"init")
        binding.rvList.run {
            // The fragment's context and adapter, not the RecyclerView's own
            val fragmentContext = this@YSMFragment.context
            val mAdapter: BaseQuickAdapter<*, *>? = this@YSMFragment.adapter
            val manager = LinearLayoutManager(fragmentContext, RecyclerView.VERTICAL, false)
            // Lets the layout manager prefetch rows that are about to scroll into view.
            manager.isItemPrefetchEnabled = true
            layoutManager = manager
            // context is null while the fragment is detached; the empty layout is then skipped,
            // but the empty-view flag is still turned on.
            if (fragmentContext != null) {
                mAdapter?.setEmptyViewLayout(fragmentContext, com.seltavan.baselib.R.layout.layout_empty)
            }
            mAdapter?.isEmptyViewEnable = true
            adapter = mAdapter
        }

    }
    fun setDataList(dataList: List<ScanBindResponse>){
        // Hands the new list to the adapter; an empty list shows the empty layout if init was able
        // to set one.
        adapter.submitList(dataList)
    }

    override fun initNetworkObserver() {}
    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?, savedInstanceState: Bundle?): View {
        LogUtil.info(TAG,"onCreateView")
        return binding.root
    }
}
