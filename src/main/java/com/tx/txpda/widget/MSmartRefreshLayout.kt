/*
 * Extends the pull-to-refresh layout so each refresh or load-more gesture is passed to a
 * one-method listener, and is ended by the layout itself after a delay if nothing else ends it
 * first. Each gesture bumps a sequence counter and captures its value. The delayed check acts only
 * if that value is still current, so an older timer cannot end a newer refresh or load.
 * Registering either listener stores this layout in BaseApplication.refreshLayout, and detaching
 * from the window clears it. Idle, cancel and finish states are reported to onNoneListener.
 */
package com.tx.txpda.widget

import android.content.Context
import android.util.AttributeSet

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tx.txpda.app.BaseApplication
import com.tx.txpda.manager.helper.HandlerHelper
import com.tx.txpda.network.Api
import com.seltavan.baselib.utils.log.LogUtil

class MSmartRefreshLayout: SmartRefreshLayout {


    var onNoneListener: OnMNoneListener? = null

    /**
     * Api.DEFAULT_TIMEOUT is multiplied by 1000 and used as the postDelayed delay; for example, a
     * value of 30 gives 30000.
     */
    private val timeOut = Api.DEFAULT_TIMEOUT.toLong() * 1000

    /**
     * Incremented each time a load-more starts; a pending timeout acts only if its captured value
     * still equals this.
     */
    private var loadSeq = 0

    private var refreshSeq = 0


    constructor(context: Context?, attrs: AttributeSet?

    ) : super(context, attrs)



    override fun notifyStateChanged(state: RefreshState?) {
        super.notifyStateChanged(state)
        LogUtil.debug(TAG, "notifyStateChanged: state=${state?.name}")
        // The base class handles the state first; only the six listed terminal states trigger
        // onNoneOrCancel, and every other state is ignored.
        when (state) {
            RefreshState.None,
            RefreshState.PullDownCanceled,
            RefreshState.PullUpCanceled,
            RefreshState.RefreshFinish,
            RefreshState.LoadFinish,
            RefreshState.TwoLevelFinish ->{
                onNoneListener?.onNoneOrCancel()
            }

            else -> {

            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the application-wide reference that was set when a listener was registered.
        BaseApplication.refreshLayout = null
    }

    /**
     * 加载更多
     */
    fun setOnLoadListener(loadListener: OnMLoadListener) {
        BaseApplication.refreshLayout = this
        setOnLoadMoreListener {
            // Example: two loads in a row give seq 1 and then 2, so the first timer sees loadSeq 2
            // and does nothing.
            val seq = ++loadSeq
            loadListener.onLoad()

            HandlerHelper.postDelayed({
                // The isLoading check skips the finish when the caller has already ended loading.
                if (isLoading && seq == loadSeq) {
                    finishLoadMore()
                }
            }, timeOut)
        }
    }

    /**
     * 刷新
     */
    fun setOnRefreshListener(refreshListener: OnMRefreshListener) {
        BaseApplication.refreshLayout = this
        setOnRefreshListener {
            val seq = ++refreshSeq
            refreshListener.onRefresh()

            HandlerHelper.postDelayed({
                if (isRefreshing && seq == refreshSeq) {
                    finishRefresh()
                }
            }, timeOut)
        }
    }


    companion object {
        const val TAG = "MSmartRefreshLayout"
    }

    interface OnMLoadListener {
        fun onLoad()
    }
    interface OnMRefreshListener {
        fun onRefresh()
    }
    interface OnMNoneListener {
        fun onNoneOrCancel()
    }
}
