/*
 * Builds a title bar with a back button, a title and an optional right-hand option, all inflated
 * from one layout binding. The attribute constructor reads the XML attributes into fields, and
 * init() then applies them, so those fields must be set before init() runs. The back button
 * notifies the listener and then finishes the top activity from ActivityStackManager. The listener
 * field is read only when a click happens, so it can be set at any time after construction.
 */
package com.tx.txpda.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.AttrRes
import androidx.core.view.isVisible
import com.tx.txpda.R
import com.tx.txpda.databinding.CommonTitleViewBinding
import com.seltavan.baselib.ext.ShowType
import com.seltavan.baselib.ext.dp
import com.seltavan.baselib.ext.setDrawableSize
import com.seltavan.baselib.helper.ActivityStackManager

class CommonTitleView : RelativeLayout {
    private lateinit var commonTitleViewBinding: CommonTitleViewBinding
    /**
     * Read inside the click lambdas, so a listener set after inflation still gets clicks; when it
     * is null, back still finishes the top activity.
     */
    private var onTitleViewClickListener: OnTitleViewClickListener? = null

    fun setOnTitleViewClickListener(listener: OnTitleViewClickListener?) {
        onTitleViewClickListener = listener
    }
    /**
     * These fields hold the XML attribute values for init(); the context-only constructor keeps
     * these defaults: empty title, option hidden, back shown.
     */
    private var tvTitle: String = ""
    private var rightOptionType: Int = -1
    private var rightTitle: String = ""
    private var rightRes: Int = -1
    private var isShowBack: Boolean = true

    /**
     * This constructor calls init() with the default settings, so the binding is always set.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleView)
        tvTitle = typedArray.getString(R.styleable.CommonTitleView_titleText) ?: ""
        // An absent attribute yields -1, which init() maps to hiding the option.
        rightOptionType = typedArray.getInt(R.styleable.CommonTitleView_rightOptionType, -1)
        rightTitle = typedArray.getString(R.styleable.CommonTitleView_rightTitle) ?: ""
        rightRes = typedArray.getResourceId(R.styleable.CommonTitleView_rightRes, 0)
        isShowBack = typedArray.getBoolean(R.styleable.CommonTitleView_isShowBack, true)
        typedArray.recycle()
        init()
    }

    private fun init() {
        commonTitleViewBinding =
            CommonTitleViewBinding.inflate(LayoutInflater.from(context), this, true)
        commonTitleViewBinding.back.isVisible = isShowBack
        // The click listener is attached only when back is shown, and onBackClick runs before
        // finish() is requested on the top activity.
        if (isShowBack) {
            commonTitleViewBinding.back.setOnClickListener {
                onTitleViewClickListener?.onBackClick()
                ActivityStackManager.topActivity?.finish()
            }
        }

        setTitle(tvTitle)
        // Mapping: -1 hides tvOption, 0 shows text only, 1 and 3 go to setIvOption, and 2 shows
        // text with a 16dp drawable on the right. Other values leave tvOption as the layout
        // defines it. Example: type 2 with rightTitle "Save" shows "Save" plus the rightRes icon.
        when (rightOptionType) {
            -1 -> {
                //隐藏
                commonTitleViewBinding.tvOption.visibility = View.GONE
            }
            0 -> setTvOption(rightTitle)//文字
            1, 3 -> setIvOption(rightRes)
            2 -> setTvOption(rightTitle, rightRes) //TextView+ImageView
        }
    }

    /**
     * The drawable is applied on every call; the text and the click listener that forwards to
     * onOptionClick are set only when the text differs.
     */
    fun setTvOption(charSequence: CharSequence, idRes: Int) {
        commonTitleViewBinding.tvOption.visibility = View.VISIBLE
        commonTitleViewBinding.tvOption.setDrawableSize(ShowType.RIGHT, idRes, 16.dp, 16.dp)
        // Same text returns early, after the drawable for idRes has been applied.
        if (commonTitleViewBinding.tvOption.text == charSequence) return
        commonTitleViewBinding.tvOption.text = charSequence
        commonTitleViewBinding.tvOption.setOnClickListener {
            onTitleViewClickListener?.onOptionClick()
        }
    }

    fun setTitle(charSequence: CharSequence?) {
        commonTitleViewBinding.tvTitle.text = charSequence
    }

    fun setIvOption(idRes: Int) {
        commonTitleViewBinding.tvOption.visibility = View.GONE
    }

    /**
     * Leaves the compound drawables of tvOption untouched, so an icon set earlier by the
     * two-argument overload stays.
     */
    fun setTvOption(charSequence: CharSequence) {
        commonTitleViewBinding.tvOption.visibility = View.VISIBLE
        if (commonTitleViewBinding.tvOption.text == charSequence) return
        commonTitleViewBinding.tvOption.text = charSequence
        commonTitleViewBinding.tvOption.setOnClickListener {
            onTitleViewClickListener?.onOptionClick()
        }
    }
    /**
     * Returns the TextView's current text, so it reflects the latest setTitle call.
     */
    fun getTitle(): CharSequence {
        return commonTitleViewBinding.tvTitle.text
    }
    /**
     * Both callbacks have empty default bodies, so an implementer overrides only the one it needs.
     */
    interface OnTitleViewClickListener {

        fun onBackClick() {
        }

        fun onOptionClick() {
        }
    }
}
