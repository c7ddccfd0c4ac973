/*
 * Shows a vertical list of ScanBindResponse rows, using a ScanBindAdapter created with false. init
 * attaches a linear layout manager, an empty-state layout and the adapter to the RecyclerView, and
 * setDataList later pushes data into that same adapter. Because the adapter is lazy, a list
 * submitted before init still lands in the instance that init attaches.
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
class DSMFragment : Hilt_DSMFragment() {
    private val binding : FragmentZpcDsmBinding by FragmentInflateBindingProperty(FragmentZpcDsmBinding::class.java)

    /**
     * Lazy, so init and setDataList always work on one shared adapter instance.
     */
    private val adapter by lazy { ScanBindAdapter(false) }

    companion object{
        const val TAG = "DSMFragment"
    }

    @SuppressLint("SetTextI18n")
    override fun init(savedInstanceState: Bundle?) {
        LogUtil.info(TAG,"init")
        binding.rvList.run {
            // The fragment's context and adapter, not the RecyclerView's own
            val fragmentContext = this@DSMFragment.context
            val mAdapter: BaseQuickAdapter<*, *>? = this@DSMFragment.adapter
            val manager = LinearLayoutManager(fragmentContext, RecyclerView.VERTICAL, false)
            // Lets the layout manager prefetch rows that are about to scroll into view.
            manager.isItemPrefetchEnabled = true
            layoutManager = manager
            // context is null while the fragment is detached; the empty layout is then skipped,
            // but the empty-view flag below is still turned on.
            if (fragmentContext != null) {
                mAdapter?.setEmptyViewLayout(fragmentContext, com.seltavan.baselib.R.layout.layout_empty)
            }
            mAdapter?.isEmptyViewEnable = true
            adapter = mAdapter
        }

    }

    override fun initNetworkObserver() {}
    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?, savedInstanceState: Bundle?): View {
        LogUtil.info(TAG,"onCreateView")
        return binding.root
    }

    fun setDataList(dataList: List<ScanBindResponse>){
        // Hands the new list to the adapter; an empty list shows the empty layout if init was able
        // to set one.
        adapter.submitList(dataList)
    }
}
