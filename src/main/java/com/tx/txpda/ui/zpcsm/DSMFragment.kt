/*
 * Hosts a vertical RecyclerView listing ZPCSMResponse rows through a ZPCSMAdapter that has no tray
 * listener and hides the tray text. init attaches the layout manager, empty view and adapter to
 * the binding's list. Rows arrive only through setDataList, since initNetworkObserver is empty.
 * The adapter shows the empty layout when the submitted list is empty.
 */
package com.tx.txpda.ui.zpcsm

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tx.txpda.bean.response.ZPCSMResponse
import com.tx.txpda.databinding.FragmentZpcDsmBinding
import com.seltavan.baselib.base.BaseNetWorkFragment
import com.seltavan.baselib.ext.FragmentInflateBindingProperty
import com.seltavan.baselib.utils.log.LogUtil

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseNetWorkFragment::class) // 标记 Hilt 注入
class DSMFragment : Hilt_DSMFragment() {
    companion object {
        const val TAG = "DSMFragment"
    }

    private val binding: FragmentZpcDsmBinding by FragmentInflateBindingProperty(FragmentZpcDsmBinding::class.java)

    /**
     * Lazy, so init and setDataList share one instance whichever of them runs first.
     */
    private val adapter by lazy {
        ZPCSMAdapter(
            null, isShowTray = false
        )
    }

    override fun initNetworkObserver() {}

    @SuppressLint("SetTextI18n")
    override fun init(savedInstanceState: Bundle?) {
        LogUtil.info(TAG, "init")
        val rvList = binding.rvList
        val fragmentContext = this.context
        val manager = LinearLayoutManager(fragmentContext, RecyclerView.VERTICAL, false)
        manager.isItemPrefetchEnabled = true
        rvList.layoutManager = manager
        // context is null when the fragment is not attached. In that case no empty layout is set,
        // although isEmptyViewEnable is still switched on below.
        if (fragmentContext != null) {
            adapter.setEmptyViewLayout(fragmentContext, com.seltavan.baselib.R.layout.layout_empty)
        }
        adapter.isEmptyViewEnable = true
        rvList.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LogUtil.info(TAG, "onCreateView")
        return binding.root
    }

    fun setDataList(dataList: List<ZPCSMResponse>) {
        adapter.submitList(dataList)
    }
}
