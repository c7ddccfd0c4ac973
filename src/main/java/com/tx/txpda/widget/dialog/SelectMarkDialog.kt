/*
 * Shows a single-instance centered dialog that lists inspection-mark dictionary entries, lets the
 * user toggle several of them, and reports the chosen values and labels on confirm. show tears
 * down any earlier dialog, then builds a Builder whose init sets up the list, starts collecting
 * the view model's drop-list result on the application-wide main scope, and requests the
 * "INSPECTION_MARK" dictionary. When a "getDictList" result arrives, the preselected string seeds
 * the adapter's selection before the list is submitted. Each toggle flows from the adapter through
 * its listener into updateSelectUI, which shows the joined labels. Because the dialog and builder
 * sit in static fields, onDestroy is what dismisses the dialog and cancels the collector.
 */
package com.tx.txpda.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tx.txpda.R
import com.tx.txpda.app.BaseApplication
import com.tx.txpda.bean.response.DropListResponse
import com.tx.txpda.databinding.DialogSelectOrderBinding
import com.tx.txpda.databinding.RvSelectOrderItemBinding
import com.tx.txpda.vm.MenuViewModel
import com.seltavan.baselib.action.AnimAction
import com.seltavan.baselib.base.BaseDialog
import com.seltavan.baselib.base.BaseViewBindingHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 选择检验标识
 */
object SelectMarkDialog {
    @SuppressLint("StaticFieldLeak")
    private var create: BaseDialog? = null

    @SuppressLint("StaticFieldLeak")
    private var builder: Builder? = null

    /**
     * 页面销毁
     */
    fun onDestroy() {
        // Dismiss first, then cancel the collector; the job runs on the application-wide scope, so
        // it is not tied to the dialog's lifetime and only stops here.
        builder?.dismiss()
        builder?.collectJob?.cancel()
        builder = null
        create = null
    }

    /**
     * 显示弹窗
     */
    fun show(
        context: Context?,
        viewModel: MenuViewModel,
        onItemClickListener: OnItemClickListener,
        selectDataString: String
    ) {
        // The old dialog is torn down before the null-context check, so a call with a null context
        // still closes it but opens nothing new.
        if (create != null) onDestroy()
        context ?: return
        builder = Builder(context, viewModel, onItemClickListener, selectDataString)
        create = builder!!.create()
        builder?.show()
    }

