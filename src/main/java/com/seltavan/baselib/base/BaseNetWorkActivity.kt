/*
 * Splits the base initView into two steps run during onCreate, after the status bar is styled:
 * network observers are registered first, then the subclass's init runs.
 */
package com.seltavan.baselib.base

import android.os.Bundle
import com.seltavan.baselib.utils.log.LogUtil

abstract class BaseNetWorkActivity : BaseActivity() {
    abstract fun init(savedInstanceState: Bundle?)
    abstract fun initNetworkObserver()
    companion object {
        const val TAG = "BaseNetWorkActivity"
    }
    override fun initView(savedInstanceState: Bundle?) {
        LogUtil.debug(TAG,"initView")
        initNetworkObserver()
        init(savedInstanceState)
    }

    public override fun onResume() {
        super.onResume()
        LogUtil.debug(TAG,"onResume")
    }
}
