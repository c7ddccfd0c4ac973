/*
 * Builds a labelled input row whose title comes from the editTitleAndHint attribute. The same
 * text, prefixed with "请输入", becomes the hint and the empty-input toast. Non-password fields are
 * switched to an email-address text input type; password fields keep the layout's input type. A
 * clear icon is visible only while the edit has focus and empties the field. Callers read the text
 * through getContent and watch it through setOnTextChangeListener.
 */
package com.tx.txpda.widget

import android.content.Context
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import com.hjq.toast.ToastUtils
import com.tx.txpda.R
import com.tx.txpda.databinding.LayoutLoginEditViewBinding
import com.seltavan.baselib.utils.log.LogUtil

class LoginEditTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    companion object {
        private const val TAG = "CommonTitleEditTextView"
    }

    private val binding: LayoutLoginEditViewBinding
    private var editTitleAndHint: String
    private var isPassword: Boolean
    private var showHint: String

    /**
     * The attributes are read and recycled before inflation, and binding must be assigned here
     * because it is a val.
     */
    init {
        editTitleAndHint = ""
        isPassword = false
        showHint = ""
        var typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoginEditTextView)
        editTitleAndHint = typedArray.getString(R.styleable.LoginEditTextView_editTitleAndHint) ?: ""
        // Defaults to false when the attribute is absent.
        isPassword = typedArray.getBoolean(R.styleable.LoginEditTextView_isPassword, isPassword)
        typedArray.recycle()
        binding = LayoutLoginEditViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.tvTitle.text = editTitleAndHint
        binding.layoutEdit.visibility = View.VISIBLE
        binding.text.visibility = View.GONE
        if (!isPassword) {
            binding.edit.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        // Stored so that showEmptyToast shows the same prompt as the hint; for example, title
        // "Name" gives "请输入Name".
        showHint = "请输入" + editTitleAndHint
        binding.edit.hint = showHint
        // Replaces any earlier focus listener on the edit; the clear icon follows focus.
        binding.edit.onFocusChangeListener =
            OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                binding.ivClose.visibility = if (hasFocus) VISIBLE else GONE
            }
        binding.ivClose.setOnClickListener {
            // setText runs the text watchers, so listeners added through setOnTextChangeListener
            // receive "".
            binding.edit.setText("")
        }

    }
    interface OnTextChangeListener {
        fun onTextChange(text: String)
    }

    /**
     * Checks the raw content, so a field holding only spaces does not count as empty.
     */
    fun showEmptyToast() {
        if (TextUtils.isEmpty(getContent())) {
            ToastUtils.show(showHint)
        }
    }
    /**
     * With isFormate, dots are removed only when the text ends in '.', and then replace drops
     * every '.'. Example: "12." gives "12", while "1.5" is returned unchanged.
     */
    fun getContent(isFormate: Boolean = false): String {
        val content = binding.edit.text.toString()
        if (isFormate) {
            if (!TextUtils.isEmpty(content) && content.contains(".") && content[content.length - 1] == '.') {
                return content.replace(".", "")
            }
        }
        return content
    }

    fun setContent(content: String?) {
        LogUtil.debug(TAG, "setContent: content=$content")
        // Also runs the after-text-changed watchers with the new text.
        binding.edit.setText(content)
    }

    fun setContentClickListener(onClickListener: OnClickListener) {
        binding.edit.setOnClickListener(onClickListener)
    }


    fun setHint(hint: String?) {
        binding.edit.hint = hint
    }

    /**
     * Each call adds another watcher through doAfterTextChanged without removing earlier ones, so
     * calling it twice notifies both listeners.
     */
    fun setOnTextChangeListener(onTextChangeListener: OnTextChangeListener) {
        binding.edit.doAfterTextChanged {
            onTextChangeListener.onTextChange(it.toString())
        }
    }
}
