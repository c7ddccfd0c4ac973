/*
 * Builds the same screen as DSMFragment, reusing the FragmentZpcDsmBinding layout. It shows
 * ZPCSMResponse rows in a vertical list through a ZPCSMAdapter with the tray text hidden and no
 * tray listener. Nothing is fetched here, because initNetworkObserver is empty. Each setDataList
 * call hands a whole new list to the adapter.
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
class YSMFragment : Hilt_YSMFragment() {
    companion object {
        const val TAG = "YSMFragment"
    }

    private val binding: FragmentZpcDsmBinding by FragmentInflateBindingProperty(FragmentZpcDsmBinding::class.java)

    /**
     * Created on first use by either init or setDataList, so both reach the same adapter.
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
        // The empty layout needs a Context and is skipped while detached. isEmptyViewEnable is
        // still set, so the empty view is shown only once a layout exists.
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
