/*
 * Passes a ViewBinding's root view to QuickViewHolder and keeps the binding for typed view access.
 */
package com.seltavan.baselib.base

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.QuickViewHolder

open class BaseViewBindingHolder<BD : ViewBinding>(view: BD) :
    QuickViewHolder(
        view.root
    ) {
    val viewBinding = view
}
