/*
 * Holds two window animation style ids in a companion object; BaseDialog.Builder keeps the theme's
 * default animation when given 0 instead.
 */
package com.seltavan.baselib.action

import com.seltavan.baselib.R

/**
 * 对话框动画样式，传给 BaseDialog.Builder.setAnimStyle
 */
interface AnimAction {
    companion object {
        /**
         * 底部弹出
         */
        val ANIM_BOTTOM = R.style.BaselibBottomAnimStyle

        /**
         * 仿 iOS 缩放淡入
         */
        val ANIM_IOS = R.style.BaselibIOSAnimStyle
    }
}
