/*
 * Binds image file paths to grid cells and keeps the set of picked paths, capped at selectMax.
 * selectItem toggles a path, reports the whole selection to the listener and rebinds every cell.
 * onBindViewHolder then shows each cell as checked or unchecked, or hides its checkbox and dims it
 * once the cap is reached.
 */
package com.tx.txpda.ui.camera

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tx.txpda.databinding.ItemSelectImageBinding
import com.tx.txpda.utils.ext.loadFile
import com.seltavan.baselib.base.BaseViewBindingHolder
import java.io.File

class SelectImageAdapter(private val onItemSelectListener: OnItemSelectListener) :
    BaseQuickAdapter<String, BaseViewBindingHolder<ItemSelectImageBinding>>() {

    /**
     * The activity overwrites this before binding from its own limit.
     */
    var selectMax = 9

    /**
     * Keeps paths in the order they were tapped.
     */
    private val selectImage: MutableList<String> = mutableListOf()

    fun selectItem(image: String) {
        if (selectImage.contains(image)) {
            selectImage.remove(image)
        } else {
            // At the cap, a tap on an unselected image is ignored and no callback is sent. For
            // example, with selectMax 3 and three picks, a fourth tap returns here.
            if (selectImage.size == selectMax) {
                return
            }
            selectImage.add(image)
        }
        onItemSelectListener.onItemSelect(selectImage)
        // Rebinds all cells, because reaching or leaving the cap changes how every unselected cell
        // is drawn.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: BaseViewBindingHolder<ItemSelectImageBinding>,
        position: Int,
        item: String?
    ) {
        val viewBinding = holder.viewBinding
        val isSelect = item in selectImage
        viewBinding.ivImage.loadFile(File(item))
        // Once the cap is reached, unselected cells lose their checkbox and drop to 0.2 alpha.
        // Selected cells stay checked and fully opaque.
        if (selectImage.size >= selectMax && !isSelect) {
            viewBinding.ivImageSelectCheck.visibility = View.GONE
            viewBinding.ivImage.alpha = 0.2f
        } else {
            viewBinding.ivImageSelectCheck.visibility = View.VISIBLE
            viewBinding.ivImage.alpha = 1f
            viewBinding.ivImageSelectCheck.isChecked = isSelect
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<ItemSelectImageBinding> {
        return BaseViewBindingHolder(
            ItemSelectImageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    interface OnItemSelectListener {
        fun onItemSelect(selectItem: List<String>)
    }
}
