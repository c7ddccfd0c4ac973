/*
 * Shows a centred, searchable picker whose items come from a MenuViewModel rather than from the
 * caller. The Builder requests data through dropListGetData and collects dropListGetDataResult on
 * the application main scope, refilling the picker each time a result arrives. The collecting job,
 * the Builder and the created dialog are held statically, so onDestroy, Cancel, OK and a new show
 * can stop collection and drop the references. The last picked label is kept in default, so a new
 * search reselects that item if it is still in the results.
 */
package com.tx.txpda.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.view.Gravity
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import com.tx.txpda.R
import com.tx.txpda.app.BaseApplication
import com.tx.txpda.bean.response.DropListResponse
import com.tx.txpda.databinding.DialogCommonSelectSearchBinding
import com.tx.txpda.vm.MenuViewModel
import com.seltavan.baselib.action.AnimAction
import com.seltavan.baselib.base.BaseDialog
import com.seltavan.baselib.helper.KeyBoardUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CommonDropSelectSearchDialog {

    @SuppressLint("StaticFieldLeak")
    private var builder: Builder? = null

    @SuppressLint("StaticFieldLeak")
    private var create: BaseDialog? = null

    /**
     * Collects view model results; it is cancelled on Cancel, OK and onDestroy, and before a new
     * collector starts.
     */
    private var collectJob: Job? = null

    fun onDestroy() {
        collectJob?.cancel()
        collectJob = null
        builder?.dismiss()
        builder = null
        create = null
    }

    fun show(
        context: Context?,
        dropListName: String,
        param1: String,
        viewModel: MenuViewModel,
        onItemClickListener: OnItemClickListener,
        default: String = "",
    ) {
        if (create != null) {
            onDestroy()
        }
        if (context == null) return

        builder = Builder(context, dropListName, param1, viewModel, onItemClickListener,default)
        create = builder?.create()
        builder?.show()
    }

    interface OnItemClickListener {
        fun onItemClick(response: DropListResponse)
    }

    class Builder(
        context: Context,
        private val dropListName: String,
        private val param1: String,
        private val viewModel: MenuViewModel,
        onItemClickListener: OnItemClickListener,
        default: String
    ) : BaseDialog.Builder<Builder>(context) {

        private val binding: DialogCommonSelectSearchBinding
        private val dataList = mutableListOf<DropListResponse>()
        /**
         * Index into dataList that OK confirms. A new result does not reset it, so OK checks its
         * bounds.
         */
        private var selectIndex = 0
        /**
         * Label to reselect after each result. It starts as the caller's default and is
         * overwritten by every picker selection.
         */
        private var default = default

        init {
            setContentView(R.layout.dialog_common_select_search)
            binding = DialogCommonSelectSearchBinding.bind(getContentView()!!)
            setGravity(Gravity.CENTER)
            // 设置动画
            setAnimStyle(AnimAction.ANIM_IOS)

            binding.tvCancel.setOnClickListener {
                collectJob?.cancel()
                dismiss()
            }
            binding.tvOk.setOnClickListener {
                collectJob?.cancel()
                dismiss()
                // Skips the callback for an empty result or a stale index. For example, index 4
                // after the results shrink to 3 items is ignored.
                if (dataList.isNotEmpty() && selectIndex <= dataList.lastIndex) {
                    onItemClickListener.onItemClick(dataList[selectIndex])
                }
            }

            //限制回车键
            val filter = InputFilter { source, start, end, dest, dstart, dend ->
                if (source.toString().contains("\n")) {
                    source.toString().replace("\n", "")
                } else {
                    null
                }
            }
            binding.etSearch.filters = arrayOf(filter)
            //监听软键盘搜索点击
            binding.etSearch.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                    KeyBoardUtils.closeKeyBord(binding.etSearch, context)
                    getData()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }

            binding.title.text = getTitle()
            binding.etSearch.hint = "请输入您要搜索的" + binding.title.text
            binding.datePickerView.setSelectIndexListener {
                selectIndex = it
                // 记住选中项，新的搜索结果返回后再次选中
                this.default = dataList[it].label
            }
            // Collection is set up before the first request, which is sent with the current search
            // text.
            initNetWork()
            getData()
        }

        private fun getData() {
            viewModel.dropListGetData(
                dropListName,
                param1,
                binding.etSearch.text.toString().trim()
            )
        }

        private fun getTitle(): String {
            // A dropListName not listed here gives an empty title, so the hint carries no subject
            // either.
            return when (dropListName) {
                "getCompanyListByHeadCompany" -> "收货分公司"
                "getCustomerList" -> "客户"
                "getCustomerAddressList" -> "提货地址"
                "getSalesman" -> "业务员"
                "getDictList" -> "提货区域"
                else -> ""
            }
        }

        private fun initNetWork() {
            collectJob?.cancel()
            collectJob = BaseApplication.mainScope.launch {
                // it.second is the item list. The picker labels and dataList are replaced
                // together, so picker indices keep pointing at the matching dataList entries.
                viewModel.dropListGetDataResult.collect {
                    binding.datePickerView.setData(parseData(it.second))
                    dataList.clear()
                    dataList.addAll(it.second)
                    initSelect(default)
                }
            }
        }

        /**
         * A non-empty label that matches nothing leaves both selectIndex and the picker selection
         * unchanged. For example, "X" among labels [A, B] does nothing.
         */
        private fun initSelect(content: String) {
            if (content.isNotEmpty()) {
                val index = dataList.indexOfFirst { it.label == content }
                if (index != -1) {
                    selectIndex = index
                    binding.datePickerView.setSelected(index)
                }

            } else {
                binding.datePickerView.setSelected(0)
            }
        }


        private fun parseData(dataList: List<DropListResponse>): List<String> {
            return dataList.map { it.label }
        }
    }
}
