/*
 * Fragment version of the same split: network observers are registered in initData right after the
 * view is created, while the subclass's init waits for initView on resume.
 */
package com.seltavan.baselib.base

import android.os.Bundle
import okhttp3.Call

abstract class BaseNetWorkFragment : BaseFragment() {
    private var call: Call? = null
    abstract fun init(savedInstanceState: Bundle?)
    abstract fun initNetworkObserver()
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initNetworkObserver()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // init therefore runs after initNetworkObserver, once the fragment reaches RESUMED.
        init(savedInstanceState)
    }
    companion object {
        const val TAG = "BaseNetWorkFragment"
    }
}
