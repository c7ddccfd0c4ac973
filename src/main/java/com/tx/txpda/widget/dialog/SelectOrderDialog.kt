/*
 * A dialog lets the user search, page through and multi-select order labels, then hands the choice
 * back through OnItemClickListener. SelectOrderDialog keeps one Builder and its created dialog in
 * static fields: show tears down any earlier dialog before building a new one, and onDestroy
 * clears them. The Builder starts collecting viewModel.dropListGetOrderDataResult before it
 * requests page 1. getData sets isRefresh or isLoadMore so the collector knows whether to replace
 * the list or append to it. The adapter owns the selected labels and reports each toggle, so the
 * summary row above the list stays in step.
 */
package com.tx.txpda.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tx.txpda.R
import com.tx.txpda.app.BaseApplication
import com.tx.txpda.bean.response.DropListResponse
import com.tx.txpda.databinding.DialogSelectOrderBinding
import com.tx.txpda.databinding.RvSelectOrderItemBinding
import com.tx.txpda.vm.MenuViewModel
import com.tx.txpda.widget.MSmartRefreshLayout
import com.seltavan.baselib.action.AnimAction
import com.seltavan.baselib.base.BaseDialog
import com.seltavan.baselib.base.BaseViewBindingHolder
import com.seltavan.baselib.helper.KeyBoardUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object SelectOrderDialog {

    @SuppressLint("StaticFieldLeak")
    private var builder: Builder? = null

    @SuppressLint("StaticFieldLeak")
    private var create: BaseDialog? = null

    /**
     * Holds the collector coroutine started by initNetWork; cancelling it in onDestroy stops
     * results from reaching the views of a dismissed dialog.
     */
    private var netJob: Job? = null
    /**
     * Cancels the collector, dismisses the dialog and drops the static references, so at most one
     * instance is held at a time.
     */
    fun onDestroy() {
        netJob?.cancel()
        netJob = null
        builder?.dismiss()
        builder = null
        create = null
    }

    interface OnItemClickListener {
        fun onOkClick(selectOrderList: List<String>, selectOrderString: String)
    }

    fun show(
        context: Context?,
        customNo: String,
        viewModel: MenuViewModel,
        onItemClickListener: OnItemClickListener,
        selectDataList: List<String>
    ) {
        // A non-null create means an earlier dialog is still referenced, so it is torn down before
        // a new one replaces it.
        if (create != null) {
            onDestroy()
        }
        // A null context returns only after any earlier dialog was destroyed, so nothing is left
        // showing.
        context ?: return
        builder = Builder(context, customNo, viewModel, onItemClickListener, selectDataList)
        create = builder!!.create()
        builder?.show()
    }

    @SuppressLint("NotifyDataSetChanged")
    class Builder(
        context: Context,
        private val customNo: String,
        private val viewModel: MenuViewModel,
        onItemClickListener: OnItemClickListener,
        private val selectDataList: List<String>
    ) : BaseDialog.Builder<Builder>(context) {
        /**
         * getData sets isRefresh and isLoadMore just before each request, and the collector reads
         * them to decide how to apply the next result.
         */
        private var isRefresh: Boolean = true
        private var isLoadMore: Boolean = false
        /**
         * Counts the pages loaded so far; a load-more asks for page + 1.
         */
        private var page: Int = 1
        private val adapter: SelectOrderAdapter =
            SelectOrderAdapter(object : SelectOrderAdapter.OnSelectOrderChangeListener {
                override fun onSelectOrderChange(selectOrderList: List<String>) {
                    updateSelectUI(selectOrderList)
                }
            })

        // Applies each drop-list result either as a refresh or as a loaded next page
        private fun initNetWork() {
            netJob = BaseApplication.mainScope.launch {
                viewModel.dropListGetOrderDataResult.collect {
                    // When both flags are false, a result matches no branch and is ignored.
                    when {
                        isRefresh -> {
                            page = 1
                            isRefresh = false
                            isLoadMore = false
                            adapter.submitList(it)
                            binding.refreshLayout.finishRefresh()
                        }

                        isLoadMore -> {
                            isRefresh = false
                            isLoadMore = false
                            // An empty page marks the end, so the layout stops offering load-more.
                            // Otherwise page advances: after a refresh page is 1, the first load
                            // requests 2, and a non-empty result makes page 2, so the next load
                            // asks for 3.
                            if (it.isEmpty()) {
                                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                page++
                                binding.refreshLayout.finishLoadMore()
                                adapter.addAll(it)

                            }
                        }
                    }
                }
            }
        }

        private val binding: DialogSelectOrderBinding

        /**
         * Joins labels with commas, so "A", "B", "C" gives "A,B,C"; a single label is returned as
         * is and an empty list gives "".
         */
        private fun parseOrderListToString(selectOrderList: List<String>): String {
            if (selectOrderList.size == 1) {
                return selectOrderList.first();
            }
            val stringBuilder = StringBuilder()
            selectOrderList.forEachIndexed { index, order ->
                if (index == 0) {
                    stringBuilder.append(order)
                } else {
                    stringBuilder.append(",").append(order)
                }
            }
            return stringBuilder.toString()
        }

        private fun updateSelectUI(selectOrderList: List<String>) {
            if (selectOrderList.isEmpty()) {
                binding.tvSelectOrder.text = ""
                binding.selectLayout.visibility = View.GONE
                binding.tvClearAll.visibility = View.GONE
            } else {
                binding.selectLayout.visibility = View.VISIBLE
                binding.tvClearAll.visibility = View.VISIBLE
                binding.tvSelectOrder.text = parseOrderListToString(selectOrderList)
                // Posting waits until the new text is laid out so the child's width is final, then
                // scrolls to the right end where the last label sits.
                binding.scrollLayout.post {
                    binding.scrollLayout.smoothScrollTo(binding.scrollLayout.getChildAt(0).width, 0)
                }
            }
        }

        /**
         * binding must be assigned before any view is touched, and initNetWork runs before the
         * closing getData so the first page's result is collected.
         */
        init {
            setContentView(R.layout.dialog_select_order)
            binding = DialogSelectOrderBinding.bind(contentView!!)
            setGravity(Gravity.CENTER)
            setAnimStyle(AnimAction.ANIM_IOS)
            setCanceledOnTouchOutside(false)
            with(binding.rvList) {
                layoutManager = LinearLayoutManager(context).apply {
                    isItemPrefetchEnabled = true
                }
                adapter =
                    this@Builder.adapter.apply {
                        this.setEmptyViewLayout(context, com.seltavan.baselib.R.layout.layout_empty)
                        this.isEmptyViewEnable = true
                    }
            }
            initNetWork()
            updateSelectUI(selectDataList)
            if (selectDataList.isNotEmpty()) {
                // Seeds the adapter's own list from the caller's preselection, so matching rows
                // bind as selected once the data arrives.
                adapter.selectOrderList.clear()
                adapter.selectOrderList.addAll(selectDataList)
            }
            binding.tvCancel.setOnClickListener {
                dismiss()
            }
            // Mirrors the empty branch of updateSelectUI directly, because clearAllSelect does not
            // call the change listener.
            binding.tvClearAll.setOnClickListener {
                adapter.clearAllSelect()
                binding.tvSelectOrder.text = ""
                binding.selectLayout.visibility = View.GONE
                binding.tvClearAll.visibility = View.GONE
            }
            //搜索
            val inputFilter = InputFilter { source, start, end, dest, dstart, dend ->
                if (source.toString().contains("\n")) {
                    source.toString()
                        .replace("\n", "")
                } else {
                    null
                }

            }
            // The filter strips newlines from inserted text and returns null otherwise, which
            // keeps the input as typed; pasting "A1\nB2" inserts "A1B2", so the search box stays
            // on one line.
            binding.etSearch.filters = arrayOf(inputFilter)
            // An Enter key event or the keyboard's search action starts a search. Other editor
            // actions return false and keep their default handling.
            binding.etSearch.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                    // The keyboard is closed before fetching, and the search restarts at page 1.
                    KeyBoardUtils.closeKeyBord(binding.etSearch, context)
                    getData()
                    return@setOnEditorActionListener true
                }


                return@setOnEditorActionListener false
            }
            // The dialog is dismissed before the callback. The callback receives the adapter's own
            // mutable list, not a copy, along with the comma-joined text shown in tvSelectOrder.
            binding.tvOk.setOnClickListener {
                dismiss()
                onItemClickListener.onOkClick(
                    adapter.selectOrderList,
                    binding.tvSelectOrder.text.toString()
                )
            }

            binding.refreshLayout.setOnRefreshListener(object : MSmartRefreshLayout.OnMRefreshListener {
                override fun onRefresh() {
                    getData()
                }

            })
            binding.refreshLayout.setOnLoadListener(object : MSmartRefreshLayout.OnMLoadListener {
                override fun onLoad() {
                    getData(page + 1)
                }

            })
            getData()
        }

        /**
         * Index 1 marks a refresh and any other index a load-more. The search text is trimmed at
         * both ends before it is sent with customNo.
         */
        fun getData(index: Int = 1) {
            isRefresh = index == 1
            isLoadMore = index != 1
            viewModel.dropListGetOrderData(
                customNo,
                binding.etSearch.text.toString().trimStart().trimEnd(),
                index
            )
        }


        /**
         * Selection is kept by label, not by position. Rows that share a label toggle together,
         * and selections survive a refresh or new search because submitList does not touch
         * selectOrderList.
         */
        class SelectOrderAdapter(private val onSelectOrderChangeListener: OnSelectOrderChangeListener) :
            BaseQuickAdapter<DropListResponse, BaseViewBindingHolder<RvSelectOrderItemBinding>>() {
            val selectOrderList = mutableListOf<String>()
            fun clearAllSelect() {
                selectOrderList.clear()
                this.notifyDataSetChanged()
            }

            override fun onBindViewHolder(
                holder: BaseViewBindingHolder<RvSelectOrderItemBinding>,
                position: Int,
                item: DropListResponse?
            ) {
                // A null item binds nothing, so the row keeps whatever it last showed.
                item ?: return
                holder.viewBinding.tvOrderNo.text = item.label
                holder.viewBinding.ivSelect.visibility =
                    if (selectOrderList.contains(item.label)) View.VISIBLE else View.GONE
                // Clicking toggles the label's membership. Setting the same item back at its
                // position makes the adapter rebind that row so the check icon follows, and then
                // the dialog is told the new selection.
                holder.viewBinding.root.setOnClickListener {
                    if (selectOrderList.contains(item.label)) {
                        selectOrderList.remove(item.label)
                    } else {
                        selectOrderList.add(item.label)
                    }
                    this@SelectOrderAdapter[position] = item
                    onSelectOrderChangeListener.onSelectOrderChange(selectOrderList)
                }

            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): BaseViewBindingHolder<RvSelectOrderItemBinding> {
                return BaseViewBindingHolder(RvSelectOrderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            interface OnSelectOrderChangeListener {
                fun onSelectOrderChange(selectOrderList: List<String>)
            }


        }

    }
}