    @SuppressLint("NotifyDataSetChanged")
    class Builder(
        context: Context,
        private val viewModel: MenuViewModel,
        onItemClickListener: OnItemClickListener,
        private val selectDataString: String
    ) : BaseDialog.Builder<Builder>(context) {

        /**
         * The listener forwards every toggle to updateSelectUI; it uses binding only when a row is
         * tapped, which happens after init has assigned binding.
         */
        private val adapter =
            SelectOrderAdapter(object : SelectOrderAdapter.OnSelectOrderChangeListener {
                override fun onSelectOrderChange(selectOrderList: List<String>) {
                    updateSelectUI(selectOrderList)
                }
            })

        private val binding: DialogSelectOrderBinding

        /**
         * Readable from outside so onDestroy can cancel it; only initNetWork assigns it.
         */
        var collectJob: Job? = null
            private set

        init {
            setContentView(R.layout.dialog_select_order)
            // contentView is non-null here only because setContentView ran on the line above.
            binding = DialogSelectOrderBinding.bind(contentView!!)
            setGravity(Gravity.CENTER)
            setAnimStyle(AnimAction.ANIM_IOS)
            setCanceledOnTouchOutside(false)

            binding.run {
                //列表
                val manager: RecyclerView.LayoutManager =
                    LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                manager.isItemPrefetchEnabled = true
                rvList.layoutManager = manager
                adapter.setEmptyViewLayout(context, com.seltavan.baselib.R.layout.layout_empty)
                adapter.isEmptyViewEnable = true
                rvList.adapter = adapter
                title.text = "查验标识"
                tvSelectTAG.text = "已选择标识："
                etSearch.visibility = View.GONE
                // The collector starts here, before getData issues the request at the end of init.
                initNetWork()
                tvCancel.setOnClickListener {
                    dismiss()
                }
                // Clears the selection and hides the summary directly, without going through
                // updateSelectUI.
                tvClearAll.setOnClickListener {
                    adapter.clearAllSelect()
                    binding.run {
                        tvSelectOrder.text = ""
                        selectLayout.visibility = View.GONE
                        tvClearAll.visibility = View.GONE
                    }
                }
                // Sends the selected values joined by parseOrderListToString together with the
                // label text currently shown, so the caller gets both forms.
                tvOk.setOnClickListener {
                    dismiss()
                    onItemClickListener.onOkClick(
                        parseOrderListToString(adapter.selectOrderList),
                        tvSelectOrder.text.toString()
                    )
                }

                refreshLayout.isEnabled = false
                refreshLayout.setEnableLoadMore(false)
                refreshLayout.setEnableRefresh(false)
            }
            getData()
        }

        class SelectOrderAdapter(
            private val onSelectOrderChangeListener: OnSelectOrderChangeListener
        ) :
            BaseQuickAdapter<DropListResponse, BaseViewBindingHolder<RvSelectOrderItemBinding>>() {

            /**
             * Holds item values, not labels, in the order they were toggled on.
             */
            val selectOrderList = mutableListOf<String>()

            fun clearAllSelect() {
                selectOrderList.clear()
                notifyDataSetChanged()
            }

            override fun onBindViewHolder(
                holder: BaseViewBindingHolder<RvSelectOrderItemBinding>, position: Int,
                item: DropListResponse?
            ) {
                item ?: return
                holder.viewBinding.run {
                    tvOrderNo.text = item.label
                    ivSelect.visibility =
                        if (selectOrderList.contains(item.value)) View.VISIBLE else View.GONE
                    // Tapping toggles membership by value. set re-sets the row with the same item
                    // so it rebinds and the check mark updates, using the position captured at
                    // bind time.
                    root.setOnClickListener {
                        if (selectOrderList.contains(item.value)) {
                            selectOrderList.remove(item.value)
                        } else {
                            selectOrderList.add(item.value)
                        }
                        set(position, item)
                        // The live mutable list is passed, not a copy.
                        onSelectOrderChangeListener.onSelectOrderChange(selectOrderList)
                    }
                }
            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): BaseViewBindingHolder<RvSelectOrderItemBinding> {
                val binding = RvSelectOrderItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return BaseViewBindingHolder(binding)
            }

            interface OnSelectOrderChangeListener {
                fun onSelectOrderChange(stringList: List<String>)
            }
        }

        /**
         * 更新已经选择的工单UI
         */
        private fun updateSelectUI(selectOrderList: List<String>) {
            // An empty selection hides the whole summary row and the clear-all button.
            if (selectOrderList.isEmpty()) {
                binding.tvSelectOrder.text = ""
                binding.selectLayout.visibility = View.GONE
                binding.tvClearAll.visibility = View.GONE
            } else {
                binding.selectLayout.visibility = View.VISIBLE
                binding.tvClearAll.visibility = View.VISIBLE
                binding.tvSelectOrder.text = parseOrderListLabelToString(selectOrderList)
                // Posting defers the scroll until after layout, so the child width includes the
                // new text and the row scrolls to its end, where the latest labels are.
                binding.scrollLayout.post {
                    val child = binding.scrollLayout.getChildAt(0)
                    binding.scrollLayout.smoothScrollTo(child.width, 0)
                }
            }
        }

        /**
         * 将数组转为分号隔开的字符串
         */
        private fun parseOrderListToString(list: List<String>): String {
            // A single value is returned bare. Otherwise each value gets a leading ";" plus one
            // trailing ";": ["A","B"] gives ";A;B;", and an empty list gives ";".
            if (list.size == 1) return list.first()
            val builder = StringBuilder()
            list.forEach {
                builder.append(";").append(it)
            }
            return builder.append(";").toString()
        }

        private fun parseOrderListLabelToString(list: List<String>): String {
            // Uses the same format with labels, but values missing from the current items are
            // skipped. A lone missing value yields "", while [missing, "B"] yields ";labelB;".
            if (list.size == 1) return findBean(list.first())
            val builder = StringBuilder()
            list.forEach {
                val temp = findBean(it)
                if (temp.isEmpty()) {
                    return@forEach
                }
                builder.append(";").append(temp)
            }
            return builder.append(";").toString()
        }


        /**
         * Returns the label of the first item whose value matches, or "" when there is none.
         */
        private fun findBean(data: String): String {
            return adapter.items.firstOrNull {
                it.value == data
            }?.label ?: ""
        }


        /**
         * Reverses parseOrderListToString. "" gives an empty list, "A" gives [A], and ";A;B;"
         * gives [A, B] once the empty pieces are filtered out.
         */
        private fun parseStringToList(content: String): List<String> {
            if (content.isEmpty()) {
                return emptyList()
            } else if (content.contains(";")) {
                return content.split(";").filter {
                    it.isNotEmpty()
                }
            } else {
                return listOf(content)
            }
        }


        /**
         * 设置请求
         */
        fun getData() {
            // The request key "getDictList" is the same key initNetWork matches on when results
            // arrive.
            viewModel.dropListGetData("getDictList", "INSPECTION_MARK")
        }

        private fun initNetWork() {
            collectJob = BaseApplication.mainScope.launch {
                viewModel.dropListGetDataResult.collect { data ->
                    when (data.first) {
                        "getDictList" -> {
                            // The caller's preselection is seeded only while the selection is
                            // empty, so a repeated result does not re-add values once the user has
                            // a selection.
                            if (adapter.selectOrderList.isEmpty()) {
                                adapter.selectOrderList.addAll(parseStringToList(selectDataString))
                            }
                            // The list must be submitted before updateSelectUI, because labels are
                            // looked up in adapter.items; otherwise findBean would find nothing.
                            adapter.submitList(data.second)
                            updateSelectUI(adapter.selectOrderList)
                            binding.refreshLayout.finishRefresh()
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Receives the joined values and the label text exactly as shown in the dialog.
     */
    interface OnItemClickListener {
        fun onOkClick(selectValueString: String, selectLabelString: String)
    }
}
