/*
 * Shows a vertical list of ZPCSMResponse records in a RecyclerView with an empty-state layout. The
 * data comes only from outside through setDataList. onCreateView returns the root of the delegated
 * binding. init attaches a linear layout manager and this fragment's ZGSMAdapter. Because the
 * adapter is lazy, setDataList may be called before init; the list is shown once the adapter is
 * attached.
 */
package com.tx.txpda.ui.zgsm

import com.seltavan.baselib.base.BaseNetWorkFragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.tx.txpda.bean.response.ZPCSMResponse
import com.tx.txpda.databinding.FragmentZpcDsmBinding
import com.seltavan.baselib.base.BaseFragment
import com.seltavan.baselib.ext.FragmentInflateBindingProperty
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.AndroidEntryPoint

/**
 * 待扫码
 *
 */
@AndroidEntryPoint(BaseNetWorkFragment::class)
class DSMFragment : Hilt_DSMFragment() {

    companion object {
        const val TAG = "DSMFragment"
    }

    /**
     * The binding is created through the delegate, and onCreateView and init both read the same
     * instance.
     */
    private val binding by FragmentInflateBindingProperty(FragmentZpcDsmBinding::class.java)

    /**
     * Each fragment builds its own adapter, so no list is shared with the sibling fragment.
     */
    private val adapter by lazy { ZGSMAdapter() }

    @SuppressLint("SetTextI18n")
    override fun init(savedInstanceState: Bundle?) {

        LogUtil.info(TAG, "init")

        binding.rvList.run {
            // The fragment's context, not the view's, is used for the manager and the empty view
            val fragmentContext = this@DSMFragment.context
            val manager = LinearLayoutManager(fragmentContext, LinearLayoutManager.VERTICAL, false)
            manager.isItemPrefetchEnabled = true
            layoutManager = manager
            // If the fragment has no context here, no empty layout is set, although the empty view
            // is still enabled below.
            if (fragmentContext != null) {
                this@DSMFragment.adapter.setEmptyViewLayout(fragmentContext, com.seltavan.baselib.R.layout.layout_empty)
            }
            this@DSMFragment.adapter.isEmptyViewEnable = true
            adapter = this@DSMFragment.adapter
        }
    }

    override fun initNetworkObserver() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LogUtil.info(TAG, "onCreateView")
        return binding.root
    }

    /**
     * Hands the whole list to submitList, which replaces what is shown; an empty list brings up
     * the empty view.
     */
    fun setDataList(dataList: List<ZPCSMResponse>) {
        adapter.submitList(dataList)
    }
}
