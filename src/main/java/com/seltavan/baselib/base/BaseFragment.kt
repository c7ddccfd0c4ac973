/*
 * Fragment base that runs initData as soon as the view exists, then defers initView until the
 * fragment is resumed. It also offers a typed lookup of its host activity and a wait dialog that
 * is dismissed on detach.
 */
package com.seltavan.baselib.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.seltavan.baselib.action.ToastAction

abstract class BaseFragment : Fragment(), ToastAction {
    abstract fun initView(savedInstanceState: Bundle?)

    open fun initData(savedInstanceState: Bundle?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData(savedInstanceState)
        // launchWhenResumed suspends until RESUMED, so initView always follows initData and never
        // runs while the fragment is only started.
        lifecycleScope.launchWhenResumed {
            initView(savedInstanceState)
        }
    }

    inline fun <reified T : FragmentActivity> getSpecifyActivity(): T? {
        if (activity == null) {
            return null
        }
        // The check works because T is reified; a host activity of any other type yields null
        // instead of a cast exception.
        if (activity !is T) {
            return null
        }
        @Suppress("UNCHECKED_CAST")
        return activity as T
    }

    open fun showLoadDialog() {
        activity?.let{
            WaitDialog.show(it)
        }
    }

    open fun dismissLoadDialog() {
        WaitDialog.dismiss()
    }

    override fun onDetach() {
        super.onDetach()
        // Closes the wait dialog on detach so it does not stay up after the fragment leaves its
        // activity.
        dismissLoadDialog()
    }
}
