/*
 * Shows the current user's menu tree as a vertical list on the home screen. onCreateView returns
 * the root of the delegated view binding. init then configures the RecyclerView with the adapter
 * held in a field and submits the user's menuTreeList once; nothing here refreshes the list
 * afterwards.
 */
package com.tx.txpda.ui.main.fragment

import com.seltavan.baselib.base.BaseNetWorkFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tx.txpda.databinding.FragmentHomeNewBinding
import com.tx.txpda.manager.UserManager
import com.tx.txpda.ui.main.fragment.adapter.HomeAdapter
import com.seltavan.baselib.ext.FragmentInflateBindingProperty
import com.seltavan.baselib.ext.getDp
import com.seltavan.baselib.utils.decoration.Decoration
import com.seltavan.baselib.utils.log.LogUtil

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseNetWorkFragment::class)
class HomeNewFragment : Hilt_HomeNewFragment() {

    companion object{
        const val TAG = "HomeNewFragment"
    }

    //region 视图初始化
    private val binding by FragmentInflateBindingProperty(FragmentHomeNewBinding::class.java)
    /**
     * Created along with the fragment, so initList configures this same instance before attaching
     * it to the RecyclerView.
     */
    private val adapter = HomeAdapter()

    override fun init(savedInstanceState: Bundle?) {
        LogUtil.info(TAG, "init")
        initList()
    }

    private fun initList() {
        val context = this.context
        binding.rvList.apply {
            layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false).apply {
                isItemPrefetchEnabled = true
            }
            // The empty view layout needs a context; skip it when the fragment is detached
            context?.let { this@HomeNewFragment.adapter.setEmptyViewLayout(it, com.seltavan.baselib.R.layout.layout_empty) }
            this@HomeNewFragment.adapter.isEmptyViewEnable = true
            // Adds 10 dp of spacing, converted to pixels; if Decoration returns null, no
            // decoration is added.
            Decoration.decoration(0, 10.getDp())?.let(::addItemDecoration)
            this.adapter = this@HomeNewFragment.adapter
        }
        // With no user, no list is submitted, so the adapter stays empty and uses its empty view
        // if one was set.
        UserManager.getUser()?.run { this@HomeNewFragment.adapter.submitList(menuTreeList) }
    }
    //endregion

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * Left empty because this screen observes no network results.
     */
    override fun initNetworkObserver() {
    }
}
