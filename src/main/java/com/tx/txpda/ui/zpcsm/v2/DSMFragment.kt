/*
 * Shows FinalData rows in a vertical list through a FinalAdapter and forwards tray count edits
 * from those rows to the host activity. Data arrives only through setDataList. The adapter is
 * built with the fragment rather than in init, so a list submitted before init is kept and appears
 * once init attaches the adapter.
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
 * Hilt generates Hilt_DSMFragment on top of BaseNetWorkFragment, which supplies the init and
 * initNetworkObserver hooks overridden here.
 */
@AndroidEntryPoint(BaseNetWorkFragment::class)
class DSMFragment : Hilt_DSMFragment(), FinalAdapter.OnItemClickListener {

    companion object {
        const val TAG = "DSMFragment"
    }

    private val binding: FragmentZpcDsmBinding by FragmentInflateBindingProperty(FragmentZpcDsmBinding::class.java)

    private val adapter = FinalAdapter(this)

    @SuppressLint("SetTextI18n")
    override fun init(savedInstanceState: Bundle?) {
        LogUtil.info(tag = TAG, msg = "init")
        binding.rvList.also { rv ->
            val context = context
            rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false).apply {
                isItemPrefetchEnabled = true
            }
            // Without a context no empty layout is installed, though the empty view stays enabled.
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
        // The binding delegate inflates the view, so inflater and container go unused.
        return binding.root
    }

    override fun onItemEditCountClick(billNo: String, trayNo: String, scanFinalStowagePiece: String) {
        activity?.let {
            // Edits are dropped when the fragment is detached or its host is not a ZPCSMActivity.
            if (it is ZPCSMActivity)
                it.updateBatchCount(billNo, trayNo, scanFinalStowagePiece)
        }
    }


    fun setDataList(dataList: List<FinalData>) {
        adapter.submitList(dataList)
    }

}
