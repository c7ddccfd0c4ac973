/*
 * Lists FinalData rows vertically with a FinalAdapter, reusing the FragmentZpcDsmBinding layout,
 * and passes tray count edits from the rows to the host activity. The adapter exists from
 * construction, so a list given to setDataList before init is held and becomes visible when init
 * sets it on the RecyclerView.
 */
package com.tx.txpda.ui.zpcsm.v2

import com.seltavan.baselib.base.BaseNetWorkFragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tx.txpda.bean.response.FinalData
import com.tx.txpda.databinding.FragmentZpcDsmBinding
import com.tx.txpda.ui.zpcsm.ZPCSMActivity
import com.seltavan.baselib.R
import com.seltavan.baselib.ext.FragmentInflateBindingProperty
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.AndroidEntryPoint

/**
 * The generated Hilt_YSMFragment extends BaseNetWorkFragment, which provides the init and
 * initNetworkObserver hooks.
 */
@AndroidEntryPoint(BaseNetWorkFragment::class)
class YSMFragment : Hilt_YSMFragment(), FinalAdapter.OnItemClickListener {

    companion object {
        const val TAG = "YSMFragment"
    }

    private val binding: FragmentZpcDsmBinding by FragmentInflateBindingProperty(FragmentZpcDsmBinding::class.java)

    /**
     * This fragment is the listener, so every row's count click ends in onItemEditCountClick.
     */
    private val adapter = FinalAdapter(this)

    @SuppressLint("SetTextI18n")
    override fun init(savedInstanceState: Bundle?) {
        LogUtil.info(tag = TAG, msg = "init")
        binding.rvList.also { rv ->
            val context = context
            rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false).apply {
                isItemPrefetchEnabled = true
            }
            // The empty layout is installed only if a context exists at this point.
            if (context != null)
                adapter.setEmptyViewLayout(context, R.layout.layout_empty)
            adapter.isEmptyViewEnable = true
            rv.adapter = adapter
        }
    }

    override fun initNetworkObserver() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        LogUtil.info(tag = TAG, msg = "onCreateView")
        return binding.root
    }

    override fun onItemEditCountClick(billNo: String, trayNo: String, scanFinalStowagePiece: String) {
        activity?.let {
            // Outside a ZPCSMActivity, or once the fragment is detached, the edit goes nowhere.
            if (it is ZPCSMActivity)
                it.updateBatchCount(billNo, trayNo, scanFinalStowagePiece)
        }
    }


    fun setDataList(dataList: List<FinalData>) {
        adapter.submitList(dataList)
    }

}
