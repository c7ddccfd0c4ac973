/*
 * Follows DSMFragment line for line, differing only in TAG, and uses the same
 * FragmentZpcDsmBinding layout. It shows AllotResponse rows through its own AllotAdapter, with an
 * empty view and spacing between rows. Rows arrive only through setDataList, since
 * initNetworkObserver is empty.
 */
package com.tx.txpda.ui.dbck

import com.seltavan.baselib.base.BaseNetWorkFragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tx.txpda.bean.response.AllotResponse
import com.tx.txpda.databinding.FragmentZpcDsmBinding
import com.seltavan.baselib.R
import com.seltavan.baselib.ext.FragmentInflateBindingProperty
import com.seltavan.baselib.ext.getDp
import com.seltavan.baselib.utils.decoration.Decoration
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseNetWorkFragment::class)
class YSMFragment : Hilt_YSMFragment() {
    /**
     * onCreateView hands back this binding's root. The inflater and container it receives are not
     * used.
     */
    private val binding: FragmentZpcDsmBinding by FragmentInflateBindingProperty(FragmentZpcDsmBinding::class.java)
    /**
     * Lazy, so data submitted before init is held by the adapter and shown once init attaches it.
     */
    private val adapter: AllotAdapter by lazy { AllotAdapter() }


    @SuppressLint("SetTextI18n")
    override fun init(savedInstanceState: Bundle?) {
        LogUtil.info(TAG, "init")
        val fragmentContext = context
        binding.rvList.apply {
            layoutManager = LinearLayoutManager(fragmentContext, RecyclerView.VERTICAL, false).apply {
                isItemPrefetchEnabled = true
            }
            // The empty layout needs a context; without one the list shows nothing when empty,
            // even though empty view is enabled.
            if (fragmentContext != null) {
                this@YSMFragment.adapter.setEmptyViewLayout(fragmentContext, R.layout.layout_empty)
            }
            this@YSMFragment.adapter.isEmptyViewEnable = true
            // A null result from Decoration.decoration leaves the rows with no spacing.
            Decoration.decoration(10.getDp())?.let { addItemDecoration(it) }
            // Qualified because inside apply, adapter resolves to RecyclerView.adapter.
            adapter = this@YSMFragment.adapter
        }
    }

    override fun initNetworkObserver() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LogUtil.info(TAG, "onCreateView")
        return binding.root
    }

    /**
     * Each call swaps in the full list. Callers must pass every row, not just new ones.
     */
    fun setDataList(dataList:List<AllotResponse>){
        adapter.submitList(dataList)
    }

    companion object{
        const val TAG = "YSMFragment"
    }
}
