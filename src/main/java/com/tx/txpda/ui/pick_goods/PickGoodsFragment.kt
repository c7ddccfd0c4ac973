/*
 * Shows a paged list of pick-goods orders of one type and lets the user act on single rows.
 * Pull-to-refresh and load-more call getData, which asks MenuViewModel for a page. The list
 * collector started in initNetworkObserver then replaces or appends rows, depending on the
 * isRefresh and isLoadMore flags that getData sets. Row actions (grab, return, pass on, push)
 * store the row's pickNo and call the view model. Each success flow shows a toast, plays a sound
 * and reloads page 1, so pickNo doubles as the row to highlight after that reload.
 */
package com.tx.txpda.ui.pick_goods

import com.seltavan.baselib.base.BaseNetWorkFragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tx.txpda.R
import com.tx.txpda.bean.response.DropListResponse
import com.tx.txpda.bean.response.PickUpGoodsResponse
import com.tx.txpda.databinding.FragmentPickGoodsBinding
import com.tx.txpda.manager.SoundPoolManager
import com.tx.txpda.utils.ext.string
import com.tx.txpda.vm.MenuViewModel
import com.tx.txpda.widget.MSmartRefreshLayout
import com.tx.txpda.widget.dialog.CommonConfirmDialog
import com.tx.txpda.widget.dialog.CommonDialog
import com.tx.txpda.widget.dialog.CommonDropSelectDialog
import com.seltavan.baselib.ext.FragmentInflateBindingProperty
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Hilt generates Hilt_PickGoodsFragment on top of BaseNetWorkFragment, so the base's init,
 * initData and initNetworkObserver hooks come from there.
 */
@AndroidEntryPoint(BaseNetWorkFragment::class)
class PickGoodsFragment : Hilt_PickGoodsFragment(), PickGoodsAdapter.OnItemClickListener {

    private val binding by FragmentInflateBindingProperty(FragmentPickGoodsBinding::class.java)
    private val viewModel by viewModels<MenuViewModel>()
    /**
     * Created lazily with this fragment as the row click listener, so each row button calls back
     * into the on*Click methods below.
     */
    private val adapter: PickGoodsAdapter by lazy { PickGoodsAdapter(this) }

    /**
     * Set by getData and cleared only when the list flow emits, so a second request is dropped
     * while one is still pending.
     */
    private var isGetData = false
    private var isLoadMore = false

    /**
     * 列表类型
     */
    private var type = -1

    /** 是否刷新处理 */
    private var isRefresh = true

    /** 单号 */
    private var pickNo = ""

    /** 当前第几页 */
    private var page = 1

