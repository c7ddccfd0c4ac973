/*
 * Shows a vertical RecyclerView backed by ViewAdapter, with an empty-state layout and 10dp top
 * spacing per item, and asks MenuViewModel for today's overview each time the fragment resumes.
 * The view comes from a FragmentViewNewBinding that onCreateView returns as its root. Overview
 * results arrive through todayOverviewResult, which is collected in lifecycleScope. CommonDialog
 * is torn down when the fragment detaches.
 */
package com.tx.txpda.ui.main.fragment

import com.seltavan.baselib.base.BaseNetWorkFragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tx.txpda.databinding.FragmentViewNewBinding
import com.tx.txpda.ui.main.fragment.adapter.ViewAdapter
import com.tx.txpda.vm.MenuViewModel
import com.tx.txpda.widget.dialog.CommonDialog
import com.seltavan.baselib.ext.dp
import com.seltavan.baselib.ext.FragmentInflateBindingProperty
import com.seltavan.baselib.utils.decoration.Decoration
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Hilt generates Hilt_ViewNewFragment as a subclass of BaseNetWorkFragment, so this class gets
 * that base through the generated superclass.
 */
@AndroidEntryPoint(BaseNetWorkFragment::class)
class ViewNewFragment : Hilt_ViewNewFragment() {

    companion object {
        const val TAG = "MineFragment"
    }

    private val binding by FragmentInflateBindingProperty(FragmentViewNewBinding::class.java)

    /**
     * Scoped to this fragment, so the view model outlives configuration changes but not removal of
     * the fragment.
     */
    private val viewModel by viewModels<MenuViewModel>()
    private val adapter = ViewAdapter()

    @SuppressLint("SetTextI18n")
    override fun init(savedInstanceState: Bundle?) {
        LogUtil.info(TAG, "init")
        val rvList = binding.rvList
        val context = context
        val adapter: BaseQuickAdapter<*, *>? = this.adapter
        // Typed as nullable, so the list gets no spacing if no decoration comes back.
        val decoration: RecyclerView.ItemDecoration? = Decoration.decoration(top = 10.dp)
        val layoutEmpty = com.seltavan.baselib.R.layout.layout_empty
        // Vertical list with an empty-state view
        val manager: RecyclerView.LayoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        manager.isItemPrefetchEnabled = true
        rvList.layoutManager = manager
        // Setting the empty layout needs a Context, so it happens only while the fragment is
        // attached.
        if (context != null && adapter != null) {
            adapter.setEmptyViewLayout(context, layoutEmpty)
        }
        if (adapter != null) {
            adapter.isEmptyViewEnable = true
        }
        if (decoration != null) {
            rvList.addItemDecoration(decoration)
        }
        rvList.adapter = adapter
    }

    override fun initNetworkObserver() {
        // The collector lives as long as the fragment's lifecycleScope, not just its view.
        lifecycleScope.launch {
            viewModel.todayOverviewResult.collect { }
        }
    }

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

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, returning to the screen requests a fresh overview.
        viewModel.todayOverview()
    }
}