    /**
     * 拣货执行页面
     */
    private val toTakePickGoodsActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            LogUtil.info(TAG, "toTakePickGoodsActivity")
            // Only an OK result reloads page 1; any other result code is just logged and the list
            // is left unchanged.
            if (result.resultCode == Activity.RESULT_OK) {
                //返回后刷新列表
                getData()
            } else {
                LogUtil.error(TAG, "toTakePickGoodsActivity: resultCode is not ok")
            }
        }

    override fun initNetworkObserver() {
        //获取列表数据结果
        lifecycleScope.launch {
            // Receives each page the view model loads; isRefresh and isLoadMore, set by getData,
            // decide whether it replaces or appends rows.
            viewModel.getPickUpGoodsDataByTypeResult.collect { dataList ->
                isGetData = false
                //语音提示
                activity?.let {
                    if (it is PickGoodsActivity) {
                        // Only a PickGoodsActivity host plays the sound, and it is passed this
                        // list's type.
                        it.playOk(type)
                    }
                }
                //列表刷新处理
                if (isRefresh) {
                    // A refresh always lands on page 1, so the next load-more asks for page 2.
                    page = 1
                    isRefresh = false
                    isLoadMore = false
                    binding.refreshLayout.finishRefresh()
                    // When a pickNo is pending, only the row whose pickNo matches is marked
                    // selected. For example, after returning order A, the reload highlights A.
                    val newList = if (pickNo.isEmpty()) {
                        dataList
                    } else {
                        dataList.toMutableList().also { data ->
                            data.forEach { item -> item.isSelect = item.pickNo == pickNo }
                        }
                    }
                    adapter.submitList(newList)
                    // Cleared after one use, so later refreshes highlight nothing unless a new
                    // pickNo is set.
                    pickNo = ""
                    //列表更多刷新处理
                } else if (isLoadMore) {
                    isRefresh = false
                    isLoadMore = false
                    // An empty page ends paging and leaves page unchanged.
                    if (dataList.isEmpty()) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        // page only grows when rows arrive. For example, with page 2 shown,
                        // getData(3) returning rows sets page to 3.
                        ++page
                        binding.refreshLayout.finishLoadMore()
                        adapter.addAll(dataList)
                    }
                }
            }
        }
        //抢拣货单结果
        lifecycleScope.launch {
            // The grab, return, pass-on and push collectors below share one pattern: toast, sound,
            // then a page-1 reload.
            viewModel.grabPickGoodsBatchResult.collect {
                toast("抢单成功")
                SoundPoolManager.playOk()
                getData()
            }
        }
        //退回结果
        lifecycleScope.launch {
            viewModel.returnPickGoodsResult.collect {
                toast("退回成功")
                SoundPoolManager.playOk()
                getData()
            }
        }
        //转交结果
        lifecycleScope.launch {
            viewModel.passOnPickGoodsResult.collect {
                toast("转交成功")
                SoundPoolManager.playOk()
                getData()
            }
        }
        //交仓结果
        lifecycleScope.launch {
            viewModel.pickGoodsFinishResult.collect {
                toast("已交仓成功")
                SoundPoolManager.playOk()
                getData()
            }
        }
        //通用type: boolean, message: string
        lifecycleScope.launch {
            // A true flag is ignored, and a false one shows its message in a confirm dialog.
            viewModel.commonPairResult.collect { result ->
                if (result.first) return@collect
                CommonConfirmDialog.show(context, result.second)
            }
        }
        //获取车牌号结果
        lifecycleScope.launch {
            // The first value of the pair names the request and the second holds the options. Only
            // the "getCarNoList" request acts on the pick, passing on the order saved in pickNo
            // together with the chosen value.
            viewModel.dropListGetDataResult.collect { result ->
                CommonDropSelectDialog.show(
                    context,
                    result.second,
                    object : CommonDropSelectDialog.OnItemClickListener {
                        override fun onItemClick(response: DropListResponse) {
                            if (result.first == "getCarNoList") {
                                //转交操作
                                viewModel.passOnPickGoods(pickNo, response.value)
                            }
                        }
                    })
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        val rvList = binding.rvList
        val fragmentContext = context
        rvList.layoutManager = LinearLayoutManager(fragmentContext, RecyclerView.VERTICAL, false)
            .also { manager ->
                manager.isItemPrefetchEnabled = true
            }
        //处理空布局
        if (fragmentContext != null) {
            // Without a context the empty layout is not set, although the empty view stays
            // enabled.
            adapter.setEmptyViewLayout(fragmentContext, com.seltavan.baselib.R.layout.layout_empty)
        }
        adapter.isEmptyViewEnable = true
        rvList.adapter = adapter
        //type设置
        adapter.type = type
        binding.refreshLayout.setOnRefreshListener(object : MSmartRefreshLayout.OnMRefreshListener {
            override fun onRefresh() {
                getData()
            }
        })
        binding.refreshLayout.setOnLoadListener(object : MSmartRefreshLayout.OnMLoadListener {
            override fun onLoad() {
                // Asks for the page after the last one loaded; getData treats any index other than
                // 1 as load-more.
                getData(page + 1)
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Keeps -1, the grab list, when no arguments were given.
        type = arguments?.getInt(typeKey) ?: type
        pickNo = arguments?.getString(pickNoKey).toString()
        LogUtil.info(TAG, "initData: type=$type, pickNo=$pickNo")
        getData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        LogUtil.info(TAG, "onCreateView")
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Releases the shared dialog holders so they do not outlive this fragment's host.
        CommonDialog.onDestroy()
        CommonDropSelectDialog.onDestroy()
        CommonConfirmDialog.onDestroy()
    }

    /**
     * type = -1
     * 抢单
     *
     * type = 0
     * 拣货执行
     */
    override fun onMenuClick(item: PickUpGoodsResponse) {
        // With type -1 a tap grabs the order, with type 0 it opens the pick screen for the order,
        // and any other type does nothing.
        when (type) {
            -1 -> viewModel.grabPickGoodsBatch(item.pickNo)
            0 -> {
                // The launcher's callback reloads the list when the pick screen returns RESULT_OK.
                Intent(context, TakePickGoodsActivity::class.java).let {
                    it.putExtra("pickGoodsKey", item)
                    toTakePickGoodsActivity.launch(it)
                }
            }

            else -> {}
        }
    }

    /**
     * 退回
     */
    override fun onReturnClick(item: PickUpGoodsResponse) {
        // Kept in the field so the dialog's OK callback and the later reload both refer to this
        // order.
        pickNo = item.pickNo
        context?.let {
            CommonDialog.show(it, R.string.app_name.string(),
                "确认退回【${pickNo}】?", onClickListener = object : CommonDialog.OnClickListener {
                    override fun onOkClick() {
                        viewModel.returnPickGoods(pickNo)
                    }
                })
        }
    }

    /**
     * 转交
     */
    override fun onPassOnClick(item: PickUpGoodsResponse) {
        pickNo = item.pickNo
        // The order number waits in pickNo until the user picks an option in the list dialog.
        viewModel.dropListGetData("getCarNoList")
    }

    /**
     * 交仓
     */
    override fun onPushClick(item: PickUpGoodsResponse) {
        pickNo = item.pickNo
        // Runs at once with no confirm dialog, unlike return.
        viewModel.pickGoodsFinish(pickNo)
    }

    fun getData(index: Int = 1) {
        // While a load is pending, refresh and load-more calls are dropped.
        if (isGetData) return
        isGetData = true
        isRefresh = index == 1
        isLoadMore = index != 1
        // The last shown row's pickNo is sent, or "" when the list is empty. This is separate from
        // the pickNo field, which only chooses the row to highlight.
        viewModel.getPickUpGoodsDataByType(index, type, pickNo = adapter.items.lastOrNull()?.pickNo ?: "")
    }

    /**
     * 设置选中pick_no
     */
    fun setSelectPickNo(selectPickNo: String) {
        // Only stores the value; the next page-1 reload uses it to highlight that row.
        pickNo = selectPickNo
    }

    companion object {
        const val TAG = "PickGoodsFragment"

        /**
         * Argument keys read in initData for the list type and the order to highlight.
         */
        const val typeKey = "typeKey"
        const val pickNoKey = "pickNoKey"
    }
}
